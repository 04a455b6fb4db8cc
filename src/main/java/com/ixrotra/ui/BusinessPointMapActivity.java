/*
 * Shows a Baidu map centred on a business point whose longitude, latitude and title arrive as
 * intent extras "lg", "lw" and "title". It puts two markers on the map: one for the business and
 * one for the device position that Session holds. Both markers share a single popup view that
 * moves to a marker when it is tapped. The business popup shows the intent title, and the device
 * popup shows an address that LocalAsync fetches in the background behind a loading dialog. The
 * map manager lives in Session: the activity starts it on resume, stops it on pause, and destroys
 * and clears it on destroy.
 */
package com.ixrotra.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.ixrotra.application.Session;
import com.ixrotra.entity.Position;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;
import java.util.List;

public class BusinessPointMapActivity extends MapActivity implements LocationListener ,View.OnClickListener{
	
	/**
	 * Same instance as session.mBMapMan; onDestroy destroys it and nulls both references, so the
	 * next initview builds and initialises a fresh manager.
	 */
	private BMapManager     			mBMapMan           	    = null;
	private MapView         			mMapView               	= null;
	private MapController   			mMapController         	= null;
	private MyLocationOverlay 			mLocationOverlay      	= null;
	
	/**
	 * Business-point icon; its bounds are set in onCreate before any overlay is built from it.
	 */
	public  Drawable 					marker; 
	public 	Drawable 					nowPointMarker;
	/**
	 * One popup shared by both overlays; initPopview adds it to mMapView hidden, and each onTap
	 * moves it to the tapped point.
	 */
	public  View 		   				popView;
	/**
	 * Written by LocalAsync on its worker thread and read by OverItemPoint.onTap; it stays null
	 * until the fetch completes, and also when the fetch throws.
	 */
	private Position					position;
	private Dialog  					getResourceDialog;
	private LayoutInflater  			inflater;
	private Session		session;
	private Button      				backBtn;
	
