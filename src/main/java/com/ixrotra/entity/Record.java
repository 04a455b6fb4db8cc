/*
 * Pairs a page id with the Intent that starts that page, so both are kept together in one object.
 */
package com.ixrotra.entity;

import android.content.Intent;

/**
 * MainActivityGroup 子页面记录：页面id及启动它的Intent。
 */
public class Record {
	private String id;
	private Intent intent;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}
}
