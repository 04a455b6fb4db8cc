/*
 * Shows one promotion, passed in as a serialized BusinessCommendInfo under the "business" extra.
 * onCreate finds the views, then getBundle fills the old price and the icon, taking the icon from
 * the session image cache or loading it with PictureAsync. setDataAsync then fetches the detail by
 * proid and offid behind a loading dialog, fills the title, rating and description, and writes the
 * product price back into business. The order button forwards that same business object to the
 * login or order page. Every navigation branch first checks whether context (the parent activity)
 * is null.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixrotra.application.Session;
import com.ixrotra.entity.BusinessCommendInfo;
import com.ixrotra.entity.PromotionDetailInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.ConstValue;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.JscnAppTools;

public class PromotionDetailActivity extends Activity implements View.OnClickListener{

	private Button menuBtn,backBtn,orderBtn;
	private RatingBar ratingBar;
	private TextView titleTextView;
	private TextView descTitleTextView;
	private TextView oldPriceTextView;
	private Dialog getResourceDialog;
	private LayoutInflater inflater;
	private TextView productDescTextView;
	private ImageView iconImageView;
	private Session session;
	private Context context;
	
	private PromotionDetailInfo promotionDetailInfo;
	private String picUrl;
	private String price;//折扣价
	private String price2;//原价
	private String proid;
	private String offid;
	private String title;
	private float rating;
	private String content;
	private BusinessCommendInfo business;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotion_detail);
		// getParent() is null when this activity is started on its own and non-null when a
		// MainActivityGroup hosts it. Every later branch uses that null test to choose between
		// finish/startPage and calls on the parent group.
		context = getParent();
		initView();
		// Must run after initView, because it writes into oldPriceTextView and iconImageView. It
		// must also run before setDataAsync, whose request URL is built from the proid and offid
		// set here.
		getBundle();
		setListener();
		try{
			new setDataAsync().execute();
		}catch(Exception e){
			e.printStackTrace();
		}		
	}

	private void initView() {
		
		session = (Session)getApplication();
		session.addActivity(this);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		backBtn = (Button)findViewById(R.id.back_btn);
		menuBtn = (Button)findViewById(R.id.querySelf_menu_btn);
		menuBtn.setVisibility(View.GONE);
		titleTextView = (TextView)findViewById(R.id.promotion_title);
		oldPriceTextView = (TextView)findViewById(R.id.oldPriceTextView);
		productDescTextView = (TextView)findViewById(R.id.productDesContentTextView);
		descTitleTextView = (TextView)findViewById(R.id.produceDes_Title_TextView);
		iconImageView = (ImageView)findViewById(R.id.Product_icon);
		orderBtn =(Button) findViewById(R.id.btn_order);
		ratingBar  = (RatingBar) findViewById(R.id.ratingBar1);
	}

	private void getBundle() {
		
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			// With no extras or no "business" entry, picUrl, price2, proid and offid all stay
			// null. The icon then falls to the placeholder branch below.
			business = (BusinessCommendInfo)bundle.getSerializable("business");
			if(business!=null){
				picUrl = business.getPicurl();
				price2 = business.getPrice2();
				proid = business.getProductid();
				offid = business.getOfferid();
			}
		}

		oldPriceTextView.setText(price2);
		if(picUrl!=null && !"".equals(picUrl)){
			// On a cache hit the bitmap is shown at once. On a miss the placeholder is shown while
			// PictureAsync downloads the image and stores it in the cache under this same URL.
			Bitmap bitmap = session.imagesCache.get(picUrl);
			if(bitmap==null){
				iconImageView.setImageResource(R.drawable.product_loading);
				try{
					synchronized (this) {
						new PictureAsync().execute(picUrl);	
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}else{
				iconImageView.setImageBitmap(bitmap);
			}
		}else{
			iconImageView.setImageResource(R.drawable.product_loading);
		}
		
	}

	private void setListener() {
		
		backBtn.setOnClickListener(this);
		menuBtn.setOnClickListener(this);
		orderBtn.setOnClickListener(this);
	}
	@Override
	protected void onPause() {
		if (getResourceDialog != null) {
			getResourceDialog.dismiss();
		}
		super.onPause();
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.back_btn:
			// A null context means no hosting group, so going back simply finishes this activity.
			if(context==null){
				finish();
			}else{
				MainActivityGroup parentActivity = (MainActivityGroup) getParent();
				parentActivity.back();
			}
			break;
		case R.id.querySelf_menu_btn:
			openOptionsMenu();
			break;
		case R.id.btn_order:
			if (!session.isLogin) {//未登录
				if(context==null){
					JscnAppTools.getInstance().startPage(this,LoginSelectActivity.class, null);
				}else{
					MainActivityGroup parentActivity = (MainActivityGroup) getParent();
					parentActivity.switchPage(6, null);
				}			
				
			} else {
				//订购项目
				Bundle proBundler = new Bundle();
				// The price copied in by setDataAsync.onPostExecute is only present if that task
				// finished before the button was pressed.
				proBundler.putSerializable("business", business);
				
				if(context==null){
					JscnAppTools.getInstance().startPage(this,DgInformationActivity.class, proBundler);
				}else{
					MainActivityGroup parentActivity = (MainActivityGroup) getParent();
					parentActivity.switchPage(23, proBundler);
				}
			}
			break;
		default:
			break;
		}
	}
	class PictureAsync extends AsyncTask<Object, Integer, Bitmap> {
		@Override
		protected Bitmap doInBackground(Object... params) {
			
			String url = (String)params[0];
			// Runs off the UI thread. The bitmap is stored under its URL so that a later detail
			// page with the same picture skips the download.
			Bitmap bitmap = JscnAppTools.getInstance().getResizedImage(url, 600);
			session.imagesCache.put(url, bitmap);
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// A null result keeps the loading placeholder in view.
			if (result != null) {
				iconImageView.setImageBitmap(result);
			}
		}
	}
	
	class setDataAsync extends AsyncTask<Object, Integer, PromotionDetailInfo> {
		@Override
		protected void onPreExecute() {
			try {
				View view = inflater.inflate(R.layout.load_dialog, null);
				// When embedded, the dialog is built on the parent activity rather than this one;
				// onPause dismisses it either way.
				if(context==null){
					getResourceDialog = new Dialog(PromotionDetailActivity.this,R.style.FullScreenDialog);
				}else{
					getResourceDialog = new Dialog(getParent(),R.style.FullScreenDialog);
				}				
				getResourceDialog.setContentView(view);
				getResourceDialog.show();
				// Cancelling the dialog calls onCancelled, which calls cancel(true). AsyncTask
				// then skips onPostExecute, so no detail fields are filled.
				getResourceDialog.setCancelable(true);
				getResourceDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								onCancelled();
							}
						});

			} catch (Exception e) {
				e.printStackTrace();
			}

			super.onPreExecute();
		}
		
		@Override
		protected PromotionDetailInfo doInBackground(Object... params) {
			// The proid and offid query values come from the business extra read in getBundle.
			String url = ConstValue.BUSINESS_COMMEND_ITEM_URL + "proid="+proid+"&offid="+offid;
		    String jsonStr = HttpInterfaceTools.getInstance().getRequest(url);
		    promotionDetailInfo = ParseJsonTools.getInstance().parsePromotionDetailJSON(jsonStr);
		    return promotionDetailInfo;
		}
		
		@Override
		protected void onPostExecute(PromotionDetailInfo result) {
			// The dialog is dismissed even for a null result. In that case only the old price and
			// icon set earlier stay on screen.
			if (getResourceDialog != null) {
				getResourceDialog.dismiss();
			}
			if (result != null) {
				
				title =result.getRoomproductname();
				price = result.getRoomoldpricedesc();
				String rat = result.getRoomlevel();
				content = result.getCharacteristicpoint();
				business.setPrice(result.getProdprice());
				String productdesc = result.getProductdesc();
				titleTextView.setText(title);
				descTitleTextView.setText(title);
				try{
					// The room level text is parsed as a float, so "4" gives 4.0. Empty or
					// non-numeric text, or null (which throws NullPointerException), is caught and
					// the rating falls back to 5.
					rating = Float.parseFloat(rat);//房间等级
				}catch(Exception ex){
					ex.printStackTrace();
					rating = 5f;
				}
				ratingBar.setRating(rating);
				// The characteristic points and the product description are joined with an HTML
				// line break, and each paragraph starts with two tab characters.
				productDescTextView.setText("\t\t"+Html.fromHtml(content+"<br>"+"\t\t"+productdesc));
			}
			
			super.onPostExecute(result);
		}
		
		@Override
		protected void onCancelled() {
			
			cancel(true);
		}
	}
	
}