	/**
	 * Raw degree strings from the intent extras; they stay null when the intent has no extras.
	 */
	private String						lg;
	private String						lw;
	private String						title;
	/**
	 * Microdegrees; a value stays 0 when its string is absent or fails to parse.
	 */
	private int 						intlongitude;
	private int							intlatitude;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.businesspoint_map);
		
		// getBundle must run before the coordinate parsing below, and initview must run before any
		// map call, because initview finds mMapView and passes the manager to initMapActivity.
		getBundle();
		initview();			
		try {
			// The loading dialog appears here and stays up until doInBackground returns.
			new LocalAsync().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		setListener();
		//标记图标
		marker = this.getResources().getDrawable(R.drawable.point);
		nowPointMarker = this.getResources().getDrawable(R.drawable.map_point);
		// setBounds gives each drawable its intrinsic size at the origin; boundCenterBottom in the
		// overlay constructors then shifts it so the icon's bottom centre sits on the point.
		marker.setBounds(0, 0,marker.getIntrinsicWidth(),  marker.getIntrinsicHeight());
		nowPointMarker.setBounds(0, 0,nowPointMarker.getIntrinsicWidth(),  nowPointMarker.getIntrinsicHeight());
		
		//定位设置：通知间隔、定位提供者、坐标类型
		Session.getInstance().mBMapMan.getLocationManager().setNoitifyInternal(10, 5);
		Session.getInstance().mBMapMan.getLocationManager().enableProvider(1);
		Session.getInstance().mBMapMan.getLocationManager().enableProvider(0);
		Session.getInstance().mBMapMan.getLocationManager().setLocationCoordinateType(1);
		
		mMapView.setBuiltInZoomControls(true);//true或者false 在地图上显示放大缩小按钮
		mMapView.setDrawOverlayWhenZooming(true);//true或者false 在地图放大或缩小的时候是否显示在地图上
		
		// Example: "32.05" * 1E6 = 32050000; the int cast drops any digits past six decimals. If
		// either string fails to parse, that value stays 0.
		try {
			if(lg!=null){
				intlongitude	= (int) (Double.parseDouble(lg)*1E6);
			}
			if(lw!=null){
				intlatitude		= (int) (Double.parseDouble(lw)*1E6);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// GeoPoint takes latitude first, then longitude, both in microdegrees.
		GeoPoint  pt = new GeoPoint(intlatitude,intlongitude);                                            
		mMapView.getController().animateTo(pt);//移动到该点     
		mMapView.getController().setCenter(pt);//设置地图中心点           
	    mMapView.getController().setZoom(15);//设置缩放级别
  
		mLocationOverlay = new MyLocationOverlay(BusinessPointMapActivity.this, mMapView);
		
		// Double.parseDouble throws on a null or malformed string. That is caught, so the business
		// marker is simply left off while the centring above still applies.
		try {
			//给地图标记地点(商圈)
			mMapView.getOverlays().add(new OverItemG(marker,BusinessPointMapActivity.this,Double.parseDouble(lw),Double.parseDouble(lg),"",""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The device point comes from Session's coordinates in degrees; OverItemPoint converts
		// them to microdegrees.
		try {
			//给地图中心点标点
			mMapView.getOverlays().add(new OverItemPoint(nowPointMarker,BusinessPointMapActivity.this,Session.latitude,Session.longitude,"",""));
		} catch (Exception e) {
			e.printStackTrace();
		} 
		//初始化PopView
		initPopview();
	}
	private void setListener() {
		backBtn.setOnClickListener(this);
	}
	private void getBundle() {
		Bundle  bundle = this.getIntent().getExtras();
		if(bundle!=null){
			lg = bundle.getString("lg");//经度
			lw = bundle.getString("lw");//纬度
			title = bundle.getString("title");//标题
		}
	}
	private void initview() {
		session			= (Session)getApplication();
		session.addActivity(this);
		inflater	= (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		backBtn 	= (Button)findViewById(R.id.back_btn);
		mMapView = (MapView)findViewById(R.id.mapView);
		mBMapMan = session.mBMapMan;
		// There is no manager when none was made yet or when an earlier instance's onDestroy
		// cleared it, so one is created and initialised with the session key.
		if (mBMapMan == null) 
		{    
	        session.mBMapMan = new BMapManager(getApplication());
	        //mStrKey：该key申请的时候绑定的包名有关
	        session.mBMapMan.init(session.mStrKey, new Session.MyGeneralListener());
	        mBMapMan = session.mBMapMan;
		}
		// The map activity must be bound to a manager before the map view is used.
		super.initMapActivity(mBMapMan);
	}	
	//初始化PopView
    private void initPopview() {
		// 弹出窗口
		popView = super.getLayoutInflater().inflate(R.layout.popview, null);		
		mMapView.addView(popView,new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,null,MapView.LayoutParams.TOP_LEFT));
		popView.setVisibility(View.GONE);
	}
    
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null){
			// Converts degrees to microdegrees, e.g. 118.78 becomes 118780000.
			GeoPoint point = new GeoPoint((int)(location.getLatitude()*1e6), (int)(location.getLongitude()*1e6));
			mMapController.animateTo(point);	// 将地图移动到定位点
		}
	}
	
	@Override
    protected void onDestroy()
    { 
        // Destroys the session-wide manager, not a private copy; any screen that later reads
        // session.mBMapMan gets null and must rebuild it, as initview does.
        if (mBMapMan != null) 
        {
            mBMapMan.destroy();
            session.mBMapMan = null;
            mBMapMan = null;    
        }
        super.onDestroy();
    }
	
	@Override
    protected void onPause()
    {
		// Closes the loading dialog so it does not outlive the paused window.
		if(getResourceDialog!=null){
			getResourceDialog.dismiss();
		}
	    if (mBMapMan != null)
	    {
	    	mBMapMan.stop();
	    }
	    super.onPause();
    }
	
	@Override
    protected void onResume() 
    {
	    if (mBMapMan != null)
	    {
	    	mBMapMan.start();
	    }
		super.onResume();
    }
	@Override
	public void onClick(View v) {
		switch(v.getId()){		
		// Back navigation goes through the hosting MainActivityGroup; getParent() must be that
		// group or the cast throws.
		case R.id.back_btn:
			((MainActivityGroup) getParent()).back();
			break;
		}
	}
	/**
	 * Single-item overlay for the business point. The constructor fills mGeoList and calls
	 * populate(), after which ItemizedOverlay reads items back through size() and createItem().
	 */
	class OverItemG extends ItemizedOverlay<OverlayItem>{
		private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
		private double mLat1 = 0;		// 纬度
		private double mLon1 = 0;		// 经度
		private Drawable nowPointMarker;				// 图标
		private Drawable marker; 
		private String strPlace = "";
		private String strTitle = "";
		public OverItemG(Drawable marker, Context context,double dLat1,  
				double dLon1,String itemTitle,String/*地点*/ place) {
			super(boundCenterBottom(marker));
			this.mLat1 = dLat1;
			this.mLon1 = dLon1;
			this.marker = marker;
			this.strTitle = itemTitle;//地点信息 中文
			this.strPlace = place;
			
			GeoPoint p1 = new GeoPoint((int) (dLat1 * 1E6), (int) (dLon1 * 1E6));
			mGeoList.add(new OverlayItem(p1, strTitle, strPlace)); 
			populate();
		}
		
		/**
		 * Draws each item's title in red 20px text, 30px left of and above the projected pixel,
		 * then lets the superclass draw the markers. onCreate passes "" as the title, so no text
		 * shows.
		 */
		public void draw(Canvas canvas, MapView mapView, boolean shadow) 
		{			 
			Projection projection = mapView.getProjection(); 
			for (int index = size() - 1; index >= 0; index--) 
			{ 
				OverlayItem overLayItem = getItem(index); 
				String title = overLayItem.getTitle(); 
				Point point = projection.toPixels(overLayItem.getPoint(), null); 
				Paint   paintText = new Paint();
				// 设置颜色
				paintText.setColor(Color.RED);
				// 设置字体大小
				paintText.setTextSize(20);
				canvas.drawText(title, point.x-30, point.y-30, paintText); 
				
			} 
			super.draw(canvas, mapView, shadow);
			boundCenterBottom(marker); 		 
		} 
	
		@Override
		protected OverlayItem createItem(int i) 
		{			
			return mGeoList.get(i);
		}

		@Override
		public int size() 
		{
			return mGeoList.size();
		}
		
		@Override
		protected boolean onTap(int i) 
		{
			setFocus(mGeoList.get(i));
			
			MapView.LayoutParams geoLP = (MapView.LayoutParams) popView.getLayoutParams();
		
			GeoPoint pt = mGeoList.get(i).getPoint();

			mMapView.updateViewLayout(popView, new MapView.LayoutParams( MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, pt, MapView.LayoutParams.BOTTOM_CENTER));		
			popView.setVisibility(View.VISIBLE);
			
			TextView mapTextView	= (TextView) popView.findViewById(R.id.mapTextView);
			mapTextView.setText(title);			
			ImageView mapImageView			= (ImageView) popView.findViewById(R.id.mapImageView);
			mapImageView.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					popView.setVisibility(View.GONE);
				}
			});	
		
			
			return true;
		}	
	}
	
	/**
	 * Built the same way as OverItemG but for the device position; only its popup text differs.
	 */
	class OverItemPoint extends ItemizedOverlay<OverlayItem>{
		private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
		private double mLat1 = 0;		// 纬度
		private double mLon1 = 0;		// 经度
		private Drawable nowPointMarker;				// 图标
		private Drawable marker; 
		private String strPlace = "";
		private String strTitle = "";
		public OverItemPoint(Drawable marker, Context context,double dLat1,  
				double dLon1,String itemTitle,String/*地点*/ place) {
			super(boundCenterBottom(marker));
			this.mLat1 = dLat1;
			this.mLon1 = dLon1;
			this.marker = marker;
			this.strTitle = itemTitle;//地点信息 中文
			this.strPlace = place;
			
			GeoPoint p1 = new GeoPoint((int) (dLat1 * 1E6), (int) (dLon1 * 1E6));
			mGeoList.add(new OverlayItem(p1, strTitle, strPlace)); 
			populate();
		}
		
		public void draw(Canvas canvas, MapView mapView, boolean shadow) 
		{			 
			Projection projection = mapView.getProjection(); 
			for (int index = size() - 1; index >= 0; index--) 
			{ 
				OverlayItem overLayItem = getItem(index); 
				String title = overLayItem.getTitle(); 
				Point point = projection.toPixels(overLayItem.getPoint(), null); 
				Paint   paintText = new Paint();
				// 设置颜色
				paintText.setColor(Color.RED);
				// 设置字体大小
				paintText.setTextSize(20);
				canvas.drawText(title, point.x-30, point.y-30, paintText); 
				
			} 
			super.draw(canvas, mapView, shadow);
			boundCenterBottom(marker); 		 
		} 
	
		@Override
		protected OverlayItem createItem(int i) 
		{			
			return mGeoList.get(i);
		}

		@Override
		public int size() 
		{
			return mGeoList.size();
		}
		
		@Override
		protected boolean onTap(int i) 
		{
			setFocus(mGeoList.get(i));
			
			MapView.LayoutParams geoLP = (MapView.LayoutParams) popView.getLayoutParams();
		
			GeoPoint pt = mGeoList.get(i).getPoint();

			mMapView.updateViewLayout(popView, new MapView.LayoutParams( MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, pt, MapView.LayoutParams.BOTTOM_CENTER));		
			popView.setVisibility(View.VISIBLE);
			
			TextView mapTextView	= (TextView) popView.findViewById(R.id.mapTextView);
			// position is still null if LocalAsync has not finished or its fetch failed.
			if(position!=null){
				mapTextView.setText(position.getFullAddress());
			}else{
				mapTextView.setText("");
			}
					
			ImageView mapImageView			= (ImageView) popView.findViewById(R.id.mapImageView);
			mapImageView.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					popView.setVisibility(View.GONE);
				}
			});	
		
			
			return true;
		}	
	}

	/**
	 * 本地异步类
	 */
	class LocalAsync extends AsyncTask<Object,Integer,Position> {

		/**
		 * Builds a full-screen dialog from load_dialog and lets the back key cancel it, which is
		 * routed to onCancelled. Failures while building it are caught, so the task still runs.
		 */
		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {
			try {
				View layout = inflater.inflate(R.layout.load_dialog, null);
				getResourceDialog = new Dialog(BusinessPointMapActivity.this, R.style.FullScreenDialog);
				getResourceDialog.setContentView(layout);
				getResourceDialog.show();
				getResourceDialog.setCancelable(true);//设置dialog是否可按退出键  true取消 false不可取消
				getResourceDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
			         public void onCancel(DialogInterface dialog){
			             //按退出键后做一下事情（取消AsunTask）
			        	 LocalAsync.this.onCancelled();
			         }
			    });
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPreExecute();
		}

		/**
		 * Fetches the Position off the UI thread, stores it in the activity field for
		 * OverItemPoint, and returns the same object; any exception yields null.
		 */
		@Override
		protected Position doInBackground(Object... params) {
			//获取位置信息 
			Position position = null;
			try {
				BusinessPointMapActivity.this.position = JscnAppTools.getInstance().getPosition();
				position = BusinessPointMapActivity.this.position;
			} catch (Exception e) {
				position = null;
				e.printStackTrace();
			}
			return position;
		}

		/**
		 * Only closes the dialog; the result is read later from the activity field, not here.
		 */
		@Override
		protected void onPostExecute(Position result) {
			if(getResourceDialog!=null){
				getResourceDialog.dismiss();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			cancel(true);
		}
	}
}
