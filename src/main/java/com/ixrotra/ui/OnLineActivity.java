/*
 * Sets up a titled list screen whose title comes from the "type" extra of the starting intent.
 * Creating it also starts a background task behind a cancellable loading dialog. When the task
 * finishes, the dialog is dismissed and fillAdapter is called only for a non-empty result. The
 * back button finishes this activity directly.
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

import com.ixrotra.application.Session;
import com.ixrotra.entity.CMZInfo;

import java.util.ArrayList;

/**
 * <p>
 * 文件描述:优惠促销页面
 * </p>
 */
public class OnLineActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

	private Session session;// session对象
	private Button backBtn;
	private LayoutInflater inflater;
	private Dialog getResourceDialog;
	private ListView listView;
	private TextView titleBar;
	private String titleStr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotion_activity);
		// Must run before initviewcontrol, which puts titleStr into the title bar; with no extras
		// titleStr stays null and the title shows empty.
		getBundle();
		initviewcontrol();
		setListener();
		try {
			new fillDataAsync().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void getBundle(){
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null){
			titleStr=bundle.getString("type");
		} 
	}
	/**
	 * 初始化控件
	 */
	public void initviewcontrol() {
		session = (Session) getApplication();
		session.addActivity(this);
		inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		backBtn=(Button)findViewById(R.id.back_btn);
		listView =(ListView)findViewById(R.id.list_more);
		titleBar=(TextView)findViewById(R.id.textView);
		titleBar.setText(titleStr);
	}

	/**
	 * 控件监听
	 */
	private void setListener() {
		backBtn.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	private void fillAdapter(){

	}

	@Override
	protected void onPause() {
		// Dismissed on pause so the dialog window does not outlive the visible activity.
		if (getResourceDialog!=null) {
			getResourceDialog.dismiss();
		}
		super.onPause();
	}

	@Override
	public void onItemClick(AdapterView<?> root, View parent, int position, long id) {
		switch (root.getId()) {
		case R.id.list_more:
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}


	class fillDataAsync extends AsyncTask<Object, Integer, ArrayList<CMZInfo>> {

		@Override
		protected void onPreExecute() {
			try {
				View view = inflater.inflate(R.layout.load_dialog, null);
				getResourceDialog = new Dialog(OnLineActivity.this, R.style.FullScreenDialog);
				getResourceDialog.setContentView(view);
				getResourceDialog.show();
				getResourceDialog.setCancelable(true);
				// Cancelling the dialog cancels the task, so onPostExecute is skipped.
				getResourceDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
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
		protected ArrayList<CMZInfo> doInBackground(Object... params) {
			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<CMZInfo> result) {
			if (getResourceDialog!=null) {
				getResourceDialog.dismiss();
			}
			// fillAdapter is reached only when at least one item came back.
			if(result!=null && result.size()>0){
				fillAdapter();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			cancel(true);
		}

	}
}
