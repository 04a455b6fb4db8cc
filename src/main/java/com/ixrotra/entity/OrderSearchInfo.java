/*
 * Bundles a code and msg string with three lists of row objects into one serializable result. The
 * setters keep the caller's list reference and the getters hand back that same list, so changes on
 * either side show through. An unset list reads null rather than empty.
 */
package com.ixrotra.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderSearchInfo implements Serializable {

	private static final long serialVersionUID = -3295220112394442204L;

	private String code;
	private String msg;
	/**
	 * Java serialization descends into each list, so every element placed in one must be
	 * serializable for the whole object to be written.
	 */
	private ArrayList<OrderSearchList> orderSearchList;
	private ArrayList<YyjlList> yyjlList;
	private ArrayList<GzbxList> gzbxList;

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

	public ArrayList<OrderSearchList> getOrderSearchList() {
		return orderSearchList;
	}

	public void setOrderSearchList(ArrayList<OrderSearchList> orderSearchList) {
		this.orderSearchList = orderSearchList;
	}

	public ArrayList<YyjlList> getYyjlList() {
		return yyjlList;
	}

	public void setYyjlList(ArrayList<YyjlList> yyjlList) {
		this.yyjlList = yyjlList;
	}

	public ArrayList<GzbxList> getGzbxList() {
		return gzbxList;
	}

	public void setGzbxList(ArrayList<GzbxList> gzbxList) {
		this.gzbxList = gzbxList;
	}
}
