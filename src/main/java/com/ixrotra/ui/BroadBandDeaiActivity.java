/*
 * Lists broadband service entries from BroadBandDetaiAdapter and, on tap, asks the hosting
 * MainActivityGroup to switch page with a Bundle describing the target. Item 0 passes a help
 * page's title, type, link and typeId; item 1 passes a title under "type" and a description under
 * "desc". The back button returns through the same activity group, so this activity must run
 * inside a MainActivityGroup.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotra.adapter.BroadBandDetaiAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.config.FusionCode;

/**
 * 宽带一网的设置
 */
public class BroadBandDeaiActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	
	private Session session;

	private ListView listview;
	private BroadBandDetaiAdapter adapter;
	
	private Button backBtn;
	private TextView titleBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.broadbanddeai);
		initview();
		setData();
		setListener();
	}
	
	private void initview(){
		session = (Session) getApplication();
		session.addActivity(this);
		listview = (ListView) findViewById(R.id.home_listview);
		backBtn = (Button) findViewById(R.id.back_btn);
		titleBar = (TextView) findViewById(R.id.textView);
		titleBar.setText(R.string.kdyw);
	}
	
	private void setData(){
		adapter = new BroadBandDetaiAdapter(this);
		listview.setAdapter(adapter);
	}
	
	private void setListener(){
		backBtn.setOnClickListener(this);
		listview.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			MainActivityGroup activityGroup = (MainActivityGroup)getParent();
			activityGroup.back();
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only clicks from home_listview are handled, and positions beyond 1 do nothing.
		switch (parent.getId()) {
		case R.id.home_listview:
			switch (position) {
			case 0:
				Bundle bundle = new Bundle();
        		bundle.putString("type", getResources().getString(R.string.helpywbljs));
        		// The title is the first entry of FusionCode.BroadBandDetaiTitle, used as a
        		// resource id for getString.
        		bundle.putString("title", getString(FusionCode.BroadBandDetaiTitle[0]));
        		bundle.putString("changeTitle", getString(R.string.kdyw));
				bundle.putString("link", "http://203.0.113.10:8003/jsbcServer//tcms/a/bangzhuyuzhichi/zifeibiaozhun/2012/1105/10.html");
				bundle.putString("typeId", "2");
        		((MainActivityGroup)getParent()).switchPage(26, bundle);
				break;
			case 1:
				Bundle bundle1 = new Bundle();
        		// The keys type and desc match the ones BroadbandActivity reads for its title and
        		// description.
        		bundle1.putString("type",getResources().getString(R.string.kdyw));
        		bundle1.putString("desc","        您好！您可以点击55501，拨打24小时客服热线，办理有线宽带新装和续费业务。");
        		((MainActivityGroup)getParent()).switchPage(27, bundle1);
				break;
			default:
				break;
			}
			break;
		}
	}



}
