/*
 * Shows a list supplied by RulesAdapter and registers the activity with the shared session.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.ixrotra.adapter.RulesAdapter;
import com.ixrotra.application.Session;

public class RulesActivity extends Activity {

	private Session session;
	private ListView ruleListview;
	private Context context;
	private RulesAdapter ruleAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rules);
		// initView must run before initAdapter, because the adapter is attached to the list view
		// that initView finds.
		context = this;
		initView();
		initAdapter();
	}

	public void initView(){
		session = (Session) getApplication();
		session.addActivity(this);
		ruleListview = (ListView) findViewById(R.id.ruleListView);
	}
	
	public void initAdapter(){
		ruleAdapter = new RulesAdapter(context);
		ruleListview.setAdapter(ruleAdapter);
	}
}
