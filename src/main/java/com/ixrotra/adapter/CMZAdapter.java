/*
 * Adapts a list of promotion entries to rows showing a picture, a title, old and current prices,
 * and for some classes a release date. The class string passed at construction picks the row
 * decoration. "1", "2" and "3" set different left badge images, "2" and "3" hide the old-price
 * block and relabel the current price, and only "2" shows the date row. Each row's order button
 * calls order(position) on the hosting context. Pictures come from the session's shared cache or
 * are fetched by a PictureAsync that fills the cache and updates the row if its tag still matches.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixrotra.application.Session;
import com.ixrotra.entity.CMZInfo;
import com.ixrotra.ui.CMZActivity;
import com.ixrotra.ui.R;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;

public class CMZAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Must be non-null: getView calls equals on it directly, so a null class throws before the
	 * null check further down is reached.
	 */
	private String proClassType = "";
	private CMZInfo cmzInfo;
	private ArrayList<CMZInfo> cmzInfoList = null;
    private Session session;

	public CMZAdapter(Context context, ArrayList<CMZInfo> cmzInfoList,
			String proClassType,Session session) {
		this.context = context;
		this.cmzInfoList = cmzInfoList;
		this.proClassType = proClassType;
		this.session = session;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return cmzInfoList.size();
	}

	public Object getItem(int position) {

		return cmzInfoList.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		Holder holder = null;
		// Overwritten on every getView call and used only within that call.
		cmzInfo = cmzInfoList.get(position);

		if (convertView == null) {
			holder = new Holder();

			convertView = inflater.inflate(R.layout.promotion_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.orderBtn = (Button) convertView.findViewById(R.id.orderBtn);
			holder.imgLeftImageView = (ImageView) convertView.findViewById(R.id.imgleft);
			holder.titleTextView = (TextView) convertView.findViewById(R.id.title);
			holder.yj_llout = (LinearLayout) convertView.findViewById(R.id.yj_llout);
			
			holder.oldPriceDescTextView = (TextView) convertView.findViewById(R.id.oldPriceDescTextView);
			holder.nowPriceDescTextView = (TextView) convertView.findViewById(R.id.nowPriceDescTextView);
			
			holder.oldPriceTextView = (TextView) convertView	.findViewById(R.id.oldPriceTextView);
			holder.nowPriceTextView = (TextView) convertView.findViewById(R.id.nowPriceTextView);
			holder.timeTextView = (TextView) convertView	.findViewById(R.id.timeTextView);
			holder.rbLeavel = (RatingBar) convertView.findViewById(R.id.ratingBar1);
			
			holder.timeLayout = (LinearLayout)convertView.findViewById(R.id.sx_llout);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		// For any class other than "1", "2" or "3", the badge view keeps whatever visibility and
		// image the layout or an earlier bind gave it.
		if (proClassType.equals("1")) {
			holder.imgLeftImageView.setVisibility(View.VISIBLE);
			holder.imgLeftImageView.setImageResource(R.drawable.hotproduct4);
		} else if (proClassType.equals("2")) {
			holder.imgLeftImageView.setVisibility(View.VISIBLE);
			holder.imgLeftImageView.setImageResource(R.drawable.hotproduct5);
		} else if (proClassType.equals("3")) {
			holder.imgLeftImageView.setVisibility(View.VISIBLE);
			holder.imgLeftImageView.setImageResource(R.drawable.hotproduct6);
		}
		
		if (proClassType.equals("2") || proClassType.equals("3")) {
			holder.yj_llout.setVisibility(View.GONE);
			holder.nowPriceDescTextView.setText("价格:");
		}

		// A new listener is set on every bind, so a recycled row orders the position it currently
		// shows, not the one it was inflated for.
		holder.orderBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The cast throws ClassCastException if the adapter was built with a context that
				// is not a CMZActivity.
				CMZActivity proActivity = (CMZActivity) context;
				proActivity.order(position);
			}
		});

		if (cmzInfo != null) {
			holder.imgStr = cmzInfo.getPicurl();
			holder.titleStr = cmzInfo.getRoomproductname();
			holder.oldPriceStr = cmzInfo.getRoomoldpricedesc();
			holder.nowPriceStr = cmzInfo.getRoomcurrentpricedesc();
			holder.tiemStr = cmzInfo.getRoomreleasestartdate();
		}

		if (holder.titleStr != null) {
			holder.titleTextView.setText(holder.titleStr);
		} else {
			holder.titleTextView.setText(R.string.title_null);
		}

		if (holder.oldPriceStr != null) {
			// Replaces the text paint's flags with strikethrough plus antialiasing, so the old
			// price is drawn crossed out.
			holder.oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG ); 
			
			holder.oldPriceTextView.setText(holder.oldPriceStr);
		} else {
			holder.oldPriceTextView.setText(" ");
		}

		if (holder.nowPriceStr != null) {
			
			holder.nowPriceTextView.setText(holder.nowPriceStr);
		} else {
			holder.nowPriceTextView.setText(" ");
		}
		
		if (proClassType != null && "2".equals(proClassType)) {
			holder.timeLayout.setVisibility(View.VISIBLE);
			if(holder.tiemStr != null){
				String tiemDesc = "";
				// The release start value is read as digits in year, month, day order: its first
				// eight characters "12345678" become "1234-56-78". A value shorter than eight
				// characters after trimming shows as empty text.
				if(holder.tiemStr.trim().length() >= 8){
					String year = holder.tiemStr.substring(0, 4);
					String month = holder.tiemStr.substring(4,6);
					String day = holder.tiemStr.substring(6,8);
					tiemDesc = year.concat("-").concat(month).concat("-").concat(day);
				}
				holder.timeTextView.setText(tiemDesc);
			}else{
				holder.timeTextView.setText(" ");
			}
		}

		Bitmap btp = null;

		if (holder.imgStr != null && !"".equals(holder.imgStr)) {
			// Removing all spaces makes the cache key and the view tag one string, which
			// onPostExecute compares against.
			String imagePath = holder.imgStr.trim().replaceAll(" ", "");
			holder.img.setTag(imagePath);
			btp = session.imagesCache.get(imagePath);
			// On a miss the placeholder shows until the task finishes; a hit is used directly and
			// no task is started.
			if (btp == null) {// 放入图片缓存中
				btp = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.product_loading);
				try {
					synchronized (context) {
						PictureAsync pictureAsync = new PictureAsync(convertView);
						pictureAsync.execute(imagePath);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Clearing the tag keeps a pending task for the row's former path from overwriting the
			// placeholder.
			holder.img.setTag(null);
			btp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.product_loading);
		}

		if (btp != null) {
			holder.img.setImageBitmap(btp);
		} else {
			holder.img.setImageResource(R.drawable.product_loading);
		}

		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row, together with the
	 * texts and picture URL last bound to that row.
	 */
	public final class Holder {
		public ImageView img;
		public Button orderBtn;
		public TextView titleTextView;
		public TextView oldPriceTextView;
		public TextView nowPriceTextView;
		private TextView oldPriceDescTextView;
		private TextView nowPriceDescTextView;
		private LinearLayout yj_llout;
		public TextView timeTextView;
		public RatingBar rbLeavel;
		public ImageView imgLeftImageView;
		public String imgStr;
		public String titleStr;
		public String tiemStr;
		public String oldPriceStr;
		public String nowPriceStr;
		public LinearLayout timeLayout;
	}

	public ArrayList<CMZInfo> getCmzInfoList() {
		return cmzInfoList;
	}

	public void setCmzInfoList(ArrayList<CMZInfo> cmzInfoList) {
		this.cmzInfoList = cmzInfoList;
	}

	/**
	 * 类函数:异步获取图片数据（new+start)
	 */
	class PictureAsync extends AsyncTask<Object, Integer, Bitmap> {
		private String imagePath;
		private View resultView;

		PictureAsync(View resultView) {
			this.resultView = resultView;
		}

		/**
		 * On a worker thread, fetches the image with 600 as the size argument and stores it in the
		 * shared cache under its path, so any row bound later to that path uses it without a new
		 * task.
		 */
		protected Bitmap doInBackground(Object... params) {
			imagePath = (String) params[0];

			//根据imagePath和imageSize取得图片
			Bitmap bitmap = JscnAppTools.getInstance().getResizedImage(imagePath, 600);
			session.imagesCache.put(imagePath, bitmap);
			
			//返回图片给onPostExecute()
			return bitmap;
		}

		/**
		 * Runs on the UI thread. It looks up the picture view in the row given at creation; a null
		 * result keeps the placeholder. A row recycled for another item meanwhile no longer carries
		 * this path as its picture view's tag and keeps its own picture.
		 */
		protected void onPostExecute(Bitmap result) {
			if (result != null && imagePath.equals(resultView.findViewById(R.id.img).getTag())) {
				
                ImageView picImageView=(ImageView)resultView.findViewById(R.id.img);
                picImageView.setImageBitmap(result);
			}
		}
	}
}
