/*
 * Shows the password change form, checks its three fields, and for tab "0" sends the old and new
 * passwords to the server on a background task. onCreate reads tabIndex, binds the views and then
 * wires the button. The task shows a loading dialog, makes a session request, parses the reply
 * into ModifyPwdInfo and reports the outcome in a Toast. The dialog is kept in a field so that
 * onPause and onPostExecute can both dismiss it.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixrotra.application.Session;
import com.ixrotra.entity.ModifyPwdInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.ConstValue;
import com.ixrotra.util.HttpInterfaceTools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 密码修改页 PwdModifyActivity 的标签内容。tabIndex 0 客户密码修改（updateCPassword.jspx）；
 * 1 宽带登陆密码重置、2 视频互动密码修改 没有对应的接口。
 */
public class CustormModifyPwdActivity extends Activity implements View.OnClickListener {
	private Session session;

	private EditText mOldPwd;// 原密码
	private EditText mNewPwd;// 新密码
	private EditText mNewPwdConfirm;// 确认新密码
	private Button mBtnOk;

	/**
	 * Comes from the "tabIndex" extra. It is null when no extras were passed, and modifyPwd treats
	 * that like any tab other than "0".
	 */
	private String tabIndex;

	private LayoutInflater inflater;

	private Dialog getResourceDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.use_modify_pwd);
		getBundle();
		initview();
		mBtnOk.setOnClickListener(this);
	}

	private void getBundle() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			tabIndex = bundle.getString("tabIndex");
		}
	}

	private void initview() {
		session = (Session) getApplication();
		session.addActivity(this);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mOldPwd = (EditText) findViewById(R.id.old_pwd_tv_value);
		mNewPwd = (EditText) findViewById(R.id.new_pwd_tv_value);
		mNewPwdConfirm = (EditText) findViewById(R.id.new_pwd_confirm_et);
		mBtnOk = (Button) findViewById(R.id.btn_ok);
	}

	@Override
	protected void onPause() {
		// Closes any open loading dialog when the page is paused. The request itself keeps
		// running.
		if (getResourceDialog != null) {
			getResourceDialog.dismiss();
		}
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			modifyPwd();
			break;
		default:
			break;
		}
	}

	private void modifyPwd() {
		// The checks run in order: unsupported tab, then any field empty after trimming, then new
		// passwords that differ. A request is sent only when all of them pass. For example, a new
		// password "abc " and a confirmation "abc" match, because both are trimmed.
		if (!"0".equals(tabIndex)) {
			Toast.makeText(this, "系统建设中,敬请期待", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mOldPwd.getText().toString().trim())
				|| TextUtils.isEmpty(mNewPwd.getText().toString().trim())
				|| TextUtils.isEmpty(mNewPwdConfirm.getText().toString().trim())) {
			Toast.makeText(this, R.string.hint_warnning, Toast.LENGTH_SHORT).show();
		} else if (!mNewPwd.getText().toString().trim().equals(mNewPwdConfirm.getText().toString().trim())) {
			Toast.makeText(this, R.string.show_different_pwd, Toast.LENGTH_SHORT).show();
		} else {
			try {
				new ModifyPwdAsync().execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Encodes a value as UTF-8 for the query string; for example, "a b&c" becomes "a+b%26c". If
	 * UTF-8 were unsupported, the raw value would be returned.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * 修改客户密码
	 */
	class ModifyPwdAsync extends AsyncTask<Object, Integer, ModifyPwdInfo> {

		@Override
		protected void onPreExecute() {
			try {
				View myView = inflater.inflate(R.layout.load_dialog, null);
				// The dialog is cancelable, and cancelling it calls onCancelled, which cancels the
				// task.
				getResourceDialog = new Dialog(CustormModifyPwdActivity.this, R.style.FullScreenDialog);
				getResourceDialog.setContentView(myView);
				getResourceDialog.show();
				getResourceDialog.setCancelable(true);
				getResourceDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						onCancelled();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPreExecute();
		}

		@Override
		protected ModifyPwdInfo doInBackground(Object... params) {
			// Reads the field text on the worker thread and appends the parameters directly after
			// MODIFY_PWD_URL, so that constant has to end where a parameter can follow.
			String url = ConstValue.MODIFY_PWD_URL + "oldPassword="
					+ encodeParam(mOldPwd.getText().toString().trim()) + "&newPassword="
					+ encodeParam(mNewPwd.getText().toString().trim());
			// Sends the login session cookies. A failed or non-200 request yields null, and that
			// null is passed to the parser.
			String jsonStr = HttpInterfaceTools.getInstance().sessionGetRequest(url);
			return ParseJsonTools.getInstance().parseModifyPwdJSON(jsonStr);
		}

		@Override
		protected void onPostExecute(ModifyPwdInfo result) {
			if (getResourceDialog != null) {
				getResourceDialog.dismiss();
			}
			// A null result shows the generic failure text. Code "1" after trimming clears all
			// three fields and reports success. Any other code shows the server msg if there is
			// one, otherwise the default failure text.
			if (result != null) {
				String code = result.getCode();
				if (code != null && "1".equals(code.trim())) {
					mOldPwd.setText("");
					mNewPwd.setText("");
					mNewPwdConfirm.setText("");
					Toast.makeText(CustormModifyPwdActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
				} else if (!TextUtils.isEmpty(result.getMsg())) {
					Toast.makeText(CustormModifyPwdActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(CustormModifyPwdActivity.this, R.string.show_failer_pwd, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(CustormModifyPwdActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			cancel(true);
		}
	}
}
