/*
 * Shows a bill breakdown as an expandable list: each group is one BillDetilInfo, and its children
 * are the entries of that info's bill detail list. getChildrenCount and getChild give 0 and null
 * when the info or its list is null or empty, and getChildView then shows blanks. A group row
 * labels the account kind, shows the getStbNO value and shows a total parsed as a decimal and
 * divided by 100. Child amounts are parsed as integer fen and split into yuan and fen for display.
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

import com.ixrotra.entity.BillDetailFatherInfo;
import com.ixrotra.entity.BillDetilInfo;
import com.ixrotra.entity.BillDetilList;
import com.ixrotra.ui.R;

import java.util.ArrayList;

public class BillChildrenAdapter extends BaseExpandableListAdapter{

	private Context mContext;
	private ArrayList<BillDetilInfo> billDetailInfoList;	
	//总标题大项
	private BillDetailFatherInfo father;
	public BillChildrenAdapter(Context mContext,
			ArrayList<BillDetilInfo> billDetailInfoList,BillDetailFatherInfo result) {
		super();
		this.mContext = mContext;
		this.billDetailInfoList = billDetailInfoList;
		this.father=result;
	}

	
	@Override
	public int getGroupCount() {

		return billDetailInfoList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Stays 0 for a null entry or for a null or empty detail list, so such a group expands to
		// nothing.
		int size=0;
		BillDetilInfo billDetailInfo = billDetailInfoList.get(groupPosition);
		if (billDetailInfo!=null) {
			ArrayList<BillDetilList> bill=billDetailInfo.getBillDetailList();
			if (bill!=null && bill.size()>0) {
				size=bill.size();
			}
		}
		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return billDetailInfoList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		BillDetilInfo billDetailInfo = billDetailInfoList.get(groupPosition);
		Object obj = null;
		if (billDetailInfo!=null) {
			ArrayList<BillDetilList> bill=billDetailInfo.getBillDetailList();
			if (bill!=null && bill.size()>0) {
				obj = bill.get(childPosition);
			}
		}
		return obj;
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
		RelativeLayout glayout= (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.bill_group_layout, null);
		ImageView iv =(ImageView)glayout.findViewById(R.id.giv);
		if (isExpanded) {
			iv.setImageResource(R.drawable.up);
		}else {
			iv.setImageResource(R.drawable.down);			
		}
		TextView tv = (TextView)glayout.findViewById(R.id.gtv);
		
		TextView view=(TextView)glayout.findViewById(R.id.jdhxh);
		
		TextView tvRowOneRight=(TextView)glayout.findViewById(R.id.jdhxh_value);
		TextView tvRowTwoLeft=(TextView)glayout.findViewById(R.id.zlkh);
		TextView tvRowTwoRight=	(TextView)glayout.findViewById(R.id.zlkh_value);
		
		
		tvRowTwoLeft.setText("消费金额:");
		BillDetilInfo bdm = (BillDetilInfo)getGroup(groupPosition);
		if (bdm!=null) {
			// A missing broadband account, either Java null or the literal text "null", marks a TV
			// account. It is labelled main when the account type is exactly "main" and secondary
			// otherwise; any other value labels the row as broadband.
			if (bdm.getBandAccount()==null||bdm.getBandAccount().equals("null")) {
				if (bdm.getAccountType().equals("main")) {
					tv.setText("电视主用户");
				}else {
					tv.setText("电视副用户");
				}
			}else {
				tv.setText("宽带用户");
			}
			
			tvRowOneRight.setText(bdm.getStbNO());
			String price=bdm.getPrice();
			
			if (price != null&&price.length()>0) {
				try {
				//消费金额
				Double d = Double.parseDouble(price);
				// The charge string is taken as fen, and dividing by 100 gives yuan printed
				// through Double.toString, so "1205" shows 12.05元 and "100" shows 1.0元. A
				// non-numeric string is caught and leaves the amount blank.
				Double result = d/100;
				tvRowTwoRight.setText(result+"元");
				} catch (Exception e) {
					e.printStackTrace();
					tvRowTwoRight.setText("");
				}
			}else {
				tvRowTwoRight.setText("");
			}
			
		}else {
			tv.setText(" ");
			tvRowOneRight.setText(" ");
			tvRowTwoRight.setText(" ");
		}
		
		return glayout;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// Like the group view, each child row is a newly inflated layout, filled from the
		// BillDetilList that getChild returns.
		RelativeLayout clayout=(RelativeLayout)LayoutInflater.from(mContext).inflate(R.layout.billdetail_child, null);

		//项目名称
		TextView nameTextView=(TextView)clayout.findViewById(R.id.nameTextView);
		//项目金额
		TextView priceTextView=(TextView)clayout.findViewById(R.id.priceTextView);
		BillDetilList bm =(BillDetilList)getChild(groupPosition, childPosition);
		if (bm!=null) {
			// Only a non-blank charge reaches Integer.parseInt; a null or whitespace-only value
			// shows a single space.
			if (bm.getsERVICETOTALCHARGE()!=null&&!"".equals(bm.getsERVICETOTALCHARGE().trim())) {
				// Integer fen are split for exact display: 1205 gives 12 and 5, shown as 12.05元 by
				// the two-digit padding. A negative charge gets one leading minus: -1205 shows -12.05元
				// and -50 shows -0.50元.
				int price =Integer.parseInt( bm.getsERVICETOTALCHARGE());
				// Java's / and % truncate toward zero, so for -1205 yuan is -12 and fen is -5; the
				// display line takes the absolute value of both and adds the one sign itself.
				int yuan=price/100;
				int fen=price%100;
				// 分转元，分保留两位
				priceTextView.setText((price < 0 ? "-" : "").concat(String.valueOf(Math.abs(yuan))).concat(".").concat(String.format("%02d", Math.abs(fen)))+"元");
			}else {
				priceTextView.setText(" ");
			}
			// The item name is shown as given when it has any non-space character; otherwise a
			// single space keeps the row's height.
			if (bm.getcHARGEITEMNAME()!=null&&!"".equals(bm.getcHARGEITEMNAME().trim())) {
				nameTextView.setText(bm.getcHARGEITEMNAME());
			}else {
				nameTextView.setText(" ");
			}
		}else {
			nameTextView.setText(" ");
			priceTextView.setText(" ");
		}
		
		return clayout;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
