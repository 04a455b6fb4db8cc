/*
 * Puts the help-business descriptions into an expandable list. Each title opens onto one
 * description row drawn with broadband_child_one_child.
 */
package com.ixrotra.adapter;

import android.content.Context;

import com.ixrotra.config.FusionCode;
import com.ixrotra.ui.R;

/**
 * 宽带详情页：业务办理说明，点开一项看说明
 */
public class BroadbandChildrenAdapter extends DescExpandableAdapter {

	public BroadbandChildrenAdapter(Context context) {
		super(context, R.layout.broadband_child_one_child, FusionCode.HelpBussnessDesc,
				FusionCode.HelpBussnessDescDescribe);
	}
}
