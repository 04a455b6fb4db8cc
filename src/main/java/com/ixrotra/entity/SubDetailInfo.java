/*
 * Serializable holder for one fee line of a bill detail: name, start and end time, duration,
 * amount and set-top box number, all kept as plain strings with no parsing or validation.
 */
package com.ixrotra.entity;

import java.io.Serializable;

/**
 * 账单详情返回费用详情--实体类
 */
public class SubDetailInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 4734641743233335768L;
	/** 费用名称 */
	private String fILMNAME;
	/** 开始时间 */
	private String sTARTDATE;
	/** 时长 */
	private String dURATION;
	/** 结束时间 */
	private String eNDDATE;
	/** 费用 */
	private String aMOUNT;
	/** 机顶盒号 */
	private String sTBNO;

	/**
	 * Accessor names keep the field's lower-case first letter (getsTARTDATE, setaMOUNT), so any
	 * code that locates these values by accessor name depends on this exact spelling.
	 */
	public String getsTARTDATE() {
		return sTARTDATE;
	}

	public void setsTARTDATE(String sTARTDATE) {
		this.sTARTDATE = sTARTDATE;
	}

	public String getfILMNAME() {
		return fILMNAME;
	}

	public void setfILMNAME(String fILMNAME) {
		this.fILMNAME = fILMNAME;
	}

	public String getsTBNO() {
		return sTBNO;
	}

	public void setsTBNO(String sTBNO) {
		this.sTBNO = sTBNO;
	}

	public String getaMOUNT() {
		return aMOUNT;
	}

	public void setaMOUNT(String aMOUNT) {
		this.aMOUNT = aMOUNT;
	}

	public String getdURATION() {
		return dURATION;
	}

	public void setdURATION(String dURATION) {
		this.dURATION = dURATION;
	}

	public String geteNDDATE() {
		return eNDDATE;
	}

	public void seteNDDATE(String eNDDATE) {
		this.eNDDATE = eNDDATE;
	}
}
