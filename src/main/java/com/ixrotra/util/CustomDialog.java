/*
 * Creates the dialog with the given theme and sets the exit_dialog layout before any caller
 * touches it.
 */
package com.ixrotra.util;

import android.app.Dialog;
import android.content.Context;

import com.ixrotra.ui.R;

/**
 * 通用提示对话框（标题、内容、确定/取消按钮），调用方 show() 后通过 decorView 查找控件。
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.exit_dialog);
	}
}
