/*
 * Shows one tab per month string passed in through the launching Intent, each tab hosting a
 * BroadbandChildrenActivity that receives that month under the key "time". The tabs are driven by
 * a LocalActivityManager that is created in initview and then kept in step with this activity's
 * resume, pause and destroy callbacks, so the embedded child activities follow the same lifecycle.
 * getBundle must run before initview because initview builds the tabs from the list getBundle
 * fills.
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

public class BroadbandDetailActivity extends Activity {
    // 定义Session对象
    private Session session;

    /**
     * Month strings from the "timeList" extra. The list stays empty when the Intent has no extras,
     * and becomes null when the bundle lacks that key; initview checks for both cases.
     */
    private ArrayList<String> strTimes = new ArrayList<String>();

    private TabHost tabs;

    /**
     * 用来将activity显示到tab上的LocalActivityManager
     */
    LocalActivityManager mLocalActivityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.setContentView(R.layout.activity_more_play);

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

    private void getBundle() {
	Bundle bundle = getIntent().getExtras();
	if (bundle != null) {
	    strTimes = (ArrayList<String>) bundle.getSerializable("timeList");
	}
    }

    private void initview(Bundle savedInstanceState) {
	// 实例化Session对象
	session = (Session) getApplication();
	session.addActivity(this);

	// Passing false lets the manager keep several child activities at once, one per tab.
	// TabHost.setup must receive this manager before any tab can use an Intent as its content.
	mLocalActivityManager = new LocalActivityManager(this, false);
	tabs = (TabHost) findViewById(R.id.tabhost);
	mLocalActivityManager.dispatchCreate(savedInstanceState);
	tabs.setup(mLocalActivityManager);

	if (strTimes != null && strTimes.size() > 0) {
	    int nTimeListSize = strTimes.size();
	    for (int i = 0; i < nTimeListSize; i++) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("time", strTimes.get(i));

		RelativeLayout articleTab;

		// The first, last and middle tabs use three different indicator layouts. With only one
		// month, the i == 0 branch wins, so that single tab gets the first-tab layout.
		if (i == 0) {
		    articleTab = (RelativeLayout) LayoutInflater.from(this)
			    .inflate(R.layout.bill_tab1, null);
		    TextView tab1 = (TextView) articleTab
			    .findViewById(R.id.tab_label);
		    // Builds the label from the first six characters, so each entry needs at least six.
		    // For example, "201403" becomes "2014年03月".
		    tab1.setText(strTimes.get(i).substring(0, 4) + "年"
			    + strTimes.get(i).substring(4, 6) + "月");

		    intent.putExtras(bundle);
		}
		else if (i == nTimeListSize - 1) {
		    articleTab = (RelativeLayout) LayoutInflater.from(this)
			    .inflate(R.layout.bill_tab3, null);
		    TextView tab1 = (TextView) articleTab
			    .findViewById(R.id.tab_label);
		    tab1.setText(strTimes.get(i).substring(0, 4) + "年"
			    + strTimes.get(i).substring(4, 6) + "月");

		    intent.putExtras(bundle);
		}
		else {
		    articleTab = (RelativeLayout) LayoutInflater.from(this)
			    .inflate(R.layout.bill_tab2, null);
		    TextView tab1 = (TextView) articleTab
			    .findViewById(R.id.tab_label);
		    tab1.setText(strTimes.get(i).substring(0, 4) + "年"
			    + strTimes.get(i).substring(4, 6) + "月");

		    intent.putExtras(bundle);
		}

		intent.setClass(this, BroadbandChildrenActivity.class);
		// The tab tag is the loop index, so tag "0" is the first month in the list.
		tabs.addTab(tabs.newTabSpec(String.valueOf(i))
			.setIndicator(articleTab).setContent(intent));
	    }
	}

	tabs.setCurrentTab(0);
    }
}
