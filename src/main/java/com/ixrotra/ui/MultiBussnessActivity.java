/*
 * Shows a menu of service items under a title taken from the "type" extra, inside a
 * MainActivityGroup parent. Tapping row 0 asks the parent group to switch to page 30, passing a
 * bundle whose "type" is that row's title from FusionCode.MultiBussnessTitle. Tapping row 1 shows
 * a warning dialog, and other rows do nothing. The back button calls the group's back().
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotra.adapter.MultiBusinessMainAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.config.FusionCode;
import com.ixrotra.util.JscnAppTools;

/**
 * 预约服务与办理
 * 
 */

public class MultiBussnessActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{

	private Button backBtn;

	private Button menuBtn;

	private TextView titleBar;

	private String titleStr;

	private ListView listview;

	private MultiBusinessMainAdapter adapter;

	private Session session;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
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
		if (bundle != null)
		{
			titleStr = bundle.getString("type");
		}

	}

	private void initview()
	{
		session = (Session)getApplication();
		session.addActivity(this);
		backBtn = (Button)this.findViewById(R.id.back_btn);
		menuBtn = (Button)this.findViewById(R.id.querySelf_menu_btn);
		// The layout's menu button is hidden on this page.
		menuBtn.setVisibility(View.GONE);
		listview = (ListView)this.findViewById(R.id.home_listview);
		titleBar = (TextView)this.findViewById(R.id.textView);
		titleBar.setText(titleStr);
	}

	private void setData()
	{
		adapter = new MultiBusinessMainAdapter(this);
		listview.setAdapter(adapter);
	}

	private void setListener()
	{
		backBtn.setOnClickListener(this);
		listview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		switch (parent.getId())
		{
			case R.id.home_listview:
				Bundle bundle = new Bundle();
				// The title is looked up by row position, so FusionCode.MultiBussnessTitle needs
				// an entry for every row the adapter shows; otherwise
				// ArrayIndexOutOfBoundsException is thrown.
				bundle.putString("type", this.getString(FusionCode.MultiBussnessTitle[position]));
				switch (position)
				{
					// Row 0 hands the bundle to the parent's page 30; the cast requires the parent
					// activity to be a MainActivityGroup.
					case 0:
						((MainActivityGroup)this.getParent()).switchPage(30, bundle);
						break;
					case 1:
						JscnAppTools.getInstance().warnDialog(this, "系统建设中,敬请期待");
					default:
						break;
				}

				break;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back_btn:
				// The cast fails with ClassCastException unless this activity is hosted by a
				// MainActivityGroup.
				MainActivityGroup g = (MainActivityGroup)this.getParent();
				g.back();
				break;
		}

	}

}
