/*
 * Backs an expandable list in which every group is a title string resource with exactly one child,
 * the description at the same index. Group rows always use group_layout with an up or down arrow.
 * Child rows use the layout passed in, which must contain a TextView with id describe.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrotra.ui.R;

/**
 * 可展开列表：每组一个标题（titles[i]），展开后一行说明（describes[i]）
 */
public class DescExpandableAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private int childLayout;
	private int[] titles;
	private int[] describes;

	/**
	 * titles and describes are read by the same index, so describes must be at least as long as
	 * titles or expanding a later group throws.
	 */
	public DescExpandableAdapter(Context context, int childLayout, int[] titles, int[] describes) {
		this.mContext = context;
		this.childLayout = childLayout;
		this.titles = titles;
		this.describes = describes;
	}

	@Override
	public int getGroupCount() {
		return titles.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has one child whatever its index, so childPosition is always 0 in the
		// methods below.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return titles[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return describes[groupPosition];
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		RelativeLayout glayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.group_layout, null);
		ImageView iv = (ImageView) glayout.findViewById(R.id.giv);
		// The arrow follows the expanded state: up when the group is open, down when it is closed.
		iv.setImageResource(isExpanded ? R.drawable.up : R.drawable.down);
		TextView tv = (TextView) glayout.findViewById(R.id.gtv);
		tv.setText(titles[groupPosition]);
		return glayout;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// A new view is inflated on every call, and convertView is not used.
		View clayout = LayoutInflater.from(mContext).inflate(childLayout, null);
		TextView tv = (TextView) clayout.findViewById(R.id.describe);
		tv.setText(describes[groupPosition]);
		return clayout;
	}
}
