/*
 * Lists TV business categories from TvBusinessMainAdapter under a title taken from the "type"
 * extra. getBundle runs before initview because initview writes that title into the title bar.
 * Tapping a row builds a bundle with the row's title and a typeId, then asks the parent
 * MainActivityGroup to switch to page 21. Back asks the same group to go back.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotra.adapter.TvBusinessMainAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.config.FusionCode;

public class TVBussnessActivity extends Activity implements View.OnClickListener ,AdapterView.OnItemClickListener{
	private String titleStr;
	private TextView titleBar;
	private Session session;
	private Button backBtn;
	private Button menuBtn;
	private ListView listview;
	private TvBusinessMainAdapter adapter;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_self);
		getBundle();
		initview();
		setListener();
		setData();
	}
	private void getBundle()
	{
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null){
			titleStr = bundle.getString("type");
		}
	}
	private void initview()
	{
		this.session = (Session) getApplication();
		session.addActivity(this);
		this.backBtn = (Button) findViewById(R.id.back_btn);
		this.menuBtn = (Button)findViewById(R.id.querySelf_menu_btn);
		// The menu button from the shared layout is hidden on this screen.
		this.menuBtn.setVisibility(View.GONE);
		this.listview = (ListView)findViewById(R.id.home_listview);
		this.titleBar = (TextView)findViewById(R.id.textView);
		this.titleBar.setText(titleStr);
	}
	private void setListener()
	{
		this.backBtn.setOnClickListener(this);
		this.listview.setOnItemClickListener(this);
	}
	private void setData()
	{
		adapter = new TvBusinessMainAdapter(this);
		listview.setAdapter(adapter);
	
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only clicks from home_listview are handled; other lists fall through silently.
		switch(parent.getId())
		{
		case R.id.home_listview:
		{
			Bundle bundle = new Bundle();
			 // position indexes FusionCode.tvBussnessTitle directly, so the adapter must not show
			 // more rows than that array holds, or this throws.
			 bundle.putString("type", getString(FusionCode.tvBussnessTitle[position]));
			 // Positions 0 to 3 send the same number as typeId, but position 4 sends "5"; any
			 // later position sends no typeId yet still switches page.
			 switch(position)
			 {
			 case 0:{
				 bundle.putString("typeId","0");
				 break;
			 }
			 case 1:{
				 bundle.putString("typeId","1");
				 break;
			 }
			 case 2:{
				 bundle.putString("typeId","2");

				 break;
			 }
			 case 3:{
				 bundle.putString("typeId","3");

				 break;
			 }
			 case 4:{
				 bundle.putString("typeId","5");
             	 break;
			 }
			 }
			 
			 MainActivityGroup activityGroup = (MainActivityGroup)this.getParent();
			 activityGroup.switchPage(21, bundle);
			break;
		}
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.back_btn:{
			MainActivityGroup activityGroup = (MainActivityGroup)this.getParent();
			activityGroup.back();
			break;
		}
		}
		
	}

}
