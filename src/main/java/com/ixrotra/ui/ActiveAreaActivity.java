/*
 * Screen that lists promotions for the city held in the session. onCreate reads the page title
 * from the "type" extra, binds the views and listeners, then starts fillDataAsync, which shows a
 * loading dialog on the parent activity, fetches the list for session.mStrCityID in the
 * background, parses it into ActivityAreaParent and, on a "1" code with a non-empty list, fills
 * the adapter. Tapping a row copies that item's content, picture and name, plus the page title,
 * into a Bundle and asks the hosting MainActivityGroup to switch to page 38, so this activity must
 * run inside that group.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrotra.adapter.ActiveAreaAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.entity.ActivityAreaParent;
import com.ixrotra.entity.ActivityAreaSon;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;

/**
 * 活动专区
 */
public class ActiveAreaActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private Session session = null;
	private ActiveAreaAdapter adapter = null;
	private ListView listview = null;
	private Dialog getResourceDialog = null;
	private LayoutInflater inflater = null;
	private ActivityAreaParent activityAreaParent = null;
	private Button backBtn = null;
	private Button menuBtn = null;
	/**
	 * Backs the adapter and maps tapped positions to items; it is replaced only by a successful
	 * response.
	 */
	private ArrayList<ActivityAreaSon> activityAreaSonList = null;

	private TextView titleBar = null;
	/**
	 * Page title taken from the "type" extra; it is shown in the title bar and forwarded to the
	 * detail page.
	 */
	private String titleStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_self);
		getBundle();
		initview();
		setListener();
		try {
			new fillDataAsync().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getBundle() {
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			// Without extras, titleStr stays null, and that null is what the title bar and detail
			// bundle receive.
			titleStr = bun.getString("type");
		}
	}

	private void initview() {
		session = (Session) getApplication();
		session.addActivity(this);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		backBtn = (Button) findViewById(R.id.back_btn);
		menuBtn = (Button) findViewById(R.id.querySelf_menu_btn);
		// The shared activity_query_self layout includes a menu button that this screen hides.
		menuBtn.setVisibility(View.GONE);
		listview = (ListView) findViewById(R.id.home_listview);
		titleBar = (TextView) findViewById(R.id.textView);
		titleBar.setText(titleStr);
	}

	private void fillAdapter() {
		// The first successful load creates the adapter and attaches it; later loads swap in the
		// new list and notify, keeping the same adapter on the ListView.
		if (adapter == null) {
			adapter = new ActiveAreaAdapter(this, activityAreaSonList, session);
			listview.setAdapter(adapter);
		} else {
			adapter.setActivityAreaSonList(activityAreaSonList);
			adapter.notifyDataSetChanged();
		}
	}

	private void setListener() {
		backBtn.setOnClickListener(this);
		listview.setOnItemClickListener(this);
	}

	@Override
	protected void onPause() {
		if (getResourceDialog != null)
			getResourceDialog.dismiss();
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn: {
			MainActivityGroup activityGroup = (MainActivityGroup) getParent();
			activityGroup.back();
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Dispatches on the list's id, so only taps on home_listview open a detail page.
		switch (parent.getId()) {
		case R.id.home_listview: {
			// 跳转到活动详情页面
			showDetailBusiness(position);
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * @param position
	 *            活动在列表中的位置
	 */
	private void showDetailBusiness(int position) {
		Bundle bundle = new Bundle();
		bundle.putString("type", titleStr);
		// The position is used directly as an index into activityAreaSonList, the list handed to
		// the adapter, so rows and items line up one to one.
		if (activityAreaSonList != null && activityAreaSonList.size() > 0) {
			ActivityAreaSon bus = activityAreaSonList.get(position);
			if (bus != null) {
				String content = bus.getActive_content();
				String pic = bus.getActive_picurl();
				String activeTitle = bus.getActive_name();
				bundle.putString("content", content);
				bundle.putString("pic", pic);
				bundle.putString("title", activeTitle);
				((MainActivityGroup) getParent()).switchPage(38, bundle);
			}
		}
	}

	/** 异步获取活动列表数据 */
	class fillDataAsync extends AsyncTask<Object, Integer, ActivityAreaParent> {

		@Override
		protected void onPreExecute() {
			try {
				View view = inflater.inflate(R.layout.load_dialog, null); // 加载进度Dialog
				// The dialog uses the hosting parent activity as its context rather than this
				// activity.
				getResourceDialog = new Dialog(ActiveAreaActivity.this
						.getParent(), R.style.FullScreenDialog);
				getResourceDialog.setContentView(view);
				getResourceDialog.show();
				getResourceDialog.setCancelable(true);
				getResourceDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								fillDataAsync.this.onCancelled();
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPreExecute();
		}

		@Override
		protected ActivityAreaParent doInBackground(Object... params) {
			// The session's city id is appended as the cityid query parameter, so the list
			// returned depends on the city current when the task runs.
			String jsonStr = HttpInterfaceTools
					.getInstance()
					.getRequest(
							"http://203.0.113.55:8003/jsbcServer/getPosterList.jspx?cityid="
									+ session.mStrCityID);
			// Also stored in the activityAreaParent field, not only returned.
			activityAreaParent = ParseJsonTools.getInstance()
					.parseActivityAreaJSON(jsonStr);
			return activityAreaParent;
		}

		@Override
		protected void onPostExecute(ActivityAreaParent result) {
			if (getResourceDialog != null) {
				getResourceDialog.dismiss();
			}
			if (result != null) {
				String code = result.getCode();
				String msg = result.getMsg();
				// Only code "1" with a non-empty list refreshes the adapter; an empty list leaves
				// whatever the list showed before.
				if (code != null && "1".equals(code)) {
					activityAreaSonList = result.getActivityAreaSonList();
					if (activityAreaSonList != null
							&& activityAreaSonList.size() > 0) {
						fillAdapter();
					}
				} else {
					// On any other code, the server's message is shown in a warning dialog on the
					// parent activity.
					JscnAppTools.getInstance().warnDialog(
							ActiveAreaActivity.this.getParent(), msg);
				}
			} else {
				// A null parse result, such as after a failed request, shows only a short toast
				// with the failure string.
				Toast.makeText(ActiveAreaActivity.this, R.string.failure,
						Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			cancel(true);
		}

	}
}
