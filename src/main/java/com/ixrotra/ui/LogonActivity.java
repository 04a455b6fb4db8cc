/*
 * Collects an account and password, sends them with the chosen login type to a login endpoint on a
 * background thread, and stores the parsed reply in Session. The "type" extra picks typeID, and
 * login validates the fields and starts LoginAsync. LoginAsync shows a progress dialog and runs
 * the request in doInBackground. In onPostExecute it closes the dialog, records a successful login
 * and then leaves either with an activity result or through MainActivityGroup.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrotra.application.Session;
import com.ixrotra.entity.LoginInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.HttpInterfaceTools;

/**
 * 
 * @Description 根据不同type去登录，1：客户帐号登录，2：手机号登录，3：电子邮箱登录
 *              4：经典呼吸号登录，5：增量客户帐户登录
 */
public class LogonActivity extends Activity implements View.OnClickListener {

	private Button btn_ok;
	private EditText etAccount;
	private EditText etPassword;
	private String mAccount;
	private String mPassword;
	private Session session;
	Object[] account;
	private LayoutInflater inflater;
	private Dialog getResourceDialog;
	private Bundle bundle;
	private String type;
	private String typeID;
	private LoginInfo loginInfo;
	private TextView mTvDesc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logon);
		initView();
		getParafromIntent();
		setListener();
	}

	private void initView() {
		session = (Session) getApplication();
		session.addActivity(this);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mTvDesc = (TextView) findViewById(R.id.login_desc);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		etAccount = (EditText) findViewById(R.id.account);
		etPassword = (EditText) findViewById(R.id.password);
	}

	// 判断用户选择的登录方式
	private void getParafromIntent() {
		// The displayed title text is matched against string resources to pick typeID "1" to "5";
		// text that matches none leaves typeID unset.
		bundle = getIntent().getExtras();
		if (bundle != null) {
			type = bundle.getString("type");
			mTvDesc.setText(type);
			if (type.equals(getResources().getString(R.string.khzhdl))) {
				typeID = "1";
			} else if (type.equals(getResources().getString(R.string.sjhdl))) {
				typeID = "2";
			} else if (type
					.equals(getResources().getString(R.string.dzyxdl))) {
				typeID = "3";
			} else if (type.equals(getResources().getString(R.string.jdhxhdl))) {
				typeID = "4";
			} else if (type.equals(getResources().getString(R.string.zlkhdl))) {
				typeID = "5";
			}
		}
	}

	private void setListener() {
		btn_ok.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps the options menu from being shown.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	@Override
	protected void onPause() {
		// Dismisses a loading dialog still showing from LoginAsync, so it does not stay up over a
		// paused window.
		if (getResourceDialog != null)
			getResourceDialog.dismiss();
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			login();
			break;
		default:
			break;
		}
	}

	private void login() {
		// Both values are trimmed, so input of only spaces counts as empty; the password check
		// runs only after the account passes.
		mAccount = etAccount.getText().toString().trim();
		mPassword = etPassword.getText().toString().trim();
		if (TextUtils.isEmpty(mAccount)) {
			Toast.makeText(this, R.string.show_account, Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(mPassword)) {
			Toast.makeText(this, R.string.show_password, Toast.LENGTH_SHORT)
					.show();
		} else {
			try {
				new LoginAsync().execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	class LoginAsync extends AsyncTask<Object, Integer, LoginInfo> {
		@Override
		protected void onPreExecute() {
			try {
				// The dialog is cancelable; cancelling it calls onCancelled, which cancels this
				// task.
				View layout = inflater.inflate(R.layout.load_dialog, null);
				getResourceDialog = new Dialog(LogonActivity.this,
						R.style.FullScreenDialog);
				getResourceDialog.setContentView(layout);
				getResourceDialog.show();
				getResourceDialog.setCancelable(true);
				getResourceDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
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
		protected LoginInfo doInBackground(Object... params) {
			// Account and password go through Uri.encode, so characters such as & or spaces do not
			// break the query; typeID is appended as is.
			String url = "http://203.0.113.10:8003/jsbcServer/login.jspx"
					+ "?username=" + Uri.encode(mAccount) + "&logintype=" + typeID
					+ "&password=" + Uri.encode(mPassword);

			// Runs on the worker thread; the JSON reply is parsed into a LoginInfo, and a null
			// result is reported as a login error in onPostExecute.
			String jsonStr = HttpInterfaceTools.getInstance()
					.sessionLoginRequest(url);
			loginInfo = ParseJsonTools.getInstance().parseLoginJSON(jsonStr);
			return loginInfo;
		}

		@Override
		protected void onPostExecute(LoginInfo result) {
			if (getResourceDialog != null) {
				getResourceDialog.dismiss();
			}
			if (result != null) {
				String code = result.getCode();
				String msg = result.getMsg();
				// Only a code of "1" after trimming counts as success; the typed password is then
				// copied into the stored LoginInfo and isLogin is set on the shared Session.
				if (code != null && "1".equals(code.trim())) {
					result.setPassword(mPassword);
					session.setLoginInfo(result);
					session.isLogin = true;
					// Standalone, RESULT_OK lets LoginSelectActivity finish itself too; inside
					// MainActivityGroup, back is called twice on the group instead.
					if (getParent() == null) {
						LogonActivity.this.setResult(RESULT_OK);
						finish();
					} else {
						MainActivityGroup activityGroup = (MainActivityGroup) getParent();
						activityGroup.back();
						activityGroup.back();
					}
				}
				// The server message is shown whether or not the code meant success.
				Toast.makeText(LogonActivity.this, msg, Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(LogonActivity.this, R.string.show_logon_error,
						Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			cancel(true);
		}
	}

}
