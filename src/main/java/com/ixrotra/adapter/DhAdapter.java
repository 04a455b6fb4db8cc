/*
 * Keeps the exchange list empty. The count is always zero, so a list using this adapter shows no
 * rows, and the constructor arguments are ignored.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * 积分兑换列表。积分兑换没有数据来源（没有接口、没有资源数组；积分查询页 JfQueryActivity 也不加载数据），
 * 所以列表为空。
 */
public class DhAdapter extends BaseAdapter {

	public DhAdapter(Context context, ListView listView) {
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
