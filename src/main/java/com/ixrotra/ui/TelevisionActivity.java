/*
 * Shows terminals as groups with their subscribed businesses as children in an expandable list
 * built from serialized extras, and sends unsubscribe requests. MyElistAdapter receives this
 * activity, the grandparent activity, both lists and flag. cancelOrder starts unsubscribeAsync,
 * which shows a loading dialog on the grandparent, issues a GET and parses an OrderInfo. On code
 * "0" it marks the row as being unsubscribed. getResourceDialog is shared between the task and
 * onPause, so leaving the screen dismisses it.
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
import android.widget.TextView;

import com.ixrotra.adapter.MyElistAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.entity.MyBusinessInfo;
import com.ixrotra.entity.OrderInfo;
import com.ixrotra.entity.TerminalsInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;

public class TelevisionActivity extends Activity {

	/**
	 * Filled from the "father" and "son" extras through unchecked casts, so the sender must put
	 * ArrayLists of exactly these element types.
	 */
	public ArrayList<TerminalsInfo> fatherList;
	public ArrayList<MyBusinessInfo> sonList ;
	private ExpandableListView elistview;
	private MyElistAdapter adapter;
	/**
	 * -1 means no group is open; any other value is the index of the only expanded group.
	 */
	private int expandIndex = -1;
	/**
	 * Taken from the "flag" extra, 0 when it is absent, and passed unchanged to the adapter.
	 */
	private int flag;
	private Session session;
	private LayoutInflater inflater;
	private Dialog getResourceDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_television);
		getBundle();
		initview();
		setData();
	}

	private void getBundle() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			fatherList = (ArrayList<TerminalsInfo>) bundle.getSerializable("father");
			sonList = (ArrayList<MyBusinessInfo>) bundle.getSerializable("son");
			flag = bundle.getInt("flag");
		}
	}

	@Override
	protected void onPause() {
		// Dismissing here stops a pending loading dialog from outliving the screen.
		if (getResourceDialog != null) {
			getResourceDialog.dismiss();
		}
		super.onPause();
	}

	private void initview() {
		this.session = (Session) getApplication();
		session.addActivity(this);
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		elistview = (ExpandableListView) findViewById(R.id.elist);

		// keep at most one group expanded at a time
		elistview
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {

						// Returning true suppresses the list's default toggle so only this logic
						// runs. Tapping group 2 and then group 5 expands 2, then collapses 2 and
						// expands 5. Tapping 5 again collapses it and resets the index to -1.
						if (expandIndex == -1) {
							expandIndex = groupPosition;
							elistview.expandGroup(expandIndex);
						} else if (expandIndex == groupPosition) {
							elistview.collapseGroup(groupPosition);
							expandIndex = -1;
						} else {
							elistview.collapseGroup(expandIndex);
							elistview.expandGroup(groupPosition);
							expandIndex = groupPosition;
						}
						return true;
					}

				});

		if (expandIndex != -1) {
			elistview.expandGroup(expandIndex);
		}
	}

	private void setData() {
		// The adapter is set only when both lists are non-empty; otherwise the list stays blank.
		if (fatherList != null && fatherList.size() > 0) {
			if (sonList != null && sonList.size() > 0) {
				// getParent().getParent() assumes this activity sits two hosting levels deep; the
				// dialogs are attached to that outer activity too.
				adapter = new MyElistAdapter(TelevisionActivity.this,
						this.getParent().getParent(), fatherList, sonList,flag);
				elistview.setGroupIndicator(null);
				elistview.setAdapter(adapter);
			}
		}
	}
	
	public void cancelOrder(MyBusinessInfo sm,TextView statusTextView,Button cancelBtn){
		try {	
			new unsubscribeAsync(sm,statusTextView,cancelBtn).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	class unsubscribeAsync extends AsyncTask<Object, Integer, OrderInfo> {
		private MyBusinessInfo sm;
		private String actionType;
		private String proid;
		private String offid;
		private String paramValue;
		private String cardNo;
		private TextView statusTextView;
		private Button cancelBtn;
		private String subscriberId;
		/**
		 * The business fields are copied at construction, so the request uses the values as they
		 * were when cancel was tapped.
		 */
		public unsubscribeAsync(MyBusinessInfo sm,TextView statusTextView,Button cancelBtn) {
			if (sm != null) {
				this.sm = sm;
				this.statusTextView = statusTextView;
				this.cancelBtn = cancelBtn;
				actionType = sm.getpRODTYPE();
				proid = sm.getpRODUCTID();
				offid = sm.getoFFERID();
				paramValue = sm.getsUBSCRIBERNUMBER();
				cardNo = sm.getcARDNO();
				subscriberId = sm.getsUBSCRIBERID();
			}
		}

		@Override
		protected void onPreExecute() {
			try {
				View view = inflater.inflate(R.layout.load_dialog, null);
				getResourceDialog = new Dialog(
						TelevisionActivity.this.getParent().getParent(),
						R.style.FullScreenDialog);
				getResourceDialog.setContentView(view);
				getResourceDialog.show();
				getResourceDialog.setCancelable(true);
				getResourceDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								// Cancelling the dialog with back is routed into this task's
								// onCancelled.
								unsubscribeAsync.this.onCancelled();
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPreExecute();
		}

		@Override
		protected OrderInfo doInBackground(Object... params) {
			// paramValue is sent both as paramValue and as stbNo, while price and orgCode are left
			// empty.
			String url = "http://203.0.113.55:8003/jsbcServer/bisCancelBase.jspx?actionType="
					+ actionType + "&proid=" + proid + "&offid=" + offid
					+ "&price=&orgCode=&"
					+ "paramType=serialNo&paramValue=" + paramValue
					+ "&cardNo=" + cardNo + "&stbNo=" + paramValue 
					+ "&subscriberId=" + subscriberId;				
			String jsonStr = HttpInterfaceTools.getInstance()
					.sessionGetRequest(url);
			// A null parse result leads onPostExecute to show the cancel dialog instead of a
			// message.
			return ParseJsonTools.getInstance().parseOrderJSON(jsonStr);
		}

		@Override
		protected void onPostExecute(OrderInfo result) {
			if (getResourceDialog != null) {
				getResourceDialog.dismiss();
			}
			if (result != null) {
				String msg = result.getMsg();
				String code = result.getCode();
				// Only code "0", after trimming, counts as accepted. The row then shows the
				// pending status, sm is set to status "11" so the shared list object reflects it,
				// and the button is disabled against a second request. The server message is shown
				// for every non-null result.
				if (code != null && "0".equals(code.trim())) {
					statusTextView.setText("退订中");
					sm.setsUBSTATUS("11");
					cancelBtn.setEnabled(false);
				}
				JscnAppTools.getInstance().warnDialog(
						TelevisionActivity.this.getParent().getParent(), msg);

			} else {
				JscnAppTools.getInstance().cancelDialog(
						TelevisionActivity.this.getParent().getParent());
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			this.cancel(true);
		}
	}
}
