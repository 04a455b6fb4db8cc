/*
 * Carries the code and msg result of a password or profile change. The password page treats code
 * "1", after trimming, as success.
 */
package com.ixrotra.entity;

import java.io.Serializable;

/**
 * 修改密码、修改资料的返回信息。
 */
public class ModifyPwdInfo implements Serializable {

	private static final long serialVersionUID = 2319724388333390735L;
	private String code;
	private String msg;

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
}
