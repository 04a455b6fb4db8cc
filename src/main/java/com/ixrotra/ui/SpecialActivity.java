/*
 * Shows a promotion's title, HTML body and picture taken from intent extras, and lets a logged-in
 * user join it through one of three buttons. onCreate binds the views first, then reads the
 * extras, which write into those views, then attaches the listeners. The picture comes from the
 * image cache on the shared Session or, on a miss, from a background download that fills that
 * cache. A join button sends a guest straight to page 6 of the parent MainActivityGroup. For a
 * logged-in user it runs a server check, and the JSON code in the reply decides whether to
 * navigate, show a toast or open a dialog.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrotra.application.Session;
import com.ixrotra.util.CustomDialog;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.JscnAppTools;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialActivity extends Activity implements View.OnClickListener {
	private Button backBtn;
	private Button menuBtn;
	private TextView mTvTitle ;
	private TextView mTvcontent ;
	private Session session;
	private String title ;
	private String content ;
	private String picUrl ;
	private ImageView picImageView;
	/**
	 * Read from the poster_ID extra, sent with every join check and forwarded to page 40; stays
	 * null when the activity starts without extras.
	 */
	private String activityId;
	private Button hubustreet_btn;
	private Button shigustreet_btn;
	private Button shengzhoustreet_btn;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before getBundle, because getBundle writes into mTvTitle, mTvcontent
		// and picImageView.
		setContentView(R.layout.special_ads_detail);
		initView();
		getBundle();
		setListener();

	}

	private void initView() {
		// The cast assumes the application object is a Session; registering adds this activity to
		// the list that Session keeps.
		this.session = (Session) getApplication();
		session.addActivity(this);
		this.backBtn = (Button) findViewById(R.id.back_btn);
		this.menuBtn = (Button)findViewById(R.id.querySelf_menu_btn);
		this.picImageView =(ImageView)findViewById(R.id.special_image);
		this.mTvTitle = (TextView)findViewById(R.id.notice_detail_title);
		this.mTvcontent = (TextView)findViewById(R.id.notice_detail_content);
		this.hubustreet_btn = (Button)findViewById(R.id.hubustreet_btn);
		this.shigustreet_btn = (Button)findViewById(R.id.shigustreet_btn);
		this.shengzhoustreet_btn = (Button)findViewById(R.id.shengzhoustreet_btn);
	}

	/**
	 * Without extras, title and content stay null and only the placeholder picture is set; the
	 * body is rendered from HTML with two leading tabs as indentation.
	 */
	public void getBundle() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			this.content = bundle.getString("content");
			this.title = bundle.getString("title");
			this.picUrl = bundle.getString("picUrl");
			this.activityId = bundle.getString("poster_ID");
			mTvTitle.setText(title);
			mTvcontent.setText("\t\t"+Html.fromHtml(content));
		}
		// A cache hit shows the bitmap at once, a miss shows the loading drawable until
		// PictureAsync finishes, and a null or empty URL keeps the loading drawable for good.
		if (picUrl != null && !"".equals(picUrl)){
			Bitmap bitmap = session.imagesCache.get(picUrl);
			if (bitmap == null){
				picImageView.setImageResource(R.drawable.product_loading);
				synchronized(this){
					new PictureAsync().execute(picUrl);
				}
			}else{
				picImageView.setImageBitmap(bitmap);
			}

		}else{
			picImageView.setImageResource(R.drawable.product_loading);
		}
	}

	public void setListener() {
		backBtn.setOnClickListener(this);
		menuBtn.setOnClickListener(this);
		hubustreet_btn.setOnClickListener(this);
		shigustreet_btn.setOnClickListener(this);
		shengzhoustreet_btn.setOnClickListener(this);
	}

	/**
	 * Downloads and resizes the picture off the UI thread and stores it in the shared cache keyed
	 * by URL, so reopening the same promotion skips the download. Only onPostExecute, which runs
	 * on the UI thread, touches the ImageView, and a null bitmap leaves the placeholder in place.
	 */
	private class PictureAsync extends AsyncTask<Object, Integer, Bitmap> {

		@Override
		protected Bitmap doInBackground(Object... params) {
			String imagePath = (String)params[0];
			Bitmap image = JscnAppTools.getInstance().getResizedImage(imagePath, 600);
			session.imagesCache.put(imagePath, image);
			return image;
		}


		@Override
		protected void onPostExecute(Bitmap result) {
			if (result != null){
				picImageView.setImageBitmap(result);
			}
		}

	}	

	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.back_btn:
		{
			// Back and the join branches assume this activity is hosted inside a
			// MainActivityGroup; any other parent makes the cast fail.
			MainActivityGroup mainActivityGroup = (MainActivityGroup) getParent();
			mainActivityGroup.back();
			break;
		}
		case R.id.querySelf_menu_btn:
		{
			// Sets the shared isMenu flag before starting a fresh MainActivityGroup.
			session.isMenu=true;
			Intent mainIntent = new Intent(SpecialActivity.this,MainActivityGroup.class);
			startActivity(mainIntent);
			break;
		}
		case R.id.hubustreet_btn:{
			// Guests skip the network check and go directly to page 6, the same page the server's
			// -9 code leads to; the three buttons differ only in the merchant string "1", "2" or
			// "3".
			if (!session.isLogin){
				MainActivityGroup activityGroup = (MainActivityGroup) getParent();
				activityGroup.switchPage(6, null);
			}else{
				new CheckActivityAsyn("1").execute();
			}
			break;
		}
		case R.id.shigustreet_btn:{
			if (!session.isLogin){
				MainActivityGroup activityGroup = (MainActivityGroup) getParent();
				activityGroup.switchPage(6, null);
			}else{
				new CheckActivityAsyn("2").execute();
			}
			break;
		}
		case R.id.shengzhoustreet_btn:{
			if (!session.isLogin){
				MainActivityGroup activityGroup = (MainActivityGroup) getParent();
				activityGroup.switchPage(6, null);
			}else{
				new CheckActivityAsyn("3").execute();
			}
			break;
		}
		default:
			break;
		}

	}

	/**
	 * merchant is not part of the request, which sends only activityId; it is only copied into the
	 * bundle for page 40.
	 */
	private class CheckActivityAsyn extends AsyncTask<Object, Integer, String> {
		private String merchant ;
		
		public CheckActivityAsyn(String merchant){
			super();
			this.merchant = merchant;
		}
		@Override
		protected String doInBackground(Object... params) {
			String checkurl = "http://203.0.113.55:8003/jsbcServer/checkUserAttend.jspx?activityId=" + activityId;
			return HttpInterfaceTools.getInstance().sessionGetRequest(checkurl);
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or empty reply does nothing, and so does any code other than -9, 1, 2 or 3. A
			// missing code or msg makes getString throw, and the catch turns that into a failure
			// toast. For example, {"code":"1","msg":"ok"} after the hubu button opens page 40 with
			// merchant "1" and the poster's activityId.
			if (result != null && !"".equals(result)){
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject != null){
						String code = jsonObject.getString("code");
						String message = jsonObject.getString("msg");
						if ("-9".equals(code)){
							((MainActivityGroup) getParent()).switchPage(6, null);
						}else if ("1".equals(code)){
							MainActivityGroup group = (MainActivityGroup)getParent();
							Bundle bundle = new Bundle();
							bundle.putString("merchant", merchant);
							bundle.putString("activityId", activityId);
							group.switchPage(40, bundle);
						}else if ("2".equals(code)){
							Toast.makeText(SpecialActivity.this, message, Toast.LENGTH_LONG).show();
						}else if ("3".equals(code)){
							// Code 3 also needs msgCode. The message dialog's view carries its
							// CustomDialog as the tag, so the OK button can dismiss it before
							// switching to page 7 with an empty bundle.
							String msgCode = jsonObject.getString("msgCode");
							Toast.makeText(SpecialActivity.this, "用户已参加活动无法再次参加!", Toast.LENGTH_LONG).show();
							final View view = JscnAppTools.getInstance().showMessageDialog(SpecialActivity.this, "获取的短信码:" + msgCode);
							final CustomDialog dialog = (CustomDialog)view.getTag();
							Button okbtn = (Button)view.findViewById(R.id.btn_ok);
							okbtn.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									MainActivityGroup activityGroup = (MainActivityGroup) getParent();
									dialog.dismiss();
									Bundle bundle = new Bundle();
									activityGroup.switchPage(7, bundle);
								}
							});
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(SpecialActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
