/*
 * Collects a landline, nickname, email and mobile number, then requests an SMS code for them. On
 * start, BasicInforAsync fetches the stored basic info with a session GET and prefills the fields
 * when the code is "1", or switches the parent group to page 6 when it is "-9". Submitting
 * validates the fields in order, disables the button, and SendMsgCodeAsyn sends all values plus
 * merchant and activityId as query parameters. On code "1" a dialog shows the returned msgCode,
 * and OK goes back and switches to page 7. Every failure path re-enables the submit button. The
 * parent must be a MainActivityGroup.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixrotra.application.Session;
import com.ixrotra.config.FusionCode;
import com.ixrotra.entity.BasicInformationInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.ConstValue;
import com.ixrotra.util.CustomDialog;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.JscnAppTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入个人信息页面
 */
public class InputUserInfo extends Activity implements OnClickListener{
	
	private Button backbtn,submitbtn;
	private EditText phone,nickName,mailbox,phone_num;
	private LayoutInflater inflater;
	private Dialog getResourceDialog;
	/**
	 * The form values are filled by savaUserandSendMsg just before SendMsgCodeAsyn reads them on
	 * its worker thread. merchant and activityId come from the intent extras.
	 */
	private String nickNameStr,phoneStr,email,merchant,activityId,mobile;
	private Session session;
	
