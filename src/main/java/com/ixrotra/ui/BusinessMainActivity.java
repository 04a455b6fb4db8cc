/*
 * Shows the business menu as a list and turns a tapped row into a page switch on the parent
 * MainActivityGroup, passing the row's title string as the "type" extra. The back and menu buttons
 * set isBack or isMenu on the shared Session and then start MainActivityGroup. The flag is set
 * before the start call, so it is already in place when the group is launched.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotra.adapter.BusinessMainAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.config.FusionCode;
import com.ixrotra.util.JscnAppTools;

public class BusinessMainActivity extends Activity implements View.OnClickListener {
    private Session session;
    private Context context;
    private ListView listview;
    private Button menuBtn, backBtn;
    private TextView titleTextView;
    private BusinessMainAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// 加载activity_query_self.xml界面布局文件
	this.setContentView(R.layout.activity_query_self);
	// 初始化控件
	initview();
	// 设置数据
	setData();
	// 设置监听器
	setListener();
    }

    /**
     * 初始化控件
     */
    private void initview() {
	session = (Session) this.getApplication();
	session.addActivity(this);

	context = this;
	// 获取menu按键
	menuBtn = (Button) this.findViewById(R.id.querySelf_menu_btn);
	// 获取back按键
	backBtn = (Button) this.findViewById(R.id.back_btn);
	// 获取ListView控件对象
	listview = (ListView) this.findViewById(R.id.home_listview);
	// 获取TextView控件对象
	titleTextView = (TextView) this.findViewById(R.id.textView);
	// 设置TextView控件的值为指定的值
	titleTextView.setText(R.string.ywbl);
    }

    /**
     * 设置数据
     */
    private void setData() {
	// 设置菜单列表适配器
	adapter = new BusinessMainAdapter(this);
	// BusinessMainAdapter supplies the rows, and their order must match the position cases handled
	// in itemClick.
	listview.setAdapter(adapter);
    }

    /**
     * 设置监听器
     */
    private void setListener() {
	backBtn.setOnClickListener(this);
	menuBtn.setOnClickListener(this);
	listview.setOnItemClickListener(itemClick);
    }

    /**
     * 设置该类实现的监听接口
     */
    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	// back按键
	case R.id.back_btn:
	    back();
	    break;
	// menu按键
	case R.id.querySelf_menu_btn:
	    session.isMenu = true;
	    startActivity(new Intent(context, MainActivityGroup.class));
	    break;

	default:
	    break;
	}
    }

    /**
     * 单击事件监听器
     */
    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    Bundle bundle = new Bundle();
	    // The row position indexes FusionCode.BusinessManagementTitle, so the array needs an entry
	    // for every row the adapter shows. For example, position 1 reads the second title and
	    // switches to page 25.
	    bundle.putString("type", getString(FusionCode.BusinessManagementTitle[position]));
	    switch (position) {
	    case 0:
		((MainActivityGroup) getParent()).switchPage(20, bundle);
		break;
	    case 1:
		((MainActivityGroup) getParent()).switchPage(25, bundle);
		break;
	    // Row 2 depends on login state: users who are not logged in go to page 6, and logged-in
	    // users go to page 29, both with the same bundle.
	    case 2:
		// 判断用户是否登录
		if (!session.isLogin) {
		    ((MainActivityGroup) getParent()).switchPage(6, bundle);
		}
		else {
		    ((MainActivityGroup) getParent()).switchPage(29, bundle);
		}
		break;
	    case 3:
		// Row 3 opens no page and only shows a notice dialog.
		JscnAppTools.getInstance().warnDialog(BusinessMainActivity.this, "系统建设中,敬请期待");
		break;
	    case 4:
		((MainActivityGroup) getParent()).switchPage(32, bundle);
		break;
	    case 5:
		((MainActivityGroup) getParent()).switchPage(37, bundle);
		break;
	    // Rows beyond 5 switch no page, though the title lookup above still runs for them.
	    default:
		break;
	    }
	}
    };

    /**
     * 返回函数
     */
    private void back() {
	session.isBack = true;
	startActivity(new Intent(context, MainActivityGroup.class));
    }
}
