/*
 * Carries one record of forty-seven String fields covering an offer, its product and room product,
 * dates, prices, usage totals and several is-prefixed markers, each behind a plain getter and
 * setter. No field is typed, parsed or checked, and no method touches more than one field. The
 * object keeps no internal rule beyond holding whatever each setter was last given, or null. Being
 * Serializable lets a whole record be written out and restored together.
 */
package com.ixrotra.entity;

import java.io.Serializable;

public class CMZInfo implements Serializable {

	/**
	 * Kept fixed so a serialized record stays readable after compatible edits. A field added later
	 * is null in records restored from older data, while changing this number makes those records
	 * fail to load.
	 */
	private static final long serialVersionUID = 5690461533051957485L;

	private String offerdesc;
	private String state;
	private String customerlevel;
	private String roomoffername;
	private String offername;
	/**
	 * issale and the other is-prefixed fields (isinactiveuser, isbonus, iszeroproduct, isyun,
	 * isexperienceproduct, issmartcard, isclear, isprepay) are Strings. Any text or null is
	 * accepted, so callers must test the exact contents instead of a boolean.
	 */
	private String issale;
	private String rn;
	private String prodtype;
	/**
	 * roomcurrentpricedesc and roomoldpricedesc are separate texts with no tie to
	 * roomstandardprice or prodprice; setting one never updates the others.
	 */
	private String roomcurrentpricedesc;
	private String productname;
	private String roomtimes;
	/**
	 * Spelled prodchannel here but prodChannel in BusinessCommendInfo, and likewise isyun versus
	 * isYun and isclear versus isClear. Copying between the two classes by name therefore needs
	 * these pairs mapped explicitly.
	 */
	private String prodchannel;
	private String prodattr;
	/**
	 * Nothing here computes or updates sumusage, sumtime or summoney. A caller that accumulates
	 * them must parse the text, add, and set the result back.
	 */
	private String sumusage;
	private String sumtime;
	private String isinactiveuser;
	/**
	 * This date and createdate, modifydate, roomreleasestartdate and roomreleaseenddate are text
	 * with no enforced format. Nothing checks that the release start precedes its end, so any
	 * range test must parse both values first.
	 */
	private String expridate;
	private String isbonus;
	private String iszeroproduct;
	private String roomreleaseorgid;
	private String roomstandardprice;
	private String isyun;
	/**
	 * roomproductid, roomproductname and roomlevel sit beside productid and productname with no
	 * rule tying them together. Both sets are set independently and may disagree.
	 */
	private String roomproductid;
	private String serviceid;
	/**
	 * offerid, productorgid, offerorgid and roomreleaseorgid are identifiers held as text. Leading
	 * zeros or spaces are kept exactly as set, so equality compares the full string.
	 */
	private String offerid;
	private String proclasstype;
	private String productorgid;
	private String roomproductname;
	private String roomlevel;
	private String productid;
	/**
	 * previewurl and picurl are stored without any check that they are well-formed links.
	 */
	private String previewurl;
	private String productdesc;
	private String picurl;
	private String usergroup;
	private String channel;
	private String isexperienceproduct;
	private String issmartcard;
	private String createdate;
	private String roomreleasestartdate;
	private String isclear;
	private String summoney;
	/**
	 * prodprice is text, so a blank or non-numeric value is accepted here and only fails where a
	 * caller parses it.
	 */
	private String prodprice;
	private String modifydate;
	private String isprepay;
	private String roomoldpricedesc;
	private String roomreleaseenddate;
	private String offerorgid;
	
