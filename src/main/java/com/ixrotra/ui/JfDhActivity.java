/*
 * Shows a list screen hosted as the second tab of JfServerActivity. onCreate reads an optional
 * "year" extra, registers the activity with the Session application object and looks up the
 * list_more ListView. It then binds a DhAdapter built from this activity and that list, so setData
 * must run after initview.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.ixrotra.adapter.DhAdapter;
import com.ixrotra.application.Session;

public class JfDhActivity extends Activity {
	private Session session;
	private DhAdapter adapter;
	private ListView elistview;
	String strYear;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_jf_dh);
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
		elistview = (ListView) findViewById(R.id.list_more);
	}

	private void setData() {
		adapter = new  DhAdapter(this,elistview);
		elistview.setAdapter(adapter);
	}
}
