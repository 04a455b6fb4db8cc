/*
 * Middle level of the bill detail structure: one account entry with its set-top box number,
 * account type, band account and price, plus the BillDetilList rows that belong to it.
 */
package com.ixrotra.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class BillDetilInfo implements Serializable{

	private static final long serialVersionUID = -7057625718272503891L;
	private String stbNO;
	private String accountType;
	private String bandAccount;
	/**
	 * Stored by reference and null until setBillDetailList is called, so callers must check before
	 * iterating.
	 */
	private ArrayList<BillDetilList> billDetailList;
	
	private String price;
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getStbNO() {
		return stbNO;
	}
	public void setStbNO(String stbNO) {
		this.stbNO = stbNO;
	}
	public String getAccountType() {
		return accountType;
	}
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	public String getBandAccount() {
		return bandAccount;
	}
	public void setBandAccount(String bandAccount) {
		this.bandAccount = bandAccount;
	}
	public ArrayList<BillDetilList> getBillDetailList() {
		return billDetailList;
	}
	public void setBillDetailList(ArrayList<BillDetilList> billDetailList) {
		this.billDetailList = billDetailList;
	}
	
	
}