	private BasicInformationInfo basicInformationInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputuserinfor);
		Bundle bundle =  getIntent().getExtras();
		// Without extras, merchant and activityId stay null.
		if (bundle!=null) {
			 merchant = bundle.getString("merchant");
			 activityId = bundle.getString("activityId");
		}
		initView();
		// Started after initView because onPreExecute needs the inflater and setData needs the
		// EditText fields.
		new BasicInforAsync().execute();

	}
	
	public void initView(){
		session = (Session) getApplication();
		session.addActivity(this);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		backbtn = (Button)findViewById(R.id.back_btn);
		phone = (EditText)findViewById(R.id.phone);
		nickName = (EditText)findViewById(R.id.nickName);
		mailbox = (EditText)findViewById(R.id.mailbox);
		phone_num = (EditText)findViewById(R.id.phone_num);
		submitbtn = (Button)findViewById(R.id.submitbtn);
		backbtn.setOnClickListener(this);
		submitbtn.setOnClickListener(this);
		
	}
	
	public void setData(){
		if (basicInformationInfo!=null) {
			phone.setText(basicInformationInfo.getnPhone());
			nickName.setText(basicInformationInfo.getNickName());
			mailbox.setText(basicInformationInfo.getEmail());
			phone_num.setText(basicInformationInfo.getnMobile());
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) { 
		case R.id.back_btn:
			MainActivityGroup activityGroup=(MainActivityGroup) this.getParent();
			activityGroup.back();
			break;
		case R.id.submitbtn:
			savaUserandSendMsg();
			break;
		default:
			break;
		}
	}
	
	private void savaUserandSendMsg() {
		// Fields are trimmed and checked in order: landline, nickname, email, mobile. The first
		// failure shows a toast and returns before anything is sent.
		phoneStr = phone.getText().toString().trim();
		if (!TextUtils.isEmpty(phoneStr)) {
			// The landline is optional. It accepts 11 digits, or 7 to 8 digits with an optional 3
			// or 4 digit area code and hyphen and an optional hyphenated 1 to 4 digit extension.
			// For example "025-12345678" passes and "12345" fails.
			if(!phoneStr.matches("(\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$")){
				Toast.makeText(this, "固定电话号码格式不对！", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		
		nickNameStr = nickName.getText().toString().trim();
		if (!TextUtils.isEmpty(nickNameStr)) {
			// length() counts UTF-16 chars, so 21 characters fails here even when all of them are
			// allowed.
			if (nickNameStr.length()>20) {
				Toast.makeText(this, "昵称限20个字", Toast.LENGTH_SHORT).show();
				return;
			}
			// The whole nickname must consist of characters from this class, and an empty string
			// was already skipped above.
			if (!nickNameStr.matches("^[一-龥A-Za-z0-9-_]*$")) {
				Toast.makeText(this, "昵称不合法，只能包含中英文，数字，下划线，减号！", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		
		email = mailbox.getText().toString().trim();
		if (!TextUtils.isEmpty(email)) {
			// The email is optional and only checked when non-empty.
			if (!email.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")) {
				Toast.makeText(this, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		mobile = phone_num.getText().toString().trim();
		 if (!TextUtils.isEmpty(mobile)) {
			 // The mobile number is required: 11 digits starting with one of the listed
			 // three-digit prefixes. For example "13812345678" passes and "12012345678" fails.
			 if (!mobile.matches("^((13[0-9])|(14[5-9])|(15[^4,\\D])|(16[2567])|(17[0-8])|(18[0-9])|(19[0-35-9]))\\d{8}$")) {
				 Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show();
				 return;
			 }
		} else {
			Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}

		// Disabled so repeated taps cannot start parallel requests. Only the failure paths in
		// SendMsgCodeAsyn enable it again.
		submitbtn.setEnabled(false);

		try {
			new SendMsgCodeAsyn().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	class BasicInforAsync extends AsyncTask<Object, Integer, BasicInformationInfo>{

		@Override
		protected  void onPreExecute() {
			// A full-screen loading dialog stays up until onPostExecute dismisses it.
			View dialogView = inflater.inflate(R.layout.load_dialog, null);
			getResourceDialog = new Dialog(InputUserInfo.this, R.style.FullScreenDialog);
			getResourceDialog.setContentView(dialogView);
			getResourceDialog.show();
			getResourceDialog.setCancelable(true);
			getResourceDialog.setOnCancelListener(new OnCancelListener(){
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the dialog cancels the task, so onPostExecute will not run for
					// it.
					onCancelled();
				}});
		}

		@Override
		protected BasicInformationInfo doInBackground(
				Object... params) {
			String url=ConstValue.BASICINFOR_URL;
			String jsonStr = HttpInterfaceTools.getInstance().sessionGetRequest(url);
			// Also kept in the field so setData can read it.
			basicInformationInfo =  ParseJsonTools.getInstance().parseBasicInformationJSON(jsonStr);
			return basicInformationInfo;
		}
		
		protected void onPostExecute(BasicInformationInfo result) {
			if (getResourceDialog!= null) {
				getResourceDialog.dismiss();
			} 
			if (result != null) {
				// A non-null result with any other code, or no code, only dismisses the dialog.
				String code = result.getCode();
				if (code != null) {
					if ("-9".equals(code)) {
						Bundle bundle=new Bundle();
						// The title passed to page 6 is the first entry of
						// FusionCode.queryselfTitle.
						bundle.putString("type", getString(FusionCode.queryselfTitle[0]));
						((MainActivityGroup) getParent()).switchPage(6, bundle);
					}else if ("1".equals(code)) {
						setData();
					}
				}
			} else {
				Toast.makeText(InputUserInfo.this, R.string.failure, Toast.LENGTH_SHORT).show();
			}
		}
		
		protected void onCancelled() {
			this.cancel(true);
		}
		
	}
	
	private class SendMsgCodeAsyn extends AsyncTask<Object, Integer, String> {

		@Override
		protected String doInBackground(Object... params) {
			// Each value is URL-encoded and appended in fixed order after SENDMSGCODE_URL.
			String checkurl = ConstValue.SENDMSGCODE_URL + "mobile="+ Uri.encode(mobile)+"&phone="+Uri.encode(phoneStr)+"&nickName="+Uri.encode(nickNameStr)+"&email="+Uri.encode(email)+"&activityId="+Uri.encode(activityId)+"&merchant="+Uri.encode(merchant);
			return HttpInterfaceTools.getInstance()
					.sessionGetRequest(checkurl);
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or empty response is treated the same as a failure code.
			if (result != null&&!"".equals(result)) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject != null) {
						// org.json getString throws JSONException when a key is missing, which
						// lands in the catch block and counts as failure.
						String code = jsonObject.getString("code");
						jsonObject.getString("msg");
						String msgCode = jsonObject.getString("msgCode");
						if ("1".equals(code)) {
							View view = JscnAppTools.getInstance().showMessageDialog(InputUserInfo.this, "获取的短信码:"+msgCode);
							// The view's tag holds the CustomDialog that displays it, which the OK
							// button needs to dismiss it.
							final CustomDialog dialog = (CustomDialog) view.getTag();
							Button okbtn = (Button) view.findViewById(R.id.btn_ok);
							okbtn.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									MainActivityGroup activityGroup=(MainActivityGroup) InputUserInfo.this.getParent();
									// The dialog is dismissed first, then the group goes back and
									// switches to page 7 with an empty bundle.
									dialog.dismiss();
									activityGroup.back();
									activityGroup.switchPage(7, new Bundle());
								}
							});
						}else {
							Toast.makeText(InputUserInfo.this, "获取短信码失败!", Toast.LENGTH_SHORT).show();
							submitbtn.setEnabled(true);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(InputUserInfo.this, "获取短信码失败!", Toast.LENGTH_SHORT).show();
					submitbtn.setEnabled(true);
				}
			}else {
				Toast.makeText(InputUserInfo.this, "获取短信码失败!", Toast.LENGTH_SHORT).show();
				submitbtn.setEnabled(true);
			}
		}
	}
}
