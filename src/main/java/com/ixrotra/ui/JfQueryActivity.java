/*
 * Hosted as the first tab of JfServerActivity, which passes "2012" under the "year" key. onCreate
 * reads that extra, registers the activity with the Session application object and looks up the
 * elist ListView, in that order.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.ixrotra.adapter.PayHistoryAdapter;
import com.ixrotra.application.Session;

public class JfQueryActivity extends Activity {
	private Session session;
	private PayHistoryAdapter adapter;
	private ListView elistview;
	String strYear;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_jf_query);
		 getBundler();
         initview();
         setData();
	}
	
	private void getBundler() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			strYear = bundle.getString("year");
		}
	}
	private void initview() {
		session = (Session) this.getApplication();
		session.addActivity(this);
		elistview = (ListView) findViewById(R.id.elist);
	}

	private void setData() {
	}
}
