/*
 * Top-up screen for a prepaid card. The "typeId" extra, "2" or "3", chooses the card type code
 * ("0" or "80"), the name used in messages and the labels. The user types the customer number
 * twice, then the card number and password, and picks the one id type in the spinner. OK checks
 * the inputs in a fixed order and starts userNowAsync, which sends the values in a GET request to
 * PAY_BANK_TL_URL, parses the reply into a BankPayInfo and shows its message in a dialog on the
 * parent activity. The fields topupCardType, mStrTypeName and mCard are set before submission and
 * read when the request is built.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrotra.application.Session;
import com.ixrotra.entity.BankPayInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.ConstValue;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.JscnAppTools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值：通用卡
 */
public class CommonCardActivity extends Activity implements View.OnClickListener {

	private ArrayAdapter<String> adapter;
	private Button backBtn, mBtnOk;
	private Spinner m_Spinner;
	private EditText mEditCustomerNo, mEditCustomerNoConfirm, mEditCardNo, mEditCardPwd;
	private TextView mTextViewCard;
	private TextView mTextViewPwd;
	private TextView mTextViewUseDesc1;
	private TextView mTextViewUseDesc2;
	private TextView titleBar;
	private LayoutInflater inflater;
	private Dialog getResourceDialog;
	private Session session;
	
	/**
	 * Empty defaults let onCreate's equals checks run when the intent carries no extras.
	 */
	private String mStrTypeTitle = "";
	private String mStrTypeId = "";

