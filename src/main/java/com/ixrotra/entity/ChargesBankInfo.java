/*
 * Pairs a code and message with one organization's identifiers, names, parent and corporate links,
 * a city id and an image path, all as text behind getter and setter pairs. Nothing links code and
 * msg to the other fields. Each field simply holds what was last set, or null.
 */
package com.ixrotra.entity;

import java.io.Serializable;

public class ChargesBankInfo implements Serializable {

	/**
	 * Changing this number makes previously serialized instances fail to load.
	 */
	private static final long serialVersionUID = -2276443747157471897L;
	private String code;
	private String msg;
	private String orgroletypeid;
	private String organizeid;
	/**
	 * city_id and cb_picurl keep their underscores, and getCity_id and getCb_picurl follow them,
	 * so bean-based mapping sees these exact names. Renaming either the field or its accessors
	 * changes the key.
	 */
	private String city_id;
	private String corporgid;
	private String corporgname;
	private String parentorgid;
	private String organizename;
	private String cb_picurl;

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

	public String getOrgroletypeid() {
		return orgroletypeid;
	}

	public void setOrgroletypeid(String orgroletypeid) {
		this.orgroletypeid = orgroletypeid;
	}

	public String getOrganizeid() {
		return organizeid;
	}

	public void setOrganizeid(String organizeid) {
		this.organizeid = organizeid;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getCorporgid() {
		return corporgid;
	}

	public void setCorporgid(String corporgid) {
		this.corporgid = corporgid;
	}

	public String getCorporgname() {
		return corporgname;
	}

	public void setCorporgname(String corporgname) {
		this.corporgname = corporgname;
	}

	public String getParentorgid() {
		return parentorgid;
	}

	public void setParentorgid(String parentorgid) {
		this.parentorgid = parentorgid;
	}

	public String getOrganizename() {
		return organizename;
	}

	public void setOrganizename(String organizename) {
		this.organizename = organizename;
	}

	public String getCb_picurl() {
		return cb_picurl;
	}

	public void setCb_picurl(String cb_picurl) {
		this.cb_picurl = cb_picurl;
	}

}
