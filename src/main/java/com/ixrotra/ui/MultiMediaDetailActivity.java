/*
 * Builds a TabHost with one tab per entry of the "timeList" extra, and each tab hosts
 * MultiMediaChildrenActivity with its entry passed as "time". The tab activities run under a
 * LocalActivityManager owned by this activity, so its resume, pause and destroy callbacks are
 * forwarded to that manager. Tab labels show year and month taken from the first six characters of
 * each entry. The first and last tabs use their own layouts, and the tabs in between use a third.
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

/**
 * 多媒体视频视图
 * 
 * 
 * 
 */
public class MultiMediaDetailActivity extends Activity
{
	LocalActivityManager mLocalActivityManager;

	private Session session;

	private TabHost tabs;

	private ArrayList<String> strTimes = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_play);
		getBundle();
		initview(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards the lifecycle so the tab activities are resumed, paused and destroyed along
		// with this one; without these calls they would not get their callbacks.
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

	/**
	 * 获取传过来的参数
	 * 
	 * @return void
	 */
	private void getBundle()
	{
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null)
		{
			// Bundle.getSerializable returns null when the key is absent, which leaves strTimes
			// null so that no tabs are added.
			strTimes = (ArrayList<String>)bundle.getSerializable("timeList");
		}

	}

	private void initview(Bundle savedInstanceState)
	{
		session = (Session)getApplication();
		session.addActivity(this);
		// With singleMode false, the manager is not limited to one resumed tab activity.
		mLocalActivityManager = new LocalActivityManager(this, false);
		tabs = (TabHost)findViewById(R.id.tabhost);
		// The manager receives the saved state before setup hands it to the TabHost, which needs
		// the manager to start the intent-based tab contents.
		mLocalActivityManager.dispatchCreate(savedInstanceState);
		tabs.setup(mLocalActivityManager);

		if (strTimes != null && strTimes.size() > 0)
		{
			RelativeLayout articleTab = null;
			TextView textView = null;
			final int nTimeListSize = strTimes.size();
			for (int i = 0; i < nTimeListSize; i++)
			{
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("time", strTimes.get(i));
				// The checks run in order, so a single entry uses bill_tab1 only, two entries use
				// bill_tab1 then bill_tab3, and any tabs in between use bill_tab2.
				if (i == 0)
				{
					articleTab = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.bill_tab1, null);
					textView = (TextView)articleTab.findViewById(R.id.tab_label);
					// The label is "year 年 month 月" from the first six characters, so "201305"
					// becomes "2013年05月"; an entry shorter than six characters throws
					// StringIndexOutOfBoundsException.
					textView.setText(strTimes.get(i).substring(0, 4) + "年" + strTimes.get(i).substring(4, 6) + "月");
					intent.putExtras(bundle);

				}
				else if (i == nTimeListSize - 1)
				{
					articleTab = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.bill_tab3, null);
					textView = (TextView)articleTab.findViewById(R.id.tab_label);
					textView.setText(strTimes.get(i).substring(0, 4) + "年" + strTimes.get(i).substring(4, 6) + "月");
					intent.putExtras(bundle);

				}
				else
				{
					articleTab = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.bill_tab2, null);
					textView = (TextView)articleTab.findViewById(R.id.tab_label);
					textView.setText(strTimes.get(i).substring(0, 4) + "年" + strTimes.get(i).substring(4, 6) + "月");
					intent.putExtras(bundle);
				}
				intent.setClass(this, MultiMediaChildrenActivity.class);
				// Each tab's tag is its index as a string, and its content is the child activity
				// started with the "time" bundle.
				tabs.addTab(tabs.newTabSpec(String.valueOf(i)).setIndicator(articleTab).setContent(intent));
			}
		}

		tabs.setCurrentTab(0);
	}

}
