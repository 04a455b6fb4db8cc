/*
 * Shows the user's business data in three tabs. A background task sorts the logged-in user's
 * terminals by type, fetches business data for them over the network, and builds the tabs only
 * when the parsed result is non-empty. Each tab hosts TelevisionActivity with its own slice of
 * that data, so the activity's lifecycle callbacks are forwarded to the LocalActivityManager that
 * owns those embedded activities. Three title labels drive the tabs: a click slides the indicator
 * image and switches the tab at once, but the label and image state change only when the slide
 * ends.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrotra.application.Session;
import com.ixrotra.entity.LoginInfo;
import com.ixrotra.entity.MyBusinessInfo;
import com.ixrotra.entity.TerminalsInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.ConstValue;
import com.ixrotra.util.HttpInterfaceTools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @describe：我的业务
 */
public class MyBussnessActivity extends Activity implements View.OnClickListener{

	private Session session;
	private TabHost tabs;
	private ImageView[] titleImage;
	private Button backBtn;
	private TextView[] tvBar;
	/**
	 * preClickID is the index (0–2) of the tab whose label is disabled and whose indicator image
	 * is visible; curClickID is the last clicked index, read later by the animation end callback.
	 */
	private int preClickID = 0,curClickID=0;
	private LayoutInflater inflater;
	private Dialog  getResourceDialog;//加载资源对话框
	private LoginInfo loginInfo;
	//存放用户的终端信息  key：stb；wlan；other
	private HashMap<String, ArrayList<TerminalsInfo>> termiMap = new HashMap<String, ArrayList<TerminalsInfo>>();
	
	/**
	 * Owns the activities embedded in the tabs and must receive every lifecycle dispatch from this
	 * activity.
	 */
	LocalActivityManager mLocalActivityManager;
	
