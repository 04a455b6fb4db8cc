/*
 * Lists the logged-in user's terminals by card number in a spinner and shows the selected
 * terminal's getStbNo value in mJdhCard. onCreate runs initview, setData and setListener in that
 * order. Views and the session must exist before setData fills the spinner, and the adapter is in
 * place before the selection listener is attached. cacheterList and mRemarkList are filled
 * together in the same order, so a spinner position indexes both lists.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixrotra.application.Session;
import com.ixrotra.entity.LoginInfo;
import com.ixrotra.entity.TerminalsInfo;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;
import java.util.List;

public class UseProductSelfActivity extends Activity implements View.OnClickListener {
	private Button mBtnOk;
	private Dialog getResourceDialog;
	private LayoutInflater inflater;
	/**
	 * Parallel to mRemarkList: entry i is the terminal whose card number is spinner item i.
	 * Terminals without a usable card number are left out of both lists, so positions stay
	 * aligned.
	 */
	private ArrayList<TerminalsInfo> cacheterList = new ArrayList<TerminalsInfo>();
	private LoginInfo loginInfo;
	private List<String> mRemarkList;
	private Spinner m_Spinner;
	private ArrayAdapter<String> adapter;
	private TextView mJdhCard;
	private String jdhStr;
	private ArrayList<TerminalsInfo> terList;
	private EditText productCardEditText;
	private EditText productCardPwdEditText;
	

	private Session session;
	private String productCardNo, productCardPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.use_product_one);
		initview();
		setData();
		setListener();
	}

	private void initview() {
		session = (Session) getApplication();
		session.addActivity(UseProductSelfActivity.this);
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mBtnOk = (Button) findViewById(R.id.btn_ok);
		m_Spinner = (Spinner) findViewById(R.id.custom_search_sp);
		mJdhCard = (TextView) findViewById(R.id.jdhTextView);
		productCardEditText = (EditText) findViewById(R.id.CustomerAddress_value);
		productCardPwdEditText = (EditText) findViewById(R.id.productCardPwdEditText);

	}

	private void setData() {
		loginInfo = session.getLoginInfo();
		if (loginInfo != null) {
			terList = loginInfo.getTerminalsInfo();
		}

		mRemarkList = new ArrayList<String>();
		// With no login info or an empty terminal list, no adapter is set, so the spinner stays
		// empty and mJdhCard keeps its layout text.
		if (terList != null && terList.size() > 0) {
			int nSize = terList.size();

			for (int i = 0; i < nSize; i++) {
				TerminalsInfo ter = terList.get(i);
				if (ter != null) {
					String cardNo = ter.getCardNo();
					// Null, empty and whitespace-only card numbers are skipped, and the kept
					// string is the untrimmed value. For example, terminals with card numbers "A",
					// " " and null give one spinner item, "A", and cacheterList holds only the
					// first terminal.
					if (cardNo != null && !"".equals(cardNo.trim())) {
						mRemarkList.add(cardNo);
						cacheterList.add(ter);
					}
				}
			}
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, mRemarkList);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			m_Spinner.setAdapter(adapter);
		}

	}

	private void setListener() {
		mBtnOk.setOnClickListener(this);
		m_Spinner.setOnItemSelectedListener(spinnerListener);
	}

	@Override
	protected void onPause() {
		if (getResourceDialog != null) {
			getResourceDialog.dismiss();
		}
		super.onPause();
	}

	/**
	 * Spinner选择事件
	 */
	private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// The position maps straight into cacheterList because that list was filled in the
			// same order as the adapter's strings.
			if (cacheterList != null && cacheterList.size() > 0) {
				TerminalsInfo termi = cacheterList.get(position);
				if (termi != null) {
					jdhStr = termi.getStbNo();
					mJdhCard.setText(jdhStr);
				}
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			 JscnAppTools.getInstance().warnDialog(UseProductSelfActivity.this, "赞未开发,敬请期待...");
			break;
		default:
			break;
		}

	}

}
