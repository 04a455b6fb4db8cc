/*
 * Backs an expandable list that shows one of three record kinds, picked by the index string given
 * at construction: "0" reads orderList, "1" reads yyjlList and "2" reads gzbxList, and any other
 * value yields an empty list. Each record becomes a group whose single child is the same record,
 * so the group row shows a title and a number while the child row shows the details. For yyjlList
 * and gzbxList the group view computes a title and stores it on the record with setTitle, and the
 * child view later reads it back with getTitle. A child therefore shows that title only after its
 * group row has been built. Codes from the records are mapped to fixed Chinese labels, and compact
 * timestamps are reformatted with dashes and colons.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrotra.entity.GzbxList;
import com.ixrotra.entity.OrderSearchList;
import com.ixrotra.entity.YyjlList;
import com.ixrotra.ui.R;

import java.util.ArrayList;

/**
 * The same widgets in each row layout are relabelled per index, so a slot such as
 * orderMoneyTextView holds an amount for orders but a time for the other two kinds.
 */
public class OrderSearchAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Used only to get a LayoutInflater for inflating each row.
	 */
	private Context mContext;
	private ArrayList<OrderSearchList> orderList;
	private ArrayList<YyjlList> yyjlList;
	private ArrayList<GzbxList> gzbxList;
    /**
     * Compared after trim on every call, so " 1" selects the same list as "1"; there is no setter
     * for it, so the chosen kind is fixed for the adapter's life.
     */
    private String index;
	
	/**
	 * The lists are stored by reference, not copied; the count, item and view methods read only
	 * the list that matches index and never touch the other two.
	 */
	public OrderSearchAdapter(Context mContext,
			String index,
			ArrayList<OrderSearchList> orderList,
			ArrayList<YyjlList> yyjlList,
			ArrayList<GzbxList> gzbxList) {
		super();
		this.mContext = mContext;
		this.index = index;
		this.orderList = orderList;
		this.yyjlList = yyjlList;
		this.gzbxList = gzbxList;
	}

	@Override
	public int getGroupCount() {
		// Example: with index "1" and three YyjlList entries this returns 3; with index "3" it
		// returns 0 and no rows are drawn.
		return "0".equals(index.trim())
				? orderList.size()
				: "1".equals(index.trim())
					? yyjlList.size()
					: "2".equals(index.trim())
						? gzbxList.size()
						: 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, which getChild resolves to the group's own record, so
		// expanding a row reveals its detail panel.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns null for an unknown index, but getGroupCount then reports no groups, so no
		// position exists to ask for.
		return "0".equals(index.trim())
				? orderList.get(groupPosition)
				: "1".equals(index.trim())
					? yyjlList.get(groupPosition)
					: "2".equals(index.trim())
						? gzbxList.get(groupPosition)
						: null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// childPosition is ignored because the child is the group's record itself, which is what
		// lets getChildView read the title that getGroupView stored on it.
		return "0".equals(index.trim())
				? orderList.get(groupPosition)
				: "1".equals(index.trim())
					? yyjlList.get(groupPosition)
					: "2".equals(index.trim())
						? gzbxList.get(groupPosition)
						: null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// With one child per group, childPosition is always 0, so every child id is 0 while group
		// ids are the group positions.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so no text from a
		// previously shown row can carry over into this one.
		RelativeLayout glayout = (RelativeLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.ordersearch_group, null);
		
		ImageView iv = (ImageView) glayout.findViewById(R.id.giv);
		TextView tv = (TextView) glayout.findViewById(R.id.gtv);
		TextView descTextView = (TextView) glayout.findViewById(R.id.descTextView);
		TextView orderTextView = (TextView) glayout.findViewById(R.id.orderTextView);

		if (isExpanded) {//若展开，添加滚动向上图片
			iv.setImageResource(R.drawable.up);
		} else {//若未展开，添加滚动向下图片
			iv.setImageResource(R.drawable.down);
		}
		// Both start empty so that a record matching no code below still gets blank text.
		String title  = "";
		String content  = "";
		if("0".equals(index.trim())){//查询订单列表
			descTextView.setText("订单编号:");
			// For orders the title is the product name and the right-hand text is the order
			// number; neither is stored back on the record, and null fields show as empty text.
			OrderSearchList orderListInfo = (OrderSearchList) this.getGroup(groupPosition);
			if(orderListInfo != null){
				title = orderListInfo.getpRODUCTNAME();//商品名称
				content = orderListInfo.getoRDERNO();
			}
			tv.setText(title == null ? "" : title);
			orderTextView.setText(content == null ? "" : content);
		}else if("1".equals(index.trim())){//查询预约记录单
			descTextView.setText("预约记录单:");
			// The title here is built from the appointment type and, for some types, a second
			// code; a case that matches no branch leaves title as "".
			YyjlList yyjlListInfo = (YyjlList) this.getGroup(groupPosition);
			if(yyjlListInfo != null){
				content = yyjlListInfo.getaPPOINTORDERNO();
				String aPPOINTTYPE = yyjlListInfo.getaPPOINTTYPE();
				if(aPPOINTTYPE != null){
					if("1".equals(aPPOINTTYPE.trim())){
						String aPPOINTTERMINALTYPE = yyjlListInfo.getaPPOINTTERMINALTYPE();
						if(aPPOINTTERMINALTYPE != null){
							// Type "1" gets a title only when the terminal type is one of these
							// four codes; any other terminal type leaves the title blank.
							if("00001".equals(aPPOINTTERMINALTYPE.trim()) ||
							   "00002".equals(aPPOINTTERMINALTYPE.trim()) ||
							   "1".equals(aPPOINTTERMINALTYPE.trim()) ||
							   "2".equals(aPPOINTTERMINALTYPE.trim())){
								String aPPOINTNUMBER = yyjlListInfo.getaPPOINTNUMBER();
								// A count that is null, blank or the literal text "null" in any
								// letter case becomes "0", so "NULL" shows as 0 units; any other
								// value is used untrimmed.
								aPPOINTNUMBER = ( aPPOINTNUMBER == null || "".equals(aPPOINTNUMBER.trim()) || "null".equals(aPPOINTNUMBER.toLowerCase().trim()) ) ? "0" : aPPOINTNUMBER;
								title = "高清机顶盒预约,"+aPPOINTNUMBER+"台";
							}
						}
					}else if("2".equals(aPPOINTTYPE.trim())){
						// Type "2" needs no second code; its count follows the same null, blank or
						// "null" rule.
						String aPPOINTNUMBER = yyjlListInfo.getaPPOINTNUMBER();
						aPPOINTNUMBER = ( aPPOINTNUMBER == null || "".equals(aPPOINTNUMBER.trim()) || "null".equals(aPPOINTNUMBER.toLowerCase().trim()) ) ? "0" : aPPOINTNUMBER;
						title = "高清机顶盒置换,"+aPPOINTNUMBER+"台";
					}else if("3".equals(aPPOINTTYPE.trim())){
						// Type "3" needs a top-up type of "0" or "80", each giving a different
						// card label followed by the count in cards; other top-up types leave the
						// title blank.
						String aPPOINTTOPUPTYPE = yyjlListInfo.getaPPOINTTOPUPTYPE();
						if(aPPOINTTOPUPTYPE != null){
							if("0".equals(aPPOINTTOPUPTYPE.trim())){
								String aPPOINTNUMBER = yyjlListInfo.getaPPOINTNUMBER();
								aPPOINTNUMBER = ( aPPOINTNUMBER == null || "".equals(aPPOINTNUMBER.trim()) || "null".equals(aPPOINTNUMBER.toLowerCase().trim()) ) ? "0" : aPPOINTNUMBER;
								title = "通用卡购买预约,"+aPPOINTNUMBER+"张";
							}else if("80".equals(aPPOINTTOPUPTYPE.trim())){
								String aPPOINTNUMBER = yyjlListInfo.getaPPOINTNUMBER();
								aPPOINTNUMBER = ( aPPOINTNUMBER == null || "".equals(aPPOINTNUMBER.trim()) || "null".equals(aPPOINTNUMBER.toLowerCase().trim()) ) ? "0" : aPPOINTNUMBER;
								title = "乐视卡购买预约,"+aPPOINTNUMBER+"张";
							}
						}
					}else if("4".equals(aPPOINTTYPE.trim())){
						// The renewal length follows the same null, blank or "null" rule,
						// defaulting to "0" months.
						String aPPOINTBANDLENGTH = yyjlListInfo.getaPPOINTBANDLENGTH();
						aPPOINTBANDLENGTH = ( aPPOINTBANDLENGTH == null || "".equals(aPPOINTBANDLENGTH.trim()) || "null".equals(aPPOINTBANDLENGTH.toLowerCase().trim()) ) ? "0" : aPPOINTBANDLENGTH;
						title = "宽带续费,续费"+aPPOINTBANDLENGTH+"月";
					}else if("5".equals(aPPOINTTYPE.trim())){
						// Type "5" picks one of two installation labels from the level code "0" or
						// "1"; any other level leaves the title blank.
						String aPPOINTTOTALLEVEL = yyjlListInfo.getaPPOINTTOTALLEVEL();
						if(aPPOINTTOTALLEVEL != null){
							if("0".equals(aPPOINTTOTALLEVEL.trim())){
								title = "电视新装(二层及二层以下)";
							}else if("1".equals(aPPOINTTOTALLEVEL.trim())){
								title = "电视新装(二层以上)";
							}
						}
					}else if("6".equals(aPPOINTTYPE.trim())){
						title = "宽带新装预约";
					}
				}
			}
			// Storing the title here is what lets getChildView show the same text in its first
			// value slot for this record.
			yyjlListInfo.setTitle(title);
			tv.setText(title == null ? "" : title);
			orderTextView.setText(content == null ? "" : content);
		}else if("2".equals(index.trim())){//查询故障报修单
			descTextView.setText("故障报修单:");
			GzbxList gzbxListInfo = (GzbxList) this.getGroup(groupPosition);
			if(gzbxListInfo != null){
				content = gzbxListInfo.getcOMPLAINTID();//故障报修单号
				title = gzbxListInfo.getcOMPLAINTTERMINAL();
				// A terminal id that is null, blank or "null" becomes "", so the row shows the
				// label with nothing after it.
				title  =  (title == null || "".equals(title.trim()) || "null".equals(title.toLowerCase().trim()) ) ? "" : title;
			}
			// As with appointments, the child view reads this cleaned terminal id back through
			// getTitle.
			gzbxListInfo.setTitle(title);
			tv.setText("终端号:"+title);
			orderTextView.setText(content == null ? "" : content);
		}
		return glayout;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Also inflated fresh on each call; which labels and values fill each slot depends on
		// index, and slots not set below keep the layout's own text.
		RelativeLayout clayout = (RelativeLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.ordersearch_child, null);
		TextView cardNumberTitleTextView = (TextView) clayout.findViewById(R.id.cardNumberTitleTextView);
		TextView cardNumberTextView = (TextView) clayout.findViewById(R.id.cardNumberTextView);
		TextView orderTimeTitleTextView = (TextView) clayout.findViewById(R.id.orderTimeTitleTextView);
		TextView orderTimeTextView = (TextView) clayout.findViewById(R.id.orderTimeTextView);
		TextView orderMoneyTitleTextView = (TextView) clayout.findViewById(R.id.orderMoneyTitleTextView);
		TextView orderMoneyTextView = (TextView) clayout.findViewById(R.id.orderMoneyTextView);
		TextView payStateTitleTextView = (TextView) clayout.findViewById(R.id.payStateTitleTextView);
		TextView payStateTextView = (TextView) clayout.findViewById(R.id.payStateTextView);
		//订单状态
		TextView orderStateTitleTextView = (TextView) clayout.findViewById(R.id.orderStateTitleTextView);
		TextView orderStateTextView = (TextView) clayout.findViewById(R.id.orderStateTextView);
		// Timestamps in all three branches are reformatted by the length of the trimmed text: 14
		// or more characters, such as "12345678901234", become "1234-56-78 90:12:34"; 12 or 13
		// drop the seconds part; 8 to 11 keep only "1234-56-78"; shorter values stay unchanged,
		// and a null time shows as empty.
		String time = "";
		if("0".equals(index.trim())){
			cardNumberTitleTextView.setText("终端号:");
			orderTimeTitleTextView.setText("下单时间:");
			orderMoneyTitleTextView.setText("实付金额:");
			payStateTitleTextView.setText("支付状态:");
			orderStateTitleTextView.setText("订单状态:");

			// For orders all five slots are used: terminal id, order time, amount paid, payment
			// state and order state.
			OrderSearchList childrens = (OrderSearchList) this.getChild(groupPosition, childPosition);
			if(childrens != null){
				cardNumberTextView.setText(childrens.getoRDERTERMINALID() == null ? "" : childrens.getoRDERTERMINALID());//终端号
				//时间转换
				time = childrens.getoRDERTIME();//下单时间
				if(time != null){
					if(time.trim().length()>=14){
						time = time.substring(0, 4).concat("-").concat(time.substring(4,6)).concat("-").concat(time.substring(6,8)).concat(" ").concat(time.substring(8,10)).concat(":").concat(time.substring(10,12)).concat(":").concat(time.substring(12,14));
					}else if(time.trim().length()>=12){
						time = time.substring(0, 4).concat("-").concat(time.substring(4,6)).concat("-").concat(time.substring(6,8)).concat(" ").concat(time.substring(8,10)).concat(":").concat(time.substring(10,12));
					}else if(time.trim().length()>=8){
						time = time.substring(0, 4).concat("-").concat(time.substring(4,6)).concat("-").concat(time.substring(6,8));
					}
				}else{
					time = "";
				}
				orderTimeTextView.setText(time);
				orderMoneyTextView.setText(childrens.getoRDERPRICE() == null ? "" : childrens.getoRDERPRICE());//实付金额
				String oRDERPAYSTATE = childrens.getoRDERPAYSTATE();//支付状态
				if(oRDERPAYSTATE != null){
					// "-1" maps to the initial-state label and "0" to success; every other value,
					// and a null state, maps to failure. The order state below uses the same
					// mapping.
					oRDERPAYSTATE = "-1".equals(oRDERPAYSTATE.trim())
							? "初始"
							:"0".equals(oRDERPAYSTATE.trim()) ? "成功" : "失败";
				}else{
					oRDERPAYSTATE = "失败";
				}
				payStateTextView.setText(oRDERPAYSTATE);
				String oRDEROPSTATE = childrens.getoRDEROPSTATE();//订单状态
				if(oRDEROPSTATE != null){
					oRDEROPSTATE = "-1".equals(oRDEROPSTATE.trim())
							? "初始"
							:"0".equals(oRDEROPSTATE.trim()) ? "成功" : "失败";
				}else{
					oRDEROPSTATE = "失败";
				}
				orderStateTextView.setText(oRDEROPSTATE);
			}else{
				// A single space, not empty text, fills every value slot when there is no record.
				cardNumberTextView.setText(" ");
				orderTimeTextView.setText(" ");
				orderMoneyTextView.setText(" ");
				payStateTextView.setText(" ");
				orderStateTextView.setText(" ");
			}
		}else if("1".equals(index.trim())){
			// Appointments use only four slots: product name, appointment type, order time and
			// processing status; the fifth title and value keep the layout's text.
			cardNumberTitleTextView.setText("产品名称:");
			orderTimeTitleTextView.setText("预约类型:");
			orderMoneyTitleTextView.setText("下单时间:");
			payStateTitleTextView.setText("处理状态:");
			
			YyjlList childrens = (YyjlList) this.getChild(groupPosition, childPosition);
			if(childrens != null){
				// Shows the title getGroupView stored for this record, or empty text if the stored
				// title is null.
				cardNumberTextView.setText(childrens.getTitle() == null ? "" : childrens.getTitle());//产品名称
				// Types "1" to "6" each map to a type label; an unknown or null type leaves this
				// slot with the layout's text.
				String aPPOINTTYPE = childrens.getaPPOINTTYPE();
				if(aPPOINTTYPE != null){
					if("1".equals(aPPOINTTYPE.trim())){
						orderTimeTextView.setText("机顶盒购买预约");
					}else if("2".equals(aPPOINTTYPE.trim())){
						orderTimeTextView.setText("机顶盒置换预约");
					}else if("3".equals(aPPOINTTYPE.trim())){
						orderTimeTextView.setText("充值卡购买预约");
					}else if("4".equals(aPPOINTTYPE.trim())){
						orderTimeTextView.setText("宽带续费预约");
					}else if("5".equals(aPPOINTTYPE.trim())){
						orderTimeTextView.setText("电视新装预约");
					}else if("6".equals(aPPOINTTYPE.trim())){
						orderTimeTextView.setText("宽带新装预约");
					}
				}
				//时间转换
				time = childrens.getaPPOINTTIME();//下单时间
				if(time != null){
					if(time.trim().length()>=14){
						time = time.substring(0, 4).concat("-").concat(time.substring(4,6)).concat("-").concat(time.substring(6,8)).concat(" ").concat(time.substring(8,10)).concat(":").concat(time.substring(10,12)).concat(":").concat(time.substring(12,14));
					}else if(time.trim().length()>=12){
						time = time.substring(0, 4).concat("-").concat(time.substring(4,6)).concat("-").concat(time.substring(6,8)).concat(" ").concat(time.substring(8,10)).concat(":").concat(time.substring(10,12));
					}else if(time.trim().length()>=8){
						time = time.substring(0, 4).concat("-").concat(time.substring(4,6)).concat("-").concat(time.substring(6,8));
					}
				}else{
					time = "";
				}
				orderMoneyTextView.setText(time);
				// Status "-1" shows the initial-state label, "0" or "00" shows success and any
				// other value shows failure; unlike orders, a null status leaves the slot
				// untouched.
				String aPPOINTREMARKCS = childrens.getaPPOINTREMARKCS();//处理状态
				if(aPPOINTREMARKCS != null){
					if("-1".equals(aPPOINTREMARKCS.trim())){
						payStateTextView.setText("初始状态");
					}else if("0".equals(aPPOINTREMARKCS.trim()) || "00".equals(aPPOINTREMARKCS.trim())){
						payStateTextView.setText("成功");
					}else{
						payStateTextView.setText("失败");
					}
				}
			}else{
				cardNumberTextView.setText(" ");
				orderTimeTextView.setText(" ");
				orderMoneyTextView.setText(" ");
				payStateTextView.setText(" ");
			}
		}else if("2".equals(index.trim())){//故障报修单
			// Repair records use all five slots, with the processing status in the last one
			// because payStateTextView here holds the fault description.
			cardNumberTitleTextView.setText("终端号:");
			orderTimeTitleTextView.setText("报修类型:");
			orderMoneyTitleTextView.setText("报修时间:");
			payStateTitleTextView.setText("报修内容:");
			orderStateTitleTextView.setText("处理状态:");
			
			GzbxList childrens = (GzbxList) this.getChild(groupPosition, childPosition);
			if(childrens != null){
				// Shows the terminal id that getGroupView stored after turning null, blank or
				// "null" into empty text.
				cardNumberTextView.setText(childrens.getTitle() == null ? "" : childrens.getTitle());//终端号
				//报修类型
				String cOMPLAINTFAULTTYPE = childrens.getcOMPLAINTFAULTTYPE();
				// Fault type letters "A" to "D" each map to a service label; other values leave
				// the slot with the layout's text.
				if(cOMPLAINTFAULTTYPE != null){
					if("A".equals(cOMPLAINTFAULTTYPE.trim())){
						orderTimeTextView.setText("数字电视");
					}else if("B".equals(cOMPLAINTFAULTTYPE.trim())){
						orderTimeTextView.setText("互动电视");
					}else if("C".equals(cOMPLAINTFAULTTYPE.trim())){
						orderTimeTextView.setText("宽带");
					}else if("D".equals(cOMPLAINTFAULTTYPE.trim())){
						orderTimeTextView.setText("云媒体");
					}
				}
				//报修内容
				String cOMPLAINTFAULTID = childrens.getcOMPLAINTFAULTID();
				// Each known fault id, a type letter plus two digits, maps to a fixed description;
				// several ids under different letters share the same text, and an unknown id
				// leaves the slot unchanged.
				if(cOMPLAINTFAULTID != null){
					if("A01".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("开机没有画面");
					}else if("A02".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("所有台收不到");
					}else if("A03".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("个别/所有频道马赛克");
					}else if("A04".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("声音问题");
					}else if("A05".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("股市收不到");
					}else if("A06".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("遥控器故障");
					}else if("B01".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("开机没有画面");
					}else if("B02".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("数字电视频道收不到");
					}else if("B03".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("个别/所有频道马赛克");
					}else if("B04".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("声音问题");
					}else if("B05".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("股市收不到");
					}else if("B06".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("遥控器故障");
					}else if("B07".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("点播提示错误代码");
					}else if("B08".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("点播节目马赛克");
					}else if("B09".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("无法进入互动电视页面");
					}else if("C01".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("游戏不畅");
					}else if("C02".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("部分网站不能访问");
					}else if("C03".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("上不了网");
					}else if("C04".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("网速慢");
					}else if("C05".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("频繁掉线");
					}else if("C06".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("无法登陆客户端");
					}else if("D01".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("开机无画面");
					}else if("D02".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("数字电视频道收不到");
					}else if("D03".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("个别/所以频道马赛克");
					}else if("D04".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("声音问题");
					}else if("D05".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("股市收不到");
					}else if("D06".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("遥控器故障");
					}else if("D07".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("点播提示错误代码");
					}else if("D08".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("点播节目马赛克");
					}else if("D09".equals(cOMPLAINTFAULTID.trim())){
						payStateTextView.setText("个别业务板块无法进入");
					}
				}
				//报修时间
				//时间转换
				time = childrens.getcOMPLAINTTIME();//报修时间
				if(time != null){
					if(time.trim().length()>=14){
						time = time.substring(0, 4).concat("-").concat(time.substring(4,6)).concat("-").concat(time.substring(6,8)).concat(" ").concat(time.substring(8,10)).concat(":").concat(time.substring(10,12)).concat(":").concat(time.substring(12,14));
					}else if(time.trim().length()>=12){
						time = time.substring(0, 4).concat("-").concat(time.substring(4,6)).concat("-").concat(time.substring(6,8)).concat(" ").concat(time.substring(8,10)).concat(":").concat(time.substring(10,12));
					}else if(time.trim().length()>=8){
						time = time.substring(0, 4).concat("-").concat(time.substring(4,6)).concat("-").concat(time.substring(6,8));
					}
				}else{
					time = "";
				}
				orderMoneyTextView.setText(time);
				//处理状态
				String cOMPLAINTREMARKCS = childrens.getcOMPLAINTREMARKCS();
				// Same mapping as the appointment status, except that a null status shows failure
				// here.
				if(cOMPLAINTREMARKCS != null){
					if("-1".equals(cOMPLAINTREMARKCS.trim())){
						orderStateTextView.setText("初始状态");
					}else if("0".equals(cOMPLAINTREMARKCS.trim()) || "00".equals(cOMPLAINTREMARKCS.trim())){
						orderStateTextView.setText("成功");
					}else{
						orderStateTextView.setText("失败");
					}
				}else{
					orderStateTextView.setText("失败");
				}
			}else{
				cardNumberTextView.setText(" ");
				orderTimeTextView.setText(" ");
				orderMoneyTextView.setText(" ");
				payStateTextView.setText(" ");
				orderStateTextView.setText(" ");
			}
		}

		return clayout;
	}

	/**
	 * Returning true lets the list report clicks on the detail rows.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Returns the same list the adapter reads, so changes made to it appear in the rows once they
	 * are redrawn.
	 */
	public ArrayList<OrderSearchList> getOrderList() {
		return orderList;
	}

	/**
	 * Only replaces the reference; the setters do not notify observers, so the list view shows the
	 * new data after notifyDataSetChanged is called.
	 */
	public void setOrderList(ArrayList<OrderSearchList> orderList) {
		this.orderList = orderList;
	}

	public ArrayList<YyjlList> getYyjlList() {
		return yyjlList;
	}

	public void setYyjlList(ArrayList<YyjlList> yyjlList) {
		this.yyjlList = yyjlList;
	}

	public ArrayList<GzbxList> getGzbxList() {
		return gzbxList;
	}

	public void setGzbxList(ArrayList<GzbxList> gzbxList) {
		this.gzbxList = gzbxList;
	}

}
