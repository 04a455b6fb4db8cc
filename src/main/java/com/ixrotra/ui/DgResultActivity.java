/*
 * Shows the outcome of a completed proxy order: the product name and transaction serial from the
 * "productName" and "obj" extras fill two labels. Both the back and OK buttons leave the page.
 * Standalone it finishes; inside the MainActivityGroup it calls the group's back() twice, once
 * more than DgInformationActivity does.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrotra.application.Session;

/**
 * 代购结果界面
 */
public class DgResultActivity extends Activity implements
		android.view.View.OnClickListener {
	/**
	 * Holds getParent(); null means standalone, and both button branches test it.
	 */
	private Context context;
	private Session session;
	private Button backBtn;
	private TextView mProduct_name;
	private Button mBtnOk;
	// 商品名称
	private String productNameStr ;
	private TextView orderNoTextView ;
	//交易流水
	private String orderNoStr;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_information);
		context = getParent();
		getBundle();
		initview();
		setData();
		setListener();

	}

	/** 获取上个activity传过来的数据 */
	private void getBundle() {
		// Without extras both strings stay null and the labels show empty.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			productNameStr = b.getString("productName");
			orderNoStr = b.getString("obj");
		}
	}

	private void initview() {

		session = (Session) getApplication();
		session.addActivity(this);
		backBtn = (Button) findViewById(R.id.back_btn);
		mProduct_name = (TextView) findViewById(R.id.productNameTextView);
		orderNoTextView = (TextView) findViewById(R.id.orderNoTextView);
		mBtnOk = (Button) findViewById(R.id.btn_ok);
		

	}

	private void setData() {
       
		mProduct_name.setText(productNameStr);
		//交易流水
		orderNoTextView.setText(orderNoStr);
	}

	private void setListener() {
		backBtn.setOnClickListener(this);
		mBtnOk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			//返回键
			if (context==null) {
				finish();
			} else {
				// Back is called twice here, and the OK button below does the same.
				MainActivityGroup activityGroup = (MainActivityGroup) getParent();
				activityGroup.back();
				activityGroup.back();
			}
			break;

		case R.id.btn_ok:
			//确定键
			if (context==null) {
				finish();
			} else {
				MainActivityGroup activityGroup = (MainActivityGroup) getParent();
				activityGroup.back();
				activityGroup.back();
			}
			
			break;
		default:
			break;
		}

	}

}
