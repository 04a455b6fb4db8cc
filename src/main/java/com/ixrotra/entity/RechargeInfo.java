/*
 * Wraps a payment-record query response: a code and msg pair and the list of RechargeInfoList
 * records, one per payment. All values are kept as set, and the list is null if it was never
 * assigned.
 */
package com.ixrotra.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 缴费记录查询结果。
 */
public class RechargeInfo implements Serializable {

	private static final long serialVersionUID = 2080241222855773941L;
	private String code;
	private String msg;
	private ArrayList<RechargeInfoList> rechargeList;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ArrayList<RechargeInfoList> getRechargeList() {
		return rechargeList;
	}

	public void setRechargeList(ArrayList<RechargeInfoList> rechargeList) {
		this.rechargeList = rechargeList;
	}
}
