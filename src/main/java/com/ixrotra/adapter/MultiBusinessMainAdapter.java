/*
 * Builds the multimedia business menu from the FusionCode MultiBussness icon, title and
 * description arrays with the login_select_item row.
 */
package com.ixrotra.adapter;

import android.content.Context;

import com.ixrotra.config.FusionCode;
import com.ixrotra.ui.R;

/**
 * 多媒体业务菜单
 */
public class MultiBusinessMainAdapter extends MenuAdapter {

	public MultiBusinessMainAdapter(Context context) {
		super(context, R.layout.login_select_item, FusionCode.MultiBussnessIcon,
				FusionCode.MultiBussnessTitle, FusionCode.MultiBussnessDescribe);
	}
}
