/*
 * Creates the dialog with the given theme and sets the shakeactivitydialog layout at once.
 */
package com.ixrotra.util;

import android.app.Dialog;
import android.content.Context;

import com.ixrotra.ui.R;

/**
 * 摇一摇中奖对话框。
 */
public class ShakeActivityDialog extends Dialog {

	public ShakeActivityDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.shakeactivitydialog);
	}
}
