/*
 * Hosts two tabs for using a product card, one for oneself and one for others, each running its
 * child activity through this activity's own LocalActivityManager. Because that manager is not
 * driven by the system, onCreate, onResume, onPause and onDestroy forward each lifecycle step to
 * it. Back simply finishes this activity.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixrotra.application.Session;

public class UseProductActivity extends Activity implements View.OnClickListener{

	private Button backBtn;
	private TextView titleBar;
	private Session session;
	private TabHost tabs;
	LocalActivityManager mLocalActivityManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill);
		initview(savedInstanceState);
		createTabHost();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLocalActivityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mLocalActivityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mLocalActivityManager.dispatchDestroy(isFinishing());
	}
	private void initview(Bundle savedInstanceState)
	{
		this.session = (Session) getApplication();
		session.addActivity(this);
		// The false argument lets several child activities stay alive at once. dispatchCreate must
		// come before tabs.setup, since tabs with intent content are started through this manager.
		mLocalActivityManager = new LocalActivityManager(this, false);
		tabs = (TabHost)findViewById(R.id.tabhost);
		mLocalActivityManager.dispatchCreate(savedInstanceState);
		tabs.setup(mLocalActivityManager); 
		this.backBtn = (Button) findViewById(R.id.back_btn);
		this.titleBar = (TextView)findViewById(R.id.textView);
		this.titleBar.setText(R.string.sycpk);
	}
	public void createTabHost()
	{
		// The loop index becomes the tab tag, "0" or "1"; tab 0 uses the bill_tab1 layout and tab
		// 1 uses bill_tab3, both with an empty extras bundle.
		for (int i = 0; i < 2; i++)
		{
			RelativeLayout articleTab = null;
			Intent intent = new Intent();
			Bundle bundle1 = new Bundle();
			if(i== 0)
			{
				articleTab = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.bill_tab1, null); 
				TextView textView = (TextView) articleTab.findViewById(R.id.tab_label);
				textView.setText("为自己使用产品卡");
				intent.putExtras(bundle1);
				intent.setClass(this, UseProductSelfActivity.class);
			}else if(i==1)
			{
				articleTab = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.bill_tab3, null); 
				TextView textView2 = (TextView) articleTab.findViewById(R.id.tab_label);
				textView2.setText("为他人使用产品卡");
				intent.putExtras(bundle1);
				intent.setClass(this, UseProductOtherActivity.class);
			}
			tabs.addTab(tabs.newTabSpec(String.valueOf(i)).setIndicator(articleTab)
					.setContent(intent));
		}
		// Selecting tab 0 starts UseProductSelfActivity first.
		tabs.setCurrentTab(0);
	}
	
	private void setListener(){
			this.backBtn.setOnClickListener(this);
		}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_btn: {
			// Unlike the screens hosted in MainActivityGroup, back here finishes the activity
			// directly.
			UseProductActivity.this.finish();
			break;
		}
		}
	}
	
	
	

}
