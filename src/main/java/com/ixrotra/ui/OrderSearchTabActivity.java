/*
 * Shows one tab of search results in an expandable list, backed by a session-based HTTP service.
 * The tab index from the intent picks the query: "0" calls reservation.jspx, "1" calls yuyue.jspx
 * and "2" calls guzhang.jspx. onCreate reads the index, binds the views, fills the card spinner
 * from the session's login info, wires the listeners and starts a first load. The search button
 * later copies the date and order fields into encoded query fields and runs the same background
 * task. That task parses the JSON and passes the matching list to fillAdapter, which builds the
 * adapter once and afterwards only swaps its list.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixrotra.adapter.OrderSearchAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.entity.GzbxList;
import com.ixrotra.entity.LoginInfo;
import com.ixrotra.entity.OrderSearchInfo;
import com.ixrotra.entity.OrderSearchList;
import com.ixrotra.entity.TerminalsInfo;
import com.ixrotra.entity.YyjlList;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.HttpInterfaceTools;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderSearchTabActivity extends Activity implements View.OnClickListener, ExpandableListView.OnGroupClickListener {
	private LayoutInflater inflater;
	private OrderSearchAdapter adapter;
	private ExpandableListView elistview;
	private LoginInfo loginInfo;
	private Session session;
	/**
	 * Position of the group that is currently expanded, or -1 when none is; onGroupClick updates
	 * it so at most one group is open.
	 */
	private int expandIndex = -1;
	/**
	 * Chooses the query and the list type; it becomes null if the extras lack "tabIndex", and
	 * doInBackground then returns null.
	 */
	private String mTabIndex = "0";
	private Dialog getResourceDialog;
	// ============控件===============
	private LinearLayout cardLayout;
	private TextView company_phoneTextView;
	private TextView nameTextView;
	private Spinner customSpinner;
	private EditText startTimeEditText, endTimeEditText;
	private ImageView startTimeArrow, endTimeArrow;
	private EditText orderEditText;
	private Button searchBtn;
	private ArrayList<TerminalsInfo> terList;
	private String customeNumber;
	private String customeName;
	private List<String> mRemarkList;
	private ArrayAdapter<String> chardAdapter;
	/**
	 * Query values as they are sent: empty when a field is blank, otherwise trimmed, with dashes
	 * removed, and URI-encoded by onClick; they are still empty on the first load from onCreate.
	 */
	private String startTime = "", endTime = "";
	private String order = "";
	private String terminalNo = "";
	// 日期选择
	private Calendar calendar;
	private DatePickerDialog datePickerDialog;
	private int mYear;
	private int mMonth;
	private int mDay;
	private String setDate;
	/**
	 * Terminals that have a non-blank getStbNo value, kept in the same order as mRemarkList, so
	 * one spinner position indexes both lists.
	 */
	private ArrayList<TerminalsInfo> cacheterList = new ArrayList<TerminalsInfo>();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflater, and later every dialog, uses the grandparent activity as its context, so
		// this activity has to run nested two levels deep.
		inflater = LayoutInflater.from(getParent().getParent());
		View contentView = inflater.inflate(R.layout.ordersearch_tab, null);
		setContentView(contentView);

		getBundler();
		initview();
		setData();
		setListener();
		// The first load sends empty date and order parameters; only tab "0" adds the selected
		// card number.
		try {
			new fillDataAsync().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getBundler() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			mTabIndex = bundle.getString("tabIndex");
		}
	}

	private void initview() {
		session = (Session) getApplication();
		session.addActivity(this);
		cardLayout = (LinearLayout) findViewById(R.id.cardLayout);
		company_phoneTextView = (TextView) findViewById(R.id.company_phoneTextView);
		nameTextView = (TextView) findViewById(R.id.nameTextView);
		startTimeArrow = (ImageView) findViewById(R.id.startTimeImageView);
		endTimeArrow = (ImageView) findViewById(R.id.endTimeImageView);
		startTimeEditText = (EditText) findViewById(R.id.startTimeEditText);
		endTimeEditText = (EditText) findViewById(R.id.endTimeEditText);
		orderEditText = (EditText) findViewById(R.id.orderEditText);
		searchBtn = (Button) findViewById(R.id.searchBtn);
		customSpinner = (Spinner) findViewById(R.id.customSpinner);
		elistview = (ExpandableListView) findViewById(R.id.elist);
		if (expandIndex != -1) {
			elistview.expandGroup(expandIndex);
		}
		// Tabs "1" and "2" hide the card selector because their queries send no terminal number.
		if (mTabIndex != null && ("1".equals(mTabIndex.trim()) || "2".equals(mTabIndex.trim()))) {
			cardLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		if (getResourceDialog != null) {
			getResourceDialog.dismiss();
		}
		super.onPause();
	}

	/*
	 * 监听器
	 */
	private void setListener() {
		elistview.setOnGroupClickListener(this);
		searchBtn.setOnClickListener(this);
		customSpinner.setOnItemSelectedListener(spinnerListener);
		startTimeArrow.setOnClickListener(this);
		endTimeArrow.setOnClickListener(this);
	}

	// 折叠事件
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true consumes the click, so the list never toggles the group by itself. The
		// three branches open a group when none is open, close the open group when it is tapped
		// again, or swap the open group for the tapped one. For example, with group 2 open,
		// tapping group 5 collapses 2, expands 5 and stores 5.
		boolean retVal = false;
		switch (parent.getId()) {
		case R.id.elist:
			if (expandIndex == -1) {
				expandIndex = groupPosition;
				elistview.expandGroup(expandIndex);
			} else if (expandIndex == groupPosition) {
				elistview.collapseGroup(groupPosition);
				expandIndex = -1;
			} else {
				elistview.collapseGroup(expandIndex);
				elistview.expandGroup(groupPosition);
				expandIndex = groupPosition;
			}
			retVal = true;
			break;
		}
		return retVal;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 查询
		case R.id.searchBtn:
			startTime = startTimeEditText.getText().toString();
			endTime = endTimeEditText.getText().toString();
			order = orderEditText.getText().toString();
			// Dates from the picker have the form yyyy-MM-dd and are sent as yyyyMMdd; Uri.encode
			// escapes any other characters that were typed by hand.
			if (startTime == null || startTime.trim().length() == 0) {
				startTime = "";
			} else {
				startTime = Uri.encode(startTime.trim().replaceAll("-", ""));
			}
			if (endTime == null || endTime.trim().length() == 0) {
				endTime = "";
			} else {
				endTime = Uri.encode(endTime.trim().replaceAll("-", ""));
			}
			if (order == null || order.trim().length() == 0) {
				order = "";
			} else {
				// Unlike the dates, the order number is encoded without trimming, so any
				// surrounding spaces are sent as %20.
				order = Uri.encode(order);
			}
			try {
				// Each search starts a new task, which reads the fields assigned just above.
				new fillDataAsync().execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.startTimeImageView:
			showDatePickerDialog();
			break;
		case R.id.endTimeImageView:
			endshowDatePickerDialog();
			break;
		}
	}

	/*
	 * 开始时间
	 */
	public void showDatePickerDialog() { // 设置初始日期
		// The picker always opens on today's date, not on the date already in the field.
		calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		datePickerDialog = new DatePickerDialog(getParent().getParent(), new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				String month;
				// monthOfYear is zero-based, so 1 is added before padding; month and day are
				// padded to two digits, so monthOfYear 8 with dayOfMonth 5 gives "-09-05".
				if (monthOfYear + 1 < 10) {
					month = "0" + String.valueOf(monthOfYear + 1);
				} else {
					month = String.valueOf(monthOfYear + 1);
				}
				String date;
				if (dayOfMonth < 10) {
					date = "0" + String.valueOf(dayOfMonth);
				} else {
					date = String.valueOf(dayOfMonth);
				}

				setDate = String.valueOf(year) + "-" + month + "-" + date;
				startTimeEditText.setText(setDate);
			}
		}, mYear, mMonth, mDay); // 创建Dialog并设置回调函数
		datePickerDialog.show();
	}

	/**
	 * 截止日期
	 */
	public void endshowDatePickerDialog() { // 设置初始日期
		calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		// Works like showDatePickerDialog but fills the end field; both methods share setDate and
		// the calendar fields.
		datePickerDialog = new DatePickerDialog(getParent().getParent(), new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				String month;
				if (monthOfYear + 1 < 10) {
					month = "0" + String.valueOf(monthOfYear + 1);
				} else {
					month = String.valueOf(monthOfYear + 1);
				}
				String date;
				if (dayOfMonth < 10) {
					date = "0" + String.valueOf(dayOfMonth);
				} else {
					date = String.valueOf(dayOfMonth);
				}

				setDate = String.valueOf(year) + "-" + month + "-" + date;
				endTimeEditText.setText(setDate);
			}
		}, mYear, mMonth, mDay); // 创建Dialog并设置回调函数
		datePickerDialog.show();
	}

	// 卡spinner的监听
	private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// A spinner position indexes cacheterList because the spinner adapter was built from
			// mRemarkList in the same order; this only updates the shown name, since the query
			// reads the spinner text directly.
			if (cacheterList != null && cacheterList.size() > 0) {
				TerminalsInfo termi = cacheterList.get(position);
				if (termi != null) {
					customeName = termi.getSubscriberName();
					nameTextView.setText(customeName);
				}
			}
		}

		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	/** 设置数据 */
	private void setData() {
		// Without login info, terList stays null, the spinner gets no adapter and customeNumber
		// stays unset.
		loginInfo = session.getLoginInfo();
		if (loginInfo != null) {
			terList = loginInfo.getTerminalsInfo();
			customeNumber = loginInfo.getCustomerCode();
		}
		company_phoneTextView.setText(customeNumber);

		mRemarkList = new ArrayList<String>();
		if (terList != null && terList.size() > 0) {
			int nSize = terList.size();
			for (int i = 0; i < nSize; i++) {
				TerminalsInfo ter = terList.get(i);
				if (ter != null) {
					// For tabs "1" and "2", each pass overwrites the name, so it ends up showing
					// the subscriber of the last non-null terminal; tab "0" sets the name from the
					// spinner listener instead.
					if (mTabIndex != null && ("1".equals(mTabIndex.trim()) || "2".equals(mTabIndex.trim()))) {
						customeName = ter.getSubscriberName();
						nameTextView.setText(customeName);
					}
					String cardNo = ter.getStbNo();
					// A terminal with a null or blank number is left out of both lists together,
					// so their positions stay aligned.
					if (cardNo != null && !"".equals(cardNo.trim())) {
						mRemarkList.add(cardNo.trim());
						cacheterList.add(ter);
					}
				}
			}
			chardAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mRemarkList);
			chardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			customSpinner.setAdapter(chardAdapter);
		}
	}

	// 加载adapter
	private void fillAdapter(String index, ArrayList<OrderSearchList> orderList, ArrayList<YyjlList> yyjlList, ArrayList<GzbxList> gzbxList) {
		// The adapter is built once from the first result's index and lists; later calls replace
		// only the current tab's list and then refresh the view.
		if (adapter == null) {
			adapter = new OrderSearchAdapter(this, index, orderList, yyjlList, gzbxList);
			elistview.setGroupIndicator(null);
			elistview.setAdapter(adapter);
		} else {
			if (mTabIndex != null) {
				if ("0".equals(mTabIndex.trim())) {
					adapter.setOrderList(orderList);
				} else if ("1".equals(mTabIndex.trim())) {
					adapter.setYyjlList(yyjlList);
				} else if ("2".equals(mTabIndex.trim())) {
					adapter.setGzbxList(gzbxList);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	// 加载数据
	class fillDataAsync extends AsyncTask<Object, Integer, OrderSearchInfo> {
		@Override
		protected void onPreExecute() {
			try {
				View view = inflater.inflate(R.layout.load_dialog, null);
				// The loading dialog is kept in a field so that onPostExecute and onPause can
				// dismiss it.
				getResourceDialog = new Dialog(getParent().getParent(), R.style.FullScreenDialog);
				getResourceDialog.setContentView(view);
				getResourceDialog.show();
				getResourceDialog.setCancelable(true);
				getResourceDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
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
		protected OrderSearchInfo doInBackground(Object... params) {
			if (mTabIndex != null) {
				String url;
				if ("0".equals(mTabIndex.trim())) {
					// Tab "0" sends the selected card number, or an empty value when nothing is
					// selected.
					if (customSpinner.getSelectedItem() != null) {
						terminalNo = customSpinner.getSelectedItem().toString().trim();
					} else {
						terminalNo = "";
					}
					url = "http://203.0.113.55:8003/jsbcServer/reservation.jspx?orderNo=" + order + "&type=1" + "&startTime=" + startTime
							+ "&endTime=" + endTime + "&terminalNo=" + terminalNo;
					// The request runs on the worker thread, and its response string goes straight
					// to the parser for this tab's list type.
					String jsonStr = HttpInterfaceTools.getInstance().sessionGetRequest(url);
					return ParseJsonTools.getInstance().parseOrderSearchJSON(jsonStr);
				} else if ("1".equals(mTabIndex.trim())) {
					url = "http://203.0.113.55:8003/jsbcServer/yuyue.jspx?appointOrderNo=" + order + "&type=1" + "&startTime=" + startTime
							+ "&endTime=" + endTime;
					String jsonStr = HttpInterfaceTools.getInstance().sessionGetRequest(url);
					return ParseJsonTools.getInstance().parseYyjlJSON(jsonStr);
				} else if ("2".equals(mTabIndex.trim())) {
					url = "http://203.0.113.55:8003/jsbcServer/guzhang.jspx?complaintOrderNo=" + order + "&type=1" + "&startTime=" + startTime
							+ "&endTime=" + endTime;
					String jsonStr = HttpInterfaceTools.getInstance().sessionGetRequest(url);
					return ParseJsonTools.getInstance().parseGzbxJSON(jsonStr);
				}
			}
			// A null result, caused by a missing or unknown tab index, makes onPostExecute show
			// the cancel dialog instead of a list.
			return null;
		}

		@Override
		protected void onPostExecute(OrderSearchInfo result) {
			if (getResourceDialog != null) {
				getResourceDialog.dismiss();
			}
			if (result != null) {
				String code = result.getCode();
				String msg = result.getMsg();
				// Only code "1" counts as success; any other code shows the server's msg in a
				// warning dialog.
				if (code != null && "1".equals(code.trim())) {
					if (mTabIndex != null) {
						if ("0".equals(mTabIndex.trim())) {
							ArrayList<OrderSearchList> orderList = result.getOrderSearchList();
							// A missing or empty list is replaced by a new empty one, so the
							// adapter is given an empty list rather than null.
							if (orderList != null && orderList.size() > 0) {
								fillAdapter(mTabIndex, orderList, null, null);
							} else {
								fillAdapter(mTabIndex, new ArrayList<OrderSearchList>(), null, null);
							}
						} else if ("1".equals(mTabIndex.trim())) {
							ArrayList<YyjlList> orderList = result.getYyjlList();
							if (orderList != null && orderList.size() > 0) {
								fillAdapter(mTabIndex, null, orderList, null);
							} else {
								fillAdapter(mTabIndex, null, new ArrayList<YyjlList>(), null);
							}
						} else if ("2".equals(mTabIndex.trim())) {
							ArrayList<GzbxList> orderList = result.getGzbxList();
							if (orderList != null && orderList.size() > 0) {
								fillAdapter(mTabIndex, null, null, orderList);
							} else {
								fillAdapter(mTabIndex, null, null, new ArrayList<GzbxList>());
							}
						}
					}
				} else {
					JscnAppTools.getInstance().warnDialog(OrderSearchTabActivity.this, msg);
				}
			} else {
				JscnAppTools.getInstance().cancelDialog(OrderSearchTabActivity.this);
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			this.cancel(true);
		}
	}
}