	/**
	 * Parsed business lists, keyed by the same "stb", "wlan" and "other" keys as termiMap, and
	 * read by createTabHost.
	 */
	private HashMap<String, ArrayList<MyBusinessInfo>> myBusinessMap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_bussness);
		initview(savedInstanceState);
		setListener();
		try {
			// Must start after initview, because onPreExecute inflates the loading dialog with the
			// inflater set there.
			new FillDataAsync().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initview(Bundle savedInstanceState){
		session = (Session) getApplication();
		session.addActivity(this);
		inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing false lets the manager keep several embedded activities alive, one per tab.
		mLocalActivityManager = new LocalActivityManager(this,false);
		//可切换三屏幕选项卡
		tabs=(TabHost)findViewById(R.id.tabhost);
		
		// The manager gets its saved state before TabHost.setup, since tabs with Intent content
		// are started through it.
		mLocalActivityManager.dispatchCreate(savedInstanceState);
		tabs.setup(mLocalActivityManager);
		backBtn=(Button)findViewById(R.id.back_btn); //返回按钮
		titleImage=new ImageView[3];               //标题栏下三个活动图标
		tvBar=new TextView[3];                     //电视、网络、固话
		titleImage[0]=(ImageView)findViewById(R.id.tvimage);
		titleImage[1]=(ImageView)findViewById(R.id.netimage);
		titleImage[2]=(ImageView)findViewById(R.id.dmtimage);
		tvBar[0]=(TextView)findViewById(R.id.tvbtn);
		tvBar[1]=(TextView)findViewById(R.id.netbtn);
		tvBar[2]=(TextView)findViewById(R.id.dmtbtn);
		for (int i = 0; i < 3; i++) {
			tvBar[i].setOnClickListener(titleClickListener);
		}
		// Tab 0 is shown first, so its label starts disabled and preClickID agrees with it.
		tvBar[0].setEnabled(false);
		preClickID = 0;
	}
	/**
	 * @describe：刷新标题栏图标
	 */
	private void updataCurTitleView(int curClickID) {
		// Indexes outside 0–2 are ignored so the arrays are never overrun.
		if (curClickID >= 0 && 3 > curClickID) {
			tvBar[preClickID].setEnabled(true);// 点击后，设置除当前页的按钮外其他按钮的显示都为可操作
			tvBar[curClickID].setEnabled(false);// 点击的按钮不可用
			titleImage[preClickID].setVisibility(View.INVISIBLE);
			titleImage[curClickID].setVisibility(View.VISIBLE);
			preClickID = curClickID;
		}
	}
	
	// 图片移动的点击事件
	private View.OnClickListener titleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// Slides the current image horizontally by the gap between the clicked label and the
			// current one, e.g. lefts of 200 and 20 move it 180 pixels right; with no fill it
			// snaps back, and onAnimationEnd swaps the visible image instead.
			final Animation a = new TranslateAnimation(0.0F, v.getLeft()
					- tvBar[preClickID].getLeft(), 0.0F, 0.0F);
			a.setDuration(400);
			a.setFillAfter(false);
			a.setFillBefore(false);
			for (int i = 0; i < 3; i++) {
				if (tvBar[i] == v) {
					curClickID = i;
					titleImage[preClickID].startAnimation(a);
					break;
				}
			}
		
			// 页面切换
			switch (curClickID) {
			case 0:
				tabs.setCurrentTab(0);
				break;
			case 1:
				tabs.setCurrentTab(1);
				break;
			case 2:
				tabs.setCurrentTab(2);
				break;
			}
			
			// onAnimationEnd reads the field curClickID rather than a captured value, so if a
			// second click lands before the first slide ends, both callbacks apply the latest
			// index.
			a.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					updataCurTitleView(curClickID);
				}
			});
		}
	};
	
	private void setListener(){
		backBtn.setOnClickListener(this);
	}
	
	@Override
	protected void onPause() {
		// The loading dialog is closed before the activity leaves the foreground so its window
		// does not outlive the visible screen.
		if (getResourceDialog!=null) {
			getResourceDialog.dismiss();
		}
		super.onPause();
		// Tells the embedded tab activities whether this pause is part of finishing.
		mLocalActivityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLocalActivityManager.dispatchResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mLocalActivityManager.dispatchDestroy(isFinishing());
	}
	
	/**
	 * 创建Tabhost，准备3个布局，让Tabhost来管理Activity
	 * ****/
	private void createTabHost() {
		// Tab 0 uses the "stb" lists, tab 1 "wlan" and tab 2 "other". "father" and "son" are put
		// only for non-empty lists, while "flag" always carries the tab index so the receiving
		// activity can tell which tab it is in.
		for (int i = 0; i < 3; i++) {
			Intent intent = new Intent();
			RelativeLayout articleTab = (RelativeLayout) LayoutInflater.from(
					this).inflate(R.layout.baodian_tab1, null);
			if (i==0) {//电视
				Bundle bundle1 = new Bundle();
				 ArrayList<TerminalsInfo> stbList = termiMap.get("stb");
					if(stbList!=null && stbList.size()>0){
						   bundle1.putSerializable("father", stbList);
						 }
					if(myBusinessMap!=null && !myBusinessMap.isEmpty()){
						ArrayList<MyBusinessInfo> stbBusList = myBusinessMap.get("stb");
						if (stbBusList!=null && stbBusList.size()>0) {
							 bundle1.putSerializable("son", stbBusList);
						}
					}
					bundle1.putInt("flag", i);
					intent.putExtras(bundle1);
			}else if(i==2){//固话
				Bundle bundle1 = new Bundle();
				 ArrayList<TerminalsInfo> stbList = termiMap.get("other");
					if(stbList!=null && stbList.size()>0){
						   bundle1.putSerializable("father", stbList);
						 }
					if(myBusinessMap!=null && !myBusinessMap.isEmpty()){
						ArrayList<MyBusinessInfo> stbBusList = myBusinessMap.get("other");
						if (stbBusList!=null && stbBusList.size()>0) {
							 bundle1.putSerializable("son", stbBusList);
						}
					}
					bundle1.putInt("flag", i);
					intent.putExtras(bundle1);
			}else{//宽带
				Bundle bundle1 = new Bundle();
				 ArrayList<TerminalsInfo> stbList = termiMap.get("wlan");
					if(stbList!=null && stbList.size()>0){
						   bundle1.putSerializable("father", stbList);
						 }
					if(myBusinessMap!=null && !myBusinessMap.isEmpty()){
						ArrayList<MyBusinessInfo> stbBusList = myBusinessMap.get("wlan");
						if (stbBusList!=null && stbBusList.size()>0) {
							 bundle1.putSerializable("son", stbBusList);
						}
					}
					bundle1.putInt("flag", i);
					intent.putExtras(bundle1);
			}
			/* Activity与Tab页面关联 */
			intent.setClass(this, TelevisionActivity.class);
			// Each tab is tagged with its index as a string, and all three start
			// TelevisionActivity.
			tabs.addTab(tabs
					.newTabSpec(String.valueOf(i))
					.setIndicator(articleTab)
					.setContent(intent));
		}
		tabs.setCurrentTab(0);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// Works only while hosted in MainActivityGroup; any other parent makes this cast
			// throw.
			MainActivityGroup activityGroup = (MainActivityGroup) this.getParent();
			activityGroup.back();
			break;
		default:
			break;
		}
	}
	
	class FillDataAsync extends AsyncTask<Object, Integer, HashMap<String, ArrayList<MyBusinessInfo>>>{
		@Override
		protected void onPreExecute() {
			try {
				View view = inflater.inflate(R.layout.load_dialog, null);
				getResourceDialog = new Dialog(MyBussnessActivity.this, R.style.FullScreenDialog);
				getResourceDialog.setContentView(view);
				getResourceDialog.show();
				// Cancelling the dialog calls cancel(true), which marks the task cancelled so
				// onPostExecute does not run and no tabs are built.
				getResourceDialog.setCancelable(true);
				getResourceDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								FillDataAsync.this.onCancelled();
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPreExecute();
		}

		@Override
		protected HashMap<String, ArrayList<MyBusinessInfo>> doInBackground(Object... params) {
			// Runs on a worker thread and fills termiMap, which createTabHost reads on the UI
			// thread only after the task completes.
			loginInfo = session.getLoginInfo();
			if (loginInfo!=null) {
				ArrayList<TerminalsInfo> stbList = new ArrayList<TerminalsInfo>();
				ArrayList<TerminalsInfo> wlanList = new ArrayList<TerminalsInfo>();
				ArrayList<TerminalsInfo> otherList = new ArrayList<TerminalsInfo>();
				ArrayList<TerminalsInfo> terList = loginInfo.getTerminalsInfo();
				if (terList!=null && terList.size()>0) {
					for (TerminalsInfo ter : terList) {
						if (ter!=null) {
							String type = ter.getUsertype();
							if(type!=null){
								// The type is trimmed and lowercased, and "stb" is tested first: "
								// STB-01 " goes to stb, "wlan2" to wlan, and any other non-null
								// type to other. Terminals with a null type are skipped, so a key
								// exists only if at least one terminal matched it.
								if (type.trim().toLowerCase().contains("stb")) {
									stbList.add(ter);
									termiMap.put("stb", stbList);
								} else if (type.trim().toLowerCase().contains("wlan")) {
									wlanList.add(ter);
									termiMap.put("wlan", wlanList);
								}else{
									otherList.add(ter);  //包括固话
									termiMap.put("other", otherList);
								}
							}
						}
					}
				}
			
			// The network request is made only when at least one terminal was classified;
			// otherwise null is returned and a failure toast is shown.
			if (!termiMap.isEmpty()) {
				String url=ConstValue.MYBUSINESS_URL;
				String jsonStr=HttpInterfaceTools.getInstance().sessionGetRequest(url);
				myBusinessMap=ParseJsonTools.getInstance().parseMyBusinessJSON(jsonStr,termiMap);
				return myBusinessMap;
			 }
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(HashMap<String, ArrayList<MyBusinessInfo>> result) {
			if (getResourceDialog!=null) {
				getResourceDialog.dismiss();
			}
			// A null or empty map shows the failure toast instead of building tabs.
			if(result!=null && !result.isEmpty()){
				createTabHost();
			}else{
				Toast.makeText(MyBussnessActivity.this,R.string.failure, Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
		
		@Override
		protected void onCancelled() {
			// Also reached through the dialog's cancel listener, and it cancels the task with
			// interruption.
			cancel(true);
		}

	}
}
