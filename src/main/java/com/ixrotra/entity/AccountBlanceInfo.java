/*
 * Serializable holder for a balance result: a code and msg pair plus four balance values named
 * tongyong, shoushi, hudong and zhuanyong, all kept as strings with plain getters and setters.
 */
package com.ixrotra.entity;

import java.io.Serializable;

public class AccountBlanceInfo implements Serializable {

	/**
	 * 余额： 包含 ：通用余额----tongyong，手机------shouji，互动--------hudong
	 */
	private static final long serialVersionUID = 2162076703332187649L;
	/**
	 * Every field stays null until its setter is called; no parsing or checking is done.
	 */
	private String code;
	private String msg;
	private String tongyong;
	/**
	 * The accessors use the name shoushi exactly as written.
	 */
	private String shoushi;
	private String hudong;
	
	private String zhuanyong;	
	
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
	
	public String getTongyong() {
		return tongyong;
	}

	public void setTongyong(String tongyong) {
		this.tongyong = tongyong;
	}

	public String getShoushi() {
		return shoushi;
	}

	public void setShoushi(String shoushi) {
		this.shoushi = shoushi;
	}
	
	public String getHudong() {
		return hudong;
	}

	public void setHudong(String hudong) {
		this.hudong = hudong;
	}

	public String getZhuanyong() {
		return zhuanyong;
	}

	public void setZhuanyong(String zhuanyong) {
		this.zhuanyong = zhuanyong;
	}

	

}
