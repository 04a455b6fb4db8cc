/*
 * Application subclass that holds process-wide state: a static handle to itself, login data and
 * flags, an image cache, a record stack, the list of open activities and the map manager. onCreate
 * starts a GpsAsync task, then sets the static handle, builds the collections, registers callbacks
 * that drop destroyed activities, and initializes BMapManager with mStrKey and a MyGeneralListener
 * that reports errors by toast. exit() finishes every tracked activity and kills the process,
 * while onTerminate destroys the map manager and stops the shared location client.
 */
package com.ixrotra.application;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.ixrotra.entity.LoginInfo;
import com.ixrotra.util.GpsAsync;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Stack;

import org.apache.http.client.CookieStore;

public class Session extends Application {
	public boolean isLogin = false;
	public boolean isBack = false;
	public boolean isMenu = false;
	public boolean changeCity = false;// 判断更换地市
	/**
	 * Created and initialized in onCreate and set back to null in onTerminate after destroy(), so
	 * code outside that span must check it for null.
	 */
	public BMapManager mBMapMan = null;
	public String mStrKey = "YOUR_BAIDU_MAP_KEY";
	/**
	 * Starts true and is only set to false, by MyGeneralListener, when the permission callback
	 * reports code 300; nothing here sets it back.
	 */
	public boolean m_bKeyRight = true; // 授权Key正确，验证通过

	private static Session instance;

	public static Double longitude = 0.0, latitude = 0.0;
	public static CookieStore cookieStore = null;
	public static boolean FlipperFlag = false;
	public String globleAreaName;
	public String mStrCityID;

	/**
	 * Returns null until onCreate has run; the callbacks in MyGeneralListener depend on it being
	 * set.
	 */
	public static Session getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		try {
			// Runs before super.onCreate() and before instance is assigned; any exception from
			// creating or starting the task is printed and swallowed, so the map setup below still
			// happens.
			new GpsAsync(getApplicationContext()).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onCreate();
		instance = this;
		updateFlag = false;
		recordList = new Stack();
		activityList = new LinkedList<Activity>();
		// A destroyed activity leaves the list, so exit() finishes only live ones and none is kept.
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityDestroyed(Activity activity) {
				activityList.remove(activity);
			}

			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityResumed(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
		imagesCache = new HashMap<String, Bitmap>();
		mBMapMan = new BMapManager(this);
		mBMapMan.init(mStrKey, new MyGeneralListener());

	}

	/**
	 * No duplicate check: an activity added twice keeps one entry after it is destroyed, since
	 * LinkedList.remove drops only the first match.
	 */
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public HashMap<String, Bitmap> imagesCache;
	public Stack recordList;
	private LinkedList<Activity> activityList;

	/**
	 * Finishes the tracked activities, then kills this process, so nothing after a call to exit()
	 * runs.
	 */
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private LoginInfo loginInfo;

	public LoginInfo getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo(LoginInfo loginInfo) {
		this.loginInfo = loginInfo;
	}

	@Override
	public void onTerminate() {
		// 退出时销毁mBMapMan
		if (mBMapMan != null) {
			mBMapMan.destroy();
			// Clearing the reference makes a second call skip destroy().
			mBMapMan = null;
		}
		// 程序终止的时候停止定位服务
		if (GpsAsync.mLocationClient != null && GpsAsync.mLocationClient.isStarted()) {
			GpsAsync.mLocationClient.stop();
			GpsAsync.mLocationClient = null;
		}
		super.onTerminate();
	}

	private boolean updateFlag;

	public boolean isUpdateFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(boolean updateFlag) {
		this.updateFlag = updateFlag;
	}

	public static class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int iError) {
			// Shows the same toast for every iError value; the code itself is not inspected.
			Toast.makeText(Session.getInstance().getApplicationContext(), "您的网络出错啦！",
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onGetPermissionState(int iError) {
			// Only code 300 is handled; other permission codes are ignored.
			if (iError == 300) {
				// 授权Key错误：
				Toast.makeText(Session.getInstance().getApplicationContext(),
						"请在BMapApiDemoApp.java文件输入正确的授权Key！", Toast.LENGTH_LONG).show();
				Session.getInstance().m_bKeyRight = false;
			}
		}
	}

}
