/*
 * Shows the help menu as a list and turns a tapped row into a page switch inside the parent
 * MainActivityGroup. The row's title comes from FusionCode.HelpTitle at the same position, and the
 * other values put in the Bundle depend on the position. The back and menu buttons set a flag on
 * the shared Session and then start MainActivityGroup. Because it casts getParent(), this activity
 * only works while hosted by MainActivityGroup.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotra.adapter.HelpMainAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.config.FusionCode;
import com.ixrotra.util.ConstValue;

public class HelpMainActivity extends Activity implements OnClickListener {

	private Button backBtn,menuBtn;

	private ListView listview;

	private Context context;
	private Session session;

	private TextView titleTextView;

	private HelpMainAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_self);
		initview();
		setData();
		setListener();

	}

	private void initview() {
		// The Application object is the shared Session, and registering this activity with
		// addActivity lets the session track it.
		session = (Session) this.getApplication();
		session.addActivity(this);
		context = this;
		menuBtn=(Button) findViewById(R.id.querySelf_menu_btn);
		backBtn = (Button) findViewById(R.id.back_btn);
		listview = (ListView) findViewById(R.id.home_listview);
		titleTextView = (TextView) findViewById(R.id.textView);
		// The title comes from a string resource rather than from the layout.
		titleTextView.setText(R.string.bzyzc);
	}

	private void setData() {
		// Row order in the adapter has to match FusionCode.HelpTitle and the positions handled in
		// itemClick.
		adapter = new HelpMainAdapter(this);
		listview.setAdapter(adapter);
	}

	private void setListener() {
		backBtn.setOnClickListener(this);
		menuBtn.setOnClickListener(this);
		listview.setOnItemClickListener(itemClick);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			back();
			break;
		case R.id.querySelf_menu_btn:
			// The flag lives on the shared Session, so it must be set before startActivity for
			// MainActivityGroup to see it when the intent arrives.
			session.isMenu=true;
			startActivity(new Intent(context, MainActivityGroup.class));
		break;
		}
	}

	private OnItemClickListener itemClick = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Bundle bundle=new Bundle();
			// HelpTitle is indexed by row position, so it needs an entry for every row the adapter
			// shows, otherwise this throws ArrayIndexOutOfBoundsException.
			bundle.putString("type", getString(FusionCode.HelpTitle[position]));
			// Positions 0, 1, 2, 4 and 5 go to page 33 with a typeId ("1" to "5") and a url.
			// Position 3 goes to page 35 with only the title. Positions 6 and 7 go to page 36 with
			// a description and a phone number. Any other position builds the bundle and does
			// nothing.
			switch (position) {
			case 0:
				bundle.putString("typeId", "1");
				bundle.putString("url", ConstValue.BUSINESSDESC_URL);
				((MainActivityGroup) getParent()).switchPage(33, bundle);
				break;
			case 1:// 资费标准
				bundle.putString("typeId", "2");
				bundle.putString("url", ConstValue.ZIFEIBIAOZHUN_URL);
				((MainActivityGroup) getParent()).switchPage(33, bundle);
				break;
			case 2:// 营业网点
				bundle.putString("typeId", "3");
				// Only this row also passes a changeTitle value.
				bundle.putString("changeTitle",getResources().getString(R.string.helpyywd));
				bundle.putString("url", ConstValue.YINGYEWANGDIAN_URL);
				((MainActivityGroup) getParent()).switchPage(33, bundle);
				break;
			// No typeId or url is added here, so page 35 receives only "type".
			case 3:
				((MainActivityGroup) getParent()).switchPage(
						35, bundle);
				break;
			case 4:
				bundle.putString("typeId", "4");
				bundle.putString("url", ConstValue.JIDINGHE_ZHENGCE_WANGDIAN_URL);
				((MainActivityGroup) getParent()).switchPage(33, bundle);
				break;
			case 5:// 服务渠道
				bundle.putString("typeId", "5");
				bundle.putString("url", ConstValue.FUWUQUDAO_URL);
				((MainActivityGroup) getParent()).switchPage(33, bundle);
				break;
			case 6:// 故障报修
				bundle.putString("desc", "  您好!您可以点击96296，拨打24小时客服热线进行故障报修。");
				bundle.putString("phone", "96296");
				((MainActivityGroup) getParent()).switchPage(36, bundle);
				break;
			case 7:// 投诉与建议
				bundle.putString("desc", "  您好!您可以点击96296，拨打24小时客服热线反馈您的投诉与建议。");
				bundle.putString("phone", "96296");
				((MainActivityGroup) getParent()).switchPage(36, bundle);
				break;
			}
		}
	};

	private void back() {
		// Set before starting the group, as with isMenu in onClick.
		session.isBack=true;
		startActivity(new Intent(context, MainActivityGroup.class));
	}
}
