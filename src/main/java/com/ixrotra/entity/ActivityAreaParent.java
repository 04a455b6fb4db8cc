/*
 * Holds one activity-area response: a code and msg pair plus the list of ActivityAreaSon entries,
 * all kept exactly as set. It is Serializable, so it can be put in an Intent or Bundle. The list
 * stays null until a setter supplies it.
 */
package com.ixrotra.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 活动专区列表。
 */
public class ActivityAreaParent implements Serializable {

	private static final long serialVersionUID = 3956957380441106266L;
	private String code;
	private String msg;
	private ArrayList<ActivityAreaSon> activityAreaSonList;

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

	public ArrayList<ActivityAreaSon> getActivityAreaSonList() {
		return activityAreaSonList;
	}

	public void setActivityAreaSonList(ArrayList<ActivityAreaSon> activityAreaSonList) {
		this.activityAreaSonList = activityAreaSonList;
	}
}
