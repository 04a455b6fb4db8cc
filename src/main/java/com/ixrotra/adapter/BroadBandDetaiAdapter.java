/*
 * Shows the broadband detail titles as a plain list using the order_item row, with no icons and no
 * descriptions.
 */
package com.ixrotra.adapter;

import android.content.Context;

import com.ixrotra.config.FusionCode;
import com.ixrotra.ui.R;

/**
 * 宽带业务菜单（只有标题）
 */
public class BroadBandDetaiAdapter extends MenuAdapter {

	public BroadBandDetaiAdapter(Context context) {
		super(context, R.layout.order_item, null, FusionCode.BroadBandDetaiTitle, null);
	}
}
