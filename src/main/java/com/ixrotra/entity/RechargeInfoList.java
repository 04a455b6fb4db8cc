/*
 * Holds one payment record: payment type, amount, flag, payment time and office, all as strings.
 * amount and payTime stay text, so any arithmetic or date handling happens in the caller. flag can
 * be set but not read here.
 */
package com.ixrotra.entity;

import java.io.Serializable;

/**
 * 一条缴费记录。
 */
public class RechargeInfoList implements Serializable {

	private static final long serialVersionUID = 8490539026135319669L;
	private String paymentType;
	private String amount;
	private String flag;
	private String payTime;
	private String office;

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}


	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getOffice() {
		return office;
	}

	public void setOffice(String office) {
		this.office = office;
	}
}
