/*
 * Feeds an expandable list with one group row per DetailListInfo and one child row per entry in
 * that record's SubDetailInfo list. Group rows show the subscriber name, the set-top-box and card
 * numbers, and an up or down arrow that follows the expansion state. Child rows show a film name,
 * a start date cut to yyyy-MM-dd and an amount cut to its whole part. setParentBillList only swaps
 * the backing reference, so the owner has to notify the list for it to redraw.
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

import com.ixrotra.entity.DetailListInfo;
import com.ixrotra.entity.SubDetailInfo;
import com.ixrotra.ui.R;

import java.util.ArrayList;

/**
 * 类描述：点播记录查询结果列表
 */
public class MorePlayChildrenAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so later changes the caller makes to the list show up on the
     * next redraw; getGroupCount needs it to be non-null.
     */
    private ArrayList<DetailListInfo> detailListInfoList;

    public MorePlayChildrenAdapter(Context context, ArrayList<DetailListInfo> list) {
        this.mContext = context;
        this.detailListInfoList = list;
    }

    @Override
    public int getGroupCount() {
        return detailListInfoList.size();
    }

    public ArrayList<DetailListInfo> getParentBillList() {
        return detailListInfoList;
    }

    public void setParentBillList(ArrayList<DetailListInfo> parentBillList) {
        this.detailListInfoList = parentBillList;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null record, or a record with no sub-list, counts as zero children, so that group
        // expands to nothing.
        DetailListInfo detailListInfo = detailListInfoList.get(groupPosition);
        if (detailListInfo != null && detailListInfo.getSubDetailInfoList() != null) {
            return detailListInfo.getSubDetailInfoList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return detailListInfoList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        DetailListInfo detailListInfo = detailListInfoList.get(groupPosition);
        // Guards the same null cases as getChildrenCount; childPosition itself is not
        // range-checked, since the list only asks for positions below the count returned there.
        if (detailListInfo != null && detailListInfo.getSubDetailInfoList() != null && detailListInfo.getSubDetailInfoList().size() > 0) {
            return detailListInfo.getSubDetailInfoList().get(childPosition);
        }
        return null;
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
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no text from a
        // previously shown group can remain in it.
        RelativeLayout glayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.group_layout, null);

        ImageView iv = (ImageView) glayout.findViewById(R.id.giv);
        if (isExpanded) {
            iv.setImageResource(R.drawable.up);
        } else {
            iv.setImageResource(R.drawable.down);
        }
        DetailListInfo detailListInfo = (DetailListInfo) getGroup(groupPosition);
        TextView tv = (TextView) glayout.findViewById(R.id.gtv);

        TextView tvRowOneRight = (TextView) glayout.findViewById(R.id.jdhxh_value);
        TextView tvRowTwoRight = (TextView) glayout.findViewById(R.id.zlkh_value);
        // Empty defaults leave all three text views blank when the group record is null.
        String title = "";
        String stbNo = "";
        String cardNo = "";
        if (detailListInfo != null) {
            title = detailListInfo.getSubscriberName();
            stbNo = detailListInfo.getStbNo();
            cardNo = detailListInfo.getCardNo();
        }
        tv.setText(title);
        tvRowOneRight.setText(stbNo);
        tvRowTwoRight.setText(cardNo);
        return glayout;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        RelativeLayout clayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.moreplay_child_one_child, null);

        TextView titleTextView = (TextView) clayout.findViewById(R.id.titleTextView);
        TextView timeTextView = (TextView) clayout.findViewById(R.id.timeTextView);
        TextView moneyTextView = (TextView) clayout.findViewById(R.id.moneyTextView);

        SubDetailInfo childrens = (SubDetailInfo) getChild(groupPosition, childPosition);
        if (childrens != null) {
            titleTextView.setText(childrens.getfILMNAME());
            String time = childrens.getsTARTDATE();
            // yyyyMMdd... -> yyyy-MM-dd
            if (time != null && time.trim().length() >= 8) time = time.trim().substring(0, 4).concat("-").concat(time.trim().substring(4, 6)).concat("-").concat(time.trim().substring(6, 8));
            // For example "12345678 rest" trims and becomes 1234-56-78, while a value shorter than
            // eight characters after trimming is shown unchanged.
            timeTextView.setText(time);
            String money = childrens.getaMOUNT();
            // Everything from the first dot on is dropped without rounding, so "12.99" is shown as
            // 12元.
            if (money != null && money.contains(".")) {
                money = money.substring(0, money.indexOf("."));
            }
            moneyTextView.setText(money + "元");
        } else {
            // A missing child blanks all three fields with a single space, not an empty string.
            titleTextView.setText(" ");
            timeTextView.setText(" ");
            moneyTextView.setText(" ");
        }
        return clayout;
    }
}
