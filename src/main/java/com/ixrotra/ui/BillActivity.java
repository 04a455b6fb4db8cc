/*
 * Shows a bill screen whose tabs each embed a BillChildrenActivity for one past billing month.
 * onCreate reads the title from the "type" extra, builds the list of month keys, wires the TabHost
 * to a LocalActivityManager and then adds one tab per month, so the month list must exist before
 * any tab is created. The lifecycle overrides forward resume, pause and destroy to that manager so
 * the embedded activities follow this one. The back button hands control to the MainActivityGroup
 * that hosts this activity.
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

import java.util.ArrayList;
import java.util.Calendar;

/*
 * 账单
 */
@SuppressWarnings("deprecation")
public class BillActivity extends Activity implements View.OnClickListener{
	
	private Session session;
	
	private Button backBtn;
	
	private String titleStr;
	
	private TextView titleBar;
	
	LocalActivityManager mLocalActivityManager;
	private TabHost tabs ;
	
	//保存前五个月的账期
	private ArrayList<String> timeList;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill);
		
		// Must run before initview, which writes titleStr into the title bar.
		getBundle();
		getNowMonth();
		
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
	
	private void getBundle(){
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			titleStr = bun.getString("type");
		}
	}
	
	/**
	 * 获得当前时间.,去前五个月的账期
	 */
	private void getNowMonth(){
		// Fills timeList with five yyyyMM keys, newest first, for the months before the current
		// one; pass 0 only sets the starting month and adds nothing. If the current month is 3,
		// the keys are months 02 and 01 of this year, then 12, 11 and 10 of the previous year.
		Calendar cal = Calendar.getInstance();   
		int year = cal.get(Calendar.YEAR);
		//必须加1
		int month = cal.get(Calendar.MONTH) + 1;
		timeList = new ArrayList<String>();
		
		for (int i = 0; i < 6; i++) {
			// At January the step wraps to December of the previous year instead of going down to
			// 0.
			if (i != 0 && month == 1) {
				year--;
				month = 12;
			}else{
				if (i != 0) {
					month--;
				}
			}
			String monthStr="";
			if (month < 10) {
				monthStr = "0"+month;
			}else{
				monthStr = month+"";
			}
			if (i!=0) {
				timeList.add(year+monthStr);
			}
		}
	}
	
	private void initview(Bundle savedInstanceState){
		session = (Session) getApplication();
		session.addActivity(this);
		backBtn = (Button) findViewById(R.id.back_btn);
		// The manager is created and dispatchCreate is called before tabs.setup, because the
		// TabHost needs the manager to start the Intent-based tab contents.
		mLocalActivityManager = new LocalActivityManager(this,false);
		tabs=(TabHost) findViewById(R.id.tabhost);  
		mLocalActivityManager.dispatchCreate(savedInstanceState);
		tabs.setup(mLocalActivityManager);
		titleBar = (TextView) findViewById(R.id.textView);
		titleBar.setText(titleStr);
	}
	
	/**
	 * 创建tabHost
	 */
	public void createTabHost(){
		if (timeList != null && timeList.size()>0) {
			int nTimeListSize = timeList.size();
			for (int i = 0; i < nTimeListSize; i++) {
				Intent intent = new Intent(); 
				Bundle bundle1 = new Bundle();
				bundle1.putString("time", timeList.get(i));
				RelativeLayout articleTab = null;
				// The first and last tabs use their own layouts and the rest share bill_tab2; with
				// a single key only bill_tab1 is used.
				if (i == 0) {
					articleTab = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.bill_tab1, null);
					TextView tab1 = (TextView) articleTab.findViewById(R.id.tab_label);
					// The label splits the six-character yyyyMM key into year and month on two
					// lines, so the substrings stay in range.
					tab1.setText(timeList.get(i).substring(0, 4)+"年"+"\n"+timeList.get(i).substring(4,6)+"月");
					intent.putExtras(bundle1);
				}else if (i == nTimeListSize - 1) {
					articleTab = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.bill_tab3, null);
					TextView tab1 = (TextView) articleTab.findViewById(R.id.tab_label);
					tab1.setText(timeList.get(i).substring(0, 4)+"年"+"\n"+timeList.get(i).substring(4,6)+"月");
					intent.putExtras(bundle1);
				}else {
					articleTab = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.bill_tab2, null);
					TextView tab1 = (TextView) articleTab.findViewById(R.id.tab_label);
					tab1.setText(timeList.get(i).substring(0, 4)+"年"+"\n"+timeList.get(i).substring(4,6)+"月");
					intent.putExtras(bundle1);
				} 
				intent.setClass(this, BillChildrenActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Each tab is tagged by its index and starts BillChildrenActivity with its month
				// under the "time" extra.
				tabs.addTab(tabs.newTabSpec(String.valueOf(i)).setIndicator(articleTab).setContent(intent));
			}
		}
		
		tabs.setCurrentTab(0);   
	}
	
	private void setListener(){
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			MainActivityGroup activityGroup = (MainActivityGroup)getParent();
			activityGroup.back();
			break;
		}
	}
}
