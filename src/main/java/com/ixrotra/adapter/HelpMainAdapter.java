/*
 * Fills the help and support menu from the FusionCode help arrays, one row per title with its icon
 * and description.
 */
package com.ixrotra.adapter;

import android.content.Context;

import com.ixrotra.config.FusionCode;
import com.ixrotra.ui.R;

/**
 * 帮助与支持菜单
 */
public class HelpMainAdapter extends MenuAdapter {

	public HelpMainAdapter(Context context) {
		super(context, R.layout.login_select_item, FusionCode.HelpIcon, FusionCode.HelpTitle,
				FusionCode.HelpDescribe);
	}
}
