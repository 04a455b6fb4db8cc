package com.ixrotra.util;

import android.app.Dialog;
import android.content.Context;

import com.ixrotra.ui.R;

/**
 * 版本更新提示对话框。
 */
public class UpgradeCustomDialog extends Dialog {

	public UpgradeCustomDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.upgrade);
	}
}
