/*
 * Builds the self-service menu from the FusionCode queryself icon, title and description arrays,
 * all read at the same index.
 */
package com.ixrotra.adapter;

import android.content.Context;

import com.ixrotra.config.FusionCode;
import com.ixrotra.ui.R;

/**
 * 自助服务菜单
 */
public class QuerySelfAdapter extends MenuAdapter {

	public QuerySelfAdapter(Context context) {
		super(context, R.layout.login_select_item, FusionCode.queryselfIcon, FusionCode.queryselfTitle,
				FusionCode.queryselfDescribe);
	}
}
