/*
 * Shows the billing-detail entries for one billing cycle in an expandable list that keeps at most
 * one group open at a time. onCreate reads the "time" and "tabIndex" extras, looks up the list
 * view, registers the group-click handler, and then starts fillDataAsync. That task shows a
 * loading dialog and fetches the detail URL for the cycle on a background thread. It parses the
 * reply using the tab index, then dismisses the dialog and binds the adapter only when entries
 * came back. expandIndex records the open group, with -1 meaning none.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixrotra.adapter.MorePlayChildrenAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.entity.DetailListInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.ConstValue;
import com.ixrotra.util.HttpInterfaceTools;

import java.util.ArrayList;

/**
 * 费用话单明细
 * 
 * 
 * 
 */
public class MorePlayChildrenActivity extends Activity implements ExpandableListView.OnGroupClickListener
{

	private ExpandableListView elistview;

	private MorePlayChildrenAdapter adapter;

	private Session session;

	private LayoutInflater inflater;

	/**
	 * Index of the group that is currently expanded, or -1 when all groups are collapsed;
	 * onGroupClick keeps this in step with the view.
	 */
	private int expandIndex = -1;

	private Dialog getResourceDialog;

	//获取日期
	private String mTime = "";

	//获取传过来的tab  的  索引
	private String tabIndex;

	//话单明细集合
	private ArrayList<DetailListInfo> detailListInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_play_child_one);
		getBundle();
		initview();
		setListener();
		try
		{
			// The task starts after initview and setListener, because onPreExecute needs inflater
			// and onPostExecute needs elistview to exist.
			new fillDataAsync().execute();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * 获取传过来的参数
	 * @return void
	 */
	private void getBundle()
	{
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null)
		{
			mTime = bundle.getString("time");
			tabIndex = bundle.getString("tabIndex");
		}
		
	}
	
	private void initview()
	{
		session = (Session)getApplication();
		session.addActivity(this);
		inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
		elistview = (ExpandableListView)this.findViewById(R.id.elist);
		if (expandIndex != -1)
		{
			elistview.expandGroup(expandIndex);
		}
	}

	@Override
	protected void onPause()
	{
		// Closes any loading dialog that is still showing when the page is paused.
		if (getResourceDialog != null)
		{
			getResourceDialog.dismiss();
		}
		super.onPause();
	}

	private void setListener()
	{
		elistview.setOnGroupClickListener(this);
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
	{
        boolean flag = false;
		// Returning true consumes the click, so the list's own toggle does not also run and only
		// this one-open-group logic applies. For example, with group 2 open, tapping group 5
		// collapses 2, expands 5 and sets expandIndex to 5; tapping 5 again collapses it and
		// resets expandIndex to -1.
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
			default:
				break;
		}

		return flag;
	}
	
	private void setData()
	{
		adapter = new MorePlayChildrenAdapter(this,detailListInfo);
		// A null indicator removes the default expand arrow from each group row.
		elistview.setGroupIndicator(null);
		elistview.setAdapter(adapter);
	}

	class fillDataAsync extends AsyncTask<Object, Integer, ArrayList<DetailListInfo>>
	{

		@Override
		protected void onPreExecute()
		{
			try
			{
				View view = inflater.inflate(R.layout.load_dialog, null);
				// The dialog's context is getParent().getParent(), so this activity must be nested
				// two levels deep; otherwise the call throws, the catch swallows it, and no dialog
				// appears.
				getResourceDialog = new Dialog(getParent().getParent(), R.style.FullScreenDialog);
				getResourceDialog.setContentView(view);
				getResourceDialog.show();
				getResourceDialog.setCancelable(true);
				getResourceDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{

					@Override
					public void onCancel(DialogInterface dialog)
					{
						// Cancelling the dialog, for example with the back key, routes to
						// onCancelled, which calls cancel(true) on this task.
						onCancelled();
					}
				});
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			super.onPreExecute();
		}

		@Override
		protected ArrayList<DetailListInfo> doInBackground(Object... arg0)
		{
			// The cycle is appended as a query parameter; with mTime "201305" the request URL ends
			// in "&cycle=201305".
			String url = ConstValue.DETAILLIST_URL + "&cycle="+mTime;
			String obj = HttpInterfaceTools.getInstance().sessionGetRequest(url);
			// Integer.parseInt throws NumberFormatException if tabIndex is null or not numeric.
			// The parsed list is stored in the detailListInfo field, which setData later reads on
			// the UI thread.
			detailListInfo = ParseJsonTools.getInstance().parseDetailListJSON(obj, Integer.parseInt(tabIndex));
			return detailListInfo;
		}

		@Override
		protected void onPostExecute(ArrayList<DetailListInfo> result)
		{
			if (getResourceDialog != null)
			{
				getResourceDialog.dismiss();
			}
			// A null or empty result leaves the list without an adapter, so the page stays blank
			// apart from the dismissed dialog.
			if (result != null && result.size() > 0)
			{
				setData();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled()
		{
			this.cancel(true);
		}
	}

}
