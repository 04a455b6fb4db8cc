/*
 * Holds eighteen text values for one offer, covering its product, room, price, ordering and image
 * data, each read and written through a matching getter and setter. Nothing is checked or derived.
 * Each setter stores the reference it gets, null included, and each getter returns it unchanged,
 * so every field is null until set. Being Serializable lets an instance be written out and
 * restored whole.
 */
package com.ixrotra.entity;

import java.io.Serializable;

public class BusinessCommendInfo implements Serializable{

	/**
	 * Serialized instances restore only into a class that declares this same value. Changing it
	 * makes earlier serialized data fail with InvalidClassException. Adding fields while keeping
	 * it leaves those fields null on restore.
	 */
	private static final long serialVersionUID = 2792811458306697055L;
	
	private String offerid;
	/**
	 * isYun and isClear are Strings rather than booleans, so any text or null is accepted and
	 * callers must compare the exact contents.
	 */
	private String isYun;
	private String isClear;
	/**
	 * price, price1 and price2 are independent text fields with no link between them. Any sum or
	 * comparison must parse them first, and a non-numeric value is stored just as given.
	 */
	private String price2;
	private String rownum;
	private String price1;
	private String roomlevel;
	private String roomtimes;
	private String prodtype;
	private String previewurl;
	private String roomproductid;
	private String prodChannel;
	/**
	 * sort is text, so ordering by it without parsing compares characters rather than numbers: as
	 * strings, "10" comes before "9".
	 */
	private String sort;
	private String picurl;
	private String proclasstype;
	private String roomproductname;
	private String productid;
	private String price;
	
	public String getIsYun() {
		return isYun;
	}
	public void setIsYun(String isYun) {
		this.isYun = isYun;
	}
	public String getIsClear() {
		return isClear;
	}
	public void setIsClear(String isClear) {
		this.isClear = isClear;
	}
	public String getProdChannel() {
		return prodChannel;
	}
	public void setProdChannel(String prodChannel) {
		this.prodChannel = prodChannel;
	}
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getPrice1() {
		return price1;
	}
	public void setPrice1(String price1) {
		this.price1 = price1;
	}
	public String getRoomproductid() {
		return roomproductid;
	}
	public void setRoomproductid(String roomproductid) {
		this.roomproductid = roomproductid;
	}
	public String getPrice2() {
		return price2;
	}
	public void setPrice2(String price2) {
		this.price2 = price2;
	}
	public String getOfferid() {
		return offerid;
	}
	public void setOfferid(String offerid) {
		this.offerid = offerid;
	}
	public String getRownum() {
		return rownum;
	}
	public void setRownum(String rownum) {
		this.rownum = rownum;
	}
	public String getProclasstype() {
		return proclasstype;
	}
	public void setProclasstype(String proclasstype) {
		this.proclasstype = proclasstype;
	}
	public String getRoomproductname() {
		return roomproductname;
	}
	public void setRoomproductname(String roomproductname) {
		this.roomproductname = roomproductname;
	}
	public String getProductid() {
		return productid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public String getRoomlevel() {
		return roomlevel;
	}
	public void setRoomlevel(String roomlevel) {
		this.roomlevel = roomlevel;
	}
	public String getProdtype() {
		return prodtype;
	}
	public void setProdtype(String prodtype) {
		this.prodtype = prodtype;
	}
	public String getPreviewurl() {
		return previewurl;
	}
	public void setPreviewurl(String previewurl) {
		this.previewurl = previewurl;
	}
	public String getRoomtimes() {
		return roomtimes;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRoomtimes(String roomtimes) {
		this.roomtimes = roomtimes;
	}
	
}
