/*
 * Holds one home-page advertising image entry as strings: title, picture URL, content text, an
 * isPlan flag, the poster link and id, and orgid. The field names keep their underscores, which
 * carry into the getter and setter names. isPlan is stored as text, not a boolean, so callers
 * compare its string value.
 */
package com.ixrotra.entity;

import java.io.Serializable;

/**
 * 首页广告图片信息。
 */
public class GuildImagesInfo implements Serializable {

	private static final long serialVersionUID = 545363681616962640L;
	private String title;
	private String picurl;
	private String content;
	private String isPlan;
	private String poster_IMG_HREF;
	private String poster_ID;
	private String orgid;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIsPlan() {
		return isPlan;
	}

	public void setIsPlan(String isPlan) {
		this.isPlan = isPlan;
	}

	public String getPoster_IMG_HREF() {
		return poster_IMG_HREF;
	}

	public void setPoster_IMG_HREF(String poster_IMG_HREF) {
		this.poster_IMG_HREF = poster_IMG_HREF;
	}

	public String getPoster_ID() {
		return poster_ID;
	}

	public void setPoster_ID(String poster_ID) {
		this.poster_ID = poster_ID;
	}


	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}
}
