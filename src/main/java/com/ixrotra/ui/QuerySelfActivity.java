/*
 * Self-service menu: a list from QuerySelfAdapter whose row taps become navigation. The tapped
 * position selects a title string from FusionCode.queryselfTitle, passed on as "type", and a page
 * of the parent MainActivityGroup. Row 4 is the exception and opens MoreDetailBillActivity
 * directly. Logged-out users go to page 6 whichever row they tap. The menu and back buttons set a
 * flag on the shared session and then start MainActivityGroup.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.ixrotra.adapter.QuerySelfAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.config.FusionCode;
import com.ixrotra.util.JscnAppTools;

/**
 * 自助服务
 */
public class QuerySelfActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private Button menuBtn,backBtn;
	private Session session;
	private QuerySelfAdapter adapter;
	private ListView listview;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_self);
		initview();
		setData();
		setListener();
	}

	private void initview() {
		
		session = (Session) getApplication();
		session.addActivity(this);
		
		context = this;
		menuBtn = (Button) findViewById(R.id.querySelf_menu_btn);
		backBtn = (Button) findViewById(R.id.back_btn);
		listview = (ListView) findViewById(R.id.home_listview);
	}

	private void setData() {
		
		adapter = new QuerySelfAdapter(this);
		listview.setAdapter(adapter);
	}
	private void setListener() {
		
		menuBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		listview.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.home_listview:
			queryStyle(position);
			break;

		default:
			break;
		}
	}
	
	private void queryStyle(int position){
		Bundle bundle = new Bundle();
		// The position indexes queryselfTitle directly, so that array needs an entry for every
		// adapter row or this line throws ArrayIndexOutOfBoundsException.
		String titleStr = getString(FusionCode.queryselfTitle[position]);
		bundle.putString("type", titleStr);
		if (!session.isLogin) {//未登录
			MainActivityGroup parentActivity = (MainActivityGroup) getParent();
			// The login check comes before the position switch, so the title bundle still travels
			// to the login page.
			parentActivity.switchPage(6, bundle);
		}else{
			switch (position) {
			case 0:
				MainActivityGroup parentActivity = (MainActivityGroup) getParent();
				parentActivity.switchPage(7, bundle);
				break;
			case 1:
				MainActivityGroup parentActivity1 = (MainActivityGroup) getParent();
				parentActivity1.switchPage(8, bundle);
				break;
			case 2:
				MainActivityGroup parentActivity2 = (MainActivityGroup) getParent();
				parentActivity2.switchPage(9, bundle);
				break;
			case 3:
				MainActivityGroup parentActivity3 = (MainActivityGroup) getParent();
				parentActivity3.switchPage(10, bundle);
				break;
			case 4:
				// Row 4 is the only row started as a separate activity rather than a page of the
				// group.
				JscnAppTools.getInstance().startPage(context,MoreDetailBillActivity.class, bundle);
				break;
			case 5:
				MainActivityGroup parentActivity5 = (MainActivityGroup) getParent();
				parentActivity5.switchPage(12, bundle);
				break;
			case 6:
				MainActivityGroup parentActivity6 = (MainActivityGroup) getParent();
				parentActivity6.switchPage(13, bundle);
				break;
			default:
				// Positions above 6 do nothing.
				break;
			}
		}
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.querySelf_menu_btn:
			// Sets isMenu before starting MainActivityGroup; back() follows the same pattern with
			// isBack.
			session.isMenu = true;
			startActivity(new Intent(context,MainActivityGroup.class));
			break;
		case R.id.back_btn:
			back();
			break;
		default:
			break;
		}
	}
	
	private void back(){
		
		session.isBack = true;
		startActivity(new Intent(context,MainActivityGroup.class));
	}
}
