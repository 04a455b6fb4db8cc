/*
 * Loads a customer's basic profile into a form, lets the user edit mobile, landline and email, and
 * submits those edits. onCreate binds the views and starts basicInforAsync; a response code "1"
 * fills the form through setData, while "-9" switches the hosting MainActivityGroup to another
 * page instead. Clicking OK goes through modifyAndSave, which validates the form, runs
 * ModifyBaseInfoAsync and reports the outcome in a dialog. Both tasks share the getResourceDialog
 * field for their loading dialog.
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
import android.widget.TextView;
import android.widget.Toast;

import com.ixrotra.application.Session;
import com.ixrotra.config.FusionCode;
import com.ixrotra.entity.BasicInformationInfo;
import com.ixrotra.entity.ModifyPwdInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.JscnAppTools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BasicInformationActivity extends Activity implements
		View.OnClickListener {
	private Session session;

	/**
	 * Filled only by a successful load; modifyAndSave refuses to submit while it is empty.
	 */
	private TextView mCustomerNumber;// 客户编码号
	private TextView mCustormerName;// 客户姓名
	private TextView mCustomerXy;

	private EditText mCustomerPhone;// 手机号
	private EditText mCustomerTelephone;// 固定电话号
	private EditText mCustomerEmail;// 邮箱
	private TextView mCustomerAddress;// 地址

	private Button backBtn;
	private Button mBtnOk;

	private LayoutInflater inflater;

	/**
	 * Shared by both tasks; each onPreExecute replaces it, so onPause dismisses whichever dialog
	 * was created last.
	 */
	private Dialog getResourceDialog;

	/**
	 * Set on the background thread by basicInforAsync and read by setData on the UI thread after
	 * code "1".
	 */
	private BasicInformationInfo basicInformationInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic_information);
		initview(savedInstanceState);
		setListener();
		try {
			new basicInforAsync().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initview(Bundle savedInstanceState) {
		// 获取session
		session = (Session) getApplication();
		// 将当前activity添加到session
		session.addActivity(this);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mCustomerNumber = (TextView) this
				.findViewById(R.id.customerNumber_value);
		mCustormerName = (TextView) this.findViewById(R.id.CustormerName_value);
		mCustomerXy = (TextView) this.findViewById(R.id.CustomerXy_value);

		mCustomerPhone = (EditText) this.findViewById(R.id.CustomerPhone_value);
		mCustomerTelephone = (EditText) this
				.findViewById(R.id.CustomerTelephone_value);
		mCustomerEmail = (EditText) this.findViewById(R.id.Customer_fox_value);
		mCustomerAddress = (TextView) this
				.findViewById(R.id.CustomerAddress_value);

		backBtn = (Button) this.findViewById(R.id.back_btn);
		mBtnOk = (Button) this.findViewById(R.id.btn_ok);

	}

	private void setData() {

		// Only called after a load returned code "1", so basicInformationInfo is non-null here.
		String customerCode = basicInformationInfo.getCustomerCode();
		String customerName = basicInformationInfo.getCustomerName();
		String accountEd = basicInformationInfo.getAccountEd();
		String nMobile = basicInformationInfo.getnMobile();
		String nPhone = basicInformationInfo.getnPhone();
		String nEmail = basicInformationInfo.getnEmail();
		String address = basicInformationInfo.getAddress();

		mCustomerNumber.setText(customerCode);
		mCustormerName.setText(customerName);
		mCustomerXy.setText(accountEd);

		mCustomerPhone.setText(nMobile);
		mCustomerTelephone.setText(nPhone);
		mCustomerEmail.setText(nEmail);
		mCustomerAddress.setText(address);

	}

	private void setListener() {
		backBtn.setOnClickListener(this);
		mBtnOk.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		if (getResourceDialog != null) {
			getResourceDialog.dismiss();
		}
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// Requires the activity to be hosted inside a MainActivityGroup, since the parent is
			// used without a null check.
			MainActivityGroup activityGroup = (MainActivityGroup) this
					.getParent();
			activityGroup.back();
			break;
		case R.id.btn_ok:
			modifyAndSave();
			break;
		default:
			break;
		}
	}

	private void modifyAndSave() {

		// An empty customer number means the profile never loaded, so nothing is submitted. For
		// the phone only the trimmed length is checked: "1380013800" (10 characters) is rejected,
		// while any text of 11 or more characters passes.
		if (TextUtils.isEmpty(mCustomerNumber.getText().toString().trim())) {
			JscnAppTools.getInstance().showToast(BasicInformationActivity.this,
					R.string.customeCode_null);
		} else if (mCustomerPhone.getText().toString().trim().length() < 11) {
			Toast.makeText(BasicInformationActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT)
					.show();
		} else {
			try {
				new ModifyBaseInfoAsync().execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static String encodeParam(String value) {
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	/**
	 * 修改基本信息
	 */
	class ModifyBaseInfoAsync extends AsyncTask<Object, Integer, ModifyPwdInfo> {

		@Override
		protected void onPreExecute() {
			try {
				// Same cancellable loading dialog as basicInforAsync; cancelling it calls
				// cancel(true), which skips onPostExecute so no result dialog appears.
				View myView = inflater.inflate(R.layout.load_dialog, null);
				getResourceDialog = new Dialog(BasicInformationActivity.this,
						R.style.FullScreenDialog);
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

			// Only mobile, landline and email are sent; the name, address and other read-only
			// fields are not part of the request.
			String url = "http://203.0.113.55:8003/jsbcServer/editbaseInfo.jspx?" + "mobile="
					+ encodeParam(mCustomerPhone.getText().toString().trim()) + "&"

					+ "phone="
					+ encodeParam(mCustomerTelephone.getText().toString().trim()) + "&"
					+

					"email=" + encodeParam(mCustomerEmail.getText().toString().trim());

			String jsonStr = HttpInterfaceTools.getInstance()
					.sessionGetRequest(url);

			// The response goes through the same parser and result type as a password change; only
			// its code is read below.
			return ParseJsonTools.getInstance().parseModifyPwdJSON(jsonStr);

		}

		@Override
		protected void onPostExecute(ModifyPwdInfo result) {
			if (getResourceDialog != null) {
				getResourceDialog.dismiss();
			}
			if (result != null) {
				String code = result.getCode();
				result.getMsg();
				// The code is trimmed before comparison, so " 1" counts as success; any other
				// non-null result shows the failure dialog, and a null result shows the failure
				// toast instead.
				if (code != null && "1".equals(code.trim())) {
					JscnAppTools.getInstance().warnDialog(
							BasicInformationActivity.this, "修改成功");
				} else {
					JscnAppTools.getInstance().warnDialog(
							BasicInformationActivity.this, "很抱歉,修改失败");
				}

			} else {
				Toast.makeText(BasicInformationActivity.this, R.string.failure,
						Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			// 取消异步
			cancel(true);
		}

	}

	/**
	 * 异步加载数据
	 */
	class basicInforAsync extends AsyncTask<Object, Integer, BasicInformationInfo> {

		@Override
		protected void onPreExecute() {
			try {
				View myView = inflater.inflate(R.layout.load_dialog, null);
				getResourceDialog = new Dialog(BasicInformationActivity.this,
						R.style.FullScreenDialog);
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
		protected BasicInformationInfo doInBackground(Object... params) {

			// The request carries no query parameters.
			String url = "http://203.0.113.55:8003/jsbcServer/baseInfo.jspx";

			String jsonStr = HttpInterfaceTools.getInstance()
					.sessionGetRequest(url);

			basicInformationInfo = ParseJsonTools.getInstance()
					.parseBasicInformationJSON(jsonStr);

			return basicInformationInfo;
		}

		@Override
		protected void onPostExecute(BasicInformationInfo result) {
			if (getResourceDialog != null) {
				getResourceDialog.dismiss();
			}
			if (result != null) {
				String code = result.getCode();
				if (code != null) {
					// "-9" sends the hosting group to page 6 with the first query title as its
					// "type" extra, so this page's fields are never filled.
					if ("-9".equals(code)) {
						Bundle bundle = new Bundle();
						// 提交标题
						bundle.putString("type", BasicInformationActivity.this
								.getString(FusionCode.queryselfTitle[0]));

						((MainActivityGroup) getParent()).switchPage(6, bundle);
					} else if ("1".equals(code)) {
						// Only "1" fills the form; any other non-null code leaves it blank with no
						// message.
						setData();
					}
				}
			} else {
				Toast.makeText(BasicInformationActivity.this, R.string.failure,
						Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			// 取消异步
			cancel(true);
		}

	}

}
