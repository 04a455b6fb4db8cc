/*
 * Lists the booking business titles only, using the order_item row with no icons or descriptions.
 */
package com.ixrotra.adapter;

import android.content.Context;

import com.ixrotra.config.FusionCode;
import com.ixrotra.ui.R;

/**
 * 业务预约列表（只有标题，不可点击）
 */
public class OrderAdapter extends MenuAdapter {

	public OrderAdapter(Context context) {
		super(context, R.layout.order_item, null, FusionCode.OrderBussnessTitle, null);
	}
}
