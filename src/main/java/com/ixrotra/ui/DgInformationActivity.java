/*
 * Shows a proxy-purchase order form and places the order. The product arrives in the launching
 * intent's "business" extra, and customer data comes from the session's login info. Terminals with
 * a non-blank card number fill a spinner, and the selected entry supplies the customer name,
 * set-top box number, user group and subscriber id. OK builds an order URL and runs OrderAsync,
 * whose reply code picks the next step: the result page, a payment prompt, a continue-or-cancel
 * prompt that can start CancelOrderAsync, or a plain message. Every navigation and dialog branches
 * on whether the activity has a parent, and onCreate must call getBundle, initview, setData and
 * setListener in that order because each uses fields set by the one before.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixrotra.application.Session;
import com.ixrotra.config.FusionCode;
import com.ixrotra.entity.BusinessCommendInfo;
import com.ixrotra.entity.LoginInfo;
import com.ixrotra.entity.OrderInfo;
import com.ixrotra.entity.TerminalsInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.ConstValue;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 代购界面
 */
public class DgInformationActivity extends Activity implements
		android.view.View.OnClickListener {
	/**
	 * Holds getParent() from onCreate; null means a standalone activity that starts and finishes
	 * pages itself, non-null means it is hosted by a MainActivityGroup that is asked to switch or
	 * go back instead.
	 */
	private Context context;
	private Session session;
	/**
	 * Loading dialog shared by both tasks: each replaces it in onPreExecute and dismisses it in
	 * onPostExecute, and onPause dismisses whichever one is current.
	 */
	private Dialog getResourceDialog;
	private LayoutInflater inflater;
	private Button backBtn;
	private TextView mCustomerNumber, mProductPrice,mJdhCard, mProduct_name, CustomerAddress_value,
			mCustormerName;
	private Button mBtnOk, mBtnCancel;
	//代购数据bean
	private BusinessCommendInfo business;
	// 商品名称，价格及下单参数
	private String productNameStr, priceStr, price, prodType, proid, offid,
			prodChannel, isYun, isClear, orgCode;
	// 客户名称，机顶盒号，客户编码
	private String nameStr, jdhStr, customeCodeStr;
	//用户组，用户Id
	private String userGroup,subscriberId;
	/** 终端数据链表 */
	private ArrayList<TerminalsInfo> terList;

	/**
	 * Filled in step with mRemarkList, so a spinner position indexes this list directly; terminals
	 * skipped for a blank card number appear in neither list.
	 */
	private ArrayList<TerminalsInfo> cacheterList = new ArrayList<TerminalsInfo>();

	private Spinner m_Spinner;
	/**
	 * Spinner labels, one card number per entry of cacheterList.
	 */
	private List<String> mRemarkList;

	private ArrayAdapter<String> adapter;

	private LoginInfo loginInfo;
	/**
	 * Root view of the latest alert from showDialog; its tag holds the Dialog, which every button
	 * handler reads back to dismiss it.
	 */
	View view = null;
    /** 下拉框选择监听器 */ 
	private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {

		// Android also reports the initial selection, so with at least one listed terminal the
		// first one fills these fields without a user tap; if nothing is ever selected, jdhStr and
		// subscriberId stay null.
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			if (cacheterList != null && cacheterList.size() > 0) {

				TerminalsInfo termi = cacheterList.get(position);

				if (termi != null) {
					nameStr = termi.getSubscriberName();
					jdhStr = termi.getStbNo();
					mCustormerName.setText(nameStr);
					mJdhCard.setText(jdhStr);

					userGroup = termi.getUserGroup();
					subscriberId = termi.getSubscriberId();
				}

			}

		}

		public void onNothingSelected(AdapterView<?> parent) {

		}

	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dg_information);
		// getParent() is null when the activity was started on its own rather than inside the
		// group.
		context = getParent();
		getBundle();
		initview();
		setData();
		setListener();

	}

	/** 获取上个activity传过来的数据 */
	private void getBundle() {
		// With no extras, business stays null, setData skips the product fields, and the product
		// labels are set to null text, which shows as empty.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			business = (BusinessCommendInfo) b.getSerializable("business");
		}
	}

	private void initview() {

		// Session is needed later by setData for the login info and by the payment button for
		// isLogin.
		session = (Session) getApplication();
		session.addActivity(this);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		backBtn = (Button) findViewById(R.id.back_btn);

		mCustomerNumber = (TextView) findViewById(R.id.customerNumber_value);
		mProductPrice = (TextView) findViewById(R.id.price_product);
		mJdhCard = (TextView) findViewById(R.id.jdh_card);
		mProduct_name = (TextView) findViewById(R.id.product_name);
		CustomerAddress_value = (TextView) findViewById(R.id.CustomerAddress_value);

		mCustormerName = (TextView) findViewById(R.id.CustormerName_value);
		m_Spinner = (Spinner) findViewById(R.id.znk_sp);
		mBtnOk = (Button) findViewById(R.id.btn_ok);
		mBtnCancel = (Button) findViewById(R.id.btn_cancel);

	}
	@Override
	protected void onPause() {
		// Dismissing here keeps a loading dialog from staying on screen after the activity stops
		// being in the foreground.
		if (getResourceDialog != null) {
			getResourceDialog.dismiss();
		}
		super.onPause();
	}
  
	private void setData() {

		loginInfo = session.getLoginInfo();
		
		if (business!=null) {
			//组装订单数据
			productNameStr = business.getRoomproductname();
			priceStr = business.getPrice2();
			price = business.getPrice();
			prodType = business.getProdtype();
			proid = business.getProductid();
			offid = business.getOfferid();
			prodChannel = business.getProdChannel();
			isYun = business.getIsYun();
			isClear = business.getIsClear();
		}

		if (loginInfo != null) {

			terList = loginInfo.getTerminalsInfo();
			customeCodeStr = loginInfo.getCustomerCode();
			orgCode = loginInfo.getOwnorgId();
			
		}

		mProduct_name.setText(productNameStr);
		CustomerAddress_value.setText(productNameStr);
		mProductPrice.setText(priceStr);
		mCustomerNumber.setText(customeCodeStr);

		mRemarkList = new ArrayList<String>();
		// Only terminals with a non-blank card number are listed. For example, terminals with card
		// numbers "A", "" and "B" give spinner entries A and B at positions 0 and 1, while
		// cacheterList holds the first and third terminals at the same positions. With a null or
		// empty terminal list no adapter is set at all.
		if (terList != null && terList.size() > 0) {

			int nSize = terList.size();
			for (int i = 0; i < nSize; i++) {
				TerminalsInfo ter = terList.get(i);
				if (ter != null) {

					String cardNo = ter.getCardNo();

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
		
		mBtnCancel.setOnClickListener(this);
		mBtnOk.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		// Attached after setData has set the adapter.
		m_Spinner.setOnItemSelectedListener(spinnerListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// Back and Cancel behave alike: finish when standalone, otherwise ask the parent group
			// to go back.
			if (context==null) {
				finish();
			} else {
				MainActivityGroup activityGroup = (MainActivityGroup) getParent();
				activityGroup.back();
			}
			break;

		case R.id.btn_ok:

			try {
				// jdhStr comes from the spinner listener, and the other parameters come from the
				// business bean read in setData; type=ibc is fixed.
				String url = ConstValue.ORDER_URL + "prodType="
						+ prodType + "&proid=" + proid + "&offid=" + offid
						+ "&price=" + price + "&prodChannel=" + prodChannel
						+ "&isYun=" + isYun + "&isClear=" + isClear +"&stbNo=" + jdhStr
						+ "&type=ibc";

				// Each press starts a new task; nothing blocks a second order while one is
				// running.
				new OrderAsync(url).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.btn_cancel:
			if (context==null) {
				finish();
			} else {
				MainActivityGroup activityGroup = (MainActivityGroup) getParent();
				activityGroup.back();
			}
			break;

		default:
			break;
		}

	}
	
	
	
	
	
	/**  进入订单流程 */
	class OrderAsync extends AsyncTask<Object, Integer, OrderInfo> {
		/**
		 * Complete order query URL, fixed at construction; the continue-order path creates another
		 * task with extra parameters on the same base.
		 */
		private String url;
		public OrderAsync(String url) {
			this.url = url;
		}
		
		/**
		 * Builds a full-screen loading dialog on this activity, or on the parent when hosted, so
		 * that it appears in the right window. Cancelling it calls onCancelled.
		 */
		@Override
		protected void onPreExecute() {
			try {
				
				View loadView = inflater.inflate(R.layout.load_dialog, null);
				if (context==null) {
					getResourceDialog = new Dialog(DgInformationActivity.this,
							R.style.FullScreenDialog);
				} else {
					getResourceDialog = new Dialog(getParent(),
							R.style.FullScreenDialog);
				}
				
				getResourceDialog.setContentView(loadView);
				getResourceDialog.show();
				getResourceDialog.setCancelable(true);
				getResourceDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						onCancelled();
					}
				});
			} catch (Exception e) {
				// If building the dialog fails, the error is printed and the request still runs.
				e.printStackTrace();
			}
			super.onPreExecute();
		}
		@Override
		protected OrderInfo doInBackground(Object... params) {
			// Runs off the UI thread; the raw response goes straight to parseOrderJSON, and
			// whatever that returns, including null, reaches onPostExecute.
			String jsonStr = HttpInterfaceTools.getInstance()
					.sessionGetRequest(url);
			return ParseJsonTools.getInstance().parseOrderJSON(jsonStr);
		}
		/**
		 * Runs on the UI thread. It first dismisses the loading dialog, then branches on the
		 * trimmed reply code. A null result or a blank code shows cancelDialog instead of a
		 * message.
		 */
		protected void onPostExecute(OrderInfo result) {
			if (getResourceDialog != null) {
				getResourceDialog.dismiss();
			}
			if (result != null) {
				// 0 下单完成，1 进入支付流程，3 继续下单或取消订单，其他 提示信息
				String code = result.getCode();
				String msg = result.getMsg();
				String obj = result.getObj();
				 //obj 为交易流水
				if (code != null && !"".equals(code.trim())) {

					if ("0".equals(code.trim())) {  //代购完成下单
						
						// The result page reads "productName" and "obj", where obj is the
						// transaction serial. When hosted, the group switches to page 24 and this
						// activity is not finished.
						Bundle bundle = new Bundle();
						bundle.putString("productName", productNameStr);
						bundle.putString("obj", obj);
					
						if (context == null) {
							JscnAppTools.getInstance().startPage(DgInformationActivity.this,
									DgResultActivity.class, bundle);
							DgInformationActivity.this.finish();
						} else {
							MainActivityGroup mainActivityGroup = (MainActivityGroup) getParent();
							mainActivityGroup.switchPage(24, bundle);
							
						}

					} else if ("1".equals(code.trim())) {
						// 进入支付流程
						if (context == null) {
							// Code 1 prompts for payment, showing the server message with a pay
							// button.
							view = JscnAppTools.getInstance().showDialog(DgInformationActivity.this);
						} else {
							view = JscnAppTools.getInstance().showDialog(getParent());
						}
						
						TextView alertTitle = (TextView) view.findViewById(R.id.alertTitle);
						TextView message = (TextView) view.findViewById(R.id.message);
						Button btnOk = (Button) view.findViewById(R.id.btn_ok);
						Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
						alertTitle.setText(R.string.msgWarn);
						message.setText(msg);
						btnOk.setText(R.string.payStr);
						btnOk.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
						Dialog dialog = (Dialog) view.getTag();
						dialog.dismiss();
						Bundle bundle = new Bundle();
						// 支付类型
						bundle.putString("type",getString(FusionCode.payTitle[0]));
						bundle.putString("price", price);
						bundle.putString("isdoOrder","0");//是否进去下单 否
						bundle.putString("prodType", prodType);
						bundle.putString("orgCode", orgCode);
						// 商品code
						bundle.putString("proid", proid);
						// 销售品Id
						bundle.putString("offid", offid);
						//机顶盒号
						bundle.putString("paramValue", jdhStr);
						//终端序列号
						bundle.putString("cardNo", m_Spinner.getSelectedItem() == null ? null : m_Spinner.getSelectedItem().toString());
						//订户Id
				    	bundle.putString("subscriberId", subscriberId);
					
					
						// 已登录
						if (session.isLogin) {
							// When logged in, payment goes to BankPayNextActivity, or to page 16
							// when hosted. Otherwise it goes to BankPayActivity, or to page 18
							// when hosted.
							if (context == null) {
								JscnAppTools.getInstance().startPage(DgInformationActivity.this,BankPayNextActivity.class,bundle);
							} else {
								MainActivityGroup group = (MainActivityGroup) getParent();
								group.switchPage(16, bundle);
							}
						} else { // 进入带登录的支付流程
							if (context == null) {
								JscnAppTools.getInstance().startPage(DgInformationActivity.this,BankPayActivity.class,bundle);
							} else {
								MainActivityGroup group = (MainActivityGroup) getParent();
								group.switchPage(18,bundle);
							}
						}
						}
						});
						btnCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Dialog dialog = (Dialog) view.getTag();
								dialog.dismiss();
							}
						});
						
					} else if ("3".equals(code.trim())) {   //代购信息正确，放弃则取消订单
						
						// Code 3 asks whether to continue the order or give it up.
						if (context == null) {
							view = JscnAppTools.getInstance().showDialog(DgInformationActivity.this);
						} else {
							view = JscnAppTools.getInstance().showDialog(getParent());
						}
						
						TextView alertTitle = (TextView) view.findViewById(R.id.alertTitle);
						TextView message = (TextView) view.findViewById(R.id.message);
						Button btnOk = (Button) view.findViewById(R.id.btn_ok);
						Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
						alertTitle.setText(R.string.msgWarn);
						message.setText(msg);
						btnOk.setText(R.string.continueOrder);
						btnOk.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Dialog dialog = (Dialog) view.getTag();
								dialog.dismiss();
								try {

									// Re-sends the same order with isOrder=0, the returned serial
									// as orderNO and confirmFlag=0. The reply passes through this
									// same method again, so it can lead to any of these branches.
									String urlStr = ConstValue.ORDER_URL + "prodType="
										+ prodType + "&proid=" + proid + "&offid=" + offid
										+ "&price=" + price + "&prodChannel=" + prodChannel
										+ "&isYun=" + isYun + "&isClear=" + isClear+"&stbNo=" + jdhStr
										+ "&type=ibc&isOrder=0&orderNO="+obj+"&confirmFlag=0";
									new OrderAsync(urlStr).execute();
									
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
						
						btnCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Dialog dialog = (Dialog) view.getTag();
								dialog.dismiss();
								
								try {
									// Declining cancels the order identified by the serial in obj.
									new CancelOrderAsync(obj).execute();
								} catch (Exception e) {
									e.printStackTrace();
								}
								
							}
						});
						
						
						// Backing out of the dialog also cancels the order. The Cancel button does
						// not send a second cancel request, because dismiss() does not fire an
						// OnCancelListener.
						Dialog dialog = (Dialog) view.getTag();
						dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								try {
									new CancelOrderAsync(obj).execute();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
						
					} else if ("2".equals(code.trim())) {
						// Codes 2 and 5 and any other code show the server message with only an OK
						// button that closes the alert.
						if (context == null) {
							view = JscnAppTools.getInstance().showDialog(DgInformationActivity.this);
						} else {
							view = JscnAppTools.getInstance().showDialog(getParent());
						}
						
						TextView alertTitle = (TextView) view.findViewById(R.id.alertTitle);
						TextView message = (TextView) view.findViewById(R.id.message);
						Button btnOk = (Button) view.findViewById(R.id.btn_ok);
						Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
						alertTitle.setText(R.string.msgWarn);
						message.setText(msg);
						btnCancel.setVisibility(View.GONE);
						
						btnOk.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Dialog dialog = (Dialog) view.getTag();
								dialog.dismiss();
							}
						});
						
						
					} else if ("5".equals(code.trim())) {
						if (context == null) {
							view = JscnAppTools.getInstance().showDialog(DgInformationActivity.this);
						} else {
							view = JscnAppTools.getInstance().showDialog(getParent());
						}
						
						TextView alertTitle = (TextView) view.findViewById(R.id.alertTitle);
						TextView message = (TextView) view.findViewById(R.id.message);
						Button btnOk = (Button) view.findViewById(R.id.btn_ok);
						Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
						alertTitle.setText(R.string.msgWarn);
						message.setText(msg);
						btnCancel.setVisibility(View.GONE);
						btnOk.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Dialog dialog = (Dialog) view.getTag();
								dialog.dismiss();
							}
						});
						
					} else {
						if (context == null) {
							view = JscnAppTools.getInstance().showDialog(DgInformationActivity.this);
						} else {
							view = JscnAppTools.getInstance().showDialog(getParent());
						}
						
						TextView alertTitle = (TextView) view.findViewById(R.id.alertTitle);
						TextView message = (TextView) view.findViewById(R.id.message);
						Button btnOk = (Button) view.findViewById(R.id.btn_ok);
						Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
						btnCancel.setVisibility(View.GONE);
						alertTitle.setText(R.string.msgWarn);
						message.setText(msg);
						
						btnOk.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Dialog dialog = (Dialog) view.getTag();
								dialog.dismiss();
							}
						});
						
					}
				} else {
					// A parsed reply without a code is treated the same as a failed request.
					if (context == null) {
						JscnAppTools.getInstance().cancelDialog(DgInformationActivity.this);
					} else {
						JscnAppTools.getInstance().cancelDialog(getParent());
					}
				}
			} else {
				if (context == null) {
					JscnAppTools.getInstance().cancelDialog(DgInformationActivity.this);
				} else {
					JscnAppTools.getInstance().cancelDialog(getParent());
				}
			}
			super.onPostExecute(result);
		}
		@Override
		protected void onCancelled() {
			// Called from the loading dialog's cancel listener; it calls cancel(true) on this
			// task.
			cancel(true);
		}
	}
	
	
	/**  取消订单 */
	class CancelOrderAsync extends AsyncTask<Object, Integer, OrderInfo> {
		
		/**
		 * Order serial to cancel; the constructor replaces this empty default with the obj value,
		 * which may be null.
		 */
		private String orderNo = "";
		
		public CancelOrderAsync(String obj) {
			orderNo = obj;
		}
		
		@Override
		protected void onPreExecute() {
			try {
				
				View loadView = inflater.inflate(R.layout.load_dialog, null);
				if (context==null) {
					getResourceDialog = new Dialog(DgInformationActivity.this,
							R.style.FullScreenDialog);
				} else {
					getResourceDialog = new Dialog(getParent(),
							R.style.FullScreenDialog);
				}
				
				getResourceDialog.setContentView(loadView);
				getResourceDialog.show();
				getResourceDialog.setCancelable(true);
				getResourceDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						onCancelled();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPreExecute();
		}
		@Override
		protected OrderInfo doInBackground(Object... params) {
			
			// The cancel URL is built on the background thread from the serial given to the
			// constructor.
			String url = ConstValue.CANCELORDER_URL + "orderNo="  
			+ orderNo;
			String jsonStr = HttpInterfaceTools.getInstance()
					.sessionGetRequest(url);
			return ParseJsonTools.getInstance().parseOrderJSON(jsonStr);
		}
		protected void onPostExecute(OrderInfo result) {
			if (getResourceDialog != null) {
				getResourceDialog.dismiss();
			}
			if (result != null) {
				result.getCode();
				// Any parsed reply shows its message in warnDialog whatever its code. A null
				// result shows cancelDialog.
				String msg = result.getMsg();
				if (context == null) {
					JscnAppTools.getInstance().warnDialog(DgInformationActivity.this, msg);
				} else {
					JscnAppTools.getInstance().warnDialog(getParent(), msg);
				}
			} else {
				if (context == null) {
					JscnAppTools.getInstance().cancelDialog(DgInformationActivity.this);
				} else {
					JscnAppTools.getInstance().cancelDialog(getParent());
				}
			}
			super.onPostExecute(result);
		}
		@Override
		protected void onCancelled() {
			// Reached from the loading dialog's cancel listener, as in OrderAsync.
			cancel(true);
		}
	}
}
