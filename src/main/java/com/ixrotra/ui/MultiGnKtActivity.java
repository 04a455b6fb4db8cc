/*
 * Form page that shows the logged-in customer's code and three spinners listing the card numbers
 * of the customer's terminals. Choosing an entry in any spinner shows that terminal's subscriber
 * name. setData reads the login info from Session and keeps only terminals with a non-blank card
 * number. It builds mRemarkList and cacheterList in matching order, and one adapter is shared by
 * all three spinners. The OK button only shows a warning dialog, and back returns through the
 * parent MainActivityGroup.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixrotra.application.Session;
import com.ixrotra.entity.LoginInfo;
import com.ixrotra.entity.TerminalsInfo;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;
import java.util.List;

public class MultiGnKtActivity extends Activity implements View.OnClickListener
{

	private Button backBtn;// 返回键

	private TextView titleBar;// 标题显示

	private String titleStr;

	private LayoutInflater inflater;

	private Dialog getResourceDialog;

	private Session session;

	private LoginInfo loginInfo;

	private ArrayList<TerminalsInfo> terList;

	/**
	 * Entry i here is the terminal whose card number is entry i of mRemarkList; spinnerListener
	 * relies on that to map a spinner position back to a terminal.
	 */
	private ArrayList<TerminalsInfo> cacheterList = new ArrayList<TerminalsInfo>();

	private String customeCodeStr;

	private String nameStr;

	// 用户号码
	private TextView mCustomerNumber;

	// 客户名称
	private TextView mCustormerName;

	// 确定
	private Button mBtnOk;

	// spinner
	private Spinner spinnerOne;

	private Spinner spinnerTwo;

	private Spinner spinnerThree;

	// spinner的数据配置
	private List<String> mRemarkList;

	// 配置spinner的适配器
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multi_gn_kt);
		getBundler();
		initview();
		setData();
		setListener();
	}

	private void getBundler()
	{
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null)
		{
			titleStr = bundle.getString("type");
		}

	}

	private void initview()
	{
		session = (Session)getApplication();
		session.addActivity(this);
		inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);

		backBtn = (Button)this.findViewById(R.id.back_btn);
		titleBar = (TextView)this.findViewById(R.id.textView);
		titleBar.setText(titleStr);

		mCustomerNumber = (TextView)this.findViewById(R.id.customerNumber_value);
		mCustormerName = (TextView)this.findViewById(R.id.CustormerName_value);

		mBtnOk = (Button)this.findViewById(R.id.btn_ok);

		spinnerOne = (Spinner)this.findViewById(R.id.oneSpinner);
		spinnerTwo = (Spinner)this.findViewById(R.id.twoSpinner);
		spinnerThree = (Spinner)this.findViewById(R.id.threeSpinner);
	}

	@Override
	protected void onPause()
	{
		if (getResourceDialog != null)
		{
			getResourceDialog.dismiss();
		}
		super.onPause();
	}

	@SuppressWarnings("unchecked")
	private void setData()
	{
		// 获取登录数据
		loginInfo = session.getLoginInfo();

		if (loginInfo != null)
		{
			terList = loginInfo.getTerminalsInfo();
			customeCodeStr = loginInfo.getCustomerCode();
		}
		// If there is no login info, customeCodeStr stays null and the number field shows no text.
		mCustomerNumber.setText(customeCodeStr);// 用户号码

		mRemarkList = new ArrayList<String>();

		// With no terminals, no adapter is set; the spinners stay empty and spinnerListener is
		// never called.
		if (terList != null && terList.size() > 0)
		{
			final int nSize = terList.size();
			String cardNo = "";
			TerminalsInfo ter;
			for (int i = 0; i < nSize; i++)
			{
				ter = terList.get(i);
				if (ter != null)
				{
					cardNo = ter.getCardNo();
					// Terminals with a null or whitespace-only card number are skipped. For
					// example, card numbers "A", "  " and "B" yield the list [A, B], and
					// cacheterList holds the first and third terminals.
					if (cardNo != null && !"".equals(cardNo.trim()))
					{
						mRemarkList.add(cardNo);
						cacheterList.add(ter);

					}
				}
			}// for

			adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mRemarkList);

			// 设置下拉列表的风格
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// 将adapter 添加到spinner中
			spinnerOne.setAdapter(adapter);
			// All three spinners share one adapter, so each one offers the same card numbers.
			spinnerTwo.setAdapter(adapter);
			spinnerThree.setAdapter(adapter);

		}

	}

	private void setListener()
	{
		backBtn.setOnClickListener(this);
		mBtnOk.setOnClickListener(this);
		// One listener serves all three spinners, so the name field shows the terminal picked most
		// recently in any of them.
		spinnerOne.setOnItemSelectedListener(spinnerListener);
		spinnerTwo.setOnItemSelectedListener(spinnerListener);
		spinnerThree.setOnItemSelectedListener(spinnerListener);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back_btn:
				MainActivityGroup g = (MainActivityGroup)this.getParent();
				g.back();
				break;

			case R.id.btn_ok:
				// The warning dialog is given the parent activity as its context.
				JscnAppTools.getInstance().warnDialog(this.getParent(),"暂未开发,敬请期待...");
				break;

		}

	}

	private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener()
	{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{
			if (cacheterList != null && cacheterList.size() > 0)
			{
				// The position comes from the adapter built on mRemarkList, which has the same
				// length as cacheterList, so the index is in range.
				TerminalsInfo termi = cacheterList.get(position);
				if (termi != null)
				{
					nameStr = termi.getSubscriberName();
					mCustormerName.setText(nameStr);
				}
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent)
		{
		}
	};

}
