/*
 * Shows three entry images, and each click asks the parent MainActivityGroup to switch to a
 * numbered page. The shake entry is gated: without a login it switches to page 6, and with a login
 * it opens page 41 only when corporgId equals "1002", otherwise it shows a toast.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixrotra.application.Session;
import com.ixrotra.entity.LoginInfo;

public class ShakeandGiftsActivity extends Activity implements OnClickListener{
	
	private ImageView shakeandgiftitem_btn;//摇一摇
	private ImageView ordergiftsactivity_btn;
	private ImageView paybackactivity_btn;
	
	private Session session;
	private MainActivityGroup group;
	
	/**
	 * Read once in onCreate from the session's login info; stays null when there is none.
	 */
	private String corporgId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shakeandgifts);
		// initView assigns session and group, so it must run before the login lookup and before
		// setListener.
		initView();
		LoginInfo loginInfo = session.getLoginInfo();
		if(loginInfo != null){
			corporgId = loginInfo.getCorporgId();
		}
		setListener();
	}
	
	private void initView(){
		session = (Session)this.getApplication();
		session.addActivity(this);
		group = (MainActivityGroup)this.getParent();
		shakeandgiftitem_btn =(ImageView)findViewById(R.id.shakeandgiftitem_btn);
		ordergiftsactivity_btn =(ImageView)findViewById(R.id.ordergiftsactivity_btn);
		paybackactivity_btn = (ImageView)findViewById(R.id.paybackactivity_btn);
	}
	
	private void setListener(){
		shakeandgiftitem_btn.setOnClickListener(this);
		ordergiftsactivity_btn.setOnClickListener(this);
		paybackactivity_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.shakeandgiftitem_btn:
			// isLogin is read at click time, while corporgId was captured in onCreate.
			if(!session.isLogin){
				((MainActivityGroup) ShakeandGiftsActivity.this
						.getParent()).switchPage(6, null);
			}else{
				if("1002".equals(corporgId)){
					group.switchPage(41, new Bundle());
				}else{
					Toast.makeText(ShakeandGiftsActivity.this, "目前只支持南京市区用户参与活动。", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.ordergiftsactivity_btn:
			group.switchPage(43, new Bundle());
			break;
		case R.id.paybackactivity_btn:
			group.switchPage(2, new Bundle());
			break;
		}
	}
}
