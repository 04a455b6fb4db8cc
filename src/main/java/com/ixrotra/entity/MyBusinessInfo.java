/*
 * Holds one record as a mutable, serializable bean of String fields, each read and written by a
 * plain getter and setter pair. No accessor validates, trims, converts or copies, so whatever a
 * caller stores comes back unchanged, null and empty text included. Every field reads null until
 * it is set. Nothing in the class derives one field from another, so related values must be kept
 * consistent by the code that fills them, such as the date-like fields or the two countdown
 * fields.
 */
package com.ixrotra.entity;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument constructor is the only way to create
 * one. Its fields are then filled one by one through the setters.
 */
public class MyBusinessInfo implements Serializable {

	/**
	 * This is kept fixed so that adding a field still lets previously serialized objects load,
	 * with the new field left null. Renaming an existing field silently drops its stored value
	 * when an old copy is read.
	 */
	private static final long serialVersionUID = -7691993559435395434L;

	/**
	 * Each field keeps a lowercase first letter before an all-caps rest, and its accessors repeat
	 * that spelling, as in getsUBSTATUSSTR. JavaBeans introspection therefore reports the property
	 * as sUBSTATUSSTR, matching the field name.
	 */
	private String sUBSTATUSSTR;
	private String sUBSTATUS;
	private String pRODTYPE;
	private String pRODUCTNAME;
	private String sUBSCRIBERTYPE;
	/**
	 * bUSIEXPIREDATE, bUSIVALIDDATE and lASTDAY are plain text: no date format is checked and no
	 * order between them is enforced.
	 */
	private String bUSIEXPIREDATE;
	private String bUSIVALIDDATE;
	private String cARDNO;
	private String cUSTOMERCODE;
	private String pRODATTR;
	private String sUBRELATIONTYPETITLE;
	/**
	 * The spelling cUSTOMERNMAE is shared by the field and both accessors, so renaming it means
	 * changing all three and every caller.
	 */
	private String cUSTOMERNMAE;
	private String rOOMSTATE;
	private String sERVID;
	private String lASTDAY;
	private String oFFERID;
	private String pRODUCTORGID;
	private String sUBSCRIBERID;
	private String rOOMPRODUCTNAME;
	private String pRODUCTID;
	private String cUSTOMERID;
	private String rOOMSALESRETURN;
	private String cHANNEL;
	private String sUBSCRIBERNAME;
	private String sUBSCRIBERNUMBER;
	/**
	 * Unlike the fields above, leftTime and expiredays use camelCase, which gives getLeftTime and
	 * getExpiredays. Nothing here counts them down or recomputes them, so they hold whatever text
	 * was last set.
	 */
	private String leftTime;//倒计时剩余时间
	private String expiredays;//倒计时剩余天数
	
