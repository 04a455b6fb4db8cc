/*
 * Builds a two-tab screen whose tab contents are whole child activities. initview creates a
 * LocalActivityManager and hands it to the TabHost, and createTabHost then adds one tab per child
 * activity with its own indicator view and extras. The lifecycle overrides forward resume, pause
 * and destroy to that manager, so the embedded activities follow this one; the back button
 * finishes the screen.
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

public class JfServerActivity extends Activity implements View.OnClickListener{

	private TabHost tabs;
	private Session session;
	LocalActivityManager mLocalActivityManager;
	private Button backBtn;
	private TextView titleBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_bill);
         initview(savedInstanceState);
         setListener();
         createTabHost();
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
	
	private void initview(Bundle savedInstanceState) {
		session = (Session) this.getApplication();
		session.addActivity(this);
		backBtn = (Button)findViewById(R.id.back_btn);
		// The second argument is the single-mode flag; false lets both tab activities stay alive
		// at once instead of one replacing the other.
		mLocalActivityManager = new LocalActivityManager(this, false);
		tabs = (TabHost) findViewById(R.id.tabhost);
		// dispatchCreate runs before tabs.setup because the TabHost needs a created manager to
		// start Intent-based tab content; savedInstanceState is handed on for the children's saved
		// state.
		mLocalActivityManager.dispatchCreate(savedInstanceState);
		tabs.setup(mLocalActivityManager);
		titleBar = (TextView)findViewById(R.id.textView);
		titleBar.setText("积分服务");
	}
	
	public void createTabHost() {
		// Two fixed tabs: index 0 starts JfQueryActivity with "year" set to "2012" under the
		// bill_tab1 indicator, and index 1 starts JfDhActivity with an empty bundle under
		// bill_tab3; the loop index doubles as each tab's tag.
		int nListSize = 2;
		for(int i = 0;i < nListSize;i++){
			Intent intent = new Intent();
			RelativeLayout articleTab = null;
			Bundle bundle = new Bundle();
			
			if(i == 0){
				articleTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bill_tab1, null);  
				TextView tab1 = (TextView) articleTab.findViewById(R.id.tab_label);
				tab1.setText("积分查询");
				bundle.putString("year", "2012");
				intent.putExtras(bundle);
				intent.setClass(this, JfQueryActivity.class);
			}else if(i == 1){
				articleTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bill_tab3, null);
				TextView tab1 = (TextView) articleTab.findViewById(R.id.tab_label);
				tab1.setText("积分兑换");
				intent.putExtras(bundle);
				intent.setClass(this, JfDhActivity.class);
			}
			tabs.addTab(tabs.newTabSpec(String.valueOf(i))
					.setIndicator(articleTab)
					.setContent(intent));
		}
		tabs.setCurrentTab(0);
	}
	
	private void setListener(){
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_btn:
			finish();
			break;
		}	
	}
}
