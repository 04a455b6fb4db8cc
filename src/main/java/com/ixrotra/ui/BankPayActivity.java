/*
 * Collects an ID type from a spinner and an ID number typed twice, then passes them to page 16 of
 * the parent MainActivityGroup together with the product details from its extras. onCreate reads
 * the extras first, because initview writes the title from them, then fills the spinner and wires
 * the buttons. The spinner listener keeps mCard in step with the selection and turns the
 * placeholder into an empty string, so the OK handler can reject it. When the session is not
 * logged in, only the title, ID type and number are passed on.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrotra.application.Session;

import java.util.ArrayList;
import java.util.List;

public class BankPayActivity extends Activity implements View.OnClickListener{

	//标题
	private TextView titleBar;
	/**
	 * These product fields come from the extras and are forwarded unchanged, but only on the
	 * logged-in path.
	 */
	private String proid; //产品code
	private String orgCode; //机构号码 
	private String isdoOrder; //入口点
	private String price; // 價格
	private String prodType; //产品类型
			
	//返回按钮
	private Button backBtn;
	//存储previouspage传过来的值
	private String mStrTypeTitle = "";
	
	private Button mBtnOk;
	//输入证号控件
	private EditText mEditCustomerNo;
	private EditText mEditCustomerNoConfirm;
	private Spinner m_Spinner;
	private Session session;
	/**
	 * 下拉列表选择值
	 */
	private String mCard = "";
	/**
	 * 绑定下拉结果集
	 */
	private List<String> mRemarkList;
	/**
	 * 绑定下拉适配器
	 */
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_pay_activity);
		getBundler();
		initview();
		setData();
		setListener();
	}

	/**
	 * 获取bundler
	 */
	private void getBundler(){
		Bundle bundle=this.getIntent().getExtras();
		if(bundle!=null){
			mStrTypeTitle=bundle.getString("type");
			price = bundle.getString("price");
			isdoOrder = bundle.getString("isdoOrder");
			prodType = bundle.getString("prodType");
			orgCode = bundle.getString("orgCode");
			proid = bundle.getString("proid");
		}
	}
	
	/**
	 * 初始化控件 
	 */
	private void initview(){
		session=(Session)getApplication();
		session.addActivity(this);
		backBtn=(Button) this.findViewById(R.id.back_btn);
		mBtnOk = (Button) this.findViewById(R.id.btn_ok);
		titleBar=(TextView) this.findViewById(R.id.textView);
		m_Spinner = (Spinner) findViewById(R.id.card_sp);
		mEditCustomerNo = (EditText) this.findViewById(R.id.zj_number1);
		mEditCustomerNoConfirm = (EditText) this.findViewById(R.id.zj_number2);
		// Depends on getBundler having run first; without extras the title stays empty.
		titleBar.setText(mStrTypeTitle);
		mRemarkList = new ArrayList<String>();
	}
	/**
	 * 设置数据
	 */
	private void setData(){
		// The placeholder is at index 0 and selected by default, so mCard stays empty until the
		// user picks the second item.
		mRemarkList.add("请选择");
		mRemarkList.add("客户证号");
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mRemarkList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		m_Spinner.setAdapter(adapter);
		m_Spinner.setVisibility(View.VISIBLE);
		m_Spinner.setOnItemSelectedListener(spinnerListener);
	}
	/**
	* 将事件源设置为住监听器
	*/
	private void setListener(){
		mBtnOk.setOnClickListener(this);
		backBtn.setOnClickListener(this);
	}

	/**
     * 响应按钮点击事件，实现按钮的不同功能
     * @param v 被按下的按钮控件
     */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			MainActivityGroup parentGroup=(MainActivityGroup)this.getParent();
			// Unlike the other back handlers, this one also copes with running outside a group by
			// finishing the activity.
			if (parentGroup == null) {
				this.finish();
			} else {
				parentGroup.back();
			}
			break;
			
		case R.id.btn_ok:
			String customerNo = mEditCustomerNo.getText().toString();
			String customerNoConfirm = mEditCustomerNoConfirm.getText().toString();
			// The checks run in order and only the first failure shows a toast; for example, an
			// empty type and an empty number show only the type message.
			if(mCard.equals("")){
				Toast.makeText(this, "证件类型不能为空，请选择证件类型", Toast.LENGTH_SHORT).show();
			}
			else if(customerNo.equals("")){
				Toast.makeText(this, "证号不能为空", Toast.LENGTH_SHORT).show();
			}
			else if(customerNoConfirm.equals("")){
				Toast.makeText(this, "确认证号不能为空", Toast.LENGTH_SHORT).show();
			}
			else if(!customerNo.equals(customerNoConfirm)){
				Toast.makeText(this, "两次输入的证号不一致，请重新输入确认证号", Toast.LENGTH_SHORT).show();
			}
			else{
				// The logged-out bundle leaves out price, isdoOrder, prodType, orgCode and proid,
				// and return skips building the full bundle.
				if (!session.isLogin) {
					Bundle b = new Bundle();
					b.putString("type", mStrTypeTitle);
					b.putString("zjtype", mCard);
					b.putString("zjnumber", customerNo);
					MainActivityGroup activityGroup = (MainActivityGroup) getParent();
					activityGroup.switchPage(16, b);
					return;
				}
				Bundle b = new Bundle();
				b.putString("type", mStrTypeTitle);
				b.putString("zjtype", mCard);
				b.putString("zjnumber", customerNo);
				b.putString("price", price);
				b.putString("isdoOrder", isdoOrder);
				b.putString("prodType", prodType);
				b.putString("orgCode", orgCode);
				b.putString("proid", proid);
				MainActivityGroup activityGroup = (MainActivityGroup) getParent();
				// The same page as the logged-out path, but carrying the product fields as well.
				activityGroup.switchPage(16, b);
			}
			break;	
		default:
			break;
		}
	}
	//下拉选择事件监听器
    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        	// The adapter is backed by mRemarkList, so position 0 is "请选择" and position 1 is
        	// "客户证号".
        	mCard = adapter.getItem(position).toString();
        	if("请选择".equals(mCard)){
        		mCard = "";
        	}
        }

        // When nothing is selected, mCard keeps its previous value.
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };
}
