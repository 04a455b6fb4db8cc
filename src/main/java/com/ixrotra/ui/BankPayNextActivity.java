/*
 * Shows a customer's amount due and amount paid this year, takes a payment amount, and turns it
 * into a recharge order that is handed to the payment screen. onCreate reads the intent extras,
 * binds the views and starts loadDataAsync, whose result fills the due and annual fields. Clicking
 * OK validates the typed amount and runs BankRechargeOrderAsync, which on success calls jscnYYTPay
 * with the returned order number. The text in mTextViewNumber is sent as the customer code by
 * every request, so it must be filled before those tasks read it. When isdoOrder is "0", loading
 * uses the order endpoint and leaving the page also starts unsubscribeAsync.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welbelia.pay.model.PayOrderHandlerActvity;
import com.welbelia.pay.util.Util;
import com.ixrotra.application.Session;
import com.ixrotra.entity.BankPayInfo;
import com.ixrotra.entity.LoginInfo;
import com.ixrotra.entity.OrderInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.CustomDialog;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.JscnAppTools;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class BankPayNextActivity extends Activity implements View.OnClickListener {
	private TextView titleBar;
	private Button backBtn;
	private Button mBtnOk;

	private TextView mTextViewCustorm;// 客户姓名
	private TextView mTextViewMustPay;// 应交金额
	private TextView mTextViewAnnualPay;// 年内已交金额
	private EditText mEtPayMoney;// 缴费金额
	/**
	 * Label for mTextViewNumber; it is only set for a guest, from the ID type passed in the
	 * extras.
	 */
	private TextView mTextViewLable;
	/**
	 * Holds either the ID number from the extras or the logged-in customer code; the requests read
	 * it back as their CustomerCode parameter.
	 */
	private TextView mTextViewNumber;
	/**
	 * Trimmed text of the amount field, set on each OK click; jscnYYTPay sends this exact text as
	 * the amount, not the parsed number.
	 */
	private String strPaymoney;
	private Session session;
	private String mStrTypeTitle = "";
	private String mStrZjType = "";
	private String mStrZjNumber = "";
	private String price;
	/**
	 * Order flag from the extras; the value "0" selects the order-info endpoint when loading and
	 * triggers unsubscribeAsync when leaving.
	 */
	private String isdoOrder;
	private String orgCode;
	private String proid;
	private String prodType;
	private String offid;
	/**
	 * Filled from the "paramValue" extra and sent as both paramValue and stbNo when unsubscribing.
	 */
	private String stbNo;
	private String cardNo;
	private String subscriberId;

	/**
	 * Loading dialog shown while loadDataAsync runs; onPause and onPostExecute both dismiss it.
	 */
	private Dialog getResourceDialog;
	private BankPayInfo bankPayInfo;

	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_pay_next_activity);

		session = (Session) getApplication();

		// session must be assigned first because getBundler reads session.isLogin, and getBundler
		// must run before initview because initview sets the title from mStrTypeTitle.
		getBundler();
		initview();
		// A guest sees the ID type and number passed in; a logged-in user sees the customer code
		// instead, and the label is left as the layout set it.
		if (session.isLogin == false) {
			setData();
		} else {
			if (session.getLoginInfo() != null) {
				mTextViewNumber.setText(session.getLoginInfo()
						.getCustomerCode());
			}
		}
		try {
			new loadDataAsync().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

		setListener();
	}

	private void getBundler() {
		Bundle bundler = getIntent().getExtras();
		// Without extras the title and ID strings stay empty and every order field stays null.
		if (bundler != null) {
			// Only a logged-in caller's order fields are read, so for a guest isdoOrder stays null
			// and loading always uses the plain recharge-info endpoint.
			if (session.isLogin == false) {
				mStrTypeTitle = bundler.getString("type");
				mStrZjType = bundler.getString("zjtype");
				mStrZjNumber = bundler.getString("zjnumber");

			} else {
				mStrTypeTitle = bundler.getString("type");
				mStrZjType = bundler.getString("zjtype");
				mStrZjNumber = bundler.getString("zjnumber");
				price = bundler.getString("price");
				isdoOrder = bundler.getString("isdoOrder");
				orgCode = bundler.getString("orgCode");
				proid = bundler.getString("proid");
				prodType = bundler.getString("prodType");

				offid = bundler.getString("offid");
				stbNo = bundler.getString("paramValue");
				cardNo = bundler.getString("cardNo");
				subscriberId = bundler.getString("subscriberId");

			}
		}
	}

	private void initview() {
		// 添加的当前activity
		session.addActivity(this);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		backBtn = (Button) this.findViewById(R.id.back_btn);
		mBtnOk = (Button) this.findViewById(R.id.btn_ok);
		titleBar = (TextView) this.findViewById(R.id.textView);
		mTextViewCustorm = (TextView) this.findViewById(R.id.custorm_name);
		mTextViewMustPay = (TextView) this.findViewById(R.id.must_pay);
		mTextViewAnnualPay = (TextView) this.findViewById(R.id.yearmust_pay);
		mEtPayMoney = (EditText) this.findViewById(R.id.Et_paymoney);
		mTextViewLable = (TextView) this.findViewById(R.id.card_number_labler);
		mTextViewNumber = (TextView) this.findViewById(R.id.card_number);

		titleBar.setText(mStrTypeTitle);

	}

	private void setData() {
		// The label is indented by two tabs and ends with a colon, e.g. a type "ID" shows as an
		// indented "ID:".
		mTextViewLable.setText("\t\t" + mStrZjType + ":");
		mTextViewNumber.setText(mStrZjNumber);

	}

	private void setListener() {
		mBtnOk.setOnClickListener(this);
		backBtn.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		// Dismissing here keeps the loading dialog from staying attached to a screen that is no
		// longer in front.
		if (getResourceDialog != null) {
			getResourceDialog.dismiss();
		}
		super.onPause();

	}

	@Override
	protected void onResume() {
		// Runs on every return to the foreground, including after the payment screen opened by
		// jscnYYTPay closes.
		super.onResume();
		// 获取支付结果码
		String resultCode = Util.getReturnCode();

		if (resultCode != null) {
			Util.getOrderId();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// The unsubscribe request is started and the page is left at once, so nothing here
			// waits for or shows its outcome.
			if (isdoOrder!=null&&"0".equals(isdoOrder.trim())) {
				try {
					new unsubscribeAsync().execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			MainActivityGroup activityGroup = (MainActivityGroup) this
					.getParent();
			// Without a hosting MainActivityGroup the activity closes itself; inside a group the
			// group navigates back instead.
			if (activityGroup == null) {
				finish();
			} else {
				activityGroup.back();
			}
			break;

		case R.id.btn_ok:
			strPaymoney = mEtPayMoney.getText().toString().trim();

			if (TextUtils.isEmpty(strPaymoney)) {
				Toast.makeText(BankPayNextActivity.this, "缴费金额不能为空", Toast.LENGTH_SHORT).show();
				return;
			}

			// Parsing only validates the text: "12.5" passes, while "12,5" or "abc" lead to the
			// format toast.
			double payMoneyDouble;
			try {
				payMoneyDouble = Double.parseDouble(strPaymoney);
			} catch (NumberFormatException e) {
				Toast.makeText(BankPayNextActivity.this, "缴费金额格式不正确", Toast.LENGTH_SHORT).show();
				return;
			}

			BigDecimal payMoneyDecimal = new BigDecimal(payMoneyDouble);

			// The order is created only when doubleCompare returns true for the amount against
			// zero; otherwise the must-be-positive toast is shown. The task receives the trimmed
			// text, not the parsed value.
			if (JscnAppTools.getInstance().doubleCompare(payMoneyDecimal,
					new BigDecimal(0))) {

				try {
					new BankRechargeOrderAsync(strPaymoney).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(BankPayNextActivity.this, "缴费金额必须大于零", Toast.LENGTH_SHORT).show();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * String.valueOf turns a null argument into the text "null", so an unset field is sent as that
	 * word rather than failing; if the charset were unsupported, the unencoded text would be
	 * returned.
	 */
	private static String encodeParam(String value) {
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	/**
	 * 跳转到支付页面
	 * 
	 * @param yytOrderNum
	 */
	private void jscnYYTPay(String yytOrderNum) {
		// Builds the extras read by PayOrderHandlerActvity; the customer code comes from
		// mTextViewNumber and the amount from the strPaymoney field set by the last OK click.
		Bundle bundlePara = new Bundle();
		// 业务类型(必填)
		bundlePara.putString("type", "000002");

		bundlePara.putString("yytOrderNum", yytOrderNum);
		// 客户编码
		bundlePara.putString("cusNo", mTextViewNumber.getText().toString()
				.trim());
		// 账本
		bundlePara.putString("zhangben", "999");

		// 金额(必填)
		bundlePara.putString("amount", strPaymoney);

		// 支付完成后跳转至该URL
		bundlePara.putString("returnUrl",
				"http://203.0.113.61/merchant/index");

		bundlePara.putString("merchantPara", "para=1&para=2");

		Intent intent = new Intent();
		intent.setClass(BankPayNextActivity.this,
				PayOrderHandlerActvity.class);
		intent.putExtras(bundlePara);
		startActivity(intent);
	}

	/**
	 * 生成充值订单
	 */
	class BankRechargeOrderAsync extends AsyncTask<Object, Integer, String> {
		private String strPaymoney;

		public BankRechargeOrderAsync(String strPaymoney) {
			this.strPaymoney = strPaymoney;
		}

		@Override
		protected String doInBackground(Object... params) {
			// The due amount is read back from its label with the "元" suffix removed, e.g.
			// "120.00元" becomes "120.00".
			String backrechargeurl = "http://203.0.113.55:8003/jsbcServer/bankRechargeOrder.jspx?"
					+ "topmoney="
					+ encodeParam(mTextViewMustPay.getText().toString().replace("元", "").trim()) + "&"
					+ "money=" + encodeParam(strPaymoney) + "&" + "CustomerCode="
					+ encodeParam(mTextViewNumber.getText().toString().trim());
			return HttpInterfaceTools.getInstance()
					.sessionGetRequest(backrechargeurl);
		}

		protected void onPostExecute(String result) {

			// A null or empty response, or a code other than "1", ends silently; only a JSON
			// error, including a missing "code", "obj" or "orderNo" key, shows the failure toast.
			if (result != null && !"".equals(result)) {

				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject != null) {
						String code = jsonObject.getString("code");

						if ("1".equals(code)) {
							// 订单信息
							JSONObject subjsonObject = jsonObject
									.getJSONObject("obj");
							if (subjsonObject != null) {
								String trade_sequence = subjsonObject
										.getString("orderNo");
								if (trade_sequence != null) {
									jscnYYTPay(trade_sequence);
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(BankPayNextActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	/**
	 * 异步加载数据
	 */
	class loadDataAsync extends AsyncTask<Object, Integer, BankPayInfo> {

		@Override
		protected void onPreExecute() {
			try {

				// Cancelling this dialog routes to onCancelled, which calls cancel(true); a
				// cancelled AsyncTask skips onPostExecute, so the fields stay unfilled.
				View myView = inflater.inflate(R.layout.load_dialog, null);
				getResourceDialog = new Dialog(BankPayNextActivity.this,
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
		protected BankPayInfo doInBackground(Object... params) {
			// With no login info the code is read from the view, which setData filled from the
			// extras before this task was started.
			LoginInfo loginInfo = session.getLoginInfo();
			String customerCode = "";
			if (loginInfo != null) {
				customerCode = loginInfo.getCustomerCode();
			} else {
				customerCode = mTextViewNumber.getText().toString();
			}
			String url = null;
			// The order variant also forwards price, orgCode, proid and prodType as taken from the
			// extras.
			if (isdoOrder != null && "0".equals(isdoOrder.trim())) {
				url = "http://203.0.113.55:8003/jsbcServer/bankOrderRechargeInfo.jspx?" + "price="
						+ encodeParam(price) + "&isdoOrder=" + encodeParam(isdoOrder) + "&CustomerCode="
						+ encodeParam(customerCode) + "&orgCode=" + encodeParam(orgCode) + "&proid="
						+ encodeParam(proid) + "&prodType=" + encodeParam(prodType);
			} else {

				url = "http://203.0.113.55:8003/jsbcServer/bankRechargeInfo.jspx?" + "CustomerCode="
						+ encodeParam(customerCode);
			}
			String jsonStr = HttpInterfaceTools.getInstance()
					.sessionGetRequest(url);

			bankPayInfo = ParseJsonTools.getInstance()
					.parseBankPayJSON(jsonStr);

			return bankPayInfo;
		}

		@Override
		protected void onPostExecute(BankPayInfo result) {
			if (getResourceDialog != null) {
				getResourceDialog.dismiss();

			}
			if (result != null) {

				String return_code = result.getReturn_code();
				String return_message = result.getReturn_message();

				// Only "0" counts as success here, unlike the "1" that the order response needs.
				if ("0".equals(return_code)) {
					mTextViewCustorm.setText(result.getCustomerAccountname());
					mTextViewMustPay.setText(result.getNeed_money() + "元");
					mTextViewAnnualPay.setText(result.getAnnual_paymoney()
							+ "元");

				} else {
					// 提示信息

					View view = JscnAppTools.getInstance().showMessageDialog(
							BankPayNextActivity.this, return_message);

					// For any other code the dialog shows the server's message; its OK button
					// closes it and leaves the page the same way as the back button.
					final CustomDialog dialog = (CustomDialog) view.getTag();
					Button okbtn = (Button) view.findViewById(R.id.btn_ok);

					okbtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// 返回上一页
							dialog.dismiss();
							MainActivityGroup activityGroup = (MainActivityGroup) BankPayNextActivity.this
									.getParent();
							if (activityGroup == null) {
								BankPayNextActivity.this.finish();
							} else {
								activityGroup.back();
							}
						}
					});

				}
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
	 * 退订
	 * 
	 */
	class unsubscribeAsync extends AsyncTask<Object, Integer, OrderInfo> {

		@Override
		protected OrderInfo doInBackground(Object... params) {
			// price and orgCode are sent empty, paramType is fixed to serialNo, and the stbNo
			// value fills both paramValue and stbNo.
			String url = "http://203.0.113.55:8003/jsbcServer/bisCancelBase.jspx" +

			"?actionType=" + encodeParam(prodType) + "&proid=" + encodeParam(proid) + "&offid=" + encodeParam(offid)
					+

					"&price=" + "" + "&orgCode=" + "" +

					"&paramType=serialNo&paramValue=" + encodeParam(stbNo) +

					"&cardNo=" + encodeParam(cardNo) + "&stbNo=" + encodeParam(stbNo) +

					"&subscriberId=" + encodeParam(subscriberId);

			String jsonStr = HttpInterfaceTools.getInstance()
					.sessionGetRequest(url);

			return ParseJsonTools.getInstance().parseOrderJSON(jsonStr);

		}

		@Override
		protected void onCancelled() {
			// 取消异步
			cancel(true);
		}
	}

}
