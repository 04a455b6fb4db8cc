/*
 * Hosts the home screen as an ActivityGroup with a top banner carousel and a four-tab pager. The
 * banner images are fetched in the background for the session's city and shown in a ViewFlow, with
 * a retry button if the fetch fails. The pager pages are the decor views of four child activities
 * started through the LocalActivityManager. A tab GridView and the ViewPager stay in sync both
 * ways: tapping a tab calls switchPage, and swiping reaches setFocus through onPageSelected.
 * Lifecycle callbacks are forwarded to the LocalActivityManager so the embedded activities follow
 * the host. Every touch also passes through a GestureDetector that clears Session.FlipperFlag on a
 * single tap, while page scrolling sets it.
 */
package com.ixrotra.ui;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.ixrotra.adapter.MiddleTabAdapter;
import com.ixrotra.adapter.PictureGuidAdapter;
import com.ixrotra.adapter.ViewPagerAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.entity.GuildImagesInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.ConstValue;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.view.CircleFlowIndicator;
import com.ixrotra.view.ViewFlow;

import java.util.ArrayList;
import java.util.LinkedList;

public class HomePageActivity extends ActivityGroup implements
		OnGestureListener, OnTouchListener, OnClickListener,OnItemClickListener {

	private ViewFlow viewFlow;

	private CircleFlowIndicator indic;

	private GridView bottomMainPage;

	/**
	 * Static, so it is shared by all instances, and each onCreate overwrites it with its own view.
	 */
	private static ViewPager myViewPager;

	private ArrayList<View> myListViews;
	
	private ViewPagerAdapter myViewPagerAdapter;

	private LocalActivityManager localActivityManager;

	/**
	 * Written on the background thread in doInBackground and read on the UI thread in
	 * onPostExecute and setTopFillData.
	 */
	public LinkedList<GuildImagesInfo> homePageList;

	private Button menuBtn, picRetryBtn;
	
	private RelativeLayout picLoadLayout;

	private MiddleTabAdapter tabAdapter;

	private GestureDetector gestureDetector;

	private Session session;
	
	/**
	 * Order must match the pages added in loadCommend, because a grid position is used directly as
	 * the pager index.
	 */
	private Integer[] tabImages = { R.drawable.rmph_pressed,
			R.drawable.cxyh,  R.drawable.zxsx,
			R.drawable.mfzq };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage);
		initView(savedInstanceState);
		setListener();
		// Any exception thrown while starting the task is only printed, which leaves the banner
		// area without images.
		try {
			new fillDataAsync().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Called right after starting the task without waiting for it, since the tab pages do not
		// depend on the banner data.
		loadCommend();
	}

	@SuppressWarnings("deprecation")
	private void initView(Bundle savedInstanceState) {
		session = (Session) this.getApplication();
		session.addActivity(this);
		localActivityManager = getLocalActivityManager();
		// dispatchCreate has to run before loadCommend starts the child activities so the manager
		// is in the created state and can pass on saved state.
		localActivityManager.dispatchCreate(savedInstanceState);
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		myViewPager = (ViewPager) findViewById(R.id.viewpager);

		// The listener is this activity. The constructor used here is deprecated, hence the
		// SuppressWarnings on the method.
		gestureDetector = new GestureDetector(this);
		menuBtn = (Button) findViewById(R.id.home_menu_btn);
		picRetryBtn = (Button) findViewById(R.id.home_pic_retry_btn);
		picLoadLayout =(RelativeLayout) findViewById(R.id.picLoadLayout);
		bottomMainPage = (GridView) findViewById(R.id.middleGridView);
		bottomMainPage.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Each tab cell gets a quarter of the screen width, for example 1080 px becomes 270 px.
		// The height is the minimum height of the first tab drawable.
		int width = getWindowManager().getDefaultDisplay().getWidth() / 4;
		Drawable drawable = getResources().getDrawable(R.drawable.rmph_pressed);
		int height = drawable.getMinimumHeight();
		tabAdapter = new MiddleTabAdapter(this, tabImages, width, height);
		bottomMainPage.setAdapter(tabAdapter);
	}

	private void setListener() {
		menuBtn.setOnClickListener(this);
		picRetryBtn.setOnClickListener(this);
		bottomMainPage.setOnItemClickListener(this);

		myViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				// Keeps the tab highlight on the page reached by swiping.
				tabAdapter.setFocus(index);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Any scroll callback sets the static flag to true. onSingleTapUp clears it again.
				Session.FlipperFlag = true;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}



	private void setTopFillData() {
		// Needs homePageList to be non-null and non-empty, which onPostExecute checks before
		// calling this.
		viewFlow.setAdapter(new PictureGuidAdapter(this,
				homePageList, session, getParent()));
		// The side buffer is set to the number of banner items.
		viewFlow.setmSideBuffer(homePageList.size());
		viewFlow.setFlowIndicator(indic);
		// 4500 ms between automatic flips.
		viewFlow.setTimeSpan(4500);
		viewFlow.setSelection(3000);
		// With a single image the timer is never started, so it does not flip onto itself.
		if (homePageList.size()>1) {
			viewFlow.startAutoFlowTimer();
		}
	}

	private void loadCommend() {
		// Each child needs its own id ("subPageView0" to "subPageView3"), because the manager keys
		// activities by id.
		myListViews = new ArrayList<View>(4);
		Intent rmphIntent = new Intent(getApplicationContext(),
				RmphActivity.class);
		// startActivity returns the child's Window, and its decor view becomes the pager page.
		Window rmphSubWindow = localActivityManager.startActivity(
				"subPageView0", rmphIntent);
		View rmphView = rmphSubWindow.getDecorView();

		Intent cxyhIntent = new Intent(getApplicationContext(),
				CMZActivity.class);
		// The three CMZActivity pages differ only by the typeId extra, "1", "2" or "3".
		cxyhIntent.putExtra("typeId", "1");
		Window cxyhSubWindow = localActivityManager.startActivity(
				"subPageView1", cxyhIntent);
		View cxyhView = cxyhSubWindow.getDecorView();

		Intent zxsxIntent = new Intent(getApplicationContext(),
				CMZActivity.class);
		 zxsxIntent.putExtra("typeId", "2");
		Window zxsxSubWindow = localActivityManager.startActivity(
				"subPageView2", zxsxIntent);
		View zxsxView = zxsxSubWindow.getDecorView();

		Intent mfzqIntent = new Intent(getApplicationContext(),
				CMZActivity.class);
		 mfzqIntent.putExtra("typeId", "3");
		Window mfzqSubWindow = localActivityManager.startActivity(
				"subPageView3", mfzqIntent);
		View mfzqView = mfzqSubWindow.getDecorView();

		// Adding order becomes the page index, matching tabImages and the grid positions.
		myListViews.add(rmphView);
		myListViews.add(cxyhView);
		myListViews.add(zxsxView);
		myListViews.add(mfzqView);

		myViewPagerAdapter = new ViewPagerAdapter(myListViews);
		myViewPager.setAdapter(myViewPagerAdapter);

		// Starts on page 0 with the first tab highlighted.
		switchPage(0);
	}

	/**
	 * id is used as both the grid focus and the pager index, so it is expected to be 0 to 3.
	 */
	private void switchPage(int id) {
		tabAdapter.setFocus(id);
		myViewPager.setCurrentItem(id);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		Session.FlipperFlag = false;
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns whether the detector consumed the event.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing true tells the manager the host is finishing, so the child activities are
		// destroyed with it.
		localActivityManager.dispatchDestroy(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		localActivityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		localActivityManager.dispatchPause(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		localActivityManager.dispatchStop();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event reaches the detector before normal dispatch. Its result is ignored, so the
		// detector watches without consuming anything.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.home_menu_btn:
			session.isMenu=true;
			startActivity(new Intent(this, MainActivityGroup.class));
			break;
		case R.id.home_pic_retry_btn:
			try {
				// An AsyncTask instance can run only once, so a retry always creates a new one.
				new fillDataAsync().execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}


	class fillDataAsync extends
			AsyncTask<Object, Integer, LinkedList<GuildImagesInfo>> {

		@Override
		protected void onPreExecute() {
			// Shows the loading layout and hides the retry button and indicator until the result
			// arrives.
			picLoadLayout.setVisibility(View.VISIBLE);
			picRetryBtn.setVisibility(View.GONE);
			indic.setVisibility(View.GONE);
			super.onPreExecute();
		}

		@Override
		protected LinkedList<GuildImagesInfo> doInBackground(
				Object... params) {
			// The request URL is GUILD_IMAGE_URL followed directly by "cityID=" and the session's
			// city id.
			String bannerUrl = ConstValue.GUILD_IMAGE_URL + "cityID=" + session.mStrCityID;
			String jsonStr = HttpInterfaceTools.getInstance().getRequest(
					bannerUrl);
			// Stores the parsed list in the field and also returns it, so result and homePageList
			// are the same object.
			homePageList = ParseJsonTools.getInstance().parseGuildImageJSON(jsonStr);
			return homePageList;
		}

		@Override
		protected void onPostExecute(LinkedList<GuildImagesInfo> result) {
			picLoadLayout.setVisibility(View.GONE);
			// Success needs a non-null, non-empty list. Otherwise the loading layout is replaced
			// by the retry button.
			if (result != null && homePageList.size() > 0) {
				indic.setVisibility(View.VISIBLE);
				setTopFillData();
			} else {
				picRetryBtn.setVisibility(View.VISIBLE);
			}
			super.onPostExecute(result);
		}
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Only clicks from the middle grid are handled, and the clicked position becomes the page
		// index.
		switch (parent.getId()) {
		case R.id.middleGridView:
			switchPage(position);
			break;
		}
	}

}
