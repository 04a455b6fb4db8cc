/*
 * Shows a page whose title comes from the "type" extra, along with a list view that has an
 * item-click listener. The back button returns through the parent MainActivityGroup. onCreate
 * reads the extras first so that the title is set when the views are looked up, and the listeners
 * are registered last.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotra.application.Session;

public class MultiZzListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private Button backBtn;// 返回键

	private TextView titleBar;// 标题显示

	private String titleStr;

	private ListView listView;

	private Session session;

	private String mStrType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotion_activity);
		getBundler();
		initviewcontrol();// 初始化
		setData();
		setListener();
	}

	private void getBundler()
	{
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null)
		{
			titleStr = bundle.getString("type");
		}

	}

	public void initviewcontrol()
	{
		session = (Session)getApplication();
		session.addActivity(this);
		backBtn = (Button)this.findViewById(R.id.back_btn);
		titleBar = (TextView)this.findViewById(R.id.textView);
		// If the "type" extra is absent, titleStr is null and the title shows no text.
		titleBar.setText(titleStr);
		listView = (ListView)this.findViewById(R.id.list_more);
	}

	private void setData()
	{	

	}

	private void setListener()
	{
		backBtn.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back_btn:
				// The cast requires the hosting parent to be a MainActivityGroup; its back()
				// handles leaving this page.
				MainActivityGroup g = (MainActivityGroup)this.getParent();
				g.back();
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		switch (parent.getId())
		{

		}

	}
}
