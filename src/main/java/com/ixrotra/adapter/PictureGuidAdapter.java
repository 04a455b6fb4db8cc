/*
 * Supplies an endless run of picture rows over a list of guide image entries, mapping each
 * position back onto the list with a modulo so a gallery can scroll without stopping. getView
 * cleans the entry's picture address, shows the cached bitmap or the cached "default_pic"
 * placeholder, and on a cache miss starts a PictureAsync that loads, resizes and caches the
 * picture off the UI thread. Each image view is tagged with its address so that a finished load
 * only paints a row still bound to that address. A click builds a Bundle from the entry and asks
 * the MainActivityGroup to switch page according to its plan flag and poster link.
 */
package com.ixrotra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixrotra.application.Session;
import com.ixrotra.entity.GuildImagesInfo;
import com.ixrotra.ui.MainActivityGroup;
import com.ixrotra.ui.R;
import com.ixrotra.util.JscnAppTools;

import java.util.LinkedList;

public class PictureGuidAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private Session session;
	private LinkedList<GuildImagesInfo> addressList = null;
	private MainActivityGroup group;

	public PictureGuidAdapter(Context context,
			LinkedList<GuildImagesInfo> homePageList, Session session, Activity activity) {
		this.context = context;
		this.addressList = homePageList;
		this.session = session;
		// The activity passed in must be a MainActivityGroup, or this cast throws
		// ClassCastException.
		group = (MainActivityGroup) activity;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The row count is never reached in practice; getView wraps positions with a modulo, so
		// addressList must hold at least one entry or that modulo throws ArithmeticException.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		synchronized (context) {
			// With 4 entries, position 9 gives 9 % 4 = 1, so the row shows entry 1.
			final int realPos = position % addressList.size();
			String address = addressList.get(realPos).getPicurl();
			// Trims the ends and then removes every remaining space, so " a b.jpg " becomes
			// "ab.jpg"; the result is both the cache key and the view tag.
			address = (address == null) ? null : address.trim().replaceAll(" ", "");
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.pictureguid_item, null);
				holder.picImageView = (ImageView) convertView
						.findViewById(R.id.gallery_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The tag is set before any load starts, so PictureAsync.onPostExecute can tell
			// whether this view still wants this address.
			holder.picImageView.setTag(address);

			Bitmap image = null;
			if (address == null || "".equals(address)) {
				image = session.imagesCache.get("default_pic");
			} else {
				image = session.imagesCache.get(address);
				// On a cache miss the placeholder shows at once and the real picture arrives later
				// through PictureAsync.
				if (image == null) {
					image = session.imagesCache.get("default_pic");
					try {
						synchronized (context) {
							new PictureAsync(convertView).execute(address);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			if (image != null) {
				holder.picImageView.setImageBitmap(image);
			}

			holder.picImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// realPos is captured as a final local, so the click reads the entry this row
					// was bound to, not the raw position.
					GuildImagesInfo homeInfo = addressList.get(realPos);
					if (homeInfo != null) {
						String isPlan = homeInfo.getIsPlan(); // 预约
						String poster_IMG_HREF = homeInfo.getPoster_IMG_HREF();
						String title = homeInfo.getTitle();// 标题
						String content = homeInfo.getContent();// 内容
						String picUrl = homeInfo.getPicurl(); // 图片地址
						String poster_ID = homeInfo.getPoster_ID(); // 信息标识

						Bundle bundle = new Bundle();
						bundle.putString("content", content);
						bundle.putString("title", title);
						bundle.putString("picUrl", picUrl);
						bundle.putString("poster_ID", poster_ID);

						// Plan flag "1" with a poster link that is the text "null" or empty opens
						// page 5; plan flag "1" with "UserInfoActityDetails" opens page 44; any
						// other combination does nothing.
						if ("1".equals(isPlan)
								&& ("null".equals(poster_IMG_HREF)|| "".equals(poster_IMG_HREF))) {
							group.switchPage(5, bundle);
						} else if ("1".equals(isPlan)
								&& "UserInfoActityDetails"
										.equals(poster_IMG_HREF)) {
							group
									.switchPage(
											44,
											bundle);
						}
					}
				}
			});
		}

		return convertView;
	}

	/**
	 * Kept as the row view's tag so a recycled row skips findViewById.
	 */
	public final class ViewHolder {
		public ImageView picImageView;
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
			imagePath = (String) params[0];
			Bitmap image = JscnAppTools.getInstance().getResizedImage(
					imagePath, 600);
			// Stored under the same cleaned address getView looks up, so later rows for this
			// picture hit the cache.
			session.imagesCache.put(imagePath, image);
			return image;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A view recycled for another entry meanwhile no longer carries this address as its tag.
			if (bitmap != null && imagePath.equals(resultView.findViewById(R.id.gallery_image).getTag())) {
				ImageView picImageView = (ImageView) resultView
						.findViewById(R.id.gallery_image);
				picImageView.setImageBitmap(bitmap);
			}
		}
	}
}
