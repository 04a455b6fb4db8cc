/*
 * Loads one fixed page of recommended business items for the session's city and lists them through
 * HomeAdapter. During a request the load panel is shown and the retry button hidden. Retry comes
 * back when the result is null, reports no pages, or has an empty list, and pressing it simply
 * reruns businessRecomAsync. Tapping a row opens PromotionDetailActivity with that item as
 * "business", unless Session.FlipperFlag is set.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixrotra.adapter.HomeAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.entity.BusinessCommendFather;
import com.ixrotra.entity.BusinessCommendInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.ConstValue;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;

public class RmphActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	
	private BusinessCommendFather businessCommendFather;
	private ArrayList<BusinessCommendInfo> businessCommendList;
	private Button commendRetryBtn;
	/**
	 * spage, ipage and orgId go into the query unchanged. Nothing here modifies them, so every
	 * load and retry requests the same page.
	 */
	private String spage="1";
	private String ipage="6";
	private String orgId = "1101";
	private Session session;
	private RelativeLayout loadLayout;
	private ListView listView;
	private HomeAdapter mHomeAdapter;
	private int returnPageCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage_middle_layout);
		initviewcontrol();
		setListener();
		try{
			new businessRecomAsync().execute();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void initviewcontrol(){
		
		session = (Session) getApplication();
		session.addActivity(this);
		commendRetryBtn = (Button) findViewById(R.id.home_retry_btn);
		listView = (ListView)findViewById(R.id.list_more);
		loadLayout = (RelativeLayout)findViewById(R.id.loadLayout);
	}
	private void setListener() {
		listView.setOnItemClickListener(this);
		commendRetryBtn.setOnClickListener(this);
	}
	//填充数据
	private void fillToAdapter(){
		
		// The first successful load creates and attaches the adapter. Later retries reuse it, swap
		// in the new list and call notifyDataSetChanged.
		if(mHomeAdapter==null){
			mHomeAdapter = new HomeAdapter(this, session, businessCommendList);
			listView.setAdapter(mHomeAdapter);
		}else{
			mHomeAdapter.setBusinessCommendList(businessCommendList);
			mHomeAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case  R.id.home_retry_btn://重试按钮
			try{
				new businessRecomAsync().execute();
			}catch(Exception e){
				e.printStackTrace();
			}
			break;	
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.list_more:// 点击更多优惠进入优惠页面						
			if (!Session.FlipperFlag) {
				Bundle proBundler = null;
				BusinessCommendInfo business = null;
				// If the list is empty or missing, business and proBundler stay null and the
				// detail page opens with no extras.
				if (businessCommendList != null&& businessCommendList.size() > 0) {
					business = businessCommendList.get(position);
				}
				if(business!=null){
					proBundler = new Bundle();
					proBundler.putSerializable("business", business);
				}
				JscnAppTools.getInstance().startPage(this,PromotionDetailActivity.class, proBundler);
			}
			break;
		default:
			break;
		}
		
	}
	class businessRecomAsync extends AsyncTask<Object, Integer, BusinessCommendFather> {
		@Override
		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			// The retry button stays hidden while loading and reappears only on one of the failure
			// paths below.
			commendRetryBtn.setVisibility(View.GONE);
			super.onPreExecute();
		}
		
		@Override
		protected BusinessCommendFather doInBackground(Object... params) {
			String url = ConstValue.BUSINESS_COMMEND_URL + "spage="+spage+"&ipage="+ipage+"&orgId="+orgId+"&cityID="+session.mStrCityID;
		    String jsonStr = HttpInterfaceTools.getInstance().getRequest(url);
		    businessCommendFather = ParseJsonTools.getInstance().parseHomeBusinessCommendJSON(jsonStr);
		    return businessCommendFather;
		}
		
		@Override
		protected void onPostExecute(BusinessCommendFather result) {
			
			loadLayout.setVisibility(View.GONE);
			if(result!=null) {
				String pageCount = result.getPagesize();
				// A missing or empty pagesize leaves returnPageCount at its previous value, which
				// is 0 before any load, so such a first response shows retry.
				if(pageCount!=null && !"".equals(pageCount)){
					returnPageCount = Integer.parseInt(pageCount);
				}
				// For example, pagesize "0" shows retry, while pagesize "2" with a non-empty list
				// fills the adapter.
				if(returnPageCount>0){
					businessCommendList = result.getBusinessCommendList();
					if(businessCommendList!=null && businessCommendList.size()>0 ){
						fillToAdapter();
					}else{
						commendRetryBtn.setVisibility(View.VISIBLE);
					}	
				}else{
					commendRetryBtn.setVisibility(View.VISIBLE);
				}
			}else{
				commendRetryBtn.setVisibility(View.VISIBLE);
			}
			super.onPostExecute(result);
		}
	}	
}
