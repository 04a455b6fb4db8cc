/*
 * Shows one tab per month string it receives, each hosting a MorePlayChildrenActivity. getBundle
 * reads the "timeList" month list and the "tabIndex" value from the launching intent. initview
 * then sets up a LocalActivityManager-backed TabHost and adds the month tabs, passing each child
 * its month and the same tabIndex. Lifecycle overrides forward resume, pause and destroy to the
 * manager.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixrotra.application.Session;

import java.util.ArrayList;

public class MoreDetailPlayActivity extends Activity{

	private TabHost tabs;
    private Session session;
    LocalActivityManager mLocalActivityManager;
    private ArrayList<String> strTimes = new ArrayList<String>();
    private String tabIndex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_more_play);
         getBundle();
         initview(savedInstanceState);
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
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {// 获取相关信息
			// Without extras, strTimes keeps its empty initial list and tabIndex stays null, so no
			// month tabs are added.
			strTimes = (ArrayList<String>) bundle.getSerializable("timeList");
			tabIndex = bundle.getString("tabIndex");
		}
	}
	
	private void initview(Bundle savedInstanceState) {
		session = (Session) this.getApplication();
		session.addActivity(this);
		// 实例化一次后相同的TAB将不再实例化
		mLocalActivityManager = new LocalActivityManager(this, false);
		tabs = (TabHost) findViewById(R.id.tabhost);
		mLocalActivityManager.dispatchCreate(savedInstanceState);
		tabs.setup(mLocalActivityManager);
		
		// Each entry must be at least six characters in year-then-month form, since the label is
		// cut from positions 0 to 4 and 4 to 6. An entry YYYYMM becomes YYYY, then 年, then MM,
		// then 月.
		if(strTimes!=null&&strTimes.size()>0){
			int nTimeListSize = strTimes.size();
			for(int i = 0;i < nTimeListSize;i++){
				Intent intent = new Intent();
				RelativeLayout articleTab = null;
				Bundle bundle = new Bundle();
				bundle.putString("time", strTimes.get(i));
				bundle.putString("tabIndex", tabIndex);
				// The first tab uses the bill_tab1 indicator, the last bill_tab3 and every one
				// between bill_tab2; with a single entry only the first branch runs.
				if(i == 0){
					articleTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bill_tab1, null);  
					TextView tab1 = (TextView) articleTab.findViewById(R.id.tab_label);
					tab1.setText(strTimes.get(i).substring(0,4)+"年"+strTimes.get(i).substring(4,6)+"月");
					intent.putExtras(bundle);
				}else if(i == nTimeListSize - 1){
					articleTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bill_tab3, null);
					TextView tab1 = (TextView) articleTab.findViewById(R.id.tab_label);
					tab1.setText(strTimes.get(i).substring(0,4)+"年"+strTimes.get(i).substring(4,6)+"月");
					intent.putExtras(bundle);
				}else{
					articleTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bill_tab2, null);
					TextView tab1 = (TextView) articleTab.findViewById(R.id.tab_label);
					tab1.setText(strTimes.get(i).substring(0,4)+"年"+strTimes.get(i).substring(4,6)+"月");
					intent.putExtras(bundle);
				}
				intent.setClass(this, MorePlayChildrenActivity.class);
				// The loop index is the tab tag, so tag "0" holds the newest month when the list
				// comes from MoreDetailBillActivity.
				tabs.addTab(tabs.newTabSpec(String.valueOf(i))
						.setIndicator(articleTab)
						.setContent(intent));
			}
		}
		tabs.setCurrentTab(0);
	}
}
