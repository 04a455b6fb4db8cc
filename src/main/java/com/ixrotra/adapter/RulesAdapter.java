/*
 * Shows the lottery rules as rows of a title and a content text, taken from two parallel arrays of
 * string resource ids at the same index. getCount follows the title array, and getView resolves
 * both strings from resources on every bind.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrotra.ui.R;

/**
 * 抽奖规则查看适配器
 */
public class RulesAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Row i shows rulesTitle[i] with ruleContent[i]; ruleContent must be at least as long as
	 * rulesTitle, or getView throws ArrayIndexOutOfBoundsException.
	 */
	private int[] rulesTitle = {
			R.string.rules_times,
			R.string.rules_method,
			R.string.rules_prizes,
			R.string.rules_warning
	};
	private int[] ruleContent={
			R.string.rules_content1,
			R.string.rules_content2,
			R.string.rules_content3,
			R.string.rules_content4
	};

	public RulesAdapter(Context context) {
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return rulesTitle.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object is offered; rows are identified by position only.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and looks up the two text views only for a new row; recycled rows reuse the
		// holder from their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.rulesitem_layout, null);
			holder.rulesTitletv = (TextView) convertView
					.findViewById(R.id.rulesTitletv);
			holder.rulesContenttv = (TextView) convertView
					.findViewById(R.id.rulesContenttv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.rulesTitletv.setText(context.getResources().getString(rulesTitle[position]));
		holder.rulesContenttv.setText(context.getResources().getString(ruleContent[position]));
		return convertView;
	}

	class ViewHolder {
		TextView rulesTitletv;
		TextView rulesContenttv;
	}

}
