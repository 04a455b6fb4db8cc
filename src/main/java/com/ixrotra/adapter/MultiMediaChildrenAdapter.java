/*
 * Shows the same MultiBussness titles and descriptions as the multimedia menu, but as an
 * expandable list with one description row per title.
 */
package com.ixrotra.adapter;

import android.content.Context;

import com.ixrotra.config.FusionCode;
import com.ixrotra.ui.R;

/**
 * 多媒体详情页：多媒体业务，点开一项看说明
 */
public class MultiMediaChildrenAdapter extends DescExpandableAdapter {

	public MultiMediaChildrenAdapter(Context context) {
		super(context, R.layout.multimedia_child_one_child, FusionCode.MultiBussnessTitle,
				FusionCode.MultiBussnessDescribe);
	}
}
