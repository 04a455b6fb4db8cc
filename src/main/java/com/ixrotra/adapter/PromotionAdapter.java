/*
 * Binds a list of CMZInfo promotion entries to promotion_item rows, one row per entry. getView
 * fills the title and price texts, hides a section and relabels the price for certain promotion
 * class types, points the order button at PromotionActivity.order with the row position, and shows
 * the entry's picture from the session cache or a loading image. On a cache miss a PictureAsync
 * loads, resizes and caches the picture off the UI thread, and the image view's tag, holding the
 * cleaned address, decides whether the finished picture still belongs to that row. setCmzInfoList
 * swaps the list that getCount and getView read.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.ixrotra.ui.PromotionActivity;
import com.ixrotra.ui.R;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;

public class PromotionAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Holds only the entry of the latest getView call; it is shared by all rows, not kept per row.
	 */
	private CMZInfo cmzInfo;
	private LayoutInflater inflater;
	private ArrayList<CMZInfo> cmzInfoList;
	/**
	 * getView calls equals on this value, so the constructor must not be given null.
	 */
	private String proClassType = "";
	private Session session;

	public PromotionAdapter(Context context, ArrayList<CMZInfo> cmzInfoList,
			String proClassType, Session session) {
		this.context = context;
		this.cmzInfoList = cmzInfoList;
		this.proClassType = proClassType;
		this.session = session;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return cmzInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return cmzInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Stored as the row view's tag; besides the views it keeps the strings last bound to that row.
	 */
	public final class Holder {
		public ImageView img;
		public ImageView imgLeftImageView;
		/** 客房名称 */
		public TextView titleTextView;
		/** 原价 */
		public TextView oldPriceTextView;
		/** 现价 */
		public TextView nowPriceTextView;
		/** 时间 */
		public TextView timeTextView;
		/** 等级 */
		public RatingBar rbLeavel;
		public LinearLayout timeLayout;

		public String imgStr;
		public String titleStr;
		public String oldPriceStr;
		public String nowPriceStr;
		public String tiemStr;
		public Button orderBtn;

		private LinearLayout xj_llout;
		private TextView oldPriceDescTextView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		cmzInfo = cmzInfoList.get(position);
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.promotion_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.orderBtn = (Button) convertView.findViewById(R.id.orderBtn);
			holder.imgLeftImageView = (ImageView) convertView
					.findViewById(R.id.imgleft);
			holder.titleTextView = (TextView) convertView
					.findViewById(R.id.title);
			holder.xj_llout = (LinearLayout) convertView
					.findViewById(R.id.xj_llout);
			holder.oldPriceDescTextView = (TextView) convertView
					.findViewById(R.id.oldPriceDescTextView);

			holder.oldPriceTextView = (TextView) convertView
					.findViewById(R.id.oldPriceTextView);
			holder.nowPriceTextView = (TextView) convertView
					.findViewById(R.id.nowPriceTextView);
			holder.timeTextView = (TextView) convertView
					.findViewById(R.id.timeTextView);
			holder.rbLeavel = (RatingBar) convertView
					.findViewById(R.id.ratingBar1);
			holder.timeLayout = (LinearLayout) convertView
					.findViewById(R.id.sx_llout);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// proClassType is fixed for the adapter, so for types 0, 1, 2, 3 and 5 every row hides
		// xj_llout and shows the plain price label, while other types keep the inflated layout.
		if (proClassType.equals("0") || proClassType.equals("1")
				|| proClassType.equals("2") || proClassType.equals("3")
				|| proClassType.equals("5")) {
			holder.xj_llout.setVisibility(View.GONE);
			holder.oldPriceDescTextView.setText("价格:");
		}

		// A new listener is set on each bind so a recycled row orders its current position;
		// context must be a PromotionActivity or the cast throws ClassCastException.
		holder.orderBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PromotionActivity proActivity = (PromotionActivity) context;
				proActivity.order(position);
			}
		});

		// When the entry is null the holder keeps the strings from whatever this row showed last.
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
			// A missing title shows the title_null string resource.
			holder.titleTextView.setText(R.string.title_null);
		}
		if (holder.nowPriceStr != null) {
			holder.oldPriceTextView.setText(holder.nowPriceStr);
		} else {
			holder.oldPriceTextView.setText(" ");
		}
		if (holder.nowPriceStr != null) {
			holder.nowPriceTextView.setText(holder.nowPriceStr);
		} else {
			holder.nowPriceTextView.setText(" ");
		}

		Bitmap image = null;
		// With no address the tag is cleared, so no pending PictureAsync for an earlier address
		// can paint this row, since its path never equals null.
		if (holder.imgStr == null || "".equals(holder.imgStr)) {
			holder.img.setTag(null);
			image = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.product_loading);
		} else {
			// Trims and strips every space, so " x y.png " becomes "xy.png", the key used for both
			// the cache and the tag.
			String address = holder.imgStr.trim().replaceAll(" ", "");
			holder.img.setTag(address);
			image = session.imagesCache.get(address);
			// On a cache miss the loading image shows now and the real picture is fetched in the
			// background.
			if (image == null) {
				image = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.product_loading);

				try {
					synchronized (context) {
						new PictureAsync(convertView).execute(address);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		// Falls back to the loading resource directly when decoding produced no bitmap.
		if (image != null) {
			holder.img.setImageBitmap(image);
		} else {
			holder.img.setImageResource(R.drawable.product_loading);
		}

		return convertView;
	}

	public ArrayList<CMZInfo> getCmzInfoList() {
		return cmzInfoList;
	}

	/**
	 * getCount and getView read the new list from their next call on.
	 */
	public void setCmzInfoList(ArrayList<CMZInfo> cmzInfoList) {
		this.cmzInfoList = cmzInfoList;
	}

	class PictureAsync extends AsyncTask<Object, Integer, Bitmap> {
		private String imagePath;
		private View resultView;

		PictureAsync(View resultView) {
			super();
			this.resultView = resultView;
		}

		@Override
		protected Bitmap doInBackground(Object... params) {
			// params[0] must be the cleaned address String; caching under it lets getView find the
			// picture next time.
			imagePath = (String) params[0];
			Bitmap image = JscnAppTools.getInstance().getResizedImage(
					imagePath, 600);
			session.imagesCache.put(imagePath, image);
			return image;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null && imagePath.equals(resultView.findViewById(R.id.img).getTag())) {
				// Looks up R.id.img in the row view given when the task was created. A row recycled
				// for another promotion meanwhile no longer carries this path as that view's tag.
				ImageView picImageView = (ImageView) resultView
						.findViewById(R.id.img);
				picImageView.setImageBitmap(bitmap);
			}
		}
	}
}
