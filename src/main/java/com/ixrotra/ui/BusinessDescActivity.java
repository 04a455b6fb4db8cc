/*
 * Lists business descriptions fetched from a server address passed in the launching Intent, inside
 * a MainActivityGroup parent. onCreate reads the extras, binds the views, and then starts
 * fillDataAsync. That task shows a loading dialog, requests and parses JSON on a background
 * thread, and on success hands the detail list to a BusinessDescAdapter. Tapping a row packs that
 * entry's title, link, coordinates and type id into a Bundle and asks the parent group to switch
 * to page 34, while the back button asks the group to go back. getBundle must run before initview,
 * which puts the title extra on the title bar.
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

import com.ixrotra.adapter.BusinessDescAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.entity.BusinessDescDetailInfo;
import com.ixrotra.entity.BusinessDescInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.HttpInterfaceTools;

import java.util.ArrayList;

public class BusinessDescActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{
    private Session session;
    private ListView listview;
    private Button menuBtn, backBtn;
    private TextView titleBar;
    private LayoutInflater inflater;
    private String url;

    private String typeId;

    private Dialog getResourceDialog;
    private BusinessDescInfo businessDescInfo = null;
    /**
     * Assigned in onPostExecute whenever a non-null result arrives. It may still be null or empty,
     * which showDetailBusiness checks before indexing into it.
     */
    private ArrayList<BusinessDescDetailInfo> businessDescDetailInfoList = null;

    private BusinessDescAdapter adapter;

    private String titleStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// 加载activity_query_self.xml界面布局文件
	this.setContentView(R.layout.activity_query_self);
	getBundle();

	// 初始化控件
	initview();
	// 设置监听器
	setListener();

	try {
	    // AsyncTask 异步加载业务介绍
	    new fillDataAsync().execute();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    private void getBundle() {
	Bundle bun = getIntent().getExtras();
	if (bun != null) {
	    url = bun.getString("url");
	    typeId = bun.getString("typeId");

	    titleStr = bun.getString("type");
	}
    }

    private void initview() {
	// 实例化session
	session = (Session) getApplication();
	session.addActivity(this);

	inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	backBtn = (Button) this.findViewById(R.id.back_btn);
	menuBtn = (Button) this.findViewById(R.id.querySelf_menu_btn);
	menuBtn.setVisibility(View.GONE);
	listview = (ListView) this.findViewById(R.id.home_listview);
	titleBar = (TextView) this.findViewById(R.id.textView);
	titleBar.setText(titleStr);
    }

    private void fillAdapter() {
	// The adapter is created on the first load only. Later loads reuse it, swapping in the new
	// list and refreshing, so the ListView keeps the same adapter instance.
	if (adapter == null) {
	    adapter = new BusinessDescAdapter(this, businessDescDetailInfoList, typeId, session);
	    listview.setAdapter(adapter);
	}
	else {
	    adapter.setBusinessDescDetailInfoList(businessDescDetailInfoList);
	    adapter.notifyDataSetChanged();
	}
    }

    private void setListener() {
	backBtn.setOnClickListener(this);
	listview.setOnItemClickListener(this);
    }

    @Override
    protected void onPause() {
	// Dismissing the loading dialog here keeps it from staying on screen after the activity leaves
	// the foreground while a load is still running.
	if (getResourceDialog != null) {
	    getResourceDialog.dismiss();
	}
	super.onPause();
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.back_btn:
	    // Navigation goes through the hosting MainActivityGroup rather than finishing this
	    // activity directly.
	    MainActivityGroup activityGroup = (MainActivityGroup) this.getParent();
	    activityGroup.back();
	    break;

	default:
	    break;
	}
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	switch (parent.getId()) {
	case R.id.home_listview:
	    showDetailBusiness(position);
	    break;

	default:
	    break;
	}
    }

    private void showDetailBusiness(int position) {
	Bundle bundle = new Bundle();
	bundle.putString("type", getResources().getString(R.string.helpywbljs));
	// Guards against taps that arrive before any data is loaded. The position indexes the same
	// list the adapter displays.
	if (businessDescDetailInfoList != null && businessDescDetailInfoList.size() > 0) {
	    BusinessDescDetailInfo bus = businessDescDetailInfoList.get(position);

	    if (bus != null) {
		String title = bus.getTitle();
		String link = bus.getLink();

		bundle.putString("title", title);
		bundle.putString("changeTitle", titleStr);
		bundle.putString("link", link);

		bundle.putString("typeId", typeId);
		// Longitude goes under "lg" and latitude under "lw", the same keys
		// BusinessDescDetailActivity reads back for its map button.
		bundle.putString("lg", bus.getLongitude());
		bundle.putString("lw", bus.getLatitude());

		((MainActivityGroup) this.getParent()).switchPage(34, bundle);
	    }
	}
    }

    class fillDataAsync extends AsyncTask<Object, Integer, BusinessDescInfo> {
	@Override
	protected void onPreExecute() {
	    try {
		// 加载dialog.xml界面布局文件
		View view = inflater.inflate(R.layout.load_dialog, null);
		// 加载style.xml文件中的 style风格
		getResourceDialog = new Dialog(getParent(), R.style.FullScreenDialog);
		getResourceDialog.setContentView(view);
		getResourceDialog.show();
		// Making the dialog cancelable lets the back key dismiss it, which fires the cancel
		// listener set just below.
		getResourceDialog.setCancelable(true);
		// CANCEL事件监听
		getResourceDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		    @Override
		    public void onCancel(DialogInterface dialog) {
			// Routes a user's cancel of the dialog to onCancelled, which calls cancel(true) on
			// this task.
			fillDataAsync.this.onCancelled();
		    }
		});
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	    super.onPreExecute();
	}

	@Override
	protected BusinessDescInfo doInBackground(Object... params) {
	    // 进入服务器端读取数据
	    String jsonStr = HttpInterfaceTools.getInstance().getRequest(url);
	    businessDescInfo = ParseJsonTools.getInstance().parseBusinessDescJSON(jsonStr);
	    return businessDescInfo;
	}

	@Override
	protected void onPostExecute(BusinessDescInfo result) {
	    // 关闭dialog
	    if (getResourceDialog != null) {
		getResourceDialog.dismiss();
	    }
	    // 数据已读取
	    if (result != null) {
		// 得到业务介绍详情列表
		businessDescDetailInfoList = businessDescInfo.getBusinessDescDetailInfoList();
		// A missing or empty list leaves the ListView untouched; no adapter is created or
		// refreshed.
		if (businessDescDetailInfoList != null && businessDescDetailInfoList.size() > 0) {
		    // 填充listview
		    fillAdapter();
		}
	    }

	    else {
		// A null result from the parser produces only a short failure toast.
		Toast.makeText(BusinessDescActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
	    }
	    super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
	    cancel(true);
	}
    }
}
