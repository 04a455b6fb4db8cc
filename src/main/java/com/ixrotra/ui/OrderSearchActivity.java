/*
 * Hosts a three-tab TabHost whose tabs each run OrderSearchTabActivity, told apart by a "tabIndex"
 * extra of "0", "1" or "2". A LocalActivityManager created in initview owns those embedded
 * activities. The lifecycle overrides forward resume, pause and destroy to it so tab content
 * follows the host. The title comes from the "type" extra, and the back button asks the parent
 * MainActivityGroup to go back.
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

public class OrderSearchActivity extends Activity implements
		View.OnClickListener {

	private Button backBtn;
	private Session session;
	private TabHost tabs;
	LocalActivityManager mLocalActivityManager;

	private TextView titleBar;
	private String titleStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill);
		// Must run before initview, which writes titleStr into the title bar; with no extras
		// titleStr stays null.
		getBundle();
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

	private void getBundle() {
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			titleStr = bun.getString("type");
		}
	}

	/**
	 * 初始化控件
	 */
	private void initview(Bundle savedInstanceState) {
		session = (Session) getApplication();
		session.addActivity(OrderSearchActivity.this);
		backBtn = (Button) findViewById(R.id.back_btn);
		// singleMode false lets more than one embedded tab activity be alive at the same time.
		mLocalActivityManager = new LocalActivityManager(this, false);
		tabs = (TabHost) findViewById(R.id.tabhost);
		// dispatchCreate has to precede tabs.setup(manager), because the TabHost uses this manager
		// to start the intent-based tab content.
		mLocalActivityManager.dispatchCreate(savedInstanceState);
		tabs.setup(mLocalActivityManager);

		titleBar = (TextView) findViewById(R.id.textView);
		titleBar.setText(titleStr);
	}

	@SuppressWarnings("deprecation")
	public void createTabHost() {
		// Each pass inflates its own tab layout and label, and uses the index as the tab tag, "0"
		// to "2".
		for (int i = 0; i < 3; i++) {
			Intent intent = null;
			RelativeLayout articleTab = null;
			intent = new Intent();
			// 可传数值
			Bundle bundle1 = new Bundle();
			if (i == 0) {
				articleTab = (RelativeLayout) LayoutInflater.from(this)
						.inflate(R.layout.bill_tab1, null);
				TextView labelName = (TextView) articleTab
						.findViewById(R.id.tab_label);
				labelName.setText("订购订单");
				bundle1.putString("tabIndex", "0");
				intent.putExtras(bundle1);
			} else if (i == 1) {
				articleTab = (RelativeLayout) LayoutInflater.from(this)
						.inflate(R.layout.bill_tab2, null);
				TextView labelName = (TextView) articleTab
						.findViewById(R.id.tab_label);
				labelName.setText("预约记录");
				bundle1.putString("tabIndex", "1");
				intent.putExtras(bundle1);
			} else if (i == 2) {
				articleTab = (RelativeLayout) LayoutInflater.from(this)
						.inflate(R.layout.bill_tab3, null);
				TextView labelName = (TextView) articleTab
						.findViewById(R.id.tab_label);
				labelName.setText("故障报修记录");
				bundle1.putString("tabIndex", "2");
				intent.putExtras(bundle1);
			}
			// All three tabs launch the same class, and only the tabIndex extra in the bundle
			// differs.
			intent.setClass(this, OrderSearchTabActivity.class);
			tabs.addTab(tabs.newTabSpec(String.valueOf(i))
					.setIndicator(articleTab).setContent(intent));
		}
		// Tab 0, the order list, is shown first.
		tabs.setCurrentTab(0);
	}

	private void setListener() {
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// The cast assumes this screen is hosted by a MainActivityGroup, which handles the
			// back navigation.
			MainActivityGroup activityGroup = (MainActivityGroup)getParent();
			activityGroup.back();
			break;

		default:
			break;
		}
	}
}
