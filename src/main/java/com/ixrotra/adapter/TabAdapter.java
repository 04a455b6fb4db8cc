/*
 * Builds one tab ImageView per image id up front, each sized to the given width and height, and
 * returns those same views from getView. The ids only set how many tabs there are; the icons come
 * from setFocus, which gives the selected tab its pressed drawable and the rest their normal ones,
 * so the views show no image until setFocus runs.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixrotra.ui.R;

public class TabAdapter extends BaseAdapter {
	private ImageView[] imageViews;
	private Integer[] imageIDs;

	public TabAdapter(Context c, Integer[] imageIDs, int width, int height) {
		this.imageIDs = imageIDs;
		// One view per id, each laid out at the same fixed width and height.
		imageViews = new ImageView[imageIDs.length];
		for (int i = 0; i < imageViews.length; i++) {
			imageViews[i] = new ImageView(c);
			imageViews[i].setLayoutParams(new AbsListView.LayoutParams(width,
					height));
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

	/**
	 * Always returns the prebuilt view for the position and ignores convertView, so each tab keeps
	 * its own instance and the icon setFocus gave it.
	 */
	@Override
	public ImageView getView(int position, View convertView, ViewGroup parent) {
		return imageViews[position];
	}

	/**
	 * @param selectedID
	 *            0,1,2,3,4 可为其他值，表示无
	 * */
	public void setFocus(int selectedID) {
		// Cases 0 to 4 each set all of indexes 0 to 4, so fewer than five ids makes any of them
		// throw ArrayIndexOutOfBoundsException; setFocus(2), for example, shows the money tab
		// pressed and the other four normal.
		switch (selectedID) {
		case 0:
			imageViews[0].setImageResource(R.drawable.tab_home_pressed);
			imageViews[1].setImageResource(R.drawable.tab_search);
			imageViews[2].setImageResource(R.drawable.tab_money);
			imageViews[3].setImageResource(R.drawable.tab_transact);
			imageViews[4].setImageResource(R.drawable.tab_help);
			break;
		case 1:
			imageViews[0].setImageResource(R.drawable.tab_home);
			imageViews[1].setImageResource(R.drawable.tab_search_pressed);
			imageViews[2].setImageResource(R.drawable.tab_money);
			imageViews[3].setImageResource(R.drawable.tab_transact);
			imageViews[4].setImageResource(R.drawable.tab_help);
			break;
		case 2:
			imageViews[0].setImageResource(R.drawable.tab_home);
			imageViews[1].setImageResource(R.drawable.tab_search);
			imageViews[2].setImageResource(R.drawable.tab_money_pressed);
			imageViews[3].setImageResource(R.drawable.tab_transact);
			imageViews[4].setImageResource(R.drawable.tab_help);
			break;
		case 3:
			imageViews[0].setImageResource(R.drawable.tab_home);
			imageViews[1].setImageResource(R.drawable.tab_search);
			imageViews[2].setImageResource(R.drawable.tab_money);
			imageViews[3].setImageResource(R.drawable.tab_transact_pressed);
			imageViews[4].setImageResource(R.drawable.tab_help);
			break;
		case 4:
			imageViews[0].setImageResource(R.drawable.tab_home);
			imageViews[1].setImageResource(R.drawable.tab_search);
			imageViews[2].setImageResource(R.drawable.tab_money);
			imageViews[3].setImageResource(R.drawable.tab_transact);
			imageViews[4].setImageResource(R.drawable.tab_help_pressed);
			break;
		// Any other value leaves every icon as it was last set.
		default:
			break;
		}
	}
}
