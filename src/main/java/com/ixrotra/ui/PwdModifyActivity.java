/*
 * Hosts three tabs through a LocalActivityManager, each running CustormModifyPwdActivity with a
 * "tabIndex" extra of "0", "1" or "2". The host forwards its resume, pause and destroy events to
 * the manager so the embedded tab activities follow its lifecycle. The title comes from the "type"
 * extra. The second tab is refused to users whose customer level is null or "9", and those users
 * are sent back to the first tab.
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
import android.widget.Toast;

import com.ixrotra.application.Session;
import com.ixrotra.entity.LoginInfo;

public class PwdModifyActivity extends Activity implements  View.OnClickListener{

	private TextView titleBar;
	private Button backBtn;
	private TabHost tabs;
	LocalActivityManager mLocalActivityManager;
	private String titleStr;
	private Session session;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill);
		// Must come before initview, which puts titleStr into the title bar.
		getBundle();
		initview(savedInstanceState);
		createTabHost();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without this forwarding, the embedded tab activities would never be resumed, paused or
		// destroyed together with the host.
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

	private void getBundle() {
		
		Bundle bun = getIntent().getExtras();
		if(bun!=null){
			titleStr = bun.getString("type");
		}
	}

	private void initview(Bundle savedInstanceState) {
		
		session = (Session) getApplication();
		session.addActivity(this);
		backBtn = (Button) findViewById(R.id.back_btn);
		mLocalActivityManager = new LocalActivityManager(this, false);
		tabs = (TabHost) findViewById(R.id.tabhost);
		// The manager must be created and dispatched before tabs.setup(manager), because the
		// TabHost needs it to launch intent-based tab content.
		mLocalActivityManager.dispatchCreate(savedInstanceState);
		tabs.setup(mLocalActivityManager);
		titleBar = (TextView)findViewById(R.id.textView);
		titleBar.setText(titleStr);
	}

	public void createTabHost(){
		
		// All three tabs target the same activity class and differ only in layout, label and
		// tabIndex, so the child activity must tell them apart by tabIndex.
		for(int i=0;i<3;i++){
			RelativeLayout ral = null;
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			if (i == 0) {
				ral = (RelativeLayout) LayoutInflater.from(this).inflate(
						R.layout.bill_tab1, null);
				TextView tv = (TextView) ral.findViewById(R.id.tab_label);
				tv.setText("客户密码修改");
				bundle.putString("tabIndex", 0+"");
				intent.putExtras(bundle);
				intent.setClass(PwdModifyActivity.this,CustormModifyPwdActivity.class);
			} else if (i == 1) {
				ral = (RelativeLayout) LayoutInflater.from(this).inflate(
						R.layout.bill_tab2, null);
				TextView tv = (TextView) ral.findViewById(R.id.tab_label);
				tv.setText("宽带登陆密码重置");
				bundle.putString("tabIndex", 1+"");
				intent.putExtras(bundle);
				intent.setClass(PwdModifyActivity.this,CustormModifyPwdActivity.class);
			} else if (i == 2) {
				ral = (RelativeLayout) LayoutInflater.from(this).inflate(
						R.layout.bill_tab3, null);
				TextView tv = (TextView) ral.findViewById(R.id.tab_label);
				tv.setText("视频互动密码修改");
				bundle.putString("tabIndex", 2+"");
				intent.putExtras(bundle);
				intent.setClass(PwdModifyActivity.this,CustormModifyPwdActivity.class);
			}
			// Each tab's tag is its index as a string, which is the value the change listener
			// compares against "1".
			tabs.addTab(tabs.newTabSpec(String.valueOf(i)).setIndicator(ral).setContent(intent));
		}
		tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String tabId) {
				if("1".equals(tabId)){//点击重置宽带密码的时候，检测是否为宽带用户
					LoginInfo loginInfo = session.getLoginInfo();
					// getLoginInfo() is dereferenced without a null check. Switching back to tab 0
					// fires this listener again with "0", which falls through and does nothing.
					if(loginInfo.getCustomerLevel()==null || "9".equals(loginInfo.getCustomerLevel())){
						Toast.makeText(PwdModifyActivity.this, "您还不是宽带用户,无法重置密码.", Toast.LENGTH_SHORT).show();
						tabs.setCurrentTab(0);
					}
				}
			}
		});
		tabs.setCurrentTab(0);
	}
	
	private void setListener() {
		
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.back_btn:
			// Assumes this activity is always hosted in a MainActivityGroup and hands back
			// navigation to that group.
			MainActivityGroup parentActivity = (MainActivityGroup) getParent();
			parentActivity.back();
			break;
		default:
			break;
		}
	}

}
