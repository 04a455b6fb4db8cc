package com.ixrotra.entity;

import java.io.Serializable;

public class Version implements Serializable{
	private static final long serialVersionUID = 1459709794737367560L;
	/**
	 * 版本号如：1.1.1
	 */
	private String code;
	/**
	 * 版本路径
	 */
	private String versionPath;
	/**
	 * 版本名称如：1.0
	 */
	private String vername;
	
	/**
	 * 构造
	 * @param code 版本号
	 * @param versionPath 版本路径
	 * @param vername 版本名称
	 */
	public Version(String code,String versionPath,String vername) {
		// Values are stored as given through the setters, with no null or format check.
		setCode(code);
		setVersionPath(versionPath);
		setVername(vername);
	}

	/**
	 * 返回版本
	 * @return
	 */
	public String getCode() {
		return code;
	}

	/**
	 * 返回版本采用的路径
	 * @return
	 */
	public String getVersionPath() {
		return versionPath;
	}
	/**
	 * 设置版本号
	 * @param code
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * 设置版本路径
	 * @param versionPath
	 */
	public void setVersionPath(String versionPath) {
		this.versionPath = versionPath;
	}



	/**
	 * 返回版本名字
	 * @return
	 */

	public String getVername() {
		return vername;
	}

	/**
	 * 设置版本名字
	 * @param vername
	 */
	public void setVername(String vername) {
		this.vername = vername;
	}

	/**
	 * Returns only the code, so a Version shown in a list or joined into text reads like 1.1.1. It
	 * is null if code is null.
	 */
	@Override
	public String toString() {
		return code;
	}

}
