/*
 * Serializable record of one activity entry: an id, name, content, picture address and an isplan
 * value, all strings, reached through getters and setters named after the underscored fields.
 */
package com.ixrotra.entity;

import java.io.Serializable;

/**
 * json返回的实体类
 */
public class ActivityAreaSon implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 8324806618634373809L;
	/**
	 * Kept as a string; no conversion to a boolean or number is done here.
	 */
	private String active_isplan;
	private String active_content;// "描述
	private String active_name;// 名称
	private String active_picurl;// 图片地址
	private String active_id;

	public String getActive_isplan() {
		return active_isplan;
	}

	public void setActive_isplan(String active_isplan) {
		this.active_isplan = active_isplan;
	}

	public String getActive_content() {
		return active_content;
	}

	public void setActive_content(String active_content) {
		this.active_content = active_content;
	}

	public String getActive_name() {
		return active_name;
	}

	public void setActive_name(String active_name) {
		this.active_name = active_name;
	}

	public String getActive_picurl() {
		return active_picurl;
	}

	public void setActive_picurl(String active_picurl) {
		this.active_picurl = active_picurl;
	}

	public String getActive_id() {
		return active_id;
	}

	public void setActive_id(String active_id) {
		this.active_id = active_id;
	}

}
