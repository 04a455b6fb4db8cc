/*
 * Creates the dialog with the given theme and the grabvoteerrordialog layout; callers supply any
 * text or buttons.
 */
package com.ixrotra.util;

import android.app.Dialog;
import android.content.Context;

import com.ixrotra.ui.R;

/**
 * 领取优惠券失败提示对话框。
 */
public class GrabvoteErrorDialog extends Dialog {

	public GrabvoteErrorDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.grabvoteerrordialog);
	}
}
