/*
 * Screen inside a MainActivityGroup that lets a user claim a coupon or jump to the recharge and
 * order pages. Tapping the coupon image while logged in starts CollarcouponsAsyn with an empty
 * phone. The task shows a loading dialog, sends a GET with the customerCode read in onResume and
 * the phone, and parses the reply to choose between the success dialog and the error dialog. The
 * success dialog asks for a phone number and restarts the task with it, so a claim takes two
 * requests. The error dialog's OK button sends a logged-out user to page 6 of the parent group.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixrotra.application.Session;
import com.ixrotra.entity.LoginInfo;
import com.ixrotra.entity.RecevieTickets;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.ConstValue;
import com.ixrotra.util.GrabvoteErrorDialog;
import com.ixrotra.util.GrabvotesuccessDialog;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.JscnAppTools;

/**
 * 订购赠品
 * 
 */
public class OrderGiftsActivity extends Activity implements
		View.OnClickListener {

	private Session session;
	private Context context;
	private LayoutInflater inflater;
	private ImageView ordergifts_couponbtn;// 领取优惠券按钮
	private ImageView ordergifts_rechargeimg, ordergifts_orderimg;
	/**
	 * Stays empty until onResume finds login info, and is sent as-is in the request query.
	 */
	private String customerCode = "";// 用户的client_code
	private String phone = "";
	private MainActivityGroup mainActivityGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ordergifts);
		context = this;
		initView();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume so that a login made on another page is used by the next coupon
		// request.
		LoginInfo loginInfo = session.getLoginInfo();
		if (loginInfo != null) {
			customerCode = loginInfo.getCustomerCode();
		}
	}

	private void initView() {
		// session must be set here because onResume, which runs after onCreate, dereferences it.
		session = (Session) getApplication();
		session.addActivity(OrderGiftsActivity.this);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The cast assumes this activity runs inside a MainActivityGroup; the page indices 2, 3
		// and 6 used below belong to that group.
		mainActivityGroup = (MainActivityGroup) getParent();

		ordergifts_couponbtn = (ImageView) findViewById(R.id.ordergifts_coupon);
		ordergifts_rechargeimg = (ImageView) findViewById(R.id.ordergifts_rechargeimg);
		ordergifts_orderimg = (ImageView) findViewById(R.id.ordergifts_orderimg);
	}

	public void setListener() {
		ordergifts_couponbtn.setOnClickListener(this);
		ordergifts_rechargeimg.setOnClickListener(this);
		ordergifts_orderimg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ordergifts_coupon:
			// A logged-out user only sees a hint dialog, and its OK button then opens page 6.
			if (!session.isLogin) {
				showErrorDialog("", "首次参与请先充值或订购;已领券查询请先登陆!");
			} else {
				// The first request sends an empty phone, so the server decides from customerCode
				// alone.
				new CollarcouponsAsyn("").execute();
			}
			break;
		case R.id.ordergifts_rechargeimg:
			mainActivityGroup.switchPage(2, new Bundle());
			break;
		case R.id.ordergifts_orderimg:
			mainActivityGroup.switchPage(3, new Bundle());
			break;
		}
	}

	/**
	 * 领取优惠券 or 根据client_code来查询有没有领取过.如果领过,请登陆查看
	 */
	class CollarcouponsAsyn extends AsyncTask<Object, Integer, RecevieTickets> {

		Dialog collarcouponsDialog;

		private String phoneStr;

		public CollarcouponsAsyn(String phone) {
			this.phoneStr = phone;
		}

		@Override
		protected void onPreExecute() {
			try {
				View loadView = inflater.inflate(R.layout.load_dialog, null);
				collarcouponsDialog = new Dialog(context,
						R.style.FullScreenDialog);
				collarcouponsDialog.setContentView(loadView);
				collarcouponsDialog.show();
				// The back key cancels the dialog, and the cancel listener routes into
				// onCancelled, which cancels the task so onPostExecute does not run.
				collarcouponsDialog.setCancelable(true);// 可用手机上的返回键控制
				collarcouponsDialog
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
		protected RecevieTickets doInBackground(Object... params) {
			// toRecevieTickets
			String checkurl = ConstValue.RecevieTickets_URL + "customerCode="
					+ customerCode + "&phone=" + Uri.encode(phoneStr);

			// The query pairs are appended straight to the URL constant, and only phone is
			// URI-encoded; customerCode "A1" with an empty phone gives
			// "...customerCode=A1&phone=".
			String jsonStr = HttpInterfaceTools.getInstance()
					.sessionGetRequest(checkurl);
			// The parsed result may be null, which onPostExecute treats like a network failure.
			return ParseJsonTools.getInstance()
					.parseRecevieTicketsJSON(jsonStr);
		}

		@Override
		protected void onPostExecute(RecevieTickets result) {
			super.onPostExecute(result);
			// Dismissing first means every outcome below closes the loading dialog.
			if (collarcouponsDialog != null && collarcouponsDialog.isShowing()) {
				collarcouponsDialog.dismiss();
			}
			if (result != null) {
				String resultCode = result.getResultCode();
				String message = result.getMessage();
				// Only resultCode "0" is handled further, and any other code shows the same toast
				// as a null result; within "0", only rechargeFlag true with recevieFlag false
				// opens the success dialog, and every other flag pair shows the server message.
				if ("0".equals(resultCode)) {
					boolean isRechargeFlag = result.isRechargeFlag();
					boolean isRecevieFlag = result.isRecevieFlag();
					if (isRechargeFlag) {// 首次充值
						if (!isRecevieFlag) {// 未领取过
							showSuccessDialog();// 领取成功对话框
						} else {
							showErrorDialog("", message);
						}
					} else {
						showErrorDialog("", message);
					}
				} else {
					Toast.makeText(context, "网络出现异常!", Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(context, "网络出现异常!", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onCancelled() {
			// cancel(true) may also interrupt the background thread while the request is running.
			cancel(true);
		}

	}

	/**
	 * 领取优惠券即将跳转页面
	 */
	private void showSuccessDialog() {
		final Dialog successDialog = new GrabvotesuccessDialog(context,
				R.style.FullScreenDialog);
		successDialog.show();
		View successView = successDialog.getWindow().getDecorView();
		final EditText grabvoteinputet = (EditText) successView
				.findViewById(R.id.grabvoteinputet);
		Button grabvotebtn_okbtn = (Button) successView
				.findViewById(R.id.grabvotebtn_ok);// 确定
		grabvotebtn_okbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The input is also kept in the phone field, which is written only here.
				phone = grabvoteinputet.getText().toString();
				// Only emptiness is checked: empty input keeps the dialog open and shows a toast.
				if (!TextUtils.isEmpty(phone)) {
					if (successDialog != null && successDialog.isShowing()) {
						successDialog.dismiss();
					}
					// The second request carries the phone, and its result goes through
					// onPostExecute again, so the same flags pick the next dialog.
					new CollarcouponsAsyn(phone).execute();
				} else {
					Toast.makeText(context, "输入的手机号不为空!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

	}

	private void showErrorDialog(String titleStr, String messageStr) {

		View grabvoteerrorview = JscnAppTools.getInstance()
				.showGrabvoteErrorDialog(this, titleStr, messageStr);
		// The dialog is read from the returned view's tag; the null check on OK covers a view
		// without one.
		final GrabvoteErrorDialog dialog = (GrabvoteErrorDialog) grabvoteerrorview
				.getTag();
		Button okbtn = (Button) grabvoteerrorview
				.findViewById(R.id.grabvotebtn_ok);// 确定
		okbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				// After dismissal only logged-out users are moved to page 6, and logged-in users
				// stay on this screen.
				if (!session.isLogin) {
					MainActivityGroup mainActivityGroup = (MainActivityGroup) getParent();
					mainActivityGroup.switchPage(6, null);
				}
			}
		});

	}
}
