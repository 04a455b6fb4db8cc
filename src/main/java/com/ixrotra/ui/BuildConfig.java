package com.ixrotra.ui;

/**
 * 编译配置
 */
public final class BuildConfig {
	
	/**
	 * 是否调试版本(true为调试版,false为正式版)
	 */
	public final static boolean DEBUG = false;
}
