/*
 * Lists promotion products page by page, six per request, for the type and title passed in the
 * intent, and routes taps to pages of the parent MainActivityGroup. onCreate reads the extras,
 * builds the list with a tappable footer, and starts fillDataAsync for page 1; each footer tap
 * raises currentpage and starts another task. Every task appends its page to cmzInfoList, the one
 * list shared with PromotionAdapter, and an empty page hides or removes the footer to end paging.
 * onItemClick and order both copy the chosen CMZInfo into a BusinessCommendInfo bundle, and order
 * requires a logged-in user.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrotra.adapter.PromotionAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.config.FusionCode;
import com.ixrotra.entity.BusinessCommendInfo;
import com.ixrotra.entity.CMZInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.ConstValue;
import com.ixrotra.util.HttpInterfaceTools;

import java.util.ArrayList;

/** 
 * 功能描述：促销活动列表界面
 */ 
public class PromotionActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	private ListView listView;
	private Button backBtn;
	private TextView titleBar;
	private Dialog getResourceDialog;
	private LayoutInflater inflater;
	
	private View footView;
	private ProgressBar getMoreProgressBar;

	/**
	 * Holds the last selected item between clicks; it is only replaced when cmzInfoList has items.
	 */
	private CMZInfo cMZInfo;
	private Session session;
	private String titleStr;
	private String mStrType="";
	private PromotionAdapter mPromotionAdapter;
	/**
	 * One-based page number sent as spage; only page 1 shows the full-screen loading dialog.
	 */
	private int currentpage = 1;
	/**
	 * Accumulates every loaded page; the adapter is given this same list object, so appended items
	 * appear after a refresh.
	 */
	private ArrayList<CMZInfo> cmzInfoList = new ArrayList<CMZInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotion_activity);
		// Must run before initviewcontrol, which sets the title from titleStr, and before the
		// task, whose URL choice depends on titleStr.
		getBundler();
		initviewcontrol();
		setListener();
		try {
			new fillDataAsync().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void initviewcontrol() {
		session = (Session) getApplication();
		session.addActivity(this);
		inflater = (LayoutInflater)
				this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listView = (ListView) findViewById(R.id.list_more);
		titleBar = (TextView) findViewById(R.id.textView);
		backBtn = (Button) findViewById(R.id.back_btn);
		titleBar.setText(titleStr);
		footView =  inflater.inflate(R.layout.footview, null);
		getMoreProgressBar = (ProgressBar) footView.findViewById(R.id.progressbar);	
		// The footer is added before fillAdapter ever sets an adapter, as older ListView versions
		// require.
		listView.addFooterView(footView);
	}
	
	private void getBundler() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mStrType = bundle.getString("typeId");
			titleStr = bundle.getString("type");
		}
	}
	
	private void fillAdapter(){
		// The first non-empty page creates the adapter; later pages only hand over the list and
		// refresh.
		if(mPromotionAdapter==null){
			mPromotionAdapter = new PromotionAdapter(this, cmzInfoList,mStrType,session);
			listView.setAdapter(mPromotionAdapter);
		}else{
			mPromotionAdapter.setCmzInfoList(cmzInfoList);
			mPromotionAdapter.notifyDataSetChanged();
		}
	}
	
	private void setListener() {
		backBtn.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		footView.setOnClickListener(this);
	}
	
	@Override
	protected void onPause() {
			if(getResourceDialog != null){
				getResourceDialog.dismiss();
			}
		super.onPause();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			MainActivityGroup activityGroup = (MainActivityGroup) getParent();
			activityGroup.back();
			break;
		case R.id.footViewLayout: //加载下一页
			// The footer stays unclickable until onPostExecute re-enables it, so repeated taps
			// cannot start overlapping page loads.
			footView.setClickable(false);
			// After page 1 has loaded, the first footer tap requests page 2, the next one page 3,
			// and so on.
			currentpage = currentpage + 1;
			getMoreProgressBar.setVisibility(View.VISIBLE);
			try {
				new fillDataAsync().execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.list_more:
			Bundle proBundler = null;
			if (cmzInfoList != null && cmzInfoList.size() > 0) {
				cMZInfo = cmzInfoList.get(position);
			}
			if (cMZInfo != null) {
				BusinessCommendInfo business = new BusinessCommendInfo();
				proBundler = new Bundle();
				business.setPicurl(cMZInfo.getPicurl());
				business.setPrice2(cMZInfo.getRoomcurrentpricedesc());
				business.setProductid(cMZInfo.getProductid());
				business.setOfferid(cMZInfo.getOfferid());
				business.setRoomproductname(cMZInfo.getRoomproductname());
				business.setProdtype(cMZInfo.getProdtype());
				business.setProdChannel(cMZInfo.getProdchannel());
				business.setIsYun(cMZInfo.getIsyun());
				business.setIsClear(cMZInfo.getIsclear());
				proBundler.putSerializable("business", business);
			}
			MainActivityGroup activityGroup = (MainActivityGroup) getParent();
			// If nothing has been selected yet, proBundler stays null and the page switch receives
			// null.
			activityGroup.switchPage(22, proBundler);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Takes a row position, like onItemClick, but also copies getProdprice into price and opens a
	 * different page.
	 */
	public void order(int position) {
		// Logged-out users are sent to another page with no bundle and no item data.
		if (session.isLogin == false) {
			MainActivityGroup activityGroup = (MainActivityGroup) getParent();
			activityGroup.switchPage(6, null);
		} else {
			Bundle proBundler = null;
			if (cmzInfoList != null && cmzInfoList.size() > 0) {
				cMZInfo = cmzInfoList.get(position);
			}
			if (cMZInfo != null) {
				BusinessCommendInfo business = new BusinessCommendInfo();
				proBundler = new Bundle();
				business.setPicurl(cMZInfo.getPicurl());
				business.setPrice2(cMZInfo.getRoomcurrentpricedesc());
				business.setProductid(cMZInfo.getProductid());
				business.setOfferid(cMZInfo.getOfferid());
				business.setRoomproductname(cMZInfo.getRoomproductname());
				business.setProdtype(cMZInfo.getProdtype());
				business.setPrice(cMZInfo.getProdprice());
				business.setProdChannel(cMZInfo.getProdchannel());
				business.setIsYun(cMZInfo.getIsyun());
				business.setIsClear(cMZInfo.getIsclear());
				proBundler.putSerializable("business", business);
			}
			MainActivityGroup activityGroup2 = (MainActivityGroup) getParent();
			activityGroup2.switchPage(23, proBundler);
		}
	}
	
	class fillDataAsync extends AsyncTask<Object, Integer,  ArrayList<CMZInfo>> {
		@Override
		protected void onPreExecute() {
			try {
				// Later pages skip the dialog and rely on the footer's progress bar instead.
				if (currentpage == 1) {
					View view = inflater.inflate(R.layout.load_dialog, null);
					// Unlike the history screen, the dialog uses the direct parent activity as its
					// context.
					getResourceDialog = new Dialog(getParent(),R.style.FullScreenDialog);
					getResourceDialog.setContentView(view);
					getResourceDialog.show();
					getResourceDialog.setCancelable(true);
					getResourceDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface dialog) {
							onCancelled();
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPreExecute();
		}

		@Override
		protected ArrayList<CMZInfo>doInBackground(Object... params) {
			String listUrl;
			// TV business titles use the TV list, everything else the other list
			if(titleStr.equals(getString(FusionCode.tvBussnessTitle[0])) || titleStr.equals(getString(FusionCode.tvBussnessTitle[1])) ||
					titleStr.equals(getString(FusionCode.tvBussnessTitle[2])) || titleStr.equals(getString(FusionCode.tvBussnessTitle[3])) ||
					titleStr.equals(getString(FusionCode.tvBussnessTitle[4]))){
				// The title must equal one of the five localized tvBussnessTitle strings to select
				// the TV list; any other title uses CMZ_URL.
				listUrl = ConstValue.TVBUSINESS_URL;
			}else{
				listUrl = ConstValue.CMZ_URL;
			}
			// For currentpage 2 and mStrType "3" this appends
			// spage=2&ipage=6&proClassType=3&cityID= followed by the session's city id.
			String url = listUrl + "spage=" + currentpage + "&ipage=" + 6 +
					"&proClassType=" + mStrType + "&cityID=" + session.mStrCityID;
			String jsonStr = HttpInterfaceTools.getInstance().getRequest(url);
			ArrayList<CMZInfo> cacheList = ParseJsonTools.getInstance().parseCMZJSONStr(jsonStr);
			// Returns a shallow copy, so the result is a separate ArrayList from the one the
			// parser returned.
			return cacheList == null ? null : (ArrayList<CMZInfo>) cacheList.clone();
		}

		@Override
		protected void onPostExecute(ArrayList<CMZInfo> result) {
			if(getResourceDialog != null){
				getResourceDialog.dismiss();
			}	
			// A null or empty page ends paging: with an adapter the footer is removed, and before
			// any data it is only hidden.
			if (result != null && result.size() > 0) {
				cmzInfoList.addAll(result);
				fillAdapter();
			} else {
				if (mPromotionAdapter != null){
					listView.removeFooterView(footView);
				}
				else{
					footView.setVisibility(View.GONE);
				}
			}
			// Runs for every outcome, so the spinner stops and the footer accepts taps again.
			getMoreProgressBar.setVisibility(View.INVISIBLE);
			footView.setClickable(true);
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			cancel(true);
		}

	}
}
