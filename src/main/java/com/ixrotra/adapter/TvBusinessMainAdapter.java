/*
 * Builds the TV business menu from the FusionCode tvBussness icon, title and description arrays,
 * which must stay in one order.
 */
package com.ixrotra.adapter;

import android.content.Context;

import com.ixrotra.config.FusionCode;
import com.ixrotra.ui.R;

/**
 * 电视业务菜单
 */
public class TvBusinessMainAdapter extends MenuAdapter {

	public TvBusinessMainAdapter(Context context) {
		super(context, R.layout.login_select_item, FusionCode.tvBussnessIcon, FusionCode.tvBussnessTitle,
				FusionCode.tvBussnessDescribe);
	}
}
