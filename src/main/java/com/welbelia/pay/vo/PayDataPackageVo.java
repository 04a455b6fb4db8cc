/*
 * Carries the fields of one payment request, either an e-commerce order or a business-hall order,
 * with a sign string built from them. Each field-taking constructor fills its own set of fields
 * and builds sign as key^value pairs joined by $. The no-argument constructor leaves every field
 * null for the setters. Setters never rebuild sign, so a field changed after construction no
 * longer matches sign until setSign is called.
 */
package com.welbelia.pay.vo;

import java.io.Serializable;

public class PayDataPackageVo implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 4628279893427570668L;

	// 电商平台订单编号
	private String orderId;

	private String yytOrderNum; // 营业厅订单号
	private String cusNo; // 用户账号
	private String zhangben; // 用户账本
	private String returnUrl; // 用户返回的地址
	
	private String merchantPara;//电商平台临时存储参数字段
	
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getYytOrderNum() {
		return yytOrderNum;
	}

	public void setYytOrderNum(String yytOrderNum) {
		this.yytOrderNum = yytOrderNum;
	}

	public String getCusNo() {
		return cusNo;
	}

	public void setCusNo(String cusNo) {
		this.cusNo = cusNo;
	}

	public String getZhangben() {
		return zhangben;
	}

	public void setZhangben(String zhangben) {
		this.zhangben = zhangben;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
	
	public PayDataPackageVo(String type,String orderId, String returnUrl) {
		this.orderId = orderId;
		this.returnUrl = returnUrl;
		this.type=type;
		// Concatenation writes a null field as the text null: orderId A1 with a null returnUrl
		// gives orderId^A1$returnUrl^null.
		String codes = "orderId^" + orderId + "$returnUrl^" + returnUrl;
		
		this.sign=codes;
	}
	
	public PayDataPackageVo(String type, String yytOrderNum, String cusNo,String zhangben, String amount,
			String returnUrl) {
		this.type=type;
		this.yytOrderNum = yytOrderNum;
		this.cusNo = cusNo;
		this.zhangben = zhangben;
		this.returnUrl = returnUrl;
		this.amount=amount;
		// The business-hall order is fixed: yytOrderNum, cusNo, zhangben, amount, then returnUrl.
		String codes = "yytOrderNum^" + yytOrderNum + "$cusNo^" + cusNo
				+ "$zhangben^" + zhangben + "$amount^" + amount + "$returnUrl^" + returnUrl;
		
		this.sign=codes;
	}

	//订单类型
	private String type;
	//支付金额
	private String amount;
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
	//签名串
	private String sign;

	
	public PayDataPackageVo() {
		super();
	}

	public String getMerchantPara() {
		return merchantPara;
	}

	public void setMerchantPara(String merchantPara) {
		this.merchantPara = merchantPara;
	}
	
	
}
