/*
 * Serializable record of one row of a user's appointment history: row number, plan title, and the
 * appointment's type, number, remark, band length, terminal type, time, order number, status,
 * total level and top-up type. Every field is a String with a plain getter and setter and no
 * checks, so formats and allowed values come from whoever fills the record.
 */
package com.ixrotra.entity;

import java.io.Serializable;

/**
 * 用户预约记录
 */
public class YyjlList implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized rows readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 7037481078659230374L;
	/** 行号 */
	private String rN;
	/** 套餐名称 */
	private String title;
	/** 预约类型 */
	private String aPPOINTTYPE;
	/** 预约号码 */
	private String aPPOINTNUMBER;
	/** 预约说明 */
	private String aPPOINTREMARKCS;
	/** 带宽长度 */
	private String aPPOINTBANDLENGTH;
	/** 预约终端类型 */
	private String aPPOINTTERMINALTYPE;
	/** 预约时间 */
	private String aPPOINTTIME;
	/** 预约订单号 */
	private String aPPOINTORDERNO;
	/** 预约状态 */
	private String aPPOINTSTATUS;
	/** 总速率 */
	private String aPPOINTTOTALLEVEL;
	/** 充值类型 */
	private String aPPOINTTOPUPTYPE;
	
	

	/**
	 * Accessors keep each field's lower-case first letter (getaPPOINTTYPE), so code that finds
	 * values by accessor name depends on this spelling.
	 */
	public String getaPPOINTTYPE() {
		return aPPOINTTYPE;
	}

	public void setaPPOINTTYPE(String aPPOINTTYPE) {
		this.aPPOINTTYPE = aPPOINTTYPE;
	}

	/**
	 * The time is kept as unparsed text; no date format is enforced here.
	 */
	public String getaPPOINTTIME() {
		return aPPOINTTIME;
	}

	public void setaPPOINTTIME(String aPPOINTTIME) {
		this.aPPOINTTIME = aPPOINTTIME;
	}

	public String getaPPOINTNUMBER() {
		return aPPOINTNUMBER;
	}

	public void setaPPOINTNUMBER(String aPPOINTNUMBER) {
		this.aPPOINTNUMBER = aPPOINTNUMBER;
	}

	public String getaPPOINTREMARKCS() {
		return aPPOINTREMARKCS;
	}

	public void setaPPOINTREMARKCS(String aPPOINTREMARKCS) {
		this.aPPOINTREMARKCS = aPPOINTREMARKCS;
	}

	public String getaPPOINTORDERNO() {
		return aPPOINTORDERNO;
	}

	public void setaPPOINTORDERNO(String aPPOINTORDERNO) {
		this.aPPOINTORDERNO = aPPOINTORDERNO;
	}

	public String getaPPOINTSTATUS() {
		return aPPOINTSTATUS;
	}

	public void setaPPOINTSTATUS(String aPPOINTSTATUS) {
		this.aPPOINTSTATUS = aPPOINTSTATUS;
	}

	public String getaPPOINTTOTALLEVEL() {
		return aPPOINTTOTALLEVEL;
	}

	public void setaPPOINTTOTALLEVEL(String aPPOINTTOTALLEVEL) {
		this.aPPOINTTOTALLEVEL = aPPOINTTOTALLEVEL;
	}

	public String getaPPOINTBANDLENGTH() {
		return aPPOINTBANDLENGTH;
	}

	public void setaPPOINTBANDLENGTH(String aPPOINTBANDLENGTH) {
		this.aPPOINTBANDLENGTH = aPPOINTBANDLENGTH;
	}

	public String getaPPOINTTERMINALTYPE() {
		return aPPOINTTERMINALTYPE;
	}

	public void setaPPOINTTERMINALTYPE(String aPPOINTTERMINALTYPE) {
		this.aPPOINTTERMINALTYPE = aPPOINTTERMINALTYPE;
	}

	/**
	 * The row number is text, so sorting by it as a string puts "10" before "9"; parse it first
	 * when numeric order matters.
	 */
	public String getrN() {
		return rN;
	}

	public void setrN(String rN) {
		this.rN = rN;
	}

	/**
	 * Like the status and type fields, the top-up type is a raw string whose meanings are not
	 * defined in this class.
	 */
	public String getaPPOINTTOPUPTYPE() {
		return aPPOINTTOPUPTYPE;
	}

	public void setaPPOINTTOPUPTYPE(String aPPOINTTOPUPTYPE) {
		this.aPPOINTTOPUPTYPE = aPPOINTTOPUPTYPE;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
