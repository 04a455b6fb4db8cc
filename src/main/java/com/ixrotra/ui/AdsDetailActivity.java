/*
 * Shows a title and HTML content from the intent extras. The back button returns within the parent
 * MainActivityGroup, while the menu button sets session.isMenu and starts MainActivityGroup
 * afresh. initview must run before getBundle, because getBundle writes text straight into the
 * bound views.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrotra.application.Session;

public class AdsDetailActivity extends Activity implements View.OnClickListener {

	private Session session;

	// 返回按钮
	private Button backBtn;
	// 主页按钮
	private Button menuBtn;
	// 内容
	private String content;
	// 要显示的文本
	private TextView mTvcontent;
	// 要显示的标题
	private TextView mTvTitle;
	private String title; // 标题

	/**
	 * 活动中心跳转信息
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ads_detail);
		initview();
		getBundle();
		setListener();
	}

	/**
	 * 初始化控件
	 */
	private void initview() {
		session = (Session) getApplication();
		session.addActivity(this);
		menuBtn = (Button) this.findViewById(R.id.querySelf_menu_btn);
		backBtn = (Button) this.findViewById(R.id.back_btn);
		mTvcontent = (TextView) this.findViewById(R.id.notice_detail_content);
		mTvTitle = (TextView) this.findViewById(R.id.notice_detail_title);

	}
	
	/**
	 * 获取传递过来的bundle
	 */
	private void getBundle(){
		// With no extras both views keep their layout text.
		Bundle bundle=this.getIntent().getExtras();
		if(bundle!=null){
			content = bundle.getString("content");
			title = bundle.getString("title");
			mTvTitle.setText(title);
			// Concatenating turns the parsed HTML into a plain string, so the two tabs indent the
			// text but no HTML styling reaches the view.
			mTvcontent.setText("\t\t" + Html.fromHtml(content));
		}
	}
	/**
	 * 添加监听器
	 */
	private void setListener(){
		backBtn.setOnClickListener(this);
		menuBtn.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			MainActivityGroup activityGroup = (MainActivityGroup) this.getParent();
			activityGroup.back();
			break;
		case R.id.querySelf_menu_btn:
			// Set on the shared Session before the launch, so it is already true when
			// MainActivityGroup starts.
			session.isMenu = true;
			Intent mainIntent = new Intent(this, MainActivityGroup.class);
			startActivity(mainIntent);
			break;
		default:
			break;
		}
	}
}
