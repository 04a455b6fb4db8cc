/*
 * Builds the recharge and payment menu from the FusionCode pay icon, title and description arrays,
 * matched by position.
 */
package com.ixrotra.adapter;

import android.content.Context;

import com.ixrotra.config.FusionCode;
import com.ixrotra.ui.R;

/**
 * 充值缴费菜单
 */
public class PayAdapter extends MenuAdapter {

	public PayAdapter(Context context) {
		super(context, R.layout.login_select_item, FusionCode.payIcon, FusionCode.payTitle,
				FusionCode.payDescribe);
	}
}