	public String getOfferdesc() {
		return offerdesc;
	}
	public void setOfferdesc(String offerdesc) {
		this.offerdesc = offerdesc;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getCustomerlevel() {
		return customerlevel;
	}
	public void setCustomerlevel(String customerlevel) {
		this.customerlevel = customerlevel;
	}
	public String getRoomoffername() {
		return roomoffername;
	}
	public void setRoomoffername(String roomoffername) {
		this.roomoffername = roomoffername;
	}
	public String getOffername() {
		return offername;
	}
	public void setOffername(String offername) {
		this.offername = offername;
	}
	public String getIssale() {
		return issale;
	}
	public void setIssale(String issale) {
		this.issale = issale;
	}
	public String getRn() {
		return rn;
	}
	public void setRn(String rn) {
		this.rn = rn;
	}
	public String getProdtype() {
		return prodtype;
	}
	public void setProdtype(String prodtype) {
		this.prodtype = prodtype;
	}
	public String getRoomcurrentpricedesc() {
		return roomcurrentpricedesc;
	}
	public void setRoomcurrentpricedesc(String roomcurrentpricedesc) {
		this.roomcurrentpricedesc = roomcurrentpricedesc;
	}
	public String getProductname() {
		return productname;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	public String getRoomtimes() {
		return roomtimes;
	}
	public void setRoomtimes(String roomtimes) {
		this.roomtimes = roomtimes;
	}
	public String getProdchannel() {
		return prodchannel;
	}
	public void setProdchannel(String prodchannel) {
		this.prodchannel = prodchannel;
	}
	public String getProdattr() {
		return prodattr;
	}
	public void setProdattr(String prodattr) {
		this.prodattr = prodattr;
	}
	public String getSumusage() {
		return sumusage;
	}
	public void setSumusage(String sumusage) {
		this.sumusage = sumusage;
	}
	public String getSumtime() {
		return sumtime;
	}
	public void setSumtime(String sumtime) {
		this.sumtime = sumtime;
	}
	public String getIsinactiveuser() {
		return isinactiveuser;
	}
	public void setIsinactiveuser(String isinactiveuser) {
		this.isinactiveuser = isinactiveuser;
	}
	public String getExpridate() {
		return expridate;
	}
	public void setExpridate(String expridate) {
		this.expridate = expridate;
	}
	public String getIsbonus() {
		return isbonus;
	}
	public void setIsbonus(String isbonus) {
		this.isbonus = isbonus;
	}
	public String getIszeroproduct() {
		return iszeroproduct;
	}
	public void setIszeroproduct(String iszeroproduct) {
		this.iszeroproduct = iszeroproduct;
	}
	public String getRoomreleaseorgid() {
		return roomreleaseorgid;
	}
	public void setRoomreleaseorgid(String roomreleaseorgid) {
		this.roomreleaseorgid = roomreleaseorgid;
	}
	public String getRoomstandardprice() {
		return roomstandardprice;
	}
	public void setRoomstandardprice(String roomstandardprice) {
		this.roomstandardprice = roomstandardprice;
	}
	public String getIsyun() {
		return isyun;
	}
	public void setIsyun(String isyun) {
		this.isyun = isyun;
	}
	public String getRoomproductid() {
		return roomproductid;
	}
	public void setRoomproductid(String roomproductid) {
		this.roomproductid = roomproductid;
	}
	public String getServiceid() {
		return serviceid;
	}
	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}
	public String getOfferid() {
		return offerid;
	}
	public void setOfferid(String offerid) {
		this.offerid = offerid;
	}
	public String getProclasstype() {
		return proclasstype;
	}
	public void setProclasstype(String proclasstype) {
		this.proclasstype = proclasstype;
	}
	public String getProductorgid() {
		return productorgid;
	}
	public void setProductorgid(String productorgid) {
		this.productorgid = productorgid;
	}
	public String getRoomproductname() {
		return roomproductname;
	}
	public void setRoomproductname(String roomproductname) {
		this.roomproductname = roomproductname;
	}
	public String getRoomlevel() {
		return roomlevel;
	}
	public void setRoomlevel(String roomlevel) {
		this.roomlevel = roomlevel;
	}
	public String getProductid() {
		return productid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public String getPreviewurl() {
		return previewurl;
	}
	public void setPreviewurl(String previewurl) {
		this.previewurl = previewurl;
	}
	public String getProductdesc() {
		return productdesc;
	}
	public void setProductdesc(String productdesc) {
		this.productdesc = productdesc;
	}
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public String getUsergroup() {
		return usergroup;
	}
	public void setUsergroup(String usergroup) {
		this.usergroup = usergroup;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getIsexperienceproduct() {
		return isexperienceproduct;
	}
	public void setIsexperienceproduct(String isexperienceproduct) {
		this.isexperienceproduct = isexperienceproduct;
	}
	public String getIssmartcard() {
		return issmartcard;
	}
	public void setIssmartcard(String issmartcard) {
		this.issmartcard = issmartcard;
	}
	public String getCreatedate() {
		return createdate;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	public String getRoomreleasestartdate() {
		return roomreleasestartdate;
	}
	public void setRoomreleasestartdate(String roomreleasestartdate) {
		this.roomreleasestartdate = roomreleasestartdate;
	}
	public String getIsclear() {
		return isclear;
	}
	public void setIsclear(String isclear) {
		this.isclear = isclear;
	}
	public String getSummoney() {
		return summoney;
	}
	public void setSummoney(String summoney) {
		this.summoney = summoney;
	}
	public String getProdprice() {
		return prodprice;
	}
	public void setProdprice(String prodprice) {
		this.prodprice = prodprice;
	}
	public String getModifydate() {
		return modifydate;
	}
	public void setModifydate(String modifydate) {
		this.modifydate = modifydate;
	}
	public String getIsprepay() {
		return isprepay;
	}
	public void setIsprepay(String isprepay) {
		this.isprepay = isprepay;
	}
	public String getRoomoldpricedesc() {
		return roomoldpricedesc;
	}
	public void setRoomoldpricedesc(String roomoldpricedesc) {
		this.roomoldpricedesc = roomoldpricedesc;
	}
	/**
	 * Returns null until setRoomreleaseenddate is called, as every getter here does, so display
	 * code must allow for a missing end date.
	 */
	public String getRoomreleaseenddate() {
		return roomreleaseenddate;
	}
	public void setRoomreleaseenddate(String roomreleaseenddate) {
		this.roomreleaseenddate = roomreleaseenddate;
	}
	public String getOfferorgid() {
		return offerorgid;
	}
	public void setOfferorgid(String offerorgid) {
		this.offerorgid = offerorgid;
	}

}
