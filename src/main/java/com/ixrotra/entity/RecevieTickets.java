/*
 * Plain mutable holder for the outcome of a claim request: a text result code, a message and two
 * boolean flags, each read and written through unchecked getters and setters.
 */
package com.ixrotra.entity;

/**
 * 话费券领取实体类
 */
public class RecevieTickets {

	/** 领取结果码 */
	private String resultCode;
	/** 充值状态 */
	private boolean isRechargeFlag;
	/** 提示信息 */
	private String message;
	/** 领取状态 */
	private boolean isRecevieFlag;


	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isRechargeFlag() {
		return isRechargeFlag;
	}

	/**
	 * The field is named isRechargeFlag, but the accessors are isRechargeFlag/setRechargeFlag, so
	 * bean-style tools see a property called rechargeFlag; the receive flag below follows the same
	 * pattern.
	 */
	public void setRechargeFlag(boolean isRechargeFlag) {
		this.isRechargeFlag = isRechargeFlag;
	}

	public boolean isRecevieFlag() {
		return isRecevieFlag;
	}

	public void setRecevieFlag(boolean isRecevieFlag) {
		this.isRecevieFlag = isRecevieFlag;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

}
