/*
 * Shows a fixed ExpandableListView built from BroadbandChildrenAdapter, which takes only the
 * context, and keeps at most one group expanded. The activity is its own group click listener,
 * with expandIndex holding the open group or -1.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixrotra.adapter.BroadbandChildrenAdapter;
import com.ixrotra.application.Session;

public class BroadbandChildrenActivity extends Activity implements ExpandableListView.OnGroupClickListener {
	
	private Session session;

	private ExpandableListView elistview;
	private BroadbandChildrenAdapter adapter;//ExpandableListView控件的适配器
	
	//当前展开的分组索引，-1表示没有展开的分组
	private int expandIndex = -1;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_play_child_one);
		
		initview();
		setListener();
		setData();
	}
	
	private void initview(){
		session = (Session) getApplication();
		session.addActivity(this);
		elistview = (ExpandableListView) findViewById(R.id.elist);
		if (expandIndex != -1) {
    		elistview.expandGroup(expandIndex);
    	}
	}
	
	private void setListener(){
		elistview.setOnGroupClickListener(this);
	}
	
	private void setData(){
		//实例化自定义的adapter
		adapter = new BroadbandChildrenAdapter(BroadbandChildrenActivity.this);
		//去掉ExpandableListView中自带的expandablelistselector
		elistview.setGroupIndicator(null);
		//为ExpandableListView设置adapter
		elistview.setAdapter(adapter);
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		boolean b = false;
		switch (parent.getId()) {
		case R.id.elist:
			// Expands when nothing is open, collapses on a second click of the same group, or
			// closes the open group before expanding another.
			if (expandIndex == -1) {
				expandIndex = groupPosition;
				elistview.expandGroup(expandIndex);
			}else if (expandIndex == groupPosition) {
				elistview.collapseGroup(groupPosition);
				expandIndex = -1;
			}else{
				elistview.collapseGroup(expandIndex);   
				elistview.expandGroup(groupPosition); 
				expandIndex = groupPosition;
			}
			// True consumes the click so the list's default toggle does not undo the change;
			// clicks from any other list return false and keep the default behaviour.
			b = true;
			break;
		}
		return b;
	}
}
