/*
 * Shows promotions as list rows, each with a title and a picture loaded from an address. getView
 * recycles rows through a Holder kept in the row's tag and looks the picture up in the Session's
 * imagesCache. On a miss it shows the product_loading drawable and starts a PictureAsync, which
 * resizes the image off the main thread and stores it in the same cache. The task sets the picture
 * only if the row's picture view still carries the same address in its tag, and that check keeps a
 * late result out of a recycled row.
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
import com.ixrotra.entity.PromotionDetailModel;
import com.ixrotra.ui.R;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;

/**
 * 类描述：推荐列表适配
 */
public class OnLineAdapter extends BaseAdapter {

	/**
	 * Holds only the item from the most recent getView call, because it is overwritten for each
	 * row.
	 */
	private PromotionDetailModel promotionDetailModel; 
	private Context context;
	private ArrayList<PromotionDetailModel> promotionDetailModelList;
	private LayoutInflater inflater;
	/**
	 * Its imagesCache is read by getView on the main thread and filled by PictureAsync on a
	 * background thread.
	 */
	private Session session;

	public OnLineAdapter(Context context,ArrayList<PromotionDetailModel> promotionDetailModelList,Session session) {
		this.context =context;
		this.promotionDetailModelList = promotionDetailModelList;
		this.session = session;
		inflater = (LayoutInflater) context  
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	}

	@Override
	public int getCount() {
		return promotionDetailModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return promotionDetailModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		promotionDetailModel = promotionDetailModelList.get(position);
		Holder holder = null;
		
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.online_item,
							null);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.imgLeft = (ImageView) convertView.findViewById(R.id.imgleft);
			holder.titleTextView = (TextView) convertView.findViewById(R.id.title);
			holder.titleTextView = (TextView) convertView.findViewById(R.id.title);
			holder.descTextView = (TextView) convertView.findViewById(R.id.zf);	
			holder.timeTextView= (TextView) convertView.findViewById(R.id.tv_playcount);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The left image is hidden on every bind, including recycled rows.
		holder.imgLeft.setVisibility(View.GONE);
		if (promotionDetailModel != null) {
			holder.titleStr = promotionDetailModel.getmTitle();
			holder.imgStr = promotionDetailModel.getmIcon();
		}
		if (holder.titleStr != null) {
			holder.titleTextView.setText(holder.titleStr);
		} else
			holder.titleTextView.setText(R.string.title_null);
		Bitmap image = null;
		if (holder.imgStr != null && !"".equals(holder.imgStr)) {
			// Spaces are trimmed and removed entirely, so " a b.png " and "ab.png" share one cache
			// key and one tag.
			String address=holder.imgStr.trim().replaceAll(" ", "");
			// The tag has to be set before the task starts, because onPostExecute compares its
			// path with this tag.
			holder.img.setTag(address);
			image = session.imagesCache.get(address);
			if (image == null) {
				// placeholder until the async load finishes
				image = BitmapFactory.decodeResource(
						context.getResources(),
						R.drawable.product_loading);
				try {
					// The lock covers only the start of the task; the actual load runs later on
					// the AsyncTask executor.
					synchronized (context) {
						new PictureAsync(convertView).execute(address);
						
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		} else {
			// Clearing the tag makes any load still pending for this recycled row fail the tag
			// check in onPostExecute.
			holder.img.setTag(null);
			image = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.product_loading);
		}
		if (image != null) {
			holder.img.setImageBitmap(image);
		} else {
			holder.img.setImageResource(R.drawable.product_loading);
		}

		return convertView;
	}
	public final class Holder {
        public ImageView img;
        public ImageView imgLeft;
        public TextView titleTextView;
        public TextView timeTextView;
        public TextView descTextView;
        public String imgStr;
        public String titleStr;
        public String descStr;
        public String timeStr;
       

    }
	class PictureAsync extends AsyncTask<Object, Integer, Bitmap> {
		private View resultView;
		private String imagePath;

		PictureAsync(View resultView) {
			this.resultView = resultView;
		}

		@Override
		protected Bitmap doInBackground(Object... params) {
			// The path is kept in a field so that onPostExecute, which runs on the main thread,
			// can compare it with the row's current tag.
			imagePath = (String) params[0];
			Bitmap image = JscnAppTools.getInstance().getResizedImage(imagePath, 600);
			// Caching the image here lets a later getView for the same address show it without
			// starting another task.
			session.imagesCache.put(imagePath, image);
			return image;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A null result leaves the placeholder in place, and so does a row recycled for another
			// item meanwhile, whose picture view's tag no longer holds this path.
			if (bitmap != null && imagePath.equals(resultView.findViewById(R.id.img).getTag())) {
				ImageView picImageView = (ImageView) resultView.findViewById(R.id.img);
				picImageView.setImageBitmap(bitmap);
			}
		}
	}
}
