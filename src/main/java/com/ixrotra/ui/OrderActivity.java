/*
 * Shows an OrderAdapter list and a call button. Tapping the button opens a confirmation dialog on
 * the parent activity, and confirming places a phone call to the number shown as the button text.
 * The back button hands navigation to the parent MainActivityGroup.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotra.adapter.OrderAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.util.JscnAppTools;

public class OrderActivity extends Activity implements View.OnClickListener {

	private Session session;
	private ListView listview;
	private Button mBtnOrder;
	private OrderAdapter adapter;
	private TextView titleBar;
	private Button backBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);

		initview();
		setData();
		setListener();
	}

	private void initview() {
		session = (Session) getApplication();
		session.addActivity(this);
		listview = (ListView) findViewById(R.id.home_listview);
		mBtnOrder = (Button) findViewById(R.id.order_btn);
		backBtn=(Button)findViewById(R.id.back_btn);//返回按钮
		titleBar=(TextView)findViewById(R.id.textView);
		// Sets the fixed title text from resources.
		titleBar.setText(R.string.ywyy);//标题栏显示
	}

	private void setData() {
		adapter = new OrderAdapter(this);
		listview.setAdapter(adapter);
	}

	private void setListener() {
		backBtn.setOnClickListener(this);
		mBtnOrder.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			MainActivityGroup activityGroup = (MainActivityGroup) this.getParent();
			// Works only while hosted in MainActivityGroup; any other parent makes this cast
			// throw.
			activityGroup.back();
			break;
		case R.id.order_btn:
			// The dialog is built on the parent, since this activity is embedded in a group. Both
			// button handlers expect the returned view's tag to hold the Dialog object.
			final View view = JscnAppTools.getInstance().showDialog(this.getParent());
      	  
	 		TextView  alertTitle = (TextView)view.findViewById(R.id.alertTitle);
	 		TextView  message = (TextView)view.findViewById(R.id.message);
	 		Button  btnOk=(Button)view.findViewById(R.id.btn_ok);
	 		Button  btnCancle=(Button)view.findViewById(R.id.btn_cancel);
	 		
	 		alertTitle.setText(R.string.msgWarn);
	 		message.setText("您是否拨打5550100?");
	 		btnOk.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					final Dialog dialog = (Dialog)view.getTag();
					dialog.dismiss();
					// ACTION_CALL places the call without opening the dialer and needs the
					// CALL_PHONE permission. The number is the button's text, e.g. "12345" becomes
					// "tel:12345".
					Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse( "tel:" + mBtnOrder.getText()));	
			    	startActivity(intent);
				}
			});
	 		
	       btnCancle.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					final Dialog dialog = (Dialog)view.getTag();
					dialog.dismiss();
				}
			});
			break;
		default:
			break;
		}
	}
}
