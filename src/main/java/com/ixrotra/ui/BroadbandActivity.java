/*
 * Shows a title, a description and a call button filled from intent extras, and dials the button's
 * text after a confirmation dialog. initview must run before getBundler, which may overwrite the
 * button text with the "phone" extra; without that extra the button keeps its layout text. Back
 * returns through the hosting MainActivityGroup.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrotra.application.Session;
import com.ixrotra.util.JscnAppTools;

/*
 * 宽带预约处理的Activity
 */
public class BroadbandActivity extends Activity implements View.OnClickListener {
	
	private Session session;
	private Button mPhoneBtn;
	private Button mBackBtn;
	private TextView mTextViewDesc;
	private TextView mTitleTextView;
	private String mTitle="";
	private String mDesc="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.broadband_handle);
		initview();
		getBundler();
		setData();
		setListener();
	}
	
	private void initview(){
		session = (Session) getApplication();
		session.addActivity(this);
		mTextViewDesc = (TextView)findViewById(R.id.desc_call);
		mPhoneBtn = (Button)findViewById(R.id.btn_ok);
		mBackBtn = (Button)findViewById(R.id.back_btn);
		mTitleTextView = (TextView)findViewById(R.id.textView);
	}
	
	private void getBundler(){
		Bundle b = getIntent().getExtras();
		// Callers must start this activity with extras; "type" becomes the title and "desc" the
		// description.
		mTitle = b.getString("type");
		mDesc = b.getString("desc");
		if (b.getString("phone") != null) {
			mPhoneBtn.setText(b.getString("phone"));
		}
	}
	
	private void setData(){
		mTitleTextView.setText(mTitle);
		mTextViewDesc.setText(mDesc);
	}
	
	private void setListener(){
		mPhoneBtn.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// The dialog is built on the parent activity's window; the returned view carries the
			// Dialog as its tag, which both buttons use to dismiss it.
			final View view = JscnAppTools.getInstance().showDialog(getParent());
			TextView alertTitle = (TextView)view.findViewById(R.id.alertTitle);
			TextView message = (TextView)view.findViewById(R.id.message);
			Button btnOk = (Button)view.findViewById(R.id.btn_ok);
			Button btnCancel = (Button)view.findViewById(R.id.btn_cancel);
			alertTitle.setText(R.string.msgWarn);
			// The number shown and dialled is always the current button text, so a "phone" extra
			// changes both.
			message.setText("您是否拨打" + mPhoneBtn.getText() + "?");
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog dialog = (Dialog)view.getTag();
					dialog.dismiss();
					//将btn_Ok的值作为号码，传递过去
					Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+mPhoneBtn.getText()));
					startActivity(intent);
				}
			});
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog dialog = (Dialog)view.getTag();
					dialog.dismiss();
				}
			});
			break;
		case R.id.back_btn:
			MainActivityGroup activityGroup = (MainActivityGroup)getParent();
			activityGroup.back();
			break;
		}
	}
}