	public String getsUBSTATUSSTR() {
		return sUBSTATUSSTR;
	}
	public void setsUBSTATUSSTR(String sUBSTATUSSTR) {
		this.sUBSTATUSSTR = sUBSTATUSSTR;
	}
	public String getsUBSTATUS() {
		return sUBSTATUS;
	}
	public void setsUBSTATUS(String sUBSTATUS) {
		this.sUBSTATUS = sUBSTATUS;
	}
	public String getpRODTYPE() {
		return pRODTYPE;
	}
	public void setpRODTYPE(String pRODTYPE) {
		this.pRODTYPE = pRODTYPE;
	}
	/**
	 * The cUSTOMERID accessors sit out of field order; their position has no effect on behaviour
	 * or serialization.
	 */
	public String getcUSTOMERID() {
		return cUSTOMERID;
	}
	public void setcUSTOMERID(String cUSTOMERID) {
		this.cUSTOMERID = cUSTOMERID;
	}
	public String getpRODUCTNAME() {
		return pRODUCTNAME;
	}
	public void setpRODUCTNAME(String pRODUCTNAME) {
		this.pRODUCTNAME = pRODUCTNAME;
	}
	public String getsUBSCRIBERTYPE() {
		return sUBSCRIBERTYPE;
	}
	public void setsUBSCRIBERTYPE(String sUBSCRIBERTYPE) {
		this.sUBSCRIBERTYPE = sUBSCRIBERTYPE;
	}
	public String getbUSIEXPIREDATE() {
		return bUSIEXPIREDATE;
	}
	public void setbUSIEXPIREDATE(String bUSIEXPIREDATE) {
		this.bUSIEXPIREDATE = bUSIEXPIREDATE;
	}
	public String getbUSIVALIDDATE() {
		return bUSIVALIDDATE;
	}
	public void setbUSIVALIDDATE(String bUSIVALIDDATE) {
		this.bUSIVALIDDATE = bUSIVALIDDATE;
	}
	public String getcARDNO() {
		return cARDNO;
	}
	public void setcARDNO(String cARDNO) {
		this.cARDNO = cARDNO;
	}
	public String getcUSTOMERCODE() {
		return cUSTOMERCODE;
	}
	public void setcUSTOMERCODE(String cUSTOMERCODE) {
		this.cUSTOMERCODE = cUSTOMERCODE;
	}
	public String getpRODATTR() {
		return pRODATTR;
	}
	public void setpRODATTR(String pRODATTR) {
		this.pRODATTR = pRODATTR;
	}
	public String getsUBRELATIONTYPETITLE() {
		return sUBRELATIONTYPETITLE;
	}
	public void setsUBRELATIONTYPETITLE(String sUBRELATIONTYPETITLE) {
		this.sUBRELATIONTYPETITLE = sUBRELATIONTYPETITLE;
	}
	public String getcUSTOMERNMAE() {
		return cUSTOMERNMAE;
	}
	public void setcUSTOMERNMAE(String cUSTOMERNMAE) {
		this.cUSTOMERNMAE = cUSTOMERNMAE;
	}
	public String getrOOMSTATE() {
		return rOOMSTATE;
	}
	public void setrOOMSTATE(String rOOMSTATE) {
		this.rOOMSTATE = rOOMSTATE;
	}
	public String getsERVID() {
		return sERVID;
	}
	public void setsERVID(String sERVID) {
		this.sERVID = sERVID;
	}
	public String getlASTDAY() {
		return lASTDAY;
	}
	public void setlASTDAY(String lASTDAY) {
		this.lASTDAY = lASTDAY;
	}
	public String getoFFERID() {
		return oFFERID;
	}
	public void setoFFERID(String oFFERID) {
		this.oFFERID = oFFERID;
	}
	public String getpRODUCTORGID() {
		return pRODUCTORGID;
	}
	public void setpRODUCTORGID(String pRODUCTORGID) {
		this.pRODUCTORGID = pRODUCTORGID;
	}
	public String getsUBSCRIBERID() {
		return sUBSCRIBERID;
	}
	public void setsUBSCRIBERID(String sUBSCRIBERID) {
		this.sUBSCRIBERID = sUBSCRIBERID;
	}
	public String getrOOMPRODUCTNAME() {
		return rOOMPRODUCTNAME;
	}
	public void setrOOMPRODUCTNAME(String rOOMPRODUCTNAME) {
		this.rOOMPRODUCTNAME = rOOMPRODUCTNAME;
	}
	public String getpRODUCTID() {
		return pRODUCTID;
	}
	public void setpRODUCTID(String pRODUCTID) {
		this.pRODUCTID = pRODUCTID;
	}
	public String getrOOMSALESRETURN() {
		return rOOMSALESRETURN;
	}
	public void setrOOMSALESRETURN(String rOOMSALESRETURN) {
		this.rOOMSALESRETURN = rOOMSALESRETURN;
	}
	public String getcHANNEL() {
		return cHANNEL;
	}
	public void setcHANNEL(String cHANNEL) {
		this.cHANNEL = cHANNEL;
	}
	public String getsUBSCRIBERNAME() {
		return sUBSCRIBERNAME;
	}
	public void setsUBSCRIBERNAME(String sUBSCRIBERNAME) {
		this.sUBSCRIBERNAME = sUBSCRIBERNAME;
	}
	public String getsUBSCRIBERNUMBER() {
		return sUBSCRIBERNUMBER;
	}
	public void setsUBSCRIBERNUMBER(String sUBSCRIBERNUMBER) {
		this.sUBSCRIBERNUMBER = sUBSCRIBERNUMBER;
	}
	public String getLeftTime() {
		return leftTime;
	}
	public void setLeftTime(String leftTime) {
		this.leftTime = leftTime;
	}
	public String getExpiredays() {
		return expiredays;
	}
	public void setExpiredays(String expiredays) {
		this.expiredays = expiredays;
	}
}
