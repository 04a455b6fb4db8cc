/*
 * Runs a shake-to-win screen: a ShakeListener callback or a tap on the shake image calls
 * shakePrize, which plays a split-image animation, vibrates, pauses the listener and one second
 * later starts CheckShakeNumAsyn with flag "1". The same task with flag "0" runs on every onResume
 * to refresh the remaining count without a draw. Each task result updates shakecount and
 * isShareFlag, and swaps the shake layout for the share layout once the count reaches "0".
 * ShareBlogAsyn asks the server to record a share and, on success, opens a share link. The
 * listener is started in onResume and stopped in onPause, onStop and onDestroy.
 */
package com.ixrotra.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrotra.application.Session;
import com.ixrotra.entity.LoginInfo;
import com.ixrotra.entity.LotteryInfor;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.ShakeActivityDialog;
import com.ixrotra.util.ShakeListener;
import com.ixrotra.util.ShakeListener.OnShakeListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ShakeActivity extends Activity implements OnClickListener{
	private final static String TAG = "ShakeActivity";
	private ImageView shakeimageview;
	private TextView shakenum_tv;
	private MainActivityGroup group;
	private Session session;
	private Context context;
	/**
	 * Remaining shake count as text; this starting "2" is replaced only by a response whose
	 * resultCode is "0", and the label is updated only when the new value is non-empty.
	 */
	private String shakecount = "2";
	
	private Vibrator vibrator;
	
	private ShakeListener mShakeListener; // 定义手机摇晃的helper类
	private RelativeLayout mImgUp;
	private RelativeLayout mImgDn;
	
	private LayoutInflater inflater;

	private Dialog getPrizeDialog;

	/**
	 * Stays empty when onCreate finds no login info, and is still sent in both request URLs.
	 */
	private String customerCode = "";
	private String corporgId;

	/**
	 * Share permission from the last successful response; it decides whether the share button is
	 * enabled and which background it gets.
	 */
	private boolean isShareFlag = false;
	private LinearLayout shakelayout;
	private LinearLayout shareweibolayout;
	private ImageView shareweibo_bt;
	
	private ImageView rules_img;
	/**
	 * True between onResume and onPause; the delayed runnable in shakePrize reads it so the
	 * listener is not restarted while the screen is paused.
	 */
	private boolean resumed;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shakelayout);
	    context = this;
	    // initView must run first because it assigns session, which the next line dereferences.
	    initView();	
	    LoginInfo loginInfo = session.getLoginInfo();
	    if(loginInfo != null){
	    	customerCode = loginInfo.getCustomerCode();
	    	corporgId = loginInfo.getCorporgId();
	    }
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		if(mShakeListener != null){
			mShakeListener.start();
		}
		try {
			// Flag "0" only refreshes the count and share state; the prize dialog is shown only
			// for flag "1".
			new CheckShakeNumAsyn("0").execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@SuppressLint("ServiceCast")
	public void initView(){
		session = (Session)this.getApplication();
		session.addActivity(this);
		inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The parent activity is cast to MainActivityGroup; onClick uses it to switch pages.
		group = (MainActivityGroup) this.getParent();
		
		shakenum_tv = (TextView)findViewById(R.id.shake_numtv);
		// Setting the underline flag on the label's Paint draws the count underlined.
		shakenum_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		mImgUp = (RelativeLayout)findViewById(R.id.shakeImgUp);
		mImgDn = (RelativeLayout)findViewById(R.id.shakeImgDown);
		
		rules_img =(ImageView)findViewById(R.id.rules_img);
		rules_img.setOnClickListener(this);
		shakeimageview = (ImageView)findViewById(R.id.shakeimageview);
		shakeimageview.setOnClickListener(this);
		
		shakelayout = (LinearLayout)findViewById(R.id.shakelayout);
		shareweibolayout = (LinearLayout)findViewById(R.id.shareweibolayout);
		shareweibo_bt = (ImageView)findViewById(R.id.shareweibo_bt);
		shareweibo_bt.setOnClickListener(this);
		
		vibrator = (Vibrator)getSystemService(Service.VIBRATOR_SERVICE);
		
		// 实现对shakeListener的实例化，并重写OnShakeListener接口的方法
		mShakeListener = new ShakeListener(context);
		// The callback routes every detected shake into the same shakePrize path as a tap on the
		// shake image.
		mShakeListener.setOnShakeListener(new OnShakeListener() {
			public void onShake() {
				Log.e(TAG, "----onShake()-----");
				shakePrize();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		if(mShakeListener != null){
			mShakeListener.stop();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(mShakeListener != null){
			mShakeListener.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mShakeListener != null){
			mShakeListener.stop();
		}
	}
	
	public void shakePrize(){
		// Only a corporgId equal to "1002" may play; any other value, including null when no login
		// info was found, only shows the toast.
		if("1002".equals(corporgId)){
			startAnim();
			// 振动
			vibrator.vibrate(100);
			// Stopping the listener keeps shakes during the animation from starting more draws;
			// the runnable below restarts it.
			mShakeListener.stop();
			
			// After 1000 ms the draw request with flag "1" is sent, the vibration is cancelled and
			// the listener is resumed.
			new Handler().postDelayed(new Runnable(){
				public void run() {
					//访问服务器，是否中奖
					new CheckShakeNumAsyn("1").execute();
					// 停止振动器
					vibrator.cancel();
					if(resumed){
						mShakeListener.start();
					}
				}
			}, 1000);
		}else{
			Toast.makeText(this, "目前只支持南京市区用户参与活动。", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void startAnim() { // 定义摇一摇动画动画
		
		AnimationSet animup = new AnimationSet(true);
		
		
		// Top half: moves up by half its own height over 800 ms; the second translation starts at
		// 1000 ms and moves it back down by the same amount, so it is in place again at about 1800
		// ms.
		TranslateAnimation mytranslateanimup0 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -0.5f);  
		mytranslateanimup0.setDuration(800);
		TranslateAnimation mytranslateanimup1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f);  
		mytranslateanimup1.setDuration(800);
		mytranslateanimup1.setStartOffset(1000);
		animup.addAnimation(mytranslateanimup0);
		animup.addAnimation(mytranslateanimup1);
		mImgUp.startAnimation(animup);
		
		AnimationSet animdn = new AnimationSet(true);
		// Bottom half mirrors the top one, down by half its height and then back up, so the two
		// halves open apart and close again.
		TranslateAnimation mytranslateanimdn0 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f);  
		mytranslateanimdn0.setDuration(800);
		TranslateAnimation mytranslateanimdn1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -0.5f);  
		mytranslateanimdn1.setDuration(800);
		mytranslateanimdn1.setStartOffset(1000);
		animdn.addAnimation(mytranslateanimdn0);
		animdn.addAnimation(mytranslateanimdn1);
		mImgDn.startAnimation(animdn);
	}

	public void showPrizeDialog(String prizeStr){
		Log.e(TAG, "----showPrizeDialog()-----");
		// A new dialog is built on every call and only the latest is kept in getPrizeDialog, which
		// closeShakeDialog dismisses.
		getPrizeDialog = new ShakeActivityDialog(context, R.style.FullScreenDialog);
		getPrizeDialog.show(); 
		
		// Views are found in the decor view after show(), so the dialog's layout must contain
		// closedialog, prizetv and confirmbtn.
		View view = getPrizeDialog.getWindow().getDecorView();
		ImageView closeDiaog = (ImageView) view.findViewById(R.id.closedialog); 
		TextView prizeTitleTv = (TextView) view.findViewById(R.id.prizetitletv);
		
		TextView prizeTv = (TextView) view.findViewById(R.id.prizetv); 
		prizeTv.setText(prizeStr);
		
		Button confirmbtn = (Button) view.findViewById(R.id.confirmbtn);
		closeDiaog .setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				closeShakeDialog();
			}
		});
		confirmbtn.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				closeShakeDialog();
			}
		});
	}
	
	public void closeShakeDialog(){
		// Does nothing when no dialog was created yet or the last one is already closed.
		if(getPrizeDialog != null && getPrizeDialog.isShowing()){
			getPrizeDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.shakeimageview:
			shakePrize();
			break;
		case R.id.shareweibo_bt:
			new ShareBlogAsyn().execute();
			break;
		case R.id.rules_img:
			group.switchPage(42, null);
			break;
		}
	}
	
	/**
	 * 获取摇一摇次数和中奖信息
	 */
	private class CheckShakeNumAsyn extends AsyncTask<Object, Integer, LotteryInfor> {
		private String flagStr;
		private Dialog getResourceDialog;

		@Override
		protected void onCancelled() {
			cancel(true);
		}

		public CheckShakeNumAsyn(String flag){
			this.flagStr = flag;
		}

		@Override
		protected void onPreExecute(){
			try{
				View view = inflater.inflate(R.layout.load_dialog, null);
				getResourceDialog = new Dialog(ShakeActivity.this, R.style.FullScreenDialog);
				getResourceDialog.setContentView(view);
				getResourceDialog.show();
				// The loading dialog can be cancelled; cancelling it calls onCancelled.
				getResourceDialog.setCancelable(true);

				getResourceDialog.setOnCancelListener(new OnCancelListener(){
					public void onCancel(DialogInterface dialog)
					{
						onCancelled();
					}
				});
			} catch (Exception e){
				e.printStackTrace();
			}

			super.onPreExecute();
		}

		@Override
		protected LotteryInfor doInBackground(Object... params) {
			String checkurl = "http://203.0.113.55:8003/jsbcServer/toLotteryActivity.jspx?customerCode="+customerCode+"&flag="+flagStr;
			// Runs off the UI thread; the response body is parsed into a LotteryInfor, and a null
			// result ends in the network-error toast.
			String jsonStr = HttpInterfaceTools.getInstance().sessionGetRequest(checkurl);
			return ParseJsonTools.getInstance().parseLotteryInforJSON(jsonStr);
		}

		@Override
		protected void onPostExecute(LotteryInfor lotteryinfor) {
			super.onPostExecute(lotteryinfor);

			if (getResourceDialog != null) {
				getResourceDialog.dismiss();
			}
			// A null result and a resultCode other than "0" end in the same toast; shakecount and
			// isShareFlag then keep their previous values.
			if(lotteryinfor != null){
				String resultCode = lotteryinfor.getResultCode();
				if("0".equals(resultCode)){
					shakecount = lotteryinfor.getShakeCount();
					isShareFlag = lotteryinfor.isShareFlag();

					if(!TextUtils.isEmpty(shakecount)){
						shakenum_tv.setText(shakecount);
					}

					// After a draw the server message is shown in the prize dialog; when the count
					// has just reached "0", the shake layout is swapped for the share layout.
					if("1".equals(this.flagStr)){
						shareweibo_bt.setEnabled(isShareFlag);
						String message = lotteryinfor.getMessage();
						showPrizeDialog(message);

						// The isShown check makes the swap happen only while the shake layout is
						// still visible.
						if("0".equals(shakecount)  && shakelayout.isShown()){
							shakelayout.setVisibility(View.GONE);
							shareweibolayout.setVisibility(View.VISIBLE);

							if(isShareFlag){
								shareweibo_bt.setBackgroundResource(R.drawable.shareweibo_bt);
							}else{
								shareweibo_bt.setBackgroundResource(R.drawable.shareweibo_btdisable);
							}
						}

					}else if("0".equals(this.flagStr)){
						// For a refresh, a zero count shows the share layout and a non-zero count
						// brings the shake layout back; the isShown checks keep each swap from
						// repeating.
						if("0".equals(shakecount)){
							if(shakelayout.isShown()){
								shakelayout.setVisibility(View.GONE);
								shareweibolayout.setVisibility(View.VISIBLE);
								shareweibo_bt.setEnabled(isShareFlag);
								shareweibo_bt.setBackgroundResource(isShareFlag ? R.drawable.shareweibo_bt : R.drawable.shareweibo_btdisable);
							}
						}else{
							if(!shakelayout.isShown()){
								shakelayout.setVisibility(View.VISIBLE);
								shareweibolayout.setVisibility(View.GONE);
								shareweibo_bt.setEnabled(isShareFlag);
								shareweibo_bt.setBackgroundResource(R.drawable.shareweibo_bt);
							}
						}
					}
				}else{
					Toast.makeText(context, "网络出现异常!", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(context, "网络出现异常!", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 分享
	 */
	class ShareBlogAsyn extends AsyncTask<Object, Integer, String> {

		/**
		 * Loading dialog shown from onPreExecute until onPostExecute.
		 */
		Dialog shareBlogDialog;

		@Override
		protected void onCancelled() {
			cancel(true);
		}

		@Override
		protected void onPreExecute(){
			try{
				View view = inflater.inflate(R.layout.load_dialog, null);
				shareBlogDialog = new Dialog(ShakeActivity.this, R.style.FullScreenDialog);
				shareBlogDialog.setContentView(view);
				shareBlogDialog.show();
				shareBlogDialog.setCancelable(true);

				shareBlogDialog.setOnCancelListener(new OnCancelListener(){
					public void onCancel(DialogInterface dialog)
					{
						onCancelled();
					}
				});
			} catch (Exception e){
				e.printStackTrace();
			}

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Object... params) {
			String checkurl = "http://203.0.113.55:8003/jsbcServer/toShareBlog.jspx?customerCode="+customerCode;
			// Returns the raw response body; onPostExecute parses it.
			return HttpInterfaceTools.getInstance().sessionGetRequest(checkurl);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (shareBlogDialog != null && shareBlogDialog.isShowing()) {
				shareBlogDialog.dismiss();
			}
			// An empty response gives no feedback; a body that is not JSON or lacks resultCode
			// throws JSONException, which is only logged.
			if (!TextUtils.isEmpty(result)) {
				JSONObject	jsonObject;
				try {
					jsonObject = new JSONObject(result);
					if (jsonObject != null) {
						String resultCode = jsonObject.getString("resultCode");
						if ("0".equals(resultCode)) {
							// On resultCode "0" the share link is opened through ACTION_VIEW, so
							// an app that handles the link shows it.
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							
							String urlStr = "http://service.weibo.com/share/share.php?title=我正在参加示例广电公司"+"\"每天摇，大惊喜\"活动。安装掌上营业厅（下载地址：www.download.example),点击首页海报即可参加，还可领电影兑换券。更多优惠请关注示例广电公司官方微博及微信。";
							Uri content_url = Uri.parse(urlStr);
							intent.setData(content_url);
							startActivity(intent);
						}else{
							Toast.makeText(context, "网络异常分享失败!",Toast.LENGTH_SHORT).show();
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}
}
