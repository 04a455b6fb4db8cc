/*
 * Adapts a list of charge bank entries to rows that each show the entry's picture URL as plain
 * text, with spaces removed, in a single text view. Rows are reused through a ViewHolder stored as
 * the row's tag.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrotra.entity.ChargesBankInfo;
import com.ixrotra.ui.R;

import java.util.ArrayList;

public class ChargesBankPicAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Set to the current position's entry at the start of each getView call.
	 */
	private ChargesBankInfo chargesBankInfo;
	private ArrayList<ChargesBankInfo> chargesBankInfoList = null;

	public ChargesBankPicAdapter(Context context,
			ArrayList<ChargesBankInfo> chargesBankInfoList) {
		this.chargesBankInfoList = chargesBankInfoList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return chargesBankInfoList.size();
	}

	public Object getItem(int position) {
		return chargesBankInfoList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		chargesBankInfo = chargesBankInfoList.get(position);

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.chargesbank_item, null);
			holder.bankWebView = (TextView) convertView.findViewById(R.id.webView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (chargesBankInfo != null) {
			holder.bankPicUrl = chargesBankInfo.getCb_picurl();
		}

		if (holder.bankPicUrl != null) {
			// Trims the URL and then removes every inner space, so " x y " shows as "xy"; a null
			// URL shows a single space.
			String htmlUrl = holder.bankPicUrl.trim().replace(" ", "");
			holder.bankWebView.setText(htmlUrl);
		} else {
			holder.bankWebView.setText(" ");
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView bankWebView;
		public String bankPicUrl;
	}
}
