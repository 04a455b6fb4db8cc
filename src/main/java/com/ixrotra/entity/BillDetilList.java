/*
 * Lowest level of the bill detail structure: one charge row with cycle, item name, service,
 * subscriber and account ids and a total charge, all strings.
 */
package com.ixrotra.entity;

import java.io.Serializable;

public class BillDetilList implements Serializable{

	private static final long serialVersionUID = 6755557250285067498L;
	
	/**
	 * Field names begin with a lowercase letter followed by capitals, and the accessors append
	 * them unchanged, as in getbILLCYCLE; renaming a field means renaming its accessors too.
	 */
	private String bILLCYCLE;
	private String cHARGEITEMNAME;
	private String sERVICEID;
	private String sUBSCRIBERID;
	private String aCOUNTID;
	/**
	 * The total is text, not a number, so summing rows requires parsing each value.
	 */
	private String sERVICETOTALCHARGE;
	
	public String getbILLCYCLE() {
		return bILLCYCLE;
	}
	public void setbILLCYCLE(String bILLCYCLE) {
		this.bILLCYCLE = bILLCYCLE;
	}
	public String getcHARGEITEMNAME() {
		return cHARGEITEMNAME;
	}
	public void setcHARGEITEMNAME(String cHARGEITEMNAME) {
		this.cHARGEITEMNAME = cHARGEITEMNAME;
	}
	public String getsERVICEID() {
		return sERVICEID;
	}
	public void setsERVICEID(String sERVICEID) {
		this.sERVICEID = sERVICEID;
	}
	public String getsUBSCRIBERID() {
		return sUBSCRIBERID;
	}
	public void setsUBSCRIBERID(String sUBSCRIBERID) {
		this.sUBSCRIBERID = sUBSCRIBERID;
	}
	public String getaCOUNTID() {
		return aCOUNTID;
	}
	public void setaCOUNTID(String aCOUNTID) {
		this.aCOUNTID = aCOUNTID;
	}
	public String getsERVICETOTALCHARGE() {
		return sERVICETOTALCHARGE;
	}
	public void setsERVICETOTALCHARGE(String sERVICETOTALCHARGE) {
		this.sERVICETOTALCHARGE = sERVICETOTALCHARGE;
	}
	
	
}
