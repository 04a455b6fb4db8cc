/*
 * Carries a customer's basic profile: a code and msg result pair plus contact details, ids,
 * address and nickname. All values are plain strings, stored with no checks or conversion. Fields
 * start null and hold whatever a setter last stored. msg, phone, customerId and mobile have
 * setters here but no getter, so they can only be written through this class.
 */
package com.ixrotra.entity;

import java.io.Serializable;

/**
 * 客户基本信息。
 */
public class BasicInformationInfo implements Serializable {

	/**
	 * The fixed serial version keeps stored or passed instances readable while the field layout
	 * stays the same.
	 */
	private static final long serialVersionUID = 5475270654777870840L;
	private String code;
	private String msg;
	/**
	 * nEmail, nPhone and nMobile are separate values beside email, phone and mobile. Neither of a
	 * pair is derived from the other.
	 */
	private String nEmail;
	private String phone;
	private String email;
	private String nPhone;
	private String nMobile;
	private String customerId;
	private String nickName;
	private String customerCode;
	private String address;
	private String accountEd;
	private String mobile;
	private String customerName;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}


	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getnEmail() {
		return nEmail;
	}

	public void setnEmail(String nEmail) {
		this.nEmail = nEmail;
	}


	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getnPhone() {
		return nPhone;
	}

	public void setnPhone(String nPhone) {
		this.nPhone = nPhone;
	}

	public String getnMobile() {
		return nMobile;
	}

	public void setnMobile(String nMobile) {
		this.nMobile = nMobile;
	}


	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAccountEd() {
		return accountEd;
	}

	public void setAccountEd(String accountEd) {
		this.accountEd = accountEd;
	}


	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
}
