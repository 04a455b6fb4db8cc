/*
 * Holds the login response: the code and msg result, the customer's ids, contact name, level and
 * org ids, and the list of the customer's terminals. Values are stored exactly as given. isClose,
 * customerId and password can be set but not read through this class.
 */
package com.ixrotra.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 登录返回信息：客户资料及其终端。
 */
public class LoginInfo implements Serializable {

	/**
	 * The fixed serial version keeps serialized copies compatible while the field set stays the
	 * same.
	 */
	private static final long serialVersionUID = 8842514861359412280L;
	private String code;
	private String msg;
	private String isClose;
	private String customerId;
	private String customerCode;
	private String contactName;
	private String customerLevel;
	private String ownorgId;
	private String corporgId;
	private String password;
	/**
	 * The terminal list is null until setTerminalsInfo runs, so callers need a null check before
	 * iterating over it.
	 */
	private ArrayList<TerminalsInfo> terminalsInfo;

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


	public void setIsClose(String isClose) {
		this.isClose = isClose;
	}


	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getCustomerLevel() {
		return customerLevel;
	}

	public void setCustomerLevel(String customerLevel) {
		this.customerLevel = customerLevel;
	}

	public String getOwnorgId() {
		return ownorgId;
	}

	public void setOwnorgId(String ownorgId) {
		this.ownorgId = ownorgId;
	}

	public String getCorporgId() {
		return corporgId;
	}

	public void setCorporgId(String corporgId) {
		this.corporgId = corporgId;
	}


	public void setPassword(String password) {
		this.password = password;
	}

	public ArrayList<TerminalsInfo> getTerminalsInfo() {
		return terminalsInfo;
	}

	public void setTerminalsInfo(ArrayList<TerminalsInfo> terminalsInfo) {
		this.terminalsInfo = terminalsInfo;
	}
}
