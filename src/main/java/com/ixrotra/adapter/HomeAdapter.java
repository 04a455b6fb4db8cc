/*
 * Adapts the home page's recommended products to rows with a picture, a title, a price and, for
 * the first three positions only, a rank badge. getView reuses rows through a ViewHolder kept in
 * the row's tag and binds the entry at that position. Pictures are looked up in the session's
 * shared image cache. On a miss the placeholder is shown and a PictureAsync downloads and resizes
 * the image on a worker thread, stores it in the cache, and sets it on the row only if the picture
 * view's tag still holds the path.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrotra.application.Session;
import com.ixrotra.entity.BusinessCommendInfo;
import com.ixrotra.ui.R;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;

/**
 * 类说明：为首页提供数据源
 */
public class HomeAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Overwritten on every getView call with the entry for that position.
	 */
	private BusinessCommendInfo businessCommendInfo = null;
	private ArrayList<BusinessCommendInfo> businessCommendList = null;
	private LayoutInflater inflater;
    private Session session;

	public HomeAdapter(Context context,Session session,
			ArrayList<BusinessCommendInfo> businessCommendList) {
		this.context = context;
		this.session = session;
		this.businessCommendList = businessCommendList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return businessCommendList.size();
	}

	public Object getItem(int position) {
		return businessCommendList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		businessCommendInfo = businessCommendList.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.home_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.imgLeft = (ImageView) convertView.findViewById(R.id.imgleft);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.oldPrice = (TextView) convertView.findViewById(R.id.oldPriceTextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The badge depends on list position, not on the entry. Positions 0, 1 and 2 get three
		// distinct images, and every later position hides the badge, which also resets rows
		// recycled from the top.
		if (position == 0) {
			holder.imgLeft.setVisibility(View.VISIBLE);
			holder.imgLeft.setImageResource(R.drawable.hotproduct1);
		} else if (1 == position) {
			holder.imgLeft.setVisibility(View.VISIBLE);
			holder.imgLeft.setImageResource(R.drawable.hotproduct2);
		} else if (2 == position) {
			holder.imgLeft.setVisibility(View.VISIBLE);
			holder.imgLeft.setImageResource(R.drawable.hotproduct3);
		} else {
			holder.imgLeft.setVisibility(View.GONE);
		}

		if (businessCommendInfo != null) {
			holder.imgUrl = businessCommendInfo.getPicurl();
			holder.titleStr = businessCommendInfo.getRoomproductname();
			holder.oldPriceStr = businessCommendInfo.getPrice1();
			holder.nowPriceStr = businessCommendInfo.getPrice2();
			holder.proclasstype = businessCommendInfo.getProclasstype();
			// The class type and product id are stored in the holder but are not displayed by this
			// adapter.
			holder.roomproductid = businessCommendInfo.getRoomproductid();
		}

		Bitmap btp = null;
		if (holder.imgUrl != null && !"".equals(holder.imgUrl)) {
			// Trimming and then deleting every space gives one key for both the cache and the tag;
			// for example, " a b.jpg " becomes "ab.jpg".
			String imagePath = holder.imgUrl.trim().replaceAll(" ", "");
			holder.img.setTag(imagePath);
			//带内存缓存
			btp = session.imagesCache.get(imagePath);
			// On a miss the placeholder is shown, and the real picture arrives through
			// onPostExecute.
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
			// A null tag makes any pending task for this row's previous path leave the placeholder
			// alone.
			holder.img.setTag(null);
			btp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.product_loading);
		}

		if (btp != null) {
			holder.img.setImageBitmap(btp);

		} else {
			holder.img.setImageResource(R.drawable.product_loading);
		}

		// Null or empty titles fall back to the title_null string; any other title is shown
		// trimmed.
		if (holder.titleStr != null && !"".equals(holder.titleStr)) {
			holder.title.setText(holder.titleStr.trim());
		} else {
			holder.title.setText(R.string.title_null);
		}

		// The current price (price2) goes into the view named oldPrice. It is shown unless it is
		// null, blank, or the word "null" in any case with surrounding spaces, so " NULL " shows a
		// single space.
		if (holder.nowPriceStr != null
				&& !"".equals(holder.nowPriceStr.trim())
				&& !"null".equals(holder.nowPriceStr.toLowerCase().trim())) {
			holder.oldPrice.setText(holder.nowPriceStr);
		} else {
			holder.oldPrice.setText(" ");
		}
		return convertView;
	}

	public final class ViewHolder {
		public ImageView img;
		public TextView title;
		public TextView oldPrice;
		public TextView nowPrice;
		public ImageView imgLeft;
		public String imgUrl;
		public String titleStr;
		public String oldPriceStr;
		public String nowPriceStr;
		public String proclasstype;
		public String roomproductid;
	}

	public ArrayList<BusinessCommendInfo> getBusinessCommendList() {
		return businessCommendList;
	}

	public void setBusinessCommendList(
			ArrayList<BusinessCommendInfo> businessCommendList) {
		this.businessCommendList = businessCommendList;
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
		 * On a worker thread, fetches the image with 600 as the size argument and caches it under
		 * the path before returning it to onPostExecute.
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
		 * Runs on the UI thread. It finds the picture view inside the row given at creation; a
		 * null result keeps the placeholder. A row recycled for another item meanwhile no longer
		 * carries this path as its picture view's tag and keeps its own picture.
		 */
		protected void onPostExecute(Bitmap result) {
			if (result != null && imagePath.equals(resultView.findViewById(R.id.img).getTag())) {
				
                ImageView picImageView=(ImageView)resultView.findViewById(R.id.img);
                picImageView.setImageBitmap(result);
			}
		}
	}
}
