/*
 * Shows a detail screen with a header image, a title and HTML body text taken from the launching
 * intent's extras. onCreate binds the views, wires the back button, reads the extras and then
 * fills the views, and setData depends on both of the earlier steps. The image is first looked up
 * in the shared imagesCache on the application Session, keyed by its path with all spaces removed.
 * On a cache miss, a PictureAsync task loads a resized copy off the main thread, stores it in the
 * cache and then shows it, or shows the loading drawable if no bitmap comes back. The back button
 * hands control to the parent MainActivityGroup.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrotra.application.Session;
import com.ixrotra.util.JscnAppTools;

/**
 * 新闻详情
 * 
 */

public class ActiveAreaDetailActivity extends Activity implements View.OnClickListener{
	
	/**
	 * The application object, whose imagesCache is shared by setData and PictureAsync.
	 */
	private Session session;
	//返回按钮
    private Button backBtn;
    //自定义titlebar
    private TextView titleBar;
    //首页头部图片控件
    private ImageView picImageView;
    //内容控件
    private TextView contentTextView;
    private TextView activeTitleTextView;
  //内容
    private String content;
    //图片路径
    private String pic;
    //title
    private String titleStr;
    private String activeTitle;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activearea_detail);
		// Must run before setData, which writes into these views and reads the cache through
		// session.
		initview();
		setListener();
		getBundle();
		setData();
	}
	/**
	 * 添加监听器
	 */
	private void setListener(){
		backBtn.setOnClickListener(this);
	}
	/**
	 * 获取传递过来的bundle
	 */
	private void getBundle(){
		// With no extras every string stays null, so setData shows empty text and the loading
		// drawable.
		Bundle bundle=this.getIntent().getExtras();
		if(bundle!=null){
			pic=bundle.getString("pic");
			content=bundle.getString("content");
			titleStr=bundle.getString("type");
			activeTitle = bundle.getString("title");
		}
	}
	/**
	 * 设置数据
	 */
	private void setData(){
		titleBar.setText(titleStr);
		// A null or blank body becomes one space, so trim and Html.fromHtml always get a non-null
		// string.
		if(content==null||"".equals(content.trim()))content=" ";
		contentTextView.setText(Html.fromHtml(content.trim()));
		if(activeTitle==null||"".equals(activeTitle.trim()))activeTitle="";
		activeTitleTextView.setText(activeTitle);
		//获取背景图片bitmap
		if(pic!=null&&!"".equals(pic)){
			// Builds the cache key, for example " a b.jpg" becomes "ab.jpg", and PictureAsync
			// stores its result under this same key.
			String address=pic.trim().replaceAll(" ", "");
			Bitmap bitmap=session.imagesCache.get(address);
			if(bitmap==null){
				try{
					synchronized (this) {
						// The key goes in as params[0]; the lock is held only while the task is
						// queued, not while it loads.
						new PictureAsync().execute(new Object[] { address });
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				picImageView.setImageBitmap(bitmap);
			}
		}else{
			// With no image path there is nothing to load, so the bundled placeholder is shown at
			// once.
			picImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.product_loading));
		}
	}
	/**
	 * 初始化控件
	 */
	private void initview(){
		session=(Session)getApplication();
		session.addActivity(this);
		backBtn=(Button) this.findViewById(R.id.back_btn);
		picImageView=(ImageView) this.findViewById(R.id.picImageView);
		titleBar=(TextView) this.findViewById(R.id.textView);
		contentTextView=(TextView) this.findViewById(R.id.contentTextView);
		activeTitleTextView = (TextView) this.findViewById(R.id.titleTextView);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// Assumes this activity runs inside a MainActivityGroup, since getParent is cast
			// without a check.
			MainActivityGroup activityGroup=(MainActivityGroup)this.getParent();
	        activityGroup.back();
			break;
		default:
			break;
		}
	}
	//获取背景图片异步加载
		class PictureAsync extends AsyncTask<Object, Integer, Bitmap>{

			private String imagePath;
			
			@Override
			protected Bitmap doInBackground(Object... params) {
				// 图片地址
				imagePath = (String) params[0];
				// 获取图片
				Bitmap bitmap = JscnAppTools.getInstance().getResizedImage(
						imagePath, 600);
				// Caches under the key setData looked up, so showing the same image again skips
				// the background load.
				session.imagesCache.put(imagePath, bitmap);
				return bitmap;
			}
			
			@Override
			protected void onPostExecute(Bitmap result) {
				// Runs on the UI thread, so it can touch picImageView directly.
				if (null != result) {
					picImageView.setImageBitmap(result);
				} else {
					// 缺省图片
					picImageView
							.setImageBitmap(BitmapFactory.decodeResource(
									getResources(),
									R.drawable.product_loading));
				}
			}
		}
}
