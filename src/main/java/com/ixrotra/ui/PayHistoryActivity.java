/*
 * Hosts three tabs of PayHistoryChildrenActivity, one for each year: the current year and the two
 * before it, with each child getting its year as the "year" extra. The children are embedded
 * through a LocalActivityManager, and this activity forwards its resume, pause and destroy calls
 * to it. The title text comes from the "type" extra, and the back button hands navigation to the
 * parent MainActivityGroup.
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

import java.util.Calendar;

public class PayHistoryActivity extends Activity implements View.OnClickListener {
	private Session session;

	private Button backBtn;
	LocalActivityManager mLocalActivityManager;
	private TabHost tabs;
	private TextView titleBar;
	private String titleStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill);
		getBundle();
		initview(savedInstanceState);
		createTab();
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

	private void getBundle() {
		Bundle bun = this.getIntent().getExtras();
		if (bun != null) {
			titleStr = bun.getString("type");
		}
	}

	/*
	 * 初始化控件
	 */
	private void initview(Bundle savedInstanceState) {
		session =(Session)getApplication();
		session.addActivity(this);
		backBtn = (Button) findViewById(R.id.back_btn);

		// Passing false lets all three child activities stay alive at once. dispatchCreate must
		// run before tabs.setup, which uses the manager to start the intent of each tab.
		mLocalActivityManager = new LocalActivityManager(this, false);
		tabs = (TabHost) findViewById(R.id.tabhost);
		mLocalActivityManager.dispatchCreate(savedInstanceState);
		tabs.setup(mLocalActivityManager);

		titleBar = (TextView) findViewById(R.id.textView);
		titleBar.setText(titleStr);
	}

	private void createTab() { // 创建Tab
		// Tab i shows year minus i: with current year Y, tabs 0, 1 and 2 get Y, Y-1 and Y-2, using
		// the layouts bill_tab1, bill_tab2 and bill_tab3, each labelled with the year followed by
		// 年.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		for (int i = 0; i < 3; i++) {
			Intent intent = new Intent();
			Bundle bundle1 = new Bundle();

			RelativeLayout articleTab;
			if (i == 0) {
				articleTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bill_tab1, null);
				TextView tab1 = (TextView) articleTab.findViewById(R.id.tab_label);
				tab1.setText(String.valueOf(year) + "年");
				bundle1.putString("year", String.valueOf(year));
				intent.putExtras(bundle1);
			} else if (i == 2) {
				articleTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bill_tab3, null);
				TextView tab1 = (TextView) articleTab.findViewById(R.id.tab_label);
				tab1.setText(String.valueOf(year - 2) + "年");
				bundle1.putString("year", String.valueOf(year - 2));
				intent.putExtras(bundle1);
			} else {
				articleTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bill_tab2, null);
				TextView tab1 = (TextView) articleTab.findViewById(R.id.tab_label);
				tab1.setText(String.valueOf(year - 1) + "年");
				bundle1.putString("year", String.valueOf(year - 1));
				intent.putExtras(bundle1);
			}

			intent.setClass(this, PayHistoryChildrenActivity.class);
			// Each tab's tag is its loop index, so the tabs are addressed as "0", "1" and "2".
			tabs.addTab(tabs.newTabSpec(String.valueOf(i)).setIndicator(articleTab).setContent(intent));
		}
		tabs.setCurrentTab(0);
	}

	/**
	 * 设置监听器
	 */
	private void setListener() {
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// The cast requires the parent to be a MainActivityGroup; any other parent type throws
			// ClassCastException here.
			MainActivityGroup activityGroup = (MainActivityGroup) getParent();
			activityGroup.back();
			break;
		default:
			break;
		}
	}
}
