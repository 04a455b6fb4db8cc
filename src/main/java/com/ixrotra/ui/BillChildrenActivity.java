/*
 * Shows the bill for one month, taken from the "time" extra, in two views sharing the screen: a
 * summary panel filled on start and a detail ExpandableListView filled when the detail button is
 * pressed. Each view is loaded by its own AsyncTask that shows a loading dialog, fetches JSON
 * through the session GET request, parses it and then switches which view is visible. Both tasks
 * store their dialog in the same field, which onPause dismisses. A response code of "1" means
 * success; any other code shows the server message, and a null result shows a no-data dialog on
 * the grandparent activity.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrotra.adapter.BillChildrenAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.entity.AllBillInfo;
import com.ixrotra.entity.BillDetailFatherInfo;
import com.ixrotra.entity.BillDetilInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.ConstValue;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;

/*
 * 资费帐单
 */
public class BillChildrenActivity extends Activity implements View.OnClickListener{
	
	private Session session;

	private LayoutInflater inflater;
	//保存传送过来的时间参数
	private String mTime = "";
	
	private Button detailBtn;
	
	private TextView xiaofeiTextView;		//消费金额
	private TextView youhuiTextView;		//优惠金额
	private TextView tv_jb_TextView;		//基本费用
	private TextView tv_youxian_TextView;
	private TextView tv_hdjb_TextView;		//互动费用
	private TextView tv_zengzhi_TextView;
	private TextView tv_fufeiTextView;
	private TextView tv_hdzz_TextView;		//互动增值费用
	private TextView tv_ymt_TextView;		//云媒体增值费用
	private TextView media_jb_TextView;		//多媒体基本费用
	private TextView media_taocan_TextView;	//多媒体套餐费
	private TextView totalTextView;			//合计费用
	
	private ExpandableListView elistview;
	private BillChildrenAdapter adapter;//ExpandableListView控件的适配器
	
	private RelativeLayout allBillLayout;
	
	private Dialog getResourceDialog;
	
