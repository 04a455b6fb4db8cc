/*
 * Serializable holder for one bill summary: a code and msg pair, the bill cycle, customer and
 * account identifiers, and charge amounts such as current, prepaid, total, adjustment, free,
 * unpaid, broadband and TV charges. Every amount is a String, so no arithmetic or formatting
 * happens here and nothing ties the totals to their parts; callers that need numbers must parse
 * them and handle null or non-numeric text. Each field is read and written only through its own
 * getter and setter.
 */
package com.ixrotra.entity;

import java.io.Serializable;

public class AllBillInfo implements Serializable {

	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = -6190433635860302776L;
	/**
	 * code and msg are stored as given, with no check on their values.
	 */
	private String code;
	private String msg;
	/**
	 * Holds the cycle as text; no date parsing is done.
	 */
	private String billCycle;
	/* 当前总费用 */
	private String thisCharge;
	/* 预存费用 */
	private String prepayCharge;
	/* 总应收费用 */
	private String totalCharge;
	/* 调账费用 */
	private String adjustmentCharge;
	/* 优惠费用 */
	private String freeCharge;	
	/* 未缴费用  */	
	private String unpaymentCharge;

	/* 用户id */
	private String customerId;
	/* 用户编码 */
	private String customerCode;
	/* 宽带费用 */
	private String kdCharge;
	/* 成员组织id */
	private String corpOrgId;
	/* 收视维护费费用 */
	private String sphdCharge;
	/* 互动点播账目详情费用 */
	private String hdAccCharge;

	/* 帐户名称 */
	private String accountName;
	
	/**
	 * This field and the three after it follow the same pattern as the amounts above: a nullable
	 * string with a matching getter and setter.
	 */
	private String tvAcc;
	
	private String ffAccCharge;
	
	private String tvAccOnSerTotalCharge;
	
	private String yunAccTotalCharge;
	
	/**
	 * Spelled acountId, with accessors getAcountId and setAcountId; customerId is a separate field
	 * and neither is derived from the other.
	 */
	private String acountId;
	/* 基本包 */
	private String tvBase;
	/* 标清 */
	private String tvDTVBaseCharge;
	/* 高清 */
	private String tvBaseCharge;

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

	public String getThisCharge() {
		return thisCharge;
	}

	public void setThisCharge(String thisCharge) {
		this.thisCharge = thisCharge;
	}

	public String getPrepayCharge() {
		return prepayCharge;
	}

	public void setPrepayCharge(String prepayCharge) {
		this.prepayCharge = prepayCharge;
	}

	public String getTotalCharge() {
		return totalCharge;
	}

	public void setTotalCharge(String totalCharge) {
		this.totalCharge = totalCharge;
	}

	public String getAdjustmentCharge() {
		return adjustmentCharge;
	}

	public void setAdjustmentCharge(String adjustmentCharge) {
		this.adjustmentCharge = adjustmentCharge;
	}

	public String getFreeCharge() {
		return freeCharge;
	}

	public void setFreeCharge(String freeCharge) {
		this.freeCharge = freeCharge;
	}

	/**
	 * The accessors are not in field declaration order, so search by name rather than by position.
	 */
	public String getTvAccOnSerTotalCharge() {
		return tvAccOnSerTotalCharge;
	}

	public void setTvAccOnSerTotalCharge(String tvAccOnSerTotalCharge) {
		this.tvAccOnSerTotalCharge = tvAccOnSerTotalCharge;
	}

	public String getYunAccTotalCharge() {
		return yunAccTotalCharge;
	}

	public void setYunAccTotalCharge(String yunAccTotalCharge) {
		this.yunAccTotalCharge = yunAccTotalCharge;
	}

	public String getFfAccCharge() {
		return ffAccCharge;
	}

	public void setFfAccCharge(String ffAccCharge) {
		this.ffAccCharge = ffAccCharge;
	}

	public String getTvAcc() {
		return tvAcc;
	}

	public void setTvAcc(String tvAcc) {
		this.tvAcc = tvAcc;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getHdAccCharge() {
		return hdAccCharge;
	}

	public void setHdAccCharge(String hdAccCharge) {
		this.hdAccCharge = hdAccCharge;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getBillCycle() {
		return billCycle;
	}

	public void setBillCycle(String billCycle) {
		this.billCycle = billCycle;
	}

	public String getSphdCharge() {
		return sphdCharge;
	}

	public void setSphdCharge(String sphdCharge) {
		this.sphdCharge = sphdCharge;
	}

	

	public String getUnpaymentCharge() {
		return unpaymentCharge;
	}

	public void setUnpaymentCharge(String unpaymentCharge) {
		this.unpaymentCharge = unpaymentCharge;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getKdCharge() {
		return kdCharge;
	}

	public void setKdCharge(String kdCharge) {
		this.kdCharge = kdCharge;
	}

	public String getCorpOrgId() {
		return corpOrgId;
	}

	public void setCorpOrgId(String corpOrgId) {
		this.corpOrgId = corpOrgId;
	}

	public String getTvBase() {
		return tvBase;
	}

	public void setTvBase(String tvBase) {
		this.tvBase = tvBase;
	}

	public String getTvDTVBaseCharge() {
		return tvDTVBaseCharge;
	}

	public void setTvDTVBaseCharge(String tvDTVBaseCharge) {
		this.tvDTVBaseCharge = tvDTVBaseCharge;
	}

	public String getTvBaseCharge() {
		return tvBaseCharge;
	}

	public void setTvBaseCharge(String tvBaseCharge) {
		this.tvBaseCharge = tvBaseCharge;
	}

	/**
	 * Returns null until setAcountId is called, like every getter in this class.
	 */
	public String getAcountId() {
		return acountId;
	}

	public void setAcountId(String acountId) {
		this.acountId = acountId;
	}
}
