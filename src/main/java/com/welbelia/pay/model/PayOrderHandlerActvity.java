/*
 * Payment screen that reads an order from the launching intent's extras, shows its number, payee
 * and amount, and lets the user pay through one of two banks picked with mutually exclusive
 * checkboxes. For one app type the amount is fetched by OrderQueryAsyncTask; for the other it
 * comes with the extras and a signature is built locally. Paying runs CmbPayAsyncTask or
 * UnionPayAsyncTask, waits for its PayMessage, then opens a URL or the UnionPay SplashActivity.
 * Outcomes go into the shared map Util.cached, which onResume clears and refills from the UnionPay
 * result.
 */
package com.welbelia.pay.model;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welbelia.pay.asynctask.CmbPayAsyncTask;
import com.welbelia.pay.asynctask.OrderQueryAsyncTask;
import com.welbelia.pay.asynctask.UnionPayAsyncTask;
import com.welbelia.pay.enums.PayAppType;
import com.welbelia.pay.message.PayMessage;
import com.welbelia.pay.util.Util;
import com.welbelia.pay.vo.OrderDetailVo;
import com.welbelia.pay.vo.PayDataPackageVo;
import com.unionpay.upomp.bypay.activity.SplashActivity;
import com.unionpay.upomp.bypay.util.UPOMP;
import com.unionpay.upomp.bypay.util.Utils;

import java.util.HashMap;

public class PayOrderHandlerActvity extends BaseActivity {
	private ProgressDialog dialog; // 加载进度
	private String defPackage = null;
	private Button paybtn = null;
	private Button npaybtn = null;
	private CheckBox cmbox = null;
	private CheckBox unionbox = null;

