/*
 * Supplies a fixed set of image views for a tab strip, one per id passed in, each sized width by
 * height. getView ignores convertView and returns the same prebuilt view for a position every
 * time. setFocus sets the icons of the four tabs, drawing only the chosen one in its pressed form.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixrotra.ui.R;

/**
 * 类说明：首页tab
 */
public class MiddleTabAdapter extends BaseAdapter {
	/**
	 * The views start without an image and show icons only after setFocus is called.
	 */
	private ImageView[] imageViews;
	private Integer[] imageIDs;

	public MiddleTabAdapter(Context context,Integer[] ids, int width, int height) {
		imageIDs = ids;
		imageViews = new ImageView[imageIDs.length];
		for (int i = 0; i < imageViews.length; i++) {
			imageViews[i] = new ImageView(context);
			imageViews[i].setLayoutParams(new AbsListView.LayoutParams(width, height));
		}
	}

	@Override
	public int getCount() {
		return imageIDs.length;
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
	public ImageView getView(int position, View convertView, ViewGroup parent) {
		return imageViews[position];
	}

	/**
	 * 功能:根据选中某个ID，只高亮对应对应的那个图标
	 * 
	 * @param selectedID
	 */
	public void setFocus(int selectedID) {
		// Indexes views 0 to 3 directly, so at least four ids are needed; any selectedID outside 0
		// to 3 leaves all icons unchanged.
		switch (selectedID) {

		case 0:
			imageViews[0].setImageResource(R.drawable.rmph_pressed);
			imageViews[1].setImageResource(R.drawable.cxyh);
			imageViews[2].setImageResource(R.drawable.zxsx);
			imageViews[3].setImageResource(R.drawable.mfzq);
			break;
		case 1:
			imageViews[0].setImageResource(R.drawable.rmph);
			imageViews[1].setImageResource(R.drawable.cxyh_pressed);
			imageViews[2].setImageResource(R.drawable.zxsx);
			imageViews[3].setImageResource(R.drawable.mfzq);
			break;
		case 2:
			imageViews[0].setImageResource(R.drawable.rmph);
			imageViews[1].setImageResource(R.drawable.cxyh);
			imageViews[2].setImageResource(R.drawable.zxsx_pressed);
			imageViews[3].setImageResource(R.drawable.mfzq);
			break;
		case 3:
			imageViews[0].setImageResource(R.drawable.rmph);
			imageViews[1].setImageResource(R.drawable.cxyh);
			imageViews[2].setImageResource(R.drawable.zxsx);
			imageViews[3].setImageResource(R.drawable.mfzq_pressed);

			break;

		default:
			break;
		}

	}
}