	//当前展开的分组索引，-1表示没有展开的分组
	private int expandIndex = -1;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_detail);
		
		getBundle();
		
		initview();
		setListener();
		
		try {
			// Starts the summary query at once, so the summary panel is the first view filled for
			// the month.
			new searchAllBill().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getBundle(){
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mTime = bundle.getString("time");
		}
	}
	
	private void initview(){
		session = (Session) getApplication();
		session.addActivity(this);
		// Used only to inflate the loading dialog's layout in both tasks.
		inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		allBillLayout = (RelativeLayout) findViewById(R.id.allBillLayout);
		elistview = (ExpandableListView) findViewById(R.id.elist);
		detailBtn = (Button) findViewById(R.id.detailBtn);
		//通栏账单
		xiaofeiTextView = (TextView) findViewById(R.id.xiaofeiTextView);
		youhuiTextView = (TextView) findViewById(R.id.yhjeTextView);
		tv_jb_TextView = (TextView) findViewById(R.id.jbfyTextView);
		tv_youxian_TextView = (TextView) findViewById(R.id.youxianTextView);
		tv_hdjb_TextView = (TextView) findViewById(R.id.hudongTextView);
		tv_zengzhi_TextView = (TextView) findViewById(R.id.zengzhiTextView);
		tv_fufeiTextView = (TextView) findViewById(R.id.fufeiTextView);
		tv_hdzz_TextView = (TextView) findViewById(R.id.hdzzTextView);
		tv_ymt_TextView = (TextView) findViewById(R.id.yunmeiTextView);
		media_jb_TextView = (TextView) findViewById(R.id.dmt_jiben_TextView);
		media_taocan_TextView = (TextView) findViewById(R.id.duomeiti_taocanTextView);
		totalTextView = (TextView) findViewById(R.id.totalTextView);
		
		//点击分组时同一时间只保持一个分组展开
		elistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {

				// Three cases: with nothing open, the clicked group expands; clicking the open
				// group again collapses it and resets to -1; clicking another group closes the
				// open one first. Returning true stops the list's own toggle from undoing this.
				if (expandIndex == -1) {
					expandIndex = groupPosition;
					elistview.expandGroup(expandIndex);
				}else if (expandIndex == groupPosition) {
					elistview.collapseGroup(groupPosition);
					expandIndex = -1;
				}else{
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
	
	@Override
	protected void onPause() {
		// Dismissed here so a loading dialog is not left showing after the activity leaves the
		// foreground.
		if (getResourceDialog != null) {
			getResourceDialog.dismiss();
		}
		super.onPause();
	}
	
	private void setListener(){
		detailBtn.setOnClickListener(this);
	}
	
	/**
	 * 为通栏账单绑定数据
	 */
	private void setData(AllBillInfo allBill){
		xiaofeiTextView.setText(allBill.getTotalCharge());
		youhuiTextView.setText(allBill.getFreeCharge());
		tv_jb_TextView.setText(allBill.getTvBase());
		tv_youxian_TextView.setText(allBill.getTvBaseCharge());
		tv_hdjb_TextView.setText(allBill.getTvDTVBaseCharge());
		tv_zengzhi_TextView.setText(allBill.getTvAcc());
		tv_fufeiTextView.setText(allBill.getFfAccCharge());
		tv_hdzz_TextView.setText(allBill.getHdAccCharge());
		tv_ymt_TextView.setText(allBill.getYunAccTotalCharge());
		media_jb_TextView.setText(allBill.getSphdCharge());
		media_taocan_TextView.setText(allBill.getKdCharge());
		try {
			String total = allBill.getTotalCharge();
			// A null or blank total shows 0 in the total row only; the consumption row above still
			// shows the raw value.
			if (total != null&& !"".equals(total.trim())) {
				totalTextView.setText(total);
			}else{
				totalTextView.setText("0");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setAdapter(BillDetailFatherInfo result){
		ArrayList<BillDetilInfo> billDetailInfoList = result.getBillDetailInfoList();
		// The adapter is replaced only when the detail list has items; an empty list leaves
		// whatever adapter was set before.
		if (billDetailInfoList != null && billDetailInfoList.size()>0) {
			//实例化自定义的adapter
			adapter = new BillChildrenAdapter(BillChildrenActivity.this,billDetailInfoList,result);
			//去掉ExpandableListView中自带的expandablelistselector
			elistview.setGroupIndicator(null);
			//为ExpandableListView设置adapter
			elistview.setAdapter(adapter);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detailBtn:
			try {
				// Each press starts a new detail task, and each task replaces the dialog held in
				// getResourceDialog.
				new DetailAsync().execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	/*
	 * 通栏账单数据查询
	 */
	class searchAllBill extends AsyncTask<Object, Integer, AllBillInfo>{
	
		@Override
		protected void onPreExecute() {
	        try {
	        	View view = inflater.inflate(R.layout.load_dialog, null);
	    		// Cancelling this dialog with back calls onCancelled, which asks the task to stop
	    		// with interruption, so onPostExecute is skipped for it.
	    		getResourceDialog = new Dialog(BillChildrenActivity.this,R.style.FullScreenDialog);
	    		getResourceDialog.setContentView(view);
	    		getResourceDialog.show();
	    		getResourceDialog.setCancelable(true);
	    		getResourceDialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
					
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
		protected AllBillInfo doInBackground(Object... params) {
			// Runs on a worker thread; mTime is the yyyyMM key from BillActivity, appended as the
			// billCycle query value.
			String url = ConstValue.ALLBILL_URL + "billCycle=" + mTime;
			String jsonStr = HttpInterfaceTools.getInstance().sessionGetRequest(url);
			return ParseJsonTools.getInstance().parseAllBillJSON(jsonStr);
		}

		@Override
		protected void onPostExecute(AllBillInfo result) {
			// The dialog is dismissed before any branch, so it closes on success, error code and
			// null result alike.
			if (getResourceDialog != null) {
				getResourceDialog.dismiss();
			}
			if (result != null) {
				String code = result.getCode();
	        	String msg = result.getMsg();
	        	//鉴权
				if (code != null && "1".equals(code)) {
					// Success shows the summary panel and hides the detail list, the reverse of
					// what DetailAsync does.
					elistview.setVisibility(View.GONE);
					allBillLayout.setVisibility(View.VISIBLE);
					setData(result);
				}else{
					// Dialogs use the grandparent, the activity group above BillActivity, as their
					// window; the returned view holds the Dialog as its tag, which the OK handler
					// reads to dismiss it.
					final View view = JscnAppTools.getInstance().showDialog(getParent().getParent());
					TextView alertTitle = (TextView)view.findViewById(R.id.alertTitle);
					TextView message = (TextView)view.findViewById(R.id.message);
					Button btnOk = (Button)view.findViewById(R.id.btn_ok);
					Button btnCancel = (Button)view.findViewById(R.id.btn_cancel);
					btnCancel.setVisibility(View.GONE);
					alertTitle.setText(R.string.msgWarn);
					message.setText(msg);
					btnOk.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Dialog dialog = (Dialog)view.getTag();
							dialog.dismiss();
						}
					});
				}
			}else{
				//弹出未取到数据对话框
				JscnAppTools.getInstance().cancelDialog(getParent().getParent());
			}
			super.onPostExecute(result);
		}
		
		@Override
		protected void onCancelled() {
			this.cancel(true);
		}
	}
	
	/*
	 * 账单详情数据查询
	 */
	class DetailAsync extends AsyncTask<Object, Integer, BillDetailFatherInfo>{
			
			@Override
			protected void onPreExecute() {
		        try {
		        	View view = inflater.inflate(R.layout.load_dialog, null);
		    		getResourceDialog = new Dialog(BillChildrenActivity.this,R.style.FullScreenDialog);
		    		getResourceDialog.setContentView(view);
		    		getResourceDialog.show();
		    		getResourceDialog.setCancelable(true);
		    		getResourceDialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
						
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
			protected BillDetailFatherInfo doInBackground(Object... params) {
				// Same month key as the summary, but this endpoint names the query parameter
				// cycle.
				String url = ConstValue.CONSUMEDETAIL_URL + "cycle=" + mTime;
				String jsonStr = HttpInterfaceTools.getInstance().sessionGetRequest(url);
				return ParseJsonTools.getInstance().parseBillDetailJSON(jsonStr);
			}

			@Override
			protected void onPostExecute(BillDetailFatherInfo result) {
				if (getResourceDialog != null) {
					getResourceDialog.dismiss();
				}
				if (result != null) {
					String code = result.getCode();
		        	String msg = result.getMsg();
		        	//鉴权
					if (code != null && "1".equals(code)) {
						elistview.setVisibility(View.VISIBLE);
						allBillLayout.setVisibility(View.GONE);
						// The detail adapter receives both the item list and the whole result
						// object.
						setAdapter(result);
					}else{
						// Error messages here go through warnDialog instead of the hand-built
						// dialog the summary task uses.
						JscnAppTools.getInstance().warnDialog(getParent().getParent(), msg);
					}
				}else{
					//弹出未取到数据对话框
					JscnAppTools.getInstance().cancelDialog(getParent().getParent());
				}
				super.onPostExecute(result);
			}
			
			@Override
			protected void onCancelled() {
				this.cancel(true);
			}
		}
}
