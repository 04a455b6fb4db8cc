/*
 * Turns parallel resource-id arrays into list rows, one row per title. It uses the view holder
 * pattern so recycled rows skip the findViewById lookups.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrotra.ui.R;

/**
 * 菜单列表适配器：每行一个图标、标题和描述，取自 FusionCode 中同一位置的资源。
 * 行的位置就是各 Activity 点击 switch 的位置，所以数组顺序不能变。icons/describes 可为 null（只显示标题）。
 */
public class MenuAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private int layout;
	private int[] icons;
	private int[] titles;
	private int[] describes;

	/**
	 * layout must contain views with ids icon, title and describe. When icons and describes are
	 * given, each needs at least as many entries as titles.
	 */
	public MenuAdapter(Context context, int layout, int[] icons, int[] titles, int[] describes) {
		mInflater = LayoutInflater.from(context);
		this.layout = layout;
		this.icons = icons;
		this.titles = titles;
		this.describes = describes;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its holder stored as the tag. A recycled row reuses the holder
		// from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(layout, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.describe = (TextView) convertView.findViewById(R.id.describe);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// When an array is null the view keeps whatever the layout or a recycled row last set.
		if (icons != null) {
			holder.icon.setImageResource(icons[position]);
		}
		holder.title.setText(titles[position]);
		if (describes != null) {
			holder.describe.setText(describes[position]);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView title;
		TextView describe;
	}
}