	/**
	 * Put in front of the error toasts for a missing card number or password.
	 */
	private String mStrTypeName = "";
	/** 0代表通用卡，80代表乐视卡 */
	private String topupCardType = "0";
	/**
	 * Text of the selected spinner item, or "" when nothing valid is chosen. nowUse will not
	 * submit while it is empty.
	 */
	private String mCard = "";
	private List<String> mRemarkList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_card_activity);
		getBundler();
		initview();

		// A typeId other than "2" or "3" leaves topupCardType at "0", the type name empty and the
		// layout's default labels.
		if (mStrTypeId.equals("2")) {
			topupCardType = "0";
			mStrTypeName = "通用卡";
			mTextViewCard.setText("通用卡号:");
			mTextViewPwd.setText("通用卡密码:");
			mTextViewUseDesc1.setText("1、通用卡使用说明");
			mTextViewUseDesc2.setText("本卡（含江苏有线充值卡、数字电视综合卡、数字电视充值卡）金额充入通用现金账本，可用于支付有线数字电视收视维护费、互动电视基本服务费、专业频道资费、互动点播费及其它增值业务资费。请在截止日期前充值使用。");
		} else if (mStrTypeId.equals("3")) {
			topupCardType = "80";
			mStrTypeName = "乐视卡";
			mTextViewCard.setText("乐视卡号:");
			mTextViewPwd.setText("乐视卡密码:");
			mTextViewUseDesc1.setText("1、乐视卡使用说明");
			mTextViewUseDesc2.setText("乐视卡金额充入有线电视专用账本,可用于支付专业频道资费、互动点播费及其它增值业务资费.请在充值截止日期前充值.");
		}
		// setData needs the list that initview creates, so initview must run first.
		setData();
		setListener();
	}

	private void getBundler() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			mStrTypeTitle = bundle.getString("type");
			mStrTypeId = bundle.getString("typeId");
		}
	}

	private void initview() {
		session = (Session) getApplication();
		session.addActivity(this);
		backBtn = (Button) findViewById(R.id.back_btn);
		mBtnOk = (Button) findViewById(R.id.btn_ok);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		titleBar = (TextView) findViewById(R.id.textView);
		m_Spinner = (Spinner) findViewById(R.id.common_card_sp);
		mEditCustomerNo = (EditText) findViewById(R.id.common_zj_number1);
		mEditCustomerNoConfirm = (EditText) findViewById(R.id.common_zj_number2);
		mEditCardNo = (EditText) findViewById(R.id.common_zj_number3);
		mEditCardPwd = (EditText) findViewById(R.id.common_zj_number4);

		mTextViewCard = (TextView) findViewById(R.id.common_name_card);
		mTextViewPwd = (TextView) findViewById(R.id.common_name_pwd);
		mTextViewUseDesc1 = (TextView) findViewById(R.id.textview_use_desc1);
		mTextViewUseDesc2 = (TextView) findViewById(R.id.textview_use_desc2);

		titleBar.setText(mStrTypeTitle);

		mRemarkList = new ArrayList<String>();

	}

	@Override
	protected void onPause() {
		if (getResourceDialog != null)
			getResourceDialog.dismiss();
		super.onPause();
	}

	private void setData() {
		mRemarkList.add("客户证号");
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mRemarkList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		m_Spinner.setAdapter(adapter);
		m_Spinner.setVisibility(View.VISIBLE);
		// The listener is attached after the adapter. The spinner's report of its initial
		// selection, position 0, then sets mCard to the only entry.
		m_Spinner.setOnItemSelectedListener(spinnerListener);
	}

	private void setListener() {
		backBtn.setOnClickListener(this);
		mBtnOk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			MainActivityGroup activityGroup = (MainActivityGroup) this.getParent();
			activityGroup.back();
			break;
		case R.id.btn_ok:
			nowUse();
			break;
		default:
			break;
		}
	}

	/**
	 * Values are trimmed before any check, so "123 " and "123" count as matching. The first failed
	 * check shows a toast and stops.
	 */
	private void nowUse() {
		String customerNo = mEditCustomerNo.getText().toString().trim();
		String customerNoConfirm = mEditCustomerNoConfirm.getText().toString().trim();
		String cardNo = mEditCardNo.getText().toString().trim();
		String cardPwd = mEditCardPwd.getText().toString().trim();

		if (mCard.equals("")) {
			Toast.makeText(CommonCardActivity.this, "证件类型不能为空，请选择证件类型", Toast.LENGTH_SHORT).show();
			return;
		}

		if (customerNo.equals("")) {
			Toast.makeText(CommonCardActivity.this, "证号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		if (customerNoConfirm.equals("")) {
			Toast.makeText(CommonCardActivity.this, "确认证号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		if (!customerNo.equals(customerNoConfirm)) {
			Toast.makeText(CommonCardActivity.this, "两次输入的证号不一致，请重新输入确认证号", Toast.LENGTH_SHORT).show();
			return;
		}

		if (cardNo.equals("")) {
			Toast.makeText(CommonCardActivity.this, mStrTypeName + "号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		if (cardPwd.equals("")) {
			Toast.makeText(CommonCardActivity.this, mStrTypeName + "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		try {
			// The confirmed number is passed, which equals customerNo once the checks have passed.
			new userNowAsync(customerNoConfirm, cardNo, cardPwd).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			mCard = adapter.getItem(position).toString();
			// A placeholder entry with this text would clear mCard and block submission. The list
			// built in setData has no such entry.
			if ("请选择".equals(mCard)) {
				mCard = "";
				return;
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * 通用卡
	 */
	class userNowAsync extends AsyncTask<Object, Integer, BankPayInfo> {
		/**
		 * The inputs are captured when the task is built, so doInBackground never reads the
		 * EditTexts off the UI thread.
		 */
		String customerNo, cardNo, cardPwd;

		public userNowAsync(String customerNo, String cardNo, String cardPwd) {
			this.customerNo = customerNo;
			this.cardNo = cardNo;
			this.cardPwd = cardPwd;
		}

		@Override
		protected void onPreExecute() {
			try {
				View viewDialog = inflater.inflate(R.layout.load_dialog, null);
				// Attached to the parent group activity, the same as the back navigation.
				getResourceDialog = new Dialog(CommonCardActivity.this.getParent(), R.style.FullScreenDialog);
				getResourceDialog.setContentView(viewDialog);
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
		protected BankPayInfo doInBackground(Object... params) {
			String url;
			try {
				// user input is encoded so that it cannot alter the query
				url = ConstValue.PAY_BANK_TL_URL + "&topupCardType="
						+ topupCardType + "&topupCardNo=" + URLEncoder.encode(cardNo, "UTF-8")
						+ "&topupCustomerNo=" + URLEncoder.encode(customerNo, "UTF-8")
						+ "&cardPass=" + URLEncoder.encode(cardPwd, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				// A null return makes onPostExecute show the cancel dialog instead of a server
				// message.
				return null;
			}
			String result = HttpInterfaceTools.getInstance().getRequest(url);
			return ParseJsonTools.getInstance().parsePayTLJSON(result);
		}

		@Override
		protected void onPostExecute(BankPayInfo result) {
			if (getResourceDialog != null)
				getResourceDialog.dismiss();
			// Only code "0" clears the card number and password. The customer number fields are
			// kept, and the server message is shown whatever the code.
			if (result != null) {

				String code = result.getCode();
				String msg = result.getMsg();
				if (code != null) {
					if ("0".equals(code)) {
						mEditCardNo.setText("");
						mEditCardPwd.setText("");
					}
				}
				// Html.fromHtml removes any markup from the message and shows it as plain text.
				JscnAppTools.getInstance().warnDialog(CommonCardActivity.this.getParent(), Html.fromHtml(msg).toString());
			} else {
				JscnAppTools.getInstance().cancelDialog(CommonCardActivity.this.getParent());
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			this.cancel(true);
		}
	}

}
