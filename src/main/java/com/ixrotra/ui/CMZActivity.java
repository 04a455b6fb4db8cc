/*
 * Shows a product list for the type id passed as the "typeId" extra, loaded six items per page.
 * fillDataAsync requests page currentpage with the type and session city, parses the JSON, and
 * appends the result to cmzInfoList, which fillAdapter binds to the list. Tapping the list footer
 * advances the page and loads again, and the retry button reloads the current page. Tapping an
 * item, or calling order, copies the chosen CMZInfo into a BusinessCommendInfo. That object is
 * passed under "business" to a detail or ordering screen.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixrotra.adapter.CMZAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.entity.BusinessCommendInfo;
import com.ixrotra.entity.CMZInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.ConstValue;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;

/**
 * 按类型分页展示的业务列表
 */
public class CMZActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{

	/**
	 * 业务列表
	 */
	private ArrayList<CMZInfo>		cmzInfoList = new ArrayList<CMZInfo>();
	/**
	 * 当前选中的业务
	 */
	private CMZInfo 				cMZInfo;
	/**
	 * 列表适配器
	 */
	private CMZAdapter				mCmzAdapter;
	/**
	 * 重试按钮
	 */
	private Button 		    	commendRetryBtn;
	/**
	 * contentLayout页面数据加载时出现的view
	 */
	private RelativeLayout 		loadLayout;	
	/**
	 * 数据较多时加载的view--当listView向上拉出时出现的便是该view
	 */
	private View 				footView;
	
	/**
	 * Used once, to inflate the list footer.
	 */
	private LayoutInflater 	inflater;
	/**
	 * 当前页码
	 */
	private int 			currentpage = 1;
	/**
	 * 列表
	 */
	private ListView 		listView;
	/**
	 * 下一页等待条
	 */
	private ProgressBar		getMoreProgressBar;
	private Session 		session;
	
