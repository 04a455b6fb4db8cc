/*
 * Lists payment history records, with each row showing a formatted payment time, a payment type
 * decoded from a code, and an amount. Rows are recycled through a Holder kept in the view's tag.
 * getView copies the record's strings into the holder first and then formats them from there.
 * setParentList only replaces the list reference.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrotra.entity.RechargeInfoList;
import com.ixrotra.ui.R;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;

/**
 * 类描述：缴费历史记录
 */
public class PayHistoryAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<RechargeInfoList> parentList;

    public PayHistoryAdapter(Context context, ArrayList<RechargeInfoList> parentList) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.parentList = parentList;
    }

    @Override
    public int getCount() {
        return parentList.size();
    }

    @Override
    public Object getItem(int position) {
        return parentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeInfoList recharge = parentList.get(position);
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.pay_history_item, null);
            holder.time = (TextView) convertView.findViewById(R.id.describe1);
            holder.type = (TextView) convertView.findViewById(R.id.describe3);
            holder.money = (TextView) convertView.findViewById(R.id.describe4);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The record's raw strings go into the holder, and the display code below reads them back
        // from the holder rather than from the record.
        if (recharge != null) {
            holder.timeStr = recharge.getPayTime();
            holder.wayStr = recharge.getOffice();
            holder.typeStr = recharge.getPaymentType();
            holder.moneyStr = recharge.getAmount();
        }
        //时间
        String time = JscnAppTools.getInstance().formatTime(holder.timeStr);
        holder.time.setText(time);
        //缴费类型
        String type = holder.typeStr;
        String typeStr = "";
        // Codes 1 to 6 map to payment labels; any other code gives an empty label, and a null code
        // shows a single space.
        if (type != null) {
            if ("1".equals(type.trim())) {
                typeStr = "现金";
            } else if ("2".equals(type.trim())) {
                typeStr = "托收";
            } else if ("3".equals(type.trim())) {
                typeStr = "充值卡";
            } else if ("4".equals(type.trim())) {
                typeStr = "支票";
            } else if ("5".equals(type.trim())) {
                typeStr = "凭单";
            } else if ("6".equals(type.trim())) {
                typeStr = "银行卡";
            }
            holder.type.setText(typeStr);
        } else {
            holder.type.setText(" ");
        }
        //金额
        String price = holder.moneyStr;
        // The stored amount is divided by 100: "1250" shows as 12.5, and "500" shows as 5.0
        // because a Double always prints a decimal part. Text that does not parse leaves the field
        // empty.
        if (price != null && price.length() > 0) {
            try {
                Double d = Double.parseDouble(price);
                Double result = d / 100;
                holder.money.setText(result + "");
            } catch (Exception e) {
                e.printStackTrace();
                holder.money.setText("");
            }
        } else {
            holder.money.setText("");
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public ArrayList<RechargeInfoList> getParentList() {
        return parentList;
    }

    /**
     * Replaces the reference only, so notifyDataSetChanged has to be called afterwards for the
     * list to redraw.
     */
    public void setParentList(ArrayList<RechargeInfoList> parentList) {
        this.parentList = parentList;
    }

    /**
     * Holds the row's three text views together with the strings most recently bound to them.
     */
    private final class Holder {
        TextView time;
        TextView type;
        TextView money;
        private String timeStr;
        private String wayStr;
        private String typeStr;
        private String moneyStr;
    }
}
