/*
 * Builds a three-tab screen where each tab hosts a MoreDetailPlayActivity for the last six months.
 * getNowMonth runs first because createTabHost passes its month list to every tab together with
 * the tab's index. A row of three title TextViews with highlight images serves as the tab bar;
 * clicking one switches the tab and slides the highlight across. Lifecycle calls are forwarded to
 * the LocalActivityManager that runs the embedded activities.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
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

import com.ixrotra.application.Session;

import java.util.ArrayList;
import java.util.Calendar;

public class MoreDetailBillActivity extends Activity implements View.OnClickListener{

	private TabHost tabs;
    private Session session;
    private LocalActivityManager mLocalActivityManager;
    private Button backBtn;
    private TextView[] tvBar;
    private ImageView[] titleImage;
    private ArrayList<String> timeList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_more_bill);
         getNowMonth();
         initview(savedInstanceState);
         createTabHost();
         setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLocalActivityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mLocalActivityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mLocalActivityManager.dispatchDestroy(isFinishing());
	}
	
	/**
	 * 
	 * 功能描述: 获取近6个月的年月 <br>
	 */
	private void getNowMonth(){
		// 获得当前时间
		Calendar cal = Calendar.getInstance();
		// 初始时间
		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so one is added to get a month from 1 to 12.
		int month = cal.get(Calendar.MONTH) + 1;
		timeList = new ArrayList<String>();
		// Index 0 keeps the current month, and each later pass steps back one month, wrapping
		// January to December of the year before. For month 2 of year Y this yields Y02, Y01,
		// (Y-1)12, (Y-1)11, (Y-1)10, (Y-1)09.
		for (int i = 0; i < 6; i++) {
			if (i == 0) {
				// 当前月份
			} else if (month == 1) {
				year = year - 1;
				month = 12;
			} else {
				month = month - 1;
			}

			String monthStr;
			// Zero padding keeps every entry six characters, which MoreDetailPlayActivity relies
			// on when it cuts year and month with substring(0,4) and substring(4,6).
			if (month < 10) {
				// 将months转换为01等
				monthStr = "0" + month;
			} else
				monthStr = String.valueOf(month);
			timeList.add(year + monthStr);
		}
	}
	
	private void initview(Bundle savedInstanceState) {
		session = (Session) this.getApplication();
		session.addActivity(this);
		backBtn = (Button)findViewById(R.id.back_btn);
		// 实例化一次后相同的TAB将不再实例化
		mLocalActivityManager = new LocalActivityManager(this, false);
		tabs = (TabHost) findViewById(R.id.tabhost);
		mLocalActivityManager.dispatchCreate(savedInstanceState);
		tabs.setup(mLocalActivityManager);
		titleImage = new ImageView[3];
		tvBar = new TextView[3];
		titleImage[0] = (ImageView) findViewById(R.id.tvimage);
		titleImage[1] = (ImageView) findViewById(R.id.netimage);
		titleImage[2] = (ImageView) findViewById(R.id.dmtimage);
		tvBar[0] = (TextView) findViewById(R.id.tvbtn);
		tvBar[1] = (TextView) findViewById(R.id.netbtn);
		tvBar[2] = (TextView) findViewById(R.id.dmtbtn);
		
		for(int i = 0;i < 3;i++){
			tvBar[i].setOnClickListener(titleClickListener);
		}
		// The disabled TextView marks the current tab, and preClickID records the highlighted
		// index so the next click can re-enable it.
		tvBar[0].setEnabled(false);
		preClickID = 0;
	}
	
	public void createTabHost() {
		for(int i = 0;i < 3;i++){
			Intent intent = new Intent();
			RelativeLayout articleTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.baodian_tab1, null);
			Bundle bundle = new Bundle();
			// Every tab gets the same month list, and its tabIndex string equals the loop index,
			// so the three tabs differ only by that value.
			bundle.putSerializable("timeList", timeList);
			if (i == 0){
				bundle.putString("tabIndex", "0");
				intent.putExtras(bundle);
			}else if(i==2){
				bundle.putString("tabIndex", "2");
				intent.putExtras(bundle);
			}else {
				bundle.putString("tabIndex", "1");
				intent.putExtras(bundle);
			}
			intent.setClass(this, MoreDetailPlayActivity.class);
			tabs.addTab(tabs.newTabSpec(String.valueOf(i))
					.setIndicator(articleTab)
					.setContent(intent));
		}
		tabs.setCurrentTab(0);
	}
	
	/**
	 * preClickID is the highlighted title index; curClickID is the last clicked one, read when the
	 * slide animation ends.
	 */
	private int preClickID = 0;
	private int curClickID = 0;
	/**
	 * 
	 * 功能描述: 改变当前图片位置
	 */
	private void updataCurTitleView(int curClickID){
		// Indexes outside 0 to 2 are ignored because both arrays hold exactly three views.
		if(!(curClickID>=0&&3>curClickID)){
			return;
		}
		tvBar[preClickID].setEnabled(true);
		tvBar[curClickID].setEnabled(false);
		titleImage[preClickID].setVisibility(View.INVISIBLE);
		titleImage[curClickID].setVisibility(View.VISIBLE);
		
		preClickID = curClickID;
	}
	
	/**
	 * 
	 * 功能描述: 标题点击监听事件
	 */
	private View.OnClickListener titleClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			
			// Slides the current highlight image over 400 ms by the horizontal distance between
			// the clicked title and the highlighted one. With fill-after off, the image returns to
			// its place, and onAnimationEnd then moves the visible highlight.
			TranslateAnimation ta = new TranslateAnimation(0,v.getLeft()-tvBar[preClickID].getLeft(),0,0);
			ta.setDuration(400);
			ta.setFillAfter(false);
			ta.setFillBefore(false);
			
			for(int i=0;i<3;i++){
				if(tvBar[i] == v){
					curClickID = i;
					titleImage[preClickID].startAnimation(ta);
					break;
				}
			}
			// The tab switches at once while the highlight is still sliding.
			switch(curClickID){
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
			
			ta.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationEnd(Animation animation) {
					updataCurTitleView(curClickID);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}

				@Override
				public void onAnimationStart(Animation animation) {
					
				}	
			});	
		}
		
	};
	
	private void setListener(){
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_btn:
			finish();
			break;
		}
	}
}
