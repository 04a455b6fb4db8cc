/*
 * Describes one help-center article as strings: picture, title, link, time, and a longitude and
 * latitude pair. Nothing is parsed or validated, so the coordinates stay text until callers
 * convert them. time can be set but not read here.
 */
package com.ixrotra.entity;

import java.io.Serializable;

/**
 * 帮助中心文章信息：标题、链接、时间、图片及网点经纬度。
 */
public class BusinessDescDetailInfo implements Serializable {

	private static final long serialVersionUID = 7674918311415852851L;
	private String pic;
	private String title;
	private String link;
	private String time;
	/**
	 * longitude and latitude are set independently; nothing ties one value to the other.
	 */
	private String longitude;
	private String latitude;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}


	public void setTime(String time) {
		this.time = time;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}
