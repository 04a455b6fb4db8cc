/*
 * Top of a three-level bill detail structure: this class holds customer and cycle fields plus a
 * list of BillDetilInfo, each of which holds a list of BillDetilList rows. All values are strings
 * except the list, and every accessor only stores or returns its field.
 */
package com.ixrotra.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class BillDetailFatherInfo implements Serializable{

	private static final long serialVersionUID = -1358173716102985530L;
	private String customerName;
	private String code;
	/**
	 * The getter returns the same list object the setter stored, so changes made through it are
	 * seen by every holder; it is null until set.
	 */
	private ArrayList<BillDetilInfo> billDetailInfoList;
	private String msg;
	private String billCycle;
	private String customerCode;
	/**
	 * Spelled freeChage, and its accessors use that spelling.
	 */
	private String freeChage;	
	private String thisChange;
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
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	
	public String getBillCycle() {
		return billCycle;
	}
	public void setBillCycle(String billCycle) {
		this.billCycle = billCycle;
	}
	public String getCustomerCode() {
		return customerCode;
	}
	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}
	public String getFreeChage() {
		return freeChage;
	}
	public void setFreeChage(String freeChage) {
		this.freeChage = freeChage;
	}
	public String getThisChange() {
		return thisChange;
	}
	public void setThisChange(String thisChange) {
		this.thisChange = thisChange;
	}
	public ArrayList<BillDetilInfo> getBillDetailInfoList() {
		return billDetailInfoList;
	}
	public void setBillDetailInfoList(ArrayList<BillDetilInfo> billDetailInfoList) {
		this.billDetailInfoList = billDetailInfoList;
	}
	
}
