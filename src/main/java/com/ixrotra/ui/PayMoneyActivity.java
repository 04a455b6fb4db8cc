/*
 * Recharge and payment menu shown inside MainActivityGroup. It lists PayAdapter options; tapping
 * one asks the parent group to switch pages, passing a bundle with the option's title and, for
 * some rows, a type id. The back and menu buttons set a flag on the shared Session and then
 * relaunch MainActivityGroup.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixrotra.adapter.PayAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.config.FusionCode;

/** 
 * 功能描述：缴费
 */ 
public class PayMoneyActivity extends Activity implements View.OnClickListener{

	private Button backBtn;
	private Button menuBtn;
	private ListView listview;
	private TextView titleTextView;
	private LinearLayout rechargelayout;
	private Spinner m_Spinner;
	
	private Session session;
	private Context context;
	private PayAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_self);
		initview();
		setData();
		setListener();
	}
	
	private void initview(){
		session = (Session) getApplication();
		session.addActivity(this);
		context = this;
		backBtn = (Button) findViewById(R.id.back_btn);
		menuBtn = (Button) findViewById(R.id.querySelf_menu_btn);
		listview = (ListView) findViewById(R.id.home_listview);
		titleTextView = (TextView) findViewById(R.id.textView);
		// Reuses the self-query layout, replacing its title and making the recharge section
		// visible.
		titleTextView.setText(R.string.czjf);
		rechargelayout = (LinearLayout) findViewById(R.id.rechargelayout);
		rechargelayout.setVisibility(View.VISIBLE);
	}
	
	private void setData(){
		adapter = new PayAdapter(this);
		listview.setAdapter(adapter);
	}
	
	private void setListener(){
		backBtn.setOnClickListener(this);
		menuBtn.setOnClickListener(this);
		listview.setOnItemClickListener(itemClick);
	}
	
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Bundle bundle = new Bundle();
			// payTitle is indexed by row position, so its order must match the rows PayAdapter
			// produces.
			bundle.putString("type", getString(FusionCode.payTitle[position]));
			switch (position) {
			case 0:
				// Row 0 picks its target page by login state: one page when logged out, another
				// when logged in.
				if (session.isLogin == false) {
					MainActivityGroup activityGroup2 = (MainActivityGroup) getParent();
					activityGroup2.switchPage(18, bundle);
				} else {
					MainActivityGroup activityGroup = (MainActivityGroup) getParent();
					activityGroup.switchPage(16, bundle);
				}
				break;
			case 1:
				// Rows 1 and 2 open the same page and differ only in typeId, "2" or "3".
				bundle.putString("typeId", "2");
				MainActivityGroup activityGroup2 = (MainActivityGroup) getParent();
				activityGroup2.switchPage(19, bundle);
				break;
			case 2:
				bundle.putString("typeId", "3");
				MainActivityGroup activityGroup3 = (MainActivityGroup) getParent();
				activityGroup3.switchPage(19, bundle);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			back();
			break;
		case R.id.querySelf_menu_btn:
			// The flag is set before startActivity, so it is already in place when
			// MainActivityGroup is started.
			session.isMenu = true;
			startActivity(new Intent(context,MainActivityGroup.class));
			break;
		default:
			break;
		}
	}

	private void back(){
		// Same pattern as the menu button, but with isBack set instead of isMenu.
		session.isBack = true;
		startActivity(new Intent(context,MainActivityGroup.class));
	}
}
