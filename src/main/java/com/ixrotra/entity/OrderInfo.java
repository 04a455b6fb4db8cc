/*
 * Carries the result of placing or cancelling an order: a code and msg pair plus obj, an extra
 * string value stored as given.
 */
package com.ixrotra.entity;

import java.io.Serializable;

/**
 * 下单、撤单返回信息。
 */
public class OrderInfo implements Serializable {

	private static final long serialVersionUID = 3741603982383516983L;
	private String code;
	private String msg;
	private String obj;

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

	public String getObj() {
		return obj;
	}

	public void setObj(String obj) {
		this.obj = obj;
	}
}
