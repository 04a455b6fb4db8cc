/*
 * Wraps a recommended-business response: pagesize, a code and msg pair, and the list of
 * BusinessCommendInfo items. pagesize is kept as a string, so callers parse it themselves. code
 * and msg can only be written through this class.
 */
package com.ixrotra.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 推荐业务列表。
 */
public class BusinessCommendFather implements Serializable {

	private static final long serialVersionUID = 892723338049442008L;
	private String pagesize;
	private String code;
	private String msg;
	private ArrayList<BusinessCommendInfo> businessCommendList;

	public String getPagesize() {
		return pagesize;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}


	public void setCode(String code) {
		this.code = code;
	}


	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ArrayList<BusinessCommendInfo> getBusinessCommendList() {
		return businessCommendList;
	}

	public void setBusinessCommendList(ArrayList<BusinessCommendInfo> businessCommendList) {
		this.businessCommendList = businessCommendList;
	}
}