	private TextView payorderId = null;
	private TextView paynum = null;
	private TextView fromname = null;
	/**
	 * True only when the type extra equals one of the two PayAppType codes; otherwise the pay
	 * button is hidden.
	 */
	private boolean handler = false;
	/**
	 * Holds orderId or yytOrderNum depending on type, and is copied into Util.cached as "orderId".
	 */
	private String orderId = "";
	private PayDataPackageVo payVo = null;
	private PayMessage payMessage = null;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// All lookups use the hosting app's package name, so these layout and view names must
		// exist in that app's resources.
		this.defPackage = this.getPackageName();
		this.setContentView(this.findLayoutById("jscn_pay_order", defPackage));
		this.findViewByIds();
		this.listenerActions();
        
	}

	private void findViewByIds() {
		// This single ProgressDialog is handed to the query task and to both pay tasks.
		this.dialog = new ProgressDialog(this);
		Bundle bundlePara = this.getIntent().getExtras();
		this.paybtn = (Button) this.findViewById(this.findIdById("my_pay_btn",
				this.defPackage));
		this.npaybtn = (Button) this.findViewById(this.findIdById(
				"my_canel_btn", this.defPackage));

		this.cmbox = (CheckBox) this.findViewById(this.findIdById(
				"ipay_bank_ccb", defPackage));
		this.unionbox = (CheckBox) this.findViewById(this.findIdById(
				"ipay_bank_un", defPackage));
		// It is checked before listenerActions attaches the listeners, so this default does not
		// fire checkCMBBanck.
		this.cmbox.setChecked(true);

		this.payorderId = (TextView) this.findViewById(this.findIdById(
				"pay_order_id", defPackage));

		this.paynum = (TextView) this.findViewById(this.findIdById("pay_num",
				defPackage));
		this.fromname = (TextView) this.findViewById(this.findIdById(
				"from_name", defPackage));
		// Without extras the screen stays open with the pay button gone, and only cancel remains
		// usable.
		if (bundlePara == null) {
			this.paybtn.setVisibility(View.GONE);
			AlertDialogUtil.showDialog(this, "参数传入错误,请参考开发文档");
		} else {
			payVo =new PayDataPackageVo();
			// A missing type becomes "", which matches neither code and so lands in the error
			// branch below.
			payVo.setType(bundlePara.getString("type") != null ? bundlePara
					.getString("type") : "");
			if (PayAppType.ELECTRONIC_MALL.getCode().equals(payVo.getType())) {
				handler = true;
			} else if (PayAppType.BUSINESS_HALL.getCode().equals(
					payVo.getType())) {
				handler = true;
			}
			if (!handler) {
				this.paybtn.setVisibility(View.GONE);
				AlertDialogUtil.showDialog(this, "应用支付类型传入错误,请输入支付类型编码");
			} else {
				if (PayAppType.ELECTRONIC_MALL.getCode().equals(
						payVo.getType())) {
					payVo.setOrderId(bundlePara.getString("orderId") != null ? bundlePara
							.getString("orderId") : "");
					orderId = payVo.getOrderId();
					this.payorderId.setText(payVo.getOrderId());
				
					// 查询结果在 onPostExecute 里处理，不在主线程上等待
					new OrderQueryAsyncTask(dialog, orderId) {
						@Override
						protected void onPostExecute(OrderDetailVo vos) {
							super.onPostExecute(vos);
							// A null result hides the pay button. Only a resultFlag of "1" fills
							// the payee, the shown amount and payVo's amount, which the pay tasks
							// later send.
							if (vos == null) {
								paybtn.setVisibility(View.GONE);
								AlertDialogUtil.showDialog(PayOrderHandlerActvity.this, "查询电视商城订单出现异常，请稍候操作...");
							}else if("1".equals(vos.getResultFlag())){
								fromname.setText(vos.getMerchantNm());
								paynum.setText(vos.getAmount());
								payVo.setAmount(vos.getAmount());
							}else{
								paybtn.setVisibility(View.GONE);
								AlertDialogUtil.showDialog(PayOrderHandlerActvity.this, "查询电视商城订单失败,请稍候操作...");
							}
						}
					}.execute();
				} else if (PayAppType.BUSINESS_HALL.getCode().equals(
						payVo.getType())) {
					payVo.setYytOrderNum(bundlePara.getString("yytOrderNum") != null ? bundlePara
							.getString("yytOrderNum") : "");
					payVo.setCusNo(bundlePara.getString("cusNo") != null ? bundlePara
							.getString("cusNo") : "");
					payVo.setZhangben(bundlePara.getString("zhangben") != null ? bundlePara
							.getString("zhangben") : "");
					payVo.setAmount(bundlePara.getString("amount") != null ? bundlePara
							.getString("amount") : "");
					payVo.setReturnUrl(bundlePara.getString("returnUrl") != null ? bundlePara
							.getString("returnUrl") : "");
					payVo.setMerchantPara(bundlePara.getString("merchantPara") != null ? bundlePara
							.getString("merchantPara") : "");
					// The sign comes from a second PayDataPackageVo built from six fields;
					// merchantPara is not among them, so it does not affect the sign.
					payVo.setSign(new PayDataPackageVo(payVo.getType(), payVo.getYytOrderNum(), payVo.getCusNo(),
							payVo.getZhangben(), payVo.getAmount(), payVo.getReturnUrl()).getSign());
					this.payorderId.setText(payVo.getYytOrderNum());
					orderId = payVo.getYytOrderNum();
					this.fromname.setText("电视营业厅");
					this.paynum.setText(payVo.getAmount());
				}
			}
		}

	}
	private void testEM(PayDataPackageVo payVo){
		String orderId = "2012121400109650";
		payVo.setOrderId(orderId);// 订单编号
		payVo.setType(PayAppType.ELECTRONIC_MALL.getCode());// 电商城
		payVo.setMerchantPara("cmb:pare=1&pare2=2");
		payVo.setReturnUrl("http://203.0.113.61/merchant/index");
	}
	private void testYYT(PayDataPackageVo payVo){
		payVo.setType(PayAppType.BUSINESS_HALL.getCode());
		payVo.setYytOrderNum("1111668888");// 营业厅
		payVo.setCusNo("2224028");
		payVo.setZhangben("999");
		payVo.setAmount("0.01");
		payVo.setReturnUrl("http://203.0.113.61/merchant/index");
		payVo.setMerchantPara("cmb:pare=1&pare2=2");
	}
	private void listenerActions() {
		this.cmbox.setOnCheckedChangeListener(this.checkCMBBanck);
		this.unionbox.setOnCheckedChangeListener(this.checkUnionBanck);
		this.paybtn.setOnClickListener(this.payOnclick);
		this.npaybtn.setOnClickListener(this.canelonClick);
	}

	View.OnClickListener canelonClick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					PayOrderHandlerActvity.this);
			alertDialog.setTitle("温馨提示");
			alertDialog.setMessage("请确定关闭支付吗？");
			// The positive button only closes the prompt; ending the payment is on the neutral
			// button.
			alertDialog.setPositiveButton("取消", null);
			alertDialog.setNeutralButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Clearing first drops any orderId left from an earlier attempt, so
							// only returnCode "-1" remains.
							Util.cached.clear();
							Util.cached.put("returnCode", "-1");
							dialog.dismiss();
							PayOrderHandlerActvity.this.finish();
						}
					});
			alertDialog.show();
		}
	};
	
	View.OnClickListener payOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// The checkbox listeners keep at most one box checked, so at most one task runs per
			// tap.
			if (unionbox.isChecked()) {
				unionTask();
			}
			if (cmbox.isChecked()) {
				cmbTask();
			}
			// Both boxes can end up unchecked, because unchecking a box never checks the other.
			if(!unionbox.isChecked()&&!cmbox.isChecked()){
				AlertDialogUtil.showDialog(PayOrderHandlerActvity.this, "请选择支付银行");
				Util.cached.clear();
			}
		}
	};

	// 选中时取消银联的checkbox
	CompoundButton.OnCheckedChangeListener checkCMBBanck = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				unionbox.setChecked(false);
			}
		}
	};

	// 处理选择银联的checkbox
	CompoundButton.OnCheckedChangeListener checkUnionBanck = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				cmbox.setChecked(false);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// The map is cleared on every resume, including the first one and returns from the bank
		// page; it is refilled only when a UnionPay result is read here.
		Util.cached.clear();
		// result为银联返回结果，包括在respCode 和respDesc里
		String result = UPOMP.getPayResult();
		Log.i("银联支付接口结果", "银联支付接口结果" + result);
		if (result != null) {
			// A respCode of "0000" maps to returnCode "1"; anything else, including a missing
			// code, maps to "-1".
			HashMap<String, String> codeMap = Util.parseXml(result); // codeMap
																		// 为银联返回结果
			String respCode = codeMap.get("respCode");

			Util.cached.put("orderId", this.orderId);
			if ("0000".equals(respCode)) {
				Util.cached.put("returnCode", "1");
			} else {
				Util.cached.put("returnCode", "-1");
			}
			String message = codeMap.get("respDesc");
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("支付结果");
			alertDialog.setMessage(message);
			alertDialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							PayOrderHandlerActvity.this.finish();
						}
					});
			alertDialog.show();
		}
		// init runs on every resume, whether or not a result was read, and again in unionTask
		// before SplashActivity starts.
		UPOMP.init();
	}

	private void cmbTask() {

		// execute starts the task, and get then blocks this click handler until the PayMessage
		// arrives; any exception is logged and treated as no response.
		CmbPayAsyncTask task = (CmbPayAsyncTask) new CmbPayAsyncTask(this.payVo,
				dialog).execute();
		try {
			this.payMessage = task.get();
		} catch (Exception e) {
			Log.e("支付过程出现异常", e.getMessage());
			this.payMessage = null;
		}
		if (this.payMessage == null) {
			AlertDialogUtil.showDialog(this, "支付失败，服务器繁忙中,请稍候使用...");
			Util.cached.clear();
		} else {
			if ("1".equals(this.payMessage.getReturnCode())) {
				// On returnCode "1" the xml field holds a URL, which is opened by whatever app
				// handles ACTION_VIEW. This path writes nothing to Util.cached.
				String url = this.payMessage.getXml();
				 Uri uri = Uri.parse(url);  
		         Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
		         startActivity(intent);
			} else {
				AlertDialogUtil.showDialog(this, "支付失败,错误编码:"
						+ this.payMessage.getReturnCode() + ",请稍候操作...");
			}
		}
	}

	private void unionTask() {

		UnionPayAsyncTask task = (UnionPayAsyncTask) new UnionPayAsyncTask(
				this.payVo, dialog).execute();
		try {
			this.payMessage = task.get();
		} catch (Exception e) {
			Log.e("支付过程出现异常", e.getMessage());
			this.payMessage = null;
		}
		if (this.payMessage == null) {
			AlertDialogUtil.showDialog(this, "支付失败,服务器繁忙中,请稍候使用...");
			Util.cached.clear();
		} else {
			// These values are written before the result check; the failure branch clears them
			// again, and onResume clears them when the screen returns.
			Util.cached.put("orderId", this.orderId);
			Util.cached
					.put("returnCode",
							this.payMessage.getReturnCode() != null ? this.payMessage
									.getReturnCode() : "-1");
			if ("1".equals(this.payMessage.getReturnCode())) {
				String xml = this.payMessage.getXml();
				Intent intent = new Intent();
				intent.setClass(this, SplashActivity.class);
				// Before SplashActivity starts, the UnionPay library gets this app's package name
				// and a fresh init, and the server's xml goes in the "xml" extra.
				Utils.setPackageName(this.defPackage);
				UPOMP.init();
				Bundle mBundle = new Bundle();
				mBundle.putString("xml", xml);
				intent.putExtras(mBundle);
				startActivity(intent);

			} else {
				AlertDialogUtil.showDialog(this, "支付失败,请稍候使用...");
				Util.cached.clear();
			}
		}

	}

}
