/*
 * Screen for using a product card on someone else's behalf. It registers with the Session, has an
 * empty setData, and its OK button only shows a warning dialog with a fixed message.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixrotra.application.Session;
import com.ixrotra.util.JscnAppTools;

public class UseProductOtherActivity extends Activity implements View.OnClickListener{

	private Button mBtnOk;
	private Session session;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.use_product_other);
		initview();
		setData();
		setListener();
	}

	private void initview(){
		this.session = (Session) getApplication();
		session.addActivity(this);
		mBtnOk = (Button)findViewById(R.id.btn_ok);
	}

	private void setData() {
	}

	private void setListener(){
		mBtnOk.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_ok:{
			JscnAppTools.getInstance().warnDialog(
					this, "赞未开发,敬请期待...");
			break;
		}
		}
		
	}
}
