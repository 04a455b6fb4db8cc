/*
 * Carries one order row as a serializable bean of eleven String fields with pass-through
 * accessors. Values keep exactly the text they were set to, and unset fields read null.
 */
package com.ixrotra.entity;

import java.io.Serializable;

public class OrderSearchList implements Serializable {

	/**
	 * This is fixed, so added fields stay compatible with earlier serialized rows and read null
	 * when those rows lack them.
	 */
	private static final long serialVersionUID = 1575417747578281103L;

	private String pRODUCTNAME;
	/**
	 * oRDERPRICE is text, not a number. Totals need parsing by the caller, and sorting rows by it
	 * as strings puts "10.00" before "9.00".
	 */
	private String oRDERPRICE;
	private String oFFERNAME;
	private String oRDERTERMINALID;
	private String oRDERSTATE;
	private String oRDERPAYSTATE;
	private String oRDERTYPE;
	private String oRDEROPSTATE;
	/**
	 * rN is text as well, so if rows are ordered by it numerically it must be parsed first;
	 * compared as strings, "10" sorts ahead of "2".
	 */
	private String rN;
	private String oRDERNO;
	/**
	 * oRDERTIME carries no format check, so ordering rows by it works only as far as the text the
	 * setter received allows.
	 */
	private String oRDERTIME;

	public String getpRODUCTNAME() {
		return pRODUCTNAME;
	}

	public void setpRODUCTNAME(String pRODUCTNAME) {
		this.pRODUCTNAME = pRODUCTNAME;
	}

	public String getoRDERPRICE() {
		return oRDERPRICE;
	}

	public void setoRDERPRICE(String oRDERPRICE) {
		this.oRDERPRICE = oRDERPRICE;
	}

	public String getoFFERNAME() {
		return oFFERNAME;
	}

	public void setoFFERNAME(String oFFERNAME) {
		this.oFFERNAME = oFFERNAME;
	}

	public String getoRDERTERMINALID() {
		return oRDERTERMINALID;
	}

	public void setoRDERTERMINALID(String oRDERTERMINALID) {
		this.oRDERTERMINALID = oRDERTERMINALID;
	}

	public String getoRDERSTATE() {
		return oRDERSTATE;
	}

	public void setoRDERSTATE(String oRDERSTATE) {
		this.oRDERSTATE = oRDERSTATE;
	}

	public String getoRDERPAYSTATE() {
		return oRDERPAYSTATE;
	}

	public void setoRDERPAYSTATE(String oRDERPAYSTATE) {
		this.oRDERPAYSTATE = oRDERPAYSTATE;
	}

	public String getoRDERTYPE() {
		return oRDERTYPE;
	}

	public void setoRDERTYPE(String oRDERTYPE) {
		this.oRDERTYPE = oRDERTYPE;
	}

	public String getoRDEROPSTATE() {
		return oRDEROPSTATE;
	}

	public void setoRDEROPSTATE(String oRDEROPSTATE) {
		this.oRDEROPSTATE = oRDEROPSTATE;
	}

	public String getrN() {
		return rN;
	}

	public void setrN(String rN) {
		this.rN = rN;
	}

	public String getoRDERNO() {
		return oRDERNO;
	}

	public void setoRDERNO(String oRDERNO) {
		this.oRDERNO = oRDERNO;
	}

	public String getoRDERTIME() {
		return oRDERTIME;
	}

	public void setoRDERTIME(String oRDERTIME) {
		this.oRDERTIME = oRDERTIME;
	}

}
