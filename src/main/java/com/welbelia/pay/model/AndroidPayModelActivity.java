/*
 * Demo screen whose single button launches PayOrderHandlerActvity with a fixed set of string
 * extras. The keys match those the handler reads in its BUSINESS_HALL branch, so this exercises
 * that path with sample values. Whenever the screen comes back to the front, it logs the order id
 * and return code that Util reports.
 */
package com.welbelia.pay.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.welbelia.pay.util.Util;
import com.ixrotra.ui.R;

public class AndroidPayModelActivity extends Activity {
	private Button btn = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activearea_detail);
		findViewByIds();
		OnClickListeners();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// This also runs on first display, before any payment, so the first log shows whatever
		// Util held at that moment.
		Log.i(" 页面A  onResume  页面参数  "," orderId   :  "+Util.getOrderId());
		Log.i(" 页面A  onResume  页面参数  "," returnCode   :  "+Util.getReturnCode());
		Log.i(" 页面A跳转  ","  页面A   ");
	}
	
	private void findViewByIds(){
		this.btn=(Button) this.findViewById(R.id.giv);
	}
	
	private void OnClickListeners(){
		btn.setOnClickListener(btnAction);
	}
	
	View.OnClickListener btnAction=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(AndroidPayModelActivity.this, PayOrderHandlerActvity.class);
				Bundle bundlePara = new Bundle();
				bundlePara.putString("type", "000002");
				bundlePara.putString("yytOrderNum", "1111668888");//营业厅 订单ID
				bundlePara.putString("cusNo", "2224028");//客户编号
				bundlePara.putString("zhangben", "999");//账本编号
				bundlePara.putString("amount", "0.01");//支付金额
				bundlePara.putString("returnUrl", "http://203.0.113.61/merchant/index");//回调路径
				bundlePara.putString("merchantPara", "para=1&para=2");//合作商参数
				intent.putExtras(bundlePara);
				// Request code 1; this class has no onActivityResult, so the outcome shows up here
				// only through the Util values logged in onResume.
				AndroidPayModelActivity.this.startActivityForResult(intent, 1);
		}
		
	};
   
}
