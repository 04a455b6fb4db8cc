/*
 * Adapts a list of business description entries to list rows, each showing a title and, only when
 * the type id is "5", a picture. getView reuses inflated rows through a Holder stored as the row's
 * tag and fills the title from the entry at that position. For pictures it first looks in the
 * session's shared image cache. On a miss it shows the loading placeholder and starts a
 * PictureAsync, which fetches and resizes the image off the UI thread, stores it in the same
 * cache, and sets it on the row only if the picture view's tag still equals the path.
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
import com.ixrotra.entity.BusinessDescDetailInfo;
import com.ixrotra.ui.R;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;

public class BusinessDescAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holds the entry for the most recent getView call; each call overwrites it and reads it only
	 * within that call.
	 */
	private BusinessDescDetailInfo businessDescDetailInfo = null;
	private ArrayList<BusinessDescDetailInfo> businessDescDetailInfoList = null;
	// 只有类型"5"显示图片
	private String typeId;
    private Session session;
	
	public BusinessDescAdapter(Context context,
			ArrayList<BusinessDescDetailInfo> businessDescDetailInfoList,String typeId,Session session) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.businessDescDetailInfoList = businessDescDetailInfoList;
		this.typeId = typeId;
		this.session = session;
	}

	public int getCount() {
		return businessDescDetailInfoList.size();
	}

	public Object getItem(int position) {
		return businessDescDetailInfoList.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		Holder holder = null;
		businessDescDetailInfo = businessDescDetailInfoList.get(position);
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.bussness_desc_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.describe = (TextView) convertView.findViewById(R.id.describe);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		// Any type other than "5", null included, hides the picture view; the "5" branch below is
		// the only place an image is loaded.
		if(typeId == null || !"5".equals(typeId)){
			holder.img.setVisibility(View.GONE);
		}

		if (businessDescDetailInfo != null) {
			holder.titleStr = businessDescDetailInfo.getTitle();
			holder.picUrl = businessDescDetailInfo.getPic();
		}
		
		if (holder.titleStr != null) {
			holder.title.setText(holder.titleStr);
		} else {
			holder.title.setText(R.string.title_null);
		}
		
		// The description view is hidden on every row and is never given text.
		holder.describe.setVisibility(View.GONE);
		
		if(typeId != null && "5".equals(typeId)){
			Bitmap btp = null;
			if(holder.picUrl != null && !"".equals(holder.picUrl)){
				// Trimming and then deleting every space makes the cache key and the view tag the
				// same string, so " a b.png " becomes "ab.png"; onPostExecute compares against
				// this tag.
				String imagePath = holder.picUrl.trim().replaceAll(" ", "");
				holder.img.setTag(imagePath);
				//带内存缓存
				btp = session.imagesCache.get(imagePath);
				// On a miss the placeholder is shown at once and the downloaded picture arrives
				// later through onPostExecute; a hit is used directly and no task is started.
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
				
			}else{
				// Clearing the tag stops a still-running task for this recycled row's previous
				// path from replacing the placeholder.
				holder.img.setTag(null);
				btp = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.product_loading);
			}
			
			if (btp != null) {
				holder.img.setImageBitmap(btp);
			} else {
				holder.img.setImageResource(R.drawable.product_loading);
			}
		}
		return convertView;
	}
	
	/**
	 * Caches the row's child views so findViewById runs once per inflated row, together with the
	 * title and picture URL last bound to that row.
	 */
	public final class Holder {
		public ImageView img;
		public TextView title;
		public TextView describe;
		public String picUrl;
		public String titleStr;
	}
	
	public ArrayList<BusinessDescDetailInfo> getBusinessDescDetailInfoList() {
		return businessDescDetailInfoList;
	}

	public void setBusinessDescDetailInfoList(
			ArrayList<BusinessDescDetailInfo> businessDescDetailInfoList) {
		this.businessDescDetailInfoList = businessDescDetailInfoList;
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
		 * Runs on a worker thread. It fetches the image with 600 as the size argument and caches
		 * it under the path, so later getView calls for the same path skip the download.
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
		 * Runs on the UI thread. It finds the picture view again inside the row given at creation;
		 * a null result leaves the placeholder in place. A row recycled for another item meanwhile
		 * no longer carries this path as its picture view's tag and keeps its own picture.
		 */
		protected void onPostExecute(Bitmap result) {
			if (result != null && imagePath.equals(resultView.findViewById(R.id.img).getTag())) {
				
                ImageView picImageView=(ImageView)resultView.findViewById(R.id.img);
                picImageView.setImageBitmap(result);
			}
		}
	}
}
