/*
 * Screen that shows four account balances as the groups of an expandable list. onCreate binds the
 * views and starts fillDataAsync, which shows a cancelable loading dialog, fetches JSON with a
 * session request on a background thread, parses it into AccountBlanceInfo, and on the UI thread
 * turns it into four group labels for AccountBalanceAdapter. Group clicks are handled by hand so
 * that at most one group is open, tracked in expandIndex. The back and pay buttons cast
 * getParent() to MainActivityGroup, so this activity must run inside that group.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.ixrotra.adapter.AccountBalanceAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.config.FusionCode;
import com.ixrotra.entity.AccountBlanceInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.JscnAppTools;

/***
 * 账户余额
 */
public class AccountBalanceActivity extends Activity implements
		View.OnClickListener, ExpandableListView.OnGroupClickListener {
	/**
	 * Application object cast to Session; its isLogin flag decides which page the pay button
	 * opens.
	 */
	private Session session =null;

	private Button backBtn = null;
	private ExpandableListView elistview = null;
	private AccountBalanceAdapter adapter = null;
	private LayoutInflater inflater = null;
	private Dialog getResourceDialog = null;
	private String[] groupValue = null;
	private Button payBtn = null;
	/**
	 * -1 means no group is open; otherwise it holds the index of the single open group.
	 */
	private int expandIndex = -1; // 展开的组

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_balance);
		initview();
		// The list has no adapter until the task finishes, so it stays empty while loading;
		// listeners are attached right after the task starts.
		try {
			new fillDataAsync().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		setListener();
	}
	
	private void initview(){
		session = (Session) getApplication();
		session.addActivity(this);
		backBtn = (Button) findViewById(R.id.back_btn);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		payBtn = (Button) findViewById(R.id.querySelf_pay_btn);
		elistview = (ExpandableListView) findViewById(R.id.elist);
		if (expandIndex != -1) {
			elistview.expandGroup(expandIndex);
		}
	}

	private void setData(String[] group) {
		adapter = new AccountBalanceAdapter(this,group);
		elistview.setGroupIndicator(null); //去掉ExpandableListView左侧默认显示的组指示器
		elistview.setAdapter(adapter);

	}

	@Override
	protected void onPause() {
		// Dismiss the loading dialog on pause so it does not stay showing over a window that has
		// left the foreground.
		if (getResourceDialog != null)
			getResourceDialog.dismiss();
		super.onPause();
	}

	private void setListener(){
		backBtn.setOnClickListener(this);
		payBtn.setOnClickListener(this);
		elistview.setOnGroupClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.back_btn:
			// Navigation is delegated to the hosting group; the cast throws if this activity is
			// not run inside MainActivityGroup.
			MainActivityGroup activityGroup = (MainActivityGroup) getParent();
			activityGroup.back();
			break;
		case R.id.querySelf_pay_btn: { //充值缴费
			Bundle bundle = new Bundle();
			// The bundle carries the first pay title as "type"; the page number passed to
			// switchPage depends only on session.isLogin.
			bundle.putString("type", getString(FusionCode.payTitle[0]));
			if(session.isLogin){
				((MainActivityGroup) getParent()).switchPage(16, bundle);
			}else{
				((MainActivityGroup) getParent()).switchPage(18, bundle);
			}
		}
			break;
		}
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Example: with nothing open, a click on group 2 opens it and sets expandIndex to 2; a
		// click on group 0 then closes 2, opens 0 and stores 0; another click on 0 closes it and
		// resets to -1.
		if (expandIndex == -1) {
			// 没有展开则展开当前组
			expandIndex = groupPosition;
			elistview.expandGroup(expandIndex);
		} else if (expandIndex == groupPosition) { // 点击同一组,收缩当前组
			elistview.collapseGroup(groupPosition);
			expandIndex = -1;
		} else {  // 点击不同组,收缩之前组,展开当前组
			elistview.collapseGroup(expandIndex);
			elistview.expandGroup(groupPosition);
			expandIndex = groupPosition;
		}
		// Returning true consumes the click so the list's own toggle does not also run and undo
		// the state kept in expandIndex.
		return true;
	}
	
	/** 异步获取账户余额数据 */
	class fillDataAsync extends AsyncTask<Object, Integer, AccountBlanceInfo> {

		@Override
		protected void onPreExecute() {
			try {
				View view = inflater.inflate(R.layout.load_dialog, null); // 加载进度Dialog
				getResourceDialog = new Dialog(AccountBalanceActivity.this,
						R.style.FullScreenDialog);
				getResourceDialog.setContentView(view);
				getResourceDialog.show();
				// Backing out of the dialog cancels the task through onCancelled.
				getResourceDialog.setCancelable(true);
				getResourceDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								fillDataAsync.this.onCancelled();
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPreExecute();
		}

		@Override
		protected AccountBlanceInfo doInBackground(Object... params) {
			// Uses the session-aware request, so the balance call goes out with the current
			// session state, and the raw string goes straight to the parser.
			String jsonStr = HttpInterfaceTools.getInstance().sessionGetRequest(
					"http://203.0.113.55:8003/jsbcServer/accountInfo.jspx");
			return ParseJsonTools.getInstance()
					.parseAccountBlanceJSON(jsonStr);
		}

		@Override
		protected void onPostExecute(AccountBlanceInfo result) {
			if (getResourceDialog != null) {
				getResourceDialog.dismiss();
			}
			if (result != null) {
				String code = result.getCode();
				if (code != null) {
					// Code "1" is success: each amount gets "元" appended, for example a
					// getTongyong() of "12.5" becomes "12.5元", in the fixed order tongyong,
					// shoushi, hudong, zhuanyong.
					if ("1".equals(code)) {
						groupValue = new String[] {
								result.getTongyong() + "元",
								result.getShoushi() + "元",
								result.getHudong() + "元",
								result.getZhuanyong() + "元"
								};
					} else if ("-5".equals(code)) {
						// Each known error code shows its own warning, then fills four empty
						// strings so the list still shows four groups, just without amounts.
						JscnAppTools.getInstance().warnDialog(
								AccountBalanceActivity.this, "Thrift故障");
						groupValue = new String[]{"","","",""};
					} else if ("0".equals(code)) {
						JscnAppTools.getInstance().warnDialog(
								AccountBalanceActivity.this, "系统维护");
						groupValue = new String[]{"","","",""};
					} else if ("-9".equals(code)) {
						JscnAppTools.getInstance().warnDialog(
								AccountBalanceActivity.this, "未登录");
						groupValue = new String[]{"","","",""};
					} else if ("-10".equals(code)) {
						JscnAppTools.getInstance().warnDialog(
								AccountBalanceActivity.this, "逻辑处理失败");
						groupValue = new String[]{"","","",""};
					}
				} else {
					// A result with no code is treated like no result at all: the cancel dialog is
					// shown and empty labels are used.
					JscnAppTools.getInstance().cancelDialog(
							AccountBalanceActivity.this);
					groupValue = new String[]{"","","",""};
				}
			} else {
				JscnAppTools.getInstance().cancelDialog(
						AccountBalanceActivity.this);
				groupValue = new String[]{"","","",""};
			}
			// setData builds a new adapter from the labels on every completed load instead of
			// updating the old one.
			setData(groupValue);
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			cancel(true);
		}
	};
}
