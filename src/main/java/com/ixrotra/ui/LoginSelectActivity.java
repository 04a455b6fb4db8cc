/*
 * Lets the user pick a login method from a list, then opens LogonActivity with the chosen method's
 * title string under "type". Inside MainActivityGroup it asks the group to switch page instead of
 * starting an activity; run alone, it waits for the login result and closes itself on success.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixrotra.adapter.LoginSelectAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.config.FusionCode;

public class LoginSelectActivity extends Activity{
	
	private ListView listview;
	private LoginSelectAdapter adapter;
	private Session session;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_login);
		initview();
		setData();
        setListener();
	}
	
	private void initview() {
		session = (Session) this.getApplication();
		session.addActivity(this);
		listview = (ListView) findViewById(R.id.home_listview);
	}

	private void setData() {
		adapter = new LoginSelectAdapter(this);
		listview.setAdapter(adapter);
	}
	
	private void setListener() {
		listview.setOnItemClickListener(itemClick);
	}
	
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Bundle bundle = new Bundle();
			// position must index the same FusionCode.loginselectTitle entries the adapter shows;
			// the resolved text is what LogonActivity compares against its string resources to
			// pick a login type.
			bundle.putString("type", getString(FusionCode.loginselectTitle[position]));
			if (getParent() == null) {
				Intent intent = new Intent();
				intent.setClass(LoginSelectActivity.this, LogonActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
			} else {
				((MainActivityGroup) getParent()).switchPage(15, bundle);
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// LogonActivity sets RESULT_OK only after a successful login, so this closes the selection
		// screen as well.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
