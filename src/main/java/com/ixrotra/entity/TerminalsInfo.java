/*
 * Serializable holder describing one terminal of a subscriber: product id, access type, bound
 * number and MAC, broadband account details, subscriber and customer identifiers, status fields
 * and the current plan. All 22 fields are Strings, including the TV count and yes/no style fields
 * such as isClose and isinactiveUser, so callers compare or parse text rather than numbers or
 * booleans. There is no constructor logic, validation or derived state; every getter returns
 * exactly what the matching setter last stored, or null if it was never set.
 */
package com.ixrotra.entity;

import java.io.Serializable;

/**
 * 终端列表信息
 */
public class TerminalsInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -2094932456144909825L;
	/** 套餐id */
	private String prodSpecId;
	/** 宽带接入类型 */
	private String kdInType;
	/** 绑定号码 */
	private String stbNo;
	/** 绑定mac */
	private String stbMac;
	/** 宽带账号 */
	private String bandAccount;
	/** 宽带密码 */
	private String bandPass;
	/** cmMac */
	private String cmMac;
	/** 订户id */
	private String subscriberId;
	/** 客户别名 */
	private String aLIASNAME;
	/** 客户id */
	private String customerId;
	/** iptv电视机台数 */
	private String tvNumber;
	/** tv的智能卡号 */
	private String cardNo;
	/** 是否已销户 */
	private String isClose;
	/** teminal状态 */
	private String subRelationTypeTitle;
	/** 用户订购状态 */
	private String subscriberStatus;
	/** 用户组 */
	private String userGroup;
	/** 用户订购状态提示信息 */
	private String subscriberStatusStr;
	/** 流量类型 */
	private String yunType;
	/** 是否是停机用户 */
	private String isinactiveUser;
	/** 用户类型 */
	private String usertype;
	/** 客户姓名*/
	private String subscriberName;
	
	/** 当前终端对应的套餐信息*/
	private String plan;

	/**
	 * Stored as text, not a boolean; the values that mean stopped or active are not defined in
	 * this class.
	 */
	public String getIsinactiveUser() {
		return isinactiveUser;
	}

	public void setIsinactiveUser(String isinactiveUser) {
		this.isinactiveUser = isinactiveUser;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public String getBandAccount() {
		return bandAccount;
	}

	public void setBandAccount(String bandAccount) {
		this.bandAccount = bandAccount;
	}

	public String getCmMac() {
		return cmMac;
	}

	public void setCmMac(String cmMac) {
		this.cmMac = cmMac;
	}

	public String getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}
	
	/**
	 * The TV count is a String, so a caller must parse it (for example "2" to 2) before doing
	 * arithmetic, and must handle null when it was never set.
	 */
	public String getTvNumber() {
		return tvNumber;
	}

	public void setTvNumber(String tvNumber) {
		this.tvNumber = tvNumber;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	/**
	 * Also a text flag; comparisons against it must be string comparisons, since this class gives
	 * no boolean view.
	 */
	public String getIsClose() {
		return isClose;
	}

	public void setIsClose(String isClose) {
		this.isClose = isClose;
	}

	/**
	 * Holds a display title for the terminal's relation type rather than a code, so it can be
	 * shown to the user as it is.
	 */
	public String getSubRelationTypeTitle() {
		return subRelationTypeTitle;
	}

	public void setSubRelationTypeTitle(String subRelationTypeTitle) {
		this.subRelationTypeTitle = subRelationTypeTitle;
	}

	public String getProdSpecId() {
		return prodSpecId;
	}

	public void setProdSpecId(String prodSpecId) {
		this.prodSpecId = prodSpecId;
	}


	public String getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}

	public String getStbNo() {
		return stbNo;
	}

	public void setStbNo(String stbNo) {
		this.stbNo = stbNo;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getKdInType() {
		return kdInType;
	}

	public void setKdInType(String kdInType) {
		this.kdInType = kdInType;
	}

	public String getSubscriberStatusStr() {
		return subscriberStatusStr;
	}

	public void setSubscriberStatusStr(String subscriberStatusStr) {
		this.subscriberStatusStr = subscriberStatusStr;
	}

	public String getStbMac() {
		return stbMac;
	}

	public void setStbMac(String stbMac) {
		this.stbMac = stbMac;
	}

	/**
	 * The status code is kept separate from subscriberStatusStr, its message text; the class does
	 * not tie the two together, so callers must set both.
	 */
	public String getSubscriberStatus() {
		return subscriberStatus;
	}

	public void setSubscriberStatus(String subscriberStatus) {
		this.subscriberStatus = subscriberStatus;
	}

	public String getBandPass() {
		return bandPass;
	}

	public void setBandPass(String bandPass) {
		this.bandPass = bandPass;
	}

	/**
	 * The accessor spelling keeps the lower-case first letter of aLIASNAME, so anything that looks
	 * the value up by accessor name depends on getaLIASNAME exactly.
	 */
	public String getaLIASNAME() {
		return aLIASNAME;
	}

	public void setaLIASNAME(String aLIASNAME) {
		this.aLIASNAME = aLIASNAME;
	}

	/**
	 * Kept as a free-form string; the allowed values are not checked here.
	 */
	public String getYunType() {
		return yunType;
	}

	public void setYunType(String yunType) {
		this.yunType = yunType;
	}

	public String getSubscriberName() {
		return subscriberName;
	}

	public void setSubscriberName(String subscriberName) {
		this.subscriberName = subscriberName;
	}

	/**
	 * The plan for this terminal is a single string, not a structured object, so any details
	 * inside it must be parsed by the caller.
	 */
	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) {
		this.plan = plan;
	}
	
	

}
