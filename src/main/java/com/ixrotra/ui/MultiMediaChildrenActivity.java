/*
 * Shows a multimedia list in an expandable list whose adapter is built from this activity alone,
 * keeping at most one group expanded at a time. onCreate finds the list, then setData attaches the
 * adapter and this group-click handler. expandIndex tracks the open group, with -1 meaning none.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixrotra.adapter.MultiMediaChildrenAdapter;
import com.ixrotra.application.Session;

/**
 * 多媒体视频观看
 * 
 * 
 * 
 */
public class MultiMediaChildrenActivity extends Activity implements ExpandableListView.OnGroupClickListener
{

	private ExpandableListView elistview;

	private MultiMediaChildrenAdapter adapter;

	private Session session;

	private int expandIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_play_child_one);
		initview();
		setData();
	}

	private void initview()
	{
		session = (Session)getApplication();
		session.addActivity(this);
		elistview = (ExpandableListView)this.findViewById(R.id.elist);
		if (expandIndex != -1)
		{
			elistview.expandGroup(expandIndex);
		}

	}

	private void setData()
	{
		adapter = new MultiMediaChildrenAdapter(this);
		elistview.setGroupIndicator(null);// 去掉indicator
		elistview.setAdapter(adapter);
		elistview.setOnGroupClickListener(this);
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
	{
		boolean flag = false;
		// Returning true consumes the click so the default toggle does not also run; for example,
		// with group 1 open, tapping group 3 collapses 1, expands 3 and stores 3.
		switch (parent.getId())
		{
			case R.id.elist:
				if (expandIndex == -1)
				{
					expandIndex = groupPosition;
					elistview.expandGroup(expandIndex);
				}
				else if (expandIndex == groupPosition)
				{
					elistview.collapseGroup(groupPosition);
					expandIndex = -1;
				}
				else
				{
					elistview.collapseGroup(expandIndex);
					elistview.expandGroup(groupPosition);
					expandIndex = groupPosition;
				}
				flag = true;
				break;
		}
		return flag;
	}

}
