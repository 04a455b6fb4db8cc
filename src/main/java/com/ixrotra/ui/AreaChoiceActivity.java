/*
 * Lets the user pick an area from a spinner and stores the choice in the shared Session as
 * globleAreaName plus a matching mStrCityID. getBundle reads menuAreaChoice before the views are
 * bound. On OK, the placeholder item raises a warning and keeps the screen open. Otherwise the ID
 * is saved, and if the screen was opened with menuAreaChoice, MainActivityGroup is started with
 * changeCity set. The activity then finishes in either case.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.ixrotra.application.Session;

public class AreaChoiceActivity extends Activity implements View.OnClickListener {

	//确定按钮
	private Button btn_ok;
	private Spinner areaSpinner;
	private Session session;
	/**
	 * Stays false when there are no extras, and getBoolean also returns false for a missing key.
	 */
	private Boolean menuAreaChoice = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.areachoice);
		getBundle();
		initView();
		setListener();
		
	}

	private void getBundle(){
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			menuAreaChoice = bun.getBoolean("menuAreaChoice");
		}
	}
	private void initView(){
		session = (Session) getApplication();
		session.addActivity(this);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		areaSpinner = (Spinner) findViewById(R.id.znk_sp);
		
	}
	private void setListener() {
		btn_ok.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			/**
			 * 获取选择的地区的名称。
			 */
			session.globleAreaName = areaSpinner.getSelectedItem().toString()
					.trim();
			if ("请选择".equals(session.globleAreaName)) {
				Toast.makeText(this, R.string.areaselect_warn,Toast.LENGTH_SHORT)
						.show();

			} else {
				saveCityCode();
				// Only the menu entry path restarts the main group; otherwise finishing simply
				// returns to the caller.
				if (menuAreaChoice) {
					Intent mainIntent = new Intent(this, MainActivityGroup.class);
					Session.getInstance().changeCity = true;
					startActivity(mainIntent);
				}
				this.finish();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 保存地市代码
	 */
	private void saveCityCode() {
		// Maps each listed name to its ID string, for example "苏州" gives "1"; a name not in the
		// chain leaves mStrCityID unchanged.
		if ("南京".equals(session.globleAreaName)) {
			session.mStrCityID = "0";
		} else if ("淮安".equals(session.globleAreaName)) {
			session.mStrCityID = "11";
		} else if ("镇江".equals(session.globleAreaName)) {
			session.mStrCityID = "8";
		} else if ("盐城".equals(session.globleAreaName)) {
			session.mStrCityID = "7";
		} else if ("泰州".equals(session.globleAreaName)) {
			session.mStrCityID = "5";
		} else if ("常州".equals(session.globleAreaName)) {
			session.mStrCityID = "3";
		} else if ("苏州".equals(session.globleAreaName)) {
			session.mStrCityID = "1";
		} else if ("南通".equals(session.globleAreaName)) {
			session.mStrCityID = "4";
		} else if ("徐州".equals(session.globleAreaName)) {
			session.mStrCityID = "12";
		} else if ("连云港".equals(session.globleAreaName)) {
			session.mStrCityID = "13";
		} else if ("扬州".equals(session.globleAreaName)) {
			session.mStrCityID = "6";
		} else if ("无锡".equals(session.globleAreaName)) {
			session.mStrCityID = "2";
		} else if ("宿迁".equals(session.globleAreaName)) {
			session.mStrCityID = "10";
		}
	}

}
