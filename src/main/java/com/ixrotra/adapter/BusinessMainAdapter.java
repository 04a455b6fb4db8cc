/*
 * Builds the business menu from the FusionCode icon, title and description arrays, which must
 * share one order, using the login_select_item row.
 */
package com.ixrotra.adapter;

import android.content.Context;

import com.ixrotra.config.FusionCode;
import com.ixrotra.ui.R;

/**
 * 业务办理菜单
 */
public class BusinessMainAdapter extends MenuAdapter {

	public BusinessMainAdapter(Context context) {
		super(context, R.layout.login_select_item, FusionCode.BusinessManagementIcon,
				FusionCode.BusinessManagementTitle, FusionCode.BusinessManagementDescribe);
	}
}
