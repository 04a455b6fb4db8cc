/*
 * Creates the dialog with the given theme and sets the grabvotesuccessdialog layout at once.
 */
package com.ixrotra.util;

import android.app.Dialog;
import android.content.Context;

import com.ixrotra.ui.R;

/**
 * 领取优惠券成功、输入手机号对话框。
 */
public class GrabvotesuccessDialog extends Dialog {

	public GrabvotesuccessDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.grabvotesuccessdialog);
	}
}
