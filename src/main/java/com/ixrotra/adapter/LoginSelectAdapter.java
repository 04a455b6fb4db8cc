/*
 * Lists the login methods with FusionCode icons and titles and a description array kept in this
 * class.
 */
package com.ixrotra.adapter;

import android.content.Context;

import com.ixrotra.config.FusionCode;
import com.ixrotra.ui.R;

/**
 * 登录方式菜单：标题文字须与 LogonActivity 比较的 khzhdl/sjhdl/dzyxdl/jdhxhdl/zlkhdl 一致
 */
public class LoginSelectAdapter extends MenuAdapter {
	// FusionCode 没有登录方式的描述数组，与 loginselectTitle 同序
	private static final int[] loginselectDescribe = {R.string.desckhzhdl, R.string.descsjhdl,
			R.string.descdzyxdl, R.string.descjdhxhdl, R.string.desczlkhdl};

	/**
	 * The five local descriptions are matched to the titles by position, so
	 * FusionCode.loginselectTitle must not have more than five entries and must keep the same
	 * order.
	 */
	public LoginSelectAdapter(Context context) {
		super(context, R.layout.login_select_item, FusionCode.loginselectIcon,
				FusionCode.loginselectTitle, loginselectDescribe);
	}
}
