/*
 * Feeds a list of activity entries into rows that show an HTML-formatted title and a picture, with
 * the description view hidden. getView reuses row views through a Holder stored as the view's tag.
 * It then looks up the picture in the session's shared image cache, keyed by the space-stripped
 * URL. On a miss it shows a loading placeholder and starts a PictureAsync task, which loads and
 * resizes the picture off the UI thread, stores it in the same cache and sets it on the row.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrotra.application.Session;
import com.ixrotra.entity.ActivityAreaSon;
import com.ixrotra.ui.R;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;

public class ActiveAreaAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context = null;
	/**
	 * Holds the entry of the latest getView call; every call overwrites it before reading it.
	 */
	private ActivityAreaSon activityAreaSon = null;
	private ArrayList<ActivityAreaSon> activityAreaSonList = null;

	private Session session;

	public ActiveAreaAdapter(Context c, ArrayList<ActivityAreaSon> activityAreaSonList, Session session) {
		context = c;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.activityAreaSonList = activityAreaSonList;
		this.session = session;
	}

	@Override
	public int getCount() {
		return activityAreaSonList.size();
	}

	@Override
	public Object getItem(int position) {
		return activityAreaSonList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Holder holder;
		activityAreaSon = activityAreaSonList.get(position);
		if (v == null) {
			holder = new Holder();
			v = inflater.inflate(R.layout.activearea_item, null);
			holder.img = (ImageView) v.findViewById(R.id.img);
			holder.title = (TextView) v.findViewById(R.id.title);
			holder.describe = (TextView) v.findViewById(R.id.describe);
			v.setTag(holder);
		} else {
			holder = (Holder) v.getTag();
		}

		if (activityAreaSon != null) {
			holder.titleStr = activityAreaSon.getActive_name();
			holder.picUrl = activityAreaSon.getActive_picurl();
		}

		if (holder.titleStr != null) {
			holder.title.setText(Html.fromHtml(holder.titleStr));
		} else {
			holder.title.setText(" ");
		}
		holder.describe.setVisibility(View.GONE);

		Bitmap image = null;
		if (holder.picUrl != null && !"".equals(holder.picUrl)) {
			// Trimming and removing inner spaces gives both the cache key and the picture view's
			// tag: " a b.png" becomes "ab.png". The same string goes to PictureAsync, so its cache
			// entry and its tag check in onPostExecute use the same key.
			String thumbnailUrlWithoutSpace = holder.picUrl.trim().replaceAll(" ", "");
			holder.img.setTag(thumbnailUrlWithoutSpace);
			image = session.imagesCache.get(thumbnailUrlWithoutSpace);
			if (image == null) {
				// The placeholder stays until the task finishes; a cache hit skips both the
				// placeholder and the task.
				image = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.product_loading);
				try {
					synchronized (this.context) {
						new PictureAsync(v).execute(thumbnailUrlWithoutSpace);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Clearing the tag makes a download still pending for this reused view fail the tag
			// check in onPostExecute, so an earlier entry's picture cannot replace this row's
			// placeholder.
			holder.img.setTag(null);
			image = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.product_loading);
		}
		if (image != null) {
			holder.img.setImageBitmap(image);
		} else {
			holder.img.setImageResource(R.drawable.product_loading);
		}
		return v;
	}

	class PictureAsync extends AsyncTask<Object, Integer, Bitmap> {

		private View resultView;
		private String imagePath;

		PictureAsync(View resultView) {
			this.resultView = resultView;
		}

		@Override
		protected Bitmap doInBackground(Object... params) {
			imagePath = (String) params[0];
			// Runs off the UI thread. The result goes into the session cache before it is
			// returned, so later getView calls for the same key can take it from there instead of
			// starting another task.
			Bitmap image = JscnAppTools.getInstance().getResizedImage(imagePath, 600);
			session.imagesCache.put(imagePath, image); // 缓存下载的图片
			return image;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// 更新ui
			if (bitmap != null && imagePath.equals(resultView.findViewById(R.id.img).getTag())) {
				// Updates the row view this task was created with, unless it was recycled for
				// another entry meanwhile: then its picture view's tag no longer holds this path.
				ImageView picImageView = (ImageView) resultView.findViewById(R.id.img);
				picImageView.setImageBitmap(bitmap);
			}
		}
	}

	public ArrayList<ActivityAreaSon> getActivityAreaSonList() {
		return activityAreaSonList;
	}

	public void setActivityAreaSonList(ArrayList<ActivityAreaSon> activityAreaSonList) {
		this.activityAreaSonList = activityAreaSonList;
	}

	public final class Holder {
		public ImageView img;
		public TextView title;
		public TextView describe;
		public String picUrl;
		public String titleStr;
	}
}
