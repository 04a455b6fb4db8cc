/*
 * Shows the logged-in customer's recharge history for one year as a list. onCreate runs four steps
 * in order: it reads the year from the intent extras, binds the views, fills the customer code and
 * contact name from the session's login info, and then starts fillDataAsync. That task shows a
 * full-screen loading dialog and fetches and parses the recharge list on a background thread. Back
 * on the UI thread, it either hands the list to setAdapter or shows the server's message in a
 * warning dialog. The loading dialog field is shared between the task and onPause, which dismisses
 * it when the screen leaves the foreground.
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
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotra.adapter.PayHistoryAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.entity.LoginInfo;
import com.ixrotra.entity.RechargeInfo;
import com.ixrotra.entity.RechargeInfoList;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.ConstValue;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;

/**
 * 功能描述：缴费历史详情
 */

public class PayHistoryChildrenActivity extends Activity {
	
	private ListView elistview;
	private TextView codeTextView;
	private TextView nameTextView;
	/**
	 * Loading dialog created in fillDataAsync.onPreExecute; it is null until a task has run, which
	 * is why onPause and onPostExecute check it before dismissing.
	 */
	private Dialog getResourceDialog;
	private Session session;
	private PayHistoryAdapter adapter;
	private LayoutInflater inflater;
	private RechargeInfo rechargeInfo;
	private ArrayList<RechargeInfoList> rechargeList;
	/**
	 * Taken from the "year" extra and left null when the intent carries no extras.
	 */
	private String strYear;
	private LoginInfo loginInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payhistory_detail);
		// Must run before the task starts, because doInBackground builds its URL from strYear.
		getBundle();
		// initview must come before setData, which uses the session and text views it assigns.
		initview();
		setData();
		try {
			new fillDataAsync().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	private void getBundle(){
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			strYear = bundle.getString("year");
		}
	}
	
	@Override
	protected void onPause() {
			if(getResourceDialog != null){
				getResourceDialog.dismiss();
			}
		super.onPause();
	}

	private void initview(){
		// The application object is cast to the shared Session, which setData later reads for the
		// login info.
		session = (Session) getApplication();
		session.addActivity(this);
		inflater = (LayoutInflater)
		this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		elistview = (ListView) findViewById(R.id.elist);
		codeTextView = (TextView) findViewById(R.id.company_phone);
		nameTextView = (TextView) findViewById(R.id.company_fax7);
	}
	
	private void setData(){
		loginInfo = session.getLoginInfo();
		if (loginInfo != null) {
			String code = loginInfo.getCustomerCode();
			// A missing or empty code leaves the layout's default text in place; the name below is
			// handled the same way.
			if (code != null && !"".equals(code)) {
				codeTextView.setText(code);
			}
			String name = loginInfo.getContactName();
			if (name != null && !"".equals(name)) {
				nameTextView.setText(name);
			}
		}
	}
	
	/**
	 * Loads the year's recharge records off the UI thread and shows either the list or the
	 * server's error message.
	 */
	class fillDataAsync extends AsyncTask<Object, Integer, RechargeInfo> {
		@Override
		protected void onPreExecute() {
			try {
					View view = inflater.inflate(R.layout.load_dialog, null);
					// The dialog uses the grandparent activity as its context, so this screen runs
					// two levels inside activity groups; an exception here is caught and no
					// loading dialog appears.
					getResourceDialog = new Dialog(getParent().getParent(),R.style.FullScreenDialog);
					getResourceDialog.setContentView(view);
					getResourceDialog.show();
					getResourceDialog.setCancelable(true);
					// Cancelling the dialog, for example with the back key, routes to onCancelled,
					// which cancels this task.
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
		protected RechargeInfo doInBackground(Object... params) {
			// Built by plain concatenation: for strYear "2019" the request is RECHARGE_URL
			// followed by timetop=2019.
			String strRequestURL = ConstValue.RECHARGE_URL + "timetop=" + strYear;
			String jsonStr = HttpInterfaceTools.getInstance().sessionGetRequest(strRequestURL);
			// The parsed result is also kept in the rechargeInfo field besides being returned.
			rechargeInfo = ParseJsonTools.getInstance().parseRechargeListJSON(jsonStr);
			return rechargeInfo;
		}

		@Override
		protected void onPostExecute(RechargeInfo result) {
			if(getResourceDialog != null){
				getResourceDialog.dismiss();
			}
			if(result != null){
				String status = result.getCode();
				String message = result.getMsg();
				// Only code "1" counts as success; any other code, including null, shows the
				// server's msg in a one-button warning dialog.
				if(status != null && ("1").equals(status)){
					setAdapter(result);
				}else{
					final View view = JscnAppTools.getInstance().showDialog(getParent().getParent());
					TextView alertTitle = (TextView)view.findViewById(R.id.alertTitle);
					TextView message2 = (TextView)view.findViewById(R.id.message);
					Button btnOk = (Button)view.findViewById(R.id.btn_ok);
					Button btnCancel = (Button)view.findViewById(R.id.btn_cancel);
					btnCancel.setVisibility(View.GONE);
					alertTitle.setText(R.string.msgWarn);
					message2.setText(message);
					btnOk.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The OK handler relies on the view's tag holding the Dialog that
							// showDialog opened.
							Dialog dialog = (Dialog) view.getTag();
							dialog.dismiss();
						}
					});
				}
			}else{
				// A null result shows no message and only calls cancelDialog on the grandparent
				// activity.
				JscnAppTools.getInstance().cancelDialog(getParent().getParent());
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			cancel(true);
		}

	}
	
	private void setAdapter(RechargeInfo result){
		rechargeList = result.getRechargeList();
		// A null or empty list leaves the ListView without an adapter, so nothing is shown.
		if(rechargeList != null && rechargeList.size() > 0){
				adapter = new PayHistoryAdapter(this, rechargeList);
				elistview.setAdapter(adapter);
		}
	}
}
