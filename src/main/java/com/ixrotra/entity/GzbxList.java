/*
 * Holds one record of twelve String fields, eleven complaint-named values plus a title, with plain
 * getters and setters and no checks, so each field is null until set. Being Serializable lets
 * whole records be written out and restored.
 */
package com.ixrotra.entity;

import java.io.Serializable;

public class GzbxList implements Serializable {

	/**
	 * Changing this number makes older serialized records fail to load, while adding fields leaves
	 * them null when such records are read.
	 */
	private static final long serialVersionUID = -7154259623306003530L;
	/**
	 * These field names start lowercase and continue in capitals, and accessors such as
	 * getcOMPLAINTID keep that spelling. JavaBeans introspection therefore reports property names
	 * identical to the field names, and renaming a field without its accessors makes the two
	 * differ.
	 */
	private String cOMPLAINTFAULTID;
	private String cOMPLAINTID;
	private String cOMPLAINTREMARK;
	private String cOMPLAINTICCARD;
	private String cOMPLAINTTYPE;
	private String cOMPLAINTCARDTYPE;
	private String cOMPLAINTTERMINAL;
	private String rN;
	private String cOMPLAINTFAULTTYPE;
	/**
	 * Stored as text with no enforced format, so sorting records by this time must parse it first.
	 */
	private String cOMPLAINTTIME;
	private String cOMPLAINTREMARKCS;
	private String	title;
	
		public String getcOMPLAINTFAULTID() {
		return cOMPLAINTFAULTID;
	}
	public void setcOMPLAINTFAULTID(String cOMPLAINTFAULTID) {
		this.cOMPLAINTFAULTID = cOMPLAINTFAULTID;
	}
	public String getcOMPLAINTID() {
		return cOMPLAINTID;
	}
	public void setcOMPLAINTID(String cOMPLAINTID) {
		this.cOMPLAINTID = cOMPLAINTID;
	}
	public String getcOMPLAINTREMARK() {
		return cOMPLAINTREMARK;
	}
	public void setcOMPLAINTREMARK(String cOMPLAINTREMARK) {
		this.cOMPLAINTREMARK = cOMPLAINTREMARK;
	}
	public String getcOMPLAINTICCARD() {
		return cOMPLAINTICCARD;
	}
	public void setcOMPLAINTICCARD(String cOMPLAINTICCARD) {
		this.cOMPLAINTICCARD = cOMPLAINTICCARD;
	}
	public String getcOMPLAINTTYPE() {
		return cOMPLAINTTYPE;
	}
	public void setcOMPLAINTTYPE(String cOMPLAINTTYPE) {
		this.cOMPLAINTTYPE = cOMPLAINTTYPE;
	}
	public String getcOMPLAINTCARDTYPE() {
		return cOMPLAINTCARDTYPE;
	}
	public void setcOMPLAINTCARDTYPE(String cOMPLAINTCARDTYPE) {
		this.cOMPLAINTCARDTYPE = cOMPLAINTCARDTYPE;
	}
	public String getcOMPLAINTTERMINAL() {
		return cOMPLAINTTERMINAL;
	}
	public void setcOMPLAINTTERMINAL(String cOMPLAINTTERMINAL) {
		this.cOMPLAINTTERMINAL = cOMPLAINTTERMINAL;
	}
	public String getrN() {
		return rN;
	}
	public void setrN(String rN) {
		this.rN = rN;
	}
	public String getcOMPLAINTFAULTTYPE() {
		return cOMPLAINTFAULTTYPE;
	}
	public void setcOMPLAINTFAULTTYPE(String cOMPLAINTFAULTTYPE) {
		this.cOMPLAINTFAULTTYPE = cOMPLAINTFAULTTYPE;
	}
	public String getcOMPLAINTTIME() {
		return cOMPLAINTTIME;
	}
	public void setcOMPLAINTTIME(String cOMPLAINTTIME) {
		this.cOMPLAINTTIME = cOMPLAINTTIME;
	}
	public String getcOMPLAINTREMARKCS() {
		return cOMPLAINTREMARKCS;
	}
	public void setcOMPLAINTREMARKCS(String cOMPLAINTREMARKCS) {
		this.cOMPLAINTREMARKCS = cOMPLAINTREMARKCS;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