	/**
	 * Becomes null if the "typeId" extra is missing; StringBuilder then appends the text "null" to
	 * the request URL.
	 */
	private String 			mStrType  	     = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage_middle_layout);
		getBundler();
		initviewcontrol();
		setListener();
		try {
			// First load, with currentpage 1, so the full loading layout is shown.
			new fillDataAsync().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void getBundler() {
		 mStrType			    	= getIntent().getStringExtra("typeId");
	}

	public void initviewcontrol(){
		 session			= (Session)getApplication();
		 session.addActivity(this);		
		 commendRetryBtn		= (Button) findViewById(R.id.home_retry_btn);	 
		 listView				= (ListView) findViewById(R.id.list_more);
		 loadLayout				= (RelativeLayout) findViewById(R.id.loadLayout);
		 
		 inflater	 			= (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);//获得LayoutInflater实例如同（LayoutInflater）context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
		 footView				= inflater.inflate(R.layout.footview, null);
		 getMoreProgressBar		= (ProgressBar)footView.findViewById(R.id.progressbar);
		
		 // The footer is added here, before fillAdapter sets the adapter, which is the order older
		 // Android releases require.
		 listView.addFooterView(footView); 
	}
	
	private void setListener() {					
		 listView.setOnItemClickListener(this);
		 commendRetryBtn.setOnClickListener(this);
		 footView.setOnClickListener(this);
	}
	
	/**
	 * 
	 * @Title: 				fillAdapter
	 * @Description: 		为listView填充数据
	 * return 				void
	 */
	private void fillAdapter(){		
		// The first page with data creates and binds the adapter; later pages reuse it with the
		// same list.
		if(mCmzAdapter==null){
			mCmzAdapter = new CMZAdapter(this,cmzInfoList,mStrType,session);
			listView.setAdapter(mCmzAdapter);
		}else{
			mCmzAdapter.setCmzInfoList(cmzInfoList);
			mCmzAdapter.notifyDataSetChanged();//数据源改变之后调用适配器的 notifyDataSetChanged()就相当于刷新了listView
		}
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/**
		 * 更多
		 */
		case R.id.footViewLayout:
			// The footer stays unclickable until onPostExecute re-enables it, so repeated taps
			// cannot start overlapping page loads. The page number rises before the request, e.g.
			// 1 to 2.
			footView.setClickable(false);
			currentpage = currentpage+1;
			getMoreProgressBar.setVisibility(View.VISIBLE);
			try {
				new fillDataAsync().execute();
			} catch (Exception e) {
				e.printStackTrace();
			}	
			break;	
		/**
		 * 重试
		 */
		case R.id.home_retry_btn:
			// Reloads without changing currentpage.
			try {
				new fillDataAsync().execute();
			} catch (Exception e) {
				e.printStackTrace();
			}	
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		switch(adapterView.getId()){//根据获取到的adapterView的Id模拟一个case分支  
		case R.id.list_more:
			// Navigation is skipped entirely while Session.FlipperFlag is set.
			if(!Session.FlipperFlag){
				Bundle  	proBundler		= null;
				// If the list is empty, cMZInfo keeps any earlier selection. If there was none,
				// proBundler stays null and the detail page starts with no bundle.
				if(cmzInfoList!=null&&cmzInfoList.size()>0){
					cMZInfo=cmzInfoList.get(position);
				}
				BusinessCommendInfo		business;//定义后但未初始化
				if(cMZInfo!=null){
					business = new BusinessCommendInfo();
					proBundler	= new Bundle();				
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
				JscnAppTools.getInstance().startPage(CMZActivity.this, PromotionDetailActivity.class, proBundler);						
			}	
			break;
		}
	}
		
	/**
	 * Sends a logged-out user to LoginSelectActivity. Otherwise it builds the same "business"
	 * bundle as onItemClick and opens DgInformationActivity.
	 */
	public void order(int position){
	
		if(!session.isLogin){
			JscnAppTools.getInstance().startPage(this, LoginSelectActivity.class, null);			
		}else{
			Bundle  	proBundler		= null;
			if(cmzInfoList!=null&&cmzInfoList.size()>0){
				cMZInfo=cmzInfoList.get(position);
			}
			BusinessCommendInfo		business;//定义后但未初始化
			if(cMZInfo!=null){
				business = new BusinessCommendInfo();
				proBundler	= new Bundle();				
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
			JscnAppTools.getInstance().startPage(CMZActivity.this, DgInformationActivity.class, proBundler);
		}	
	}
	
	
	/**
	 * 分页加载列表数据
	 */
	class fillDataAsync extends AsyncTask<Object,Integer,ArrayList<CMZInfo>>  {

		@Override
		protected void onPreExecute() {
			// Only the first page shows the full loading layout; later pages show the footer
			// progress bar instead.
			if(currentpage==1){
				loadLayout.setVisibility(View.VISIBLE);
				commendRetryBtn.setVisibility(View.GONE);
			}
			super.onPreExecute();
		}

		@Override
		protected ArrayList<CMZInfo> doInBackground(Object... params) {
			String url = ConstValue.CMZ_URL;
			// The query is appended straight onto CMZ_URL with no separator, e.g.
			// "spage=2&ipage=6&proClassType=<type>&cityID=<city>".
			String reqUrl = new StringBuilder(url)
										.append("spage=").append(currentpage)
										.append("&ipage=").append(6)
										.append("&proClassType=").append(mStrType)
										.append("&cityID=").append(session.mStrCityID)
										.toString();
			String jsonStr = HttpInterfaceTools.getInstance().getRequest(reqUrl);
			ArrayList<CMZInfo>  list = ParseJsonTools.getInstance().parseCMZJSON(jsonStr);
			// ArrayList.clone gives a shallow copy; a null parse result stays null and is handled
			// like an empty page.
			return list == null ? null : (ArrayList<CMZInfo>) list.clone();
			
		}

		@Override
		protected void onPostExecute(ArrayList<CMZInfo> result) {
			if(loadLayout.getVisibility()==View.VISIBLE){
				loadLayout.setVisibility(View.GONE);
			}
			// An empty page 1 shows the retry button. An empty later page with an adapter bound
			// means the data has run out, so the footer is removed; without an adapter it is only
			// hidden.
			if(result!=null&&result.size()>0){
				// Appends to the list the adapter already holds, on the UI thread, and fillAdapter
				// then refreshes it. Pages accumulate and are never replaced.
				cmzInfoList.addAll(result);
			    fillAdapter();
			}else if(currentpage==1){
				commendRetryBtn.setVisibility(View.VISIBLE);
			}else if(mCmzAdapter!=null){//当全部显示完时
				listView.removeFooterView(footView);
			}else{
				footView.setVisibility(View.GONE);
			}			
		    // Runs on every outcome, so the footer never stays disabled after a load.
		    getMoreProgressBar.setVisibility(View.INVISIBLE);
		    footView.setClickable(true);
			super.onPostExecute(result);
		}
	}	
}
