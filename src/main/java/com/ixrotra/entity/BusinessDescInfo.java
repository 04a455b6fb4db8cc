/*
 * Wraps a help-center article response: a code and msg pair, which are only set here, and the list
 * of BusinessDescDetailInfo articles that callers read. The list stays null until a setter
 * supplies it.
 */
package com.ixrotra.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 帮助中心文章列表。
 */
public class BusinessDescInfo implements Serializable {

	private static final long serialVersionUID = 968196408185819179L;
	private String code;
	private String msg;
	private ArrayList<BusinessDescDetailInfo> businessDescDetailInfoList;


	public void setCode(String code) {
		this.code = code;
	}


	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ArrayList<BusinessDescDetailInfo> getBusinessDescDetailInfoList() {
		return businessDescDetailInfoList;
	}

	public void setBusinessDescDetailInfoList(ArrayList<BusinessDescDetailInfo> businessDescDetailInfoList) {
		this.businessDescDetailInfoList = businessDescDetailInfoList;
	}
}
