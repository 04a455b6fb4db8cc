/*
 * Creates the dialog with the given theme and fills it with the download_notify_layout view right
 * away.
 */
package com.ixrotra.util;

import android.app.Dialog;
import android.content.Context;

import com.ixrotra.ui.R;

/**
 * 新版本下载进度对话框，返回键取消下载。
 */
public class DownLoadCustomDialog extends Dialog {

	public DownLoadCustomDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.download_notify_layout);
	}
}
