/*
 * Backs an expandable list of four fixed account-ledger titles, each with one fixed description as
 * its only child. A group row shows the title, an up or down arrow for its expanded state, and the
 * caller's value at the same index in the array given to the constructor. A child row repeats the
 * title as a heading above the description. Group and child ids are their positions.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrotra.ui.R;

public class AccountBalanceAdapter extends BaseExpandableListAdapter{
	
	private Context mContext;
	private String[] groupValue;
	/**
	 * Parallel to child: title i heads the single description in child[i], so the two arrays must
	 * keep the same length and order.
	 */
	private String[] group = {"通用现金帐本","收视维护费帐本","互动服务费帐本","专用帐本"};
	private String[][] child = {
			{"\t\t本账本金额可用于支付所有有线电视费用，包含数字电视基本收视维护费、互动电视基本服务费、专业频道订购费用、互动点播费及其它增值业务费用。本账本余额优先扣缴基本收视维护费和互动基本服务费，其次再扣缴增值业务费用。"},
			{"\t\t本账本金额用于支付数字电视基本收视维护费。"},
			{"\t\t本账本金额用于支付互动电视基本服务费。"},
			{"\t\t本账本金额可用于支付所有有线电视增值业务费用，包含专业频道资费、互动点播费及其它增值业务资费。"}};
	
	/**
	 * getGroupView reads groupValue by group index, so it needs at least as many entries as group
	 * (four), or drawing a group row throws ArrayIndexOutOfBoundsException.
	 */
	public AccountBalanceAdapter(Context mContext, String[] groupValue) {
		super();
		this.mContext = mContext;
		this.groupValue = groupValue;
	}
	
	public String[] getGroupValue() {
		return group;
	}

	public void setGroupValue(String[] groupValue) {
		this.group = groupValue;
	}

	@Override
	public int getGroupCount() {
		return group.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return child[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return child[groupPosition][childPosition];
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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A fresh layout is inflated on every call, so the arrow, title and value are set anew for
		// each row without looking at convertView.
		RelativeLayout glayout= (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.accountbalance_group_layout, null);
		ImageView iv =(ImageView)glayout.findViewById(R.id.giv);
		if (isExpanded) {
			iv.setImageResource(R.drawable.up);
		}else {
			iv.setImageResource(R.drawable.down);			
		}
		TextView tv = (TextView) glayout.findViewById(R.id.gtv);
		TextView tvValue = (TextView) glayout.findViewById(R.id.jdhxh_value);
		tvValue.setText(groupValue[groupPosition]);
		tv.setText(getGroup(groupPosition).toString());
		return glayout;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		LinearLayout clayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.account_balance_child_layout, null);
		TextView contact_detail_name = (TextView) clayout.findViewById(R.id.contact_detail_name);
		TextView tv = (TextView) clayout.findViewById(R.id.ctv);
		// The heading is the group title followed by a description suffix and colon, so each
		// description is labelled with the ledger it belongs to.
		contact_detail_name.setText(getGroup(groupPosition).toString()+"说明:");
		tv.setText(getChild(groupPosition, childPosition).toString());
		
		return clayout;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
