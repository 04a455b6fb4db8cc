/*
 * Holds one entry of a nested listing: twenty-two text fields of subscriber, account, device and
 * status data, plus a list of SubDetailInfo entries one level further down. Getters return each
 * field as stored and setters replace it, with no checks or derived values, so every field starts
 * null. The nested list makes the data a tree, and serializing an entry writes its sub-entries
 * with it.
 */
package com.ixrotra.entity;

import java.io.Serializable;
import java.util.ArrayList;

//业务信息list第二级详情List实体
public class DetailListInfo implements Serializable {

	/**
	 * Fixed so serialized entries survive compatible changes; altering it makes earlier serialized
	 * entries fail to load.
	 */
	private static final long serialVersionUID = 2523398912850961746L;
	
	
	private String  bandAccount;
	private String  cmMac;
	private String  tvNumber ;
	private String  cardNo  ;
	private String  isClose  ;
	private String  subRelationTypeTitle ;
	private String  prodSpecId;
	private String  userGroup   ;
	private String  customerId  ;
	private String  stbNo   ;
	private String  kdInType   ;
	/**
	 * subscriberStatus and subscriberStatusStr are set separately and nothing keeps them in
	 * agreement, so code that changes one must update the other itself.
	 */
	private String  subscriberStatusStr;
	private String  stbMac   ;
	private String  subscriberStatus   ;
	private String  bandPass   ;
    /**
     * getaLIASNAME and setaLIASNAME keep the field's lowercase first letter, so JavaBeans
     * introspection names the property aLIASNAME. Renaming the field or its accessors changes that
     * key for any name-based mapping.
     */
    private String  aLIASNAME ;
    private String  yunType     ;
    private String  subscriberName  ;
    private String  plan ;
    /**
     * Declared as ArrayList, so only an ArrayList or a subclass can be passed to the setter. It is
     * null until set, so callers must check before iterating. Serializing this entry also
     * serializes each SubDetailInfo in the list, which throws NotSerializableException if that
     * class is not Serializable.
     */
    private ArrayList<SubDetailInfo> subDetailInfoList;
    private String isinactiveUser;
    private String usertype;
    private String subscriberId;
    
	public String getIsinactiveUser() {
		return isinactiveUser;
	}
	public void setIsinactiveUser(String isinactiveUser) {
		this.isinactiveUser = isinactiveUser;
	}
	public String getUsertype() {
		return usertype;
	}
	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}
	public String getBandAccount() {
		return bandAccount;
	}
	public void setBandAccount(String bandAccount) {
		this.bandAccount = bandAccount;
	}
	public String getCmMac() {
		return cmMac;
	}
	public void setCmMac(String cmMac) {
		this.cmMac = cmMac;
	}
	public String getSubscriberId() {
		return subscriberId;
	}
	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}
	public String getTvNumber() {
		return tvNumber;
	}
	public void setTvNumber(String tvNumber) {
		this.tvNumber = tvNumber;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getIsClose() {
		return isClose;
	}
	public void setIsClose(String isClose) {
		this.isClose = isClose;
	}
	public String getSubRelationTypeTitle() {
		return subRelationTypeTitle;
	}
	public void setSubRelationTypeTitle(String subRelationTypeTitle) {
		this.subRelationTypeTitle = subRelationTypeTitle;
	}
	public String getProdSpecId() {
		return prodSpecId;
	}
	public void setProdSpecId(String prodSpecId) {
		this.prodSpecId = prodSpecId;
	}
	public String getUserGroup() {
		return userGroup;
	}
	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getStbNo() {
		return stbNo;
	}
	public void setStbNo(String stbNo) {
		this.stbNo = stbNo;
	}
	public String getKdInType() {
		return kdInType;
	}
	public void setKdInType(String kdInType) {
		this.kdInType = kdInType;
	}
	public String getSubscriberStatusStr() {
		return subscriberStatusStr;
	}
	public void setSubscriberStatusStr(String subscriberStatusStr) {
		this.subscriberStatusStr = subscriberStatusStr;
	}
	public String getStbMac() {
		return stbMac;
	}
	public void setStbMac(String stbMac) {
		this.stbMac = stbMac;
	}
	public String getSubscriberStatus() {
		return subscriberStatus;
	}
	public void setSubscriberStatus(String subscriberStatus) {
		this.subscriberStatus = subscriberStatus;
	}
	public String getBandPass() {
		return bandPass;
	}
	public void setBandPass(String bandPass) {
		this.bandPass = bandPass;
	}
	public String getaLIASNAME() {
		return aLIASNAME;
	}
	public void setaLIASNAME(String aLIASNAME) {
		this.aLIASNAME = aLIASNAME;
	}
	public String getYunType() {
		return yunType;
	}
	public void setYunType(String yunType) {
		this.yunType = yunType;
	}
	public String getSubscriberName() {
		return subscriberName;
	}
	public void setSubscriberName(String subscriberName) {
		this.subscriberName = subscriberName;
	}
	public String getPlan() {
		return plan;
	}
	public void setPlan(String plan) {
		this.plan = plan;
	}
	/**
	 * Returns the stored list itself, so adding or removing through the result changes this
	 * entry's contents.
	 */
	public ArrayList<SubDetailInfo> getSubDetailInfoList() {
		return subDetailInfoList;
	}
	/**
	 * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
	 * that list show up here.
	 */
	public void setSubDetailInfoList(ArrayList<SubDetailInfo> subDetailInfoList) {
		this.subDetailInfoList = subDetailInfoList;
	}

}
