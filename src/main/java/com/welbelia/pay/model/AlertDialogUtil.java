/*
 * Builds Android alert dialogs from a context plus a title and message, either returning the
 * unshown builder for the caller to finish or showing the dialog at once with fixed buttons. Every
 * method replaces one static builder field, so getAlertDialog returns whichever builder was made
 * last, by any caller.
 */
package com.welbelia.pay.model;

import android.app.AlertDialog;
import android.content.Context;

import java.io.Serializable;

public class AlertDialogUtil implements Serializable{
	private static final long serialVersionUID = -262641432817890373L;
	/**
	 * Shared by all callers and overwritten on every call; it is never cleared, so it keeps a
	 * reference to the last context passed in.
	 */
	private static AlertDialog.Builder alertDialog=null;
 
	/**
	 * Returns the builder without showing it, so the caller adds buttons and calls show; the int
	 * arguments are resource ids.
	 */
	public static AlertDialog.Builder commonDialog(Context context, int titleId, int messageId) {
		alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(titleId);
		alertDialog.setMessage(messageId);
		return alertDialog;
	}
	public static AlertDialog.Builder commonDialog(Context context, String title, String message) {
		alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		return alertDialog;
	}

	/**
	 * 显示错误弹出窗口
	 * @param context
	 * @param message
	 */
	public static void showDialog(Context context,String message) {
		alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle("温馨提示");
		alertDialog.setMessage(message);
		// A null listener gives the button no action beyond closing the dialog.
		alertDialog.setPositiveButton("确定", null);
		alertDialog.show();
	}
	public static void showCannelDialog(Context context,String message) {
		alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle("温馨提示");
		alertDialog.setMessage(message);
		alertDialog.setPositiveButton("确定", null);
		// Both buttons only close the dialog, so the caller cannot tell which one was pressed.
		alertDialog.setNegativeButton("取消", null);
		alertDialog.show();
	}
	public static void showDialog(Context context, String title,String message) {
		alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setPositiveButton("确定", null);
		alertDialog.show();
	}

	public static AlertDialog.Builder getAlertDialog() {
		return alertDialog;
	}

	public static void setAlertDialog(AlertDialog.Builder alertDialog) {
		AlertDialogUtil.alertDialog = alertDialog;
	}
   
}
