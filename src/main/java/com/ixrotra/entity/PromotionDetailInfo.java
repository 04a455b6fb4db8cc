/*
 * Holds one detail record as a serializable bean of fifty-four String fields, each behind a
 * pass-through getter and setter. The code and msg pair sits beside the detail values at the same
 * level, so one object carries both, and nothing here makes reading the details depend on code.
 * Every field starts null and stays null until set, unlike the empty-text defaults of
 * PromotionDetailModel. No field is computed from another, so prices, descriptions, dates and
 * flags are kept consistent only by whatever code fills them.
 */
package com.ixrotra.entity;

import java.io.Serializable;

public class PromotionDetailInfo implements Serializable {
	
	/**
	 * This is kept fixed so that adding a field still lets older serialized copies load with that
	 * field null. Renaming a field drops its old value on read.
	 */
	private static final long serialVersionUID = 469719318457477270L;
	/**
	 * No accessor inspects code or msg, so a caller that wants to act on them must read and
	 * compare them itself. The other fields are returned regardless of what code holds.
	 */
	private String code;
	private String msg;
	private String customerlevel;
	private String prodtype;
	/**
	 * roomcurrentpricedesc and roomoldpricedesc are free text stored apart from roomstandardprice
	 * and prodprice; setting one never updates another.
	 */
	private String roomcurrentpricedesc;
	private String characteristicpoint;
	/**
	 * sumusage, summoney and sumtime are independent strings. Numeric use needs parsing by the
	 * caller, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
	 */
	private String sumusage;
	/**
	 * Every is-prefixed field, from isinactiveuser to isclear, is a String rather than a boolean.
	 * Tests must compare against the exact text the source uses, and an unset flag reads null, not
	 * false.
	 */
	private String isinactiveuser;
	/**
	 * expridate is spelled the same in the field and its accessors. Like modifydate and
	 * createdate, it is plain text with no date format checked.
	 */
	private String expridate;
	private String isbonus;
	private String roomreleaseorgid;
	/**
	 * roomstandardprice and prodprice are text, so comparing two prices as strings ranks "100"
	 * below "20"; parse them before ordering or adding.
	 */
	private String roomstandardprice;
	private String offerid;
	private String proclasstype;
	private String productorgid;
	private String roomproductname;
	private String productid;
	private String usergroup;
	/**
	 * channel, prodchannel and roomreleasechanel are three separate fields; a value set in one is
	 * not copied to the others.
	 */
	private String channel;
	/**
	 * picurl and previewurl are stored without any URL check, so a blank or malformed value is
	 * returned unchanged.
	 */
	private String picurl;
	private String summoney;
	private String modifydate;
	private String isprepay;
	/**
	 * Nothing checks that roomreleasestartdate comes before roomreleaseenddate, or that either is
	 * filled when roomreleasestate is.
	 */
	private String roomreleaseenddate;
	private String offerorgid;
	private String offerdesc;
	/**
	 * state and roomreleasestate have no list of allowed values; any text, null included, is
	 * accepted and returned as given.
	 */
	private String state;
	private String roomreleasestate;
	private String roomoffername;
	private String offername;
	private String issale;
	private String productname;
	private String roomtimes;
	private String roomreleasechanel;
	private String prodchannel;
	private String prodattr;
	private String sumtime;
	private String iszeroproduct;
	private String roomsales;
	private String isyun;
	private String serviceid;
	private String roomproductid;
	private String roomlevel;
	private String ppvid;
	private String previewurl;
	private String productdesc;
	private String roomsalesreturn;
	private String isexperienceproduct;
	private String issmartcard;
	private String createdate;
	private String roomreleasestartdate;
	private String isclear;
	private String prodprice;
	private String roomoldpricedesc;

	/**
	 * The accessors run in field order, and each one only reads or replaces its own field, so
	 * callers can set values in any order.
	 */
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

	public String getCustomerlevel() {
		return customerlevel;
	}

	public void setCustomerlevel(String customerlevel) {
		this.customerlevel = customerlevel;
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

	public String getCharacteristicpoint() {
		return characteristicpoint;
	}

	public void setCharacteristicpoint(String characteristicpoint) {
		this.characteristicpoint = characteristicpoint;
	}

	public String getSumusage() {
		return sumusage;
	}

	public void setSumusage(String sumusage) {
		this.sumusage = sumusage;
	}

	/**
	 * Because the is-prefixed fields are Strings, their getters use get rather than is. JavaBeans
	 * introspection reports them as String properties such as isinactiveuser.
	 */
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

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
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

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getSummoney() {
		return summoney;
	}

	public void setSummoney(String summoney) {
		this.summoney = summoney;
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

	public String getRoomreleasestate() {
		return roomreleasestate;
	}

	public void setRoomreleasestate(String roomreleasestate) {
		this.roomreleasestate = roomreleasestate;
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

	public String getRoomreleasechanel() {
		return roomreleasechanel;
	}

	public void setRoomreleasechanel(String roomreleasechanel) {
		this.roomreleasechanel = roomreleasechanel;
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

	public String getSumtime() {
		return sumtime;
	}

	public void setSumtime(String sumtime) {
		this.sumtime = sumtime;
	}

	public String getIszeroproduct() {
		return iszeroproduct;
	}

	public void setIszeroproduct(String iszeroproduct) {
		this.iszeroproduct = iszeroproduct;
	}

	public String getRoomsales() {
		return roomsales;
	}

	public void setRoomsales(String roomsales) {
		this.roomsales = roomsales;
	}

	public String getIsyun() {
		return isyun;
	}

	public void setIsyun(String isyun) {
		this.isyun = isyun;
	}

	public String getServiceid() {
		return serviceid;
	}

	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}

	public String getRoomproductid() {
		return roomproductid;
	}

	public void setRoomproductid(String roomproductid) {
		this.roomproductid = roomproductid;
	}

	public String getRoomlevel() {
		return roomlevel;
	}

	public void setRoomlevel(String roomlevel) {
		this.roomlevel = roomlevel;
	}

	public String getPpvid() {
		return ppvid;
	}

	public void setPpvid(String ppvid) {
		this.ppvid = ppvid;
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

	public String getRoomsalesreturn() {
		return roomsalesreturn;
	}

	public void setRoomsalesreturn(String roomsalesreturn) {
		this.roomsalesreturn = roomsalesreturn;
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

	public String getProdprice() {
		return prodprice;
	}

	public void setProdprice(String prodprice) {
		this.prodprice = prodprice;
	}

	public String getRoomoldpricedesc() {
		return roomoldpricedesc;
	}

	/**
	 * Like the rest, this last setter keeps null as given, so passing null returns a value to its
	 * unset state.
	 */
	public void setRoomoldpricedesc(String roomoldpricedesc) {
		this.roomoldpricedesc = roomoldpricedesc;
	}

}
