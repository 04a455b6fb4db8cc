/*
 * Serializable holder for a bank payment exchange: return code and message, customer identifiers,
 * request and response XML text, business and trade identifiers, money amounts, bank and
 * settlement fields, and a mac value. Every field is a String with a plain getter and setter;
 * nothing is parsed, validated or derived. Field declarations are split, with some at the top,
 * area_code among the accessors and the rest after the last accessor.
 */
package com.ixrotra.entity;

import java.io.Serializable;

public class BankPayInfo implements Serializable{

    /**
     * Version id for Java serialization; changing it breaks reading of instances serialized
     * earlier.
     */
    private static final long serialVersionUID = 309209865246848912L;
    /**
     * return_code and return_message sit beside a separate code and msg pair; each pair has its
     * own accessors and the two are not linked.
     */
    private String return_code;
    private String return_message;
    private String customerId;
    private String customerCode;
    private String customerAccountname;
    /**
     * request_xml and response_xml hold XML as plain text; no parsing or escaping happens in this
     * class.
     */
    private String request_xml;
    private String code;
    private String msg;
    /**
     * Money values such as annual_paymoney, need_money and account_money are strings, so callers
     * must parse them and handle null.
     */
    private String annual_paymoney;
	public String getAnnual_paymoney() {
		return annual_paymoney;
	}
	public void setAnnual_paymoney(String annual_paymoney) {
		this.annual_paymoney = annual_paymoney;
	}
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
	/**
	 * Declared between accessors; its position does not matter in Java, but it is easy to miss
	 * when scanning the field list.
	 */
	private String area_code;
	public String getArea_code() {
		return area_code;
	}
	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}
	public String getRequest_xml() {
		return request_xml;
	}
	public void setRequest_xml(String request_xml) {
		this.request_xml = request_xml;
	}
	public String getBusiness_code() {
		return business_code;
	}
	public void setBusiness_code(String business_code) {
		this.business_code = business_code;
	}
	public String getReturn_message() {
		return return_message;
	}
	public void setReturn_message(String return_message) {
		this.return_message = return_message;
	}
	public String getCustomerAccountname() {
		return customerAccountname;
	}
	public void setCustomerAccountname(String customerAccountname) {
		this.customerAccountname = customerAccountname;
	}
	public String getNeed_money() {
		return need_money;
	}
	public void setNeed_money(String need_money) {
		this.need_money = need_money;
	}
	public String getBusiness_no() {
		return business_no;
	}
	public void setBusiness_no(String business_no) {
		this.business_no = business_no;
	}
	public String getTrade_sequence() {
		return trade_sequence;
	}
	public void setTrade_sequence(String trade_sequence) {
		this.trade_sequence = trade_sequence;
	}
	public String getResponse_xml() {
		return response_xml;
	}
	public void setResponse_xml(String response_xml) {
		this.response_xml = response_xml;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getBank_no() {
		return bank_no;
	}
	public void setBank_no(String bank_no) {
		this.bank_no = bank_no;
	}
	public String getSettle_code() {
		return settle_code;
	}
	public void setSettle_code(String settle_code) {
		this.settle_code = settle_code;
	}
	public String getBook_info() {
		return book_info;
	}
	public void setBook_info(String book_info) {
		this.book_info = book_info;
	}
	public String getContextType() {
		return contextType;
	}
	public void setContextType(String contextType) {
		this.contextType = contextType;
	}
	public String getSettle_date() {
		return settle_date;
	}
	public void setSettle_date(String settle_date) {
		this.settle_date = settle_date;
	}
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getAccount_no() {
		return account_no;
	}
	public void setAccount_no(String account_no) {
		this.account_no = account_no;
	}
	public String getReturn_code() {
		return return_code;
	}
	public void setReturn_code(String return_code) {
		this.return_code = return_code;
	}
	public String getCustomerCode() {
		return customerCode;
	}
	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}
	public String getTrade_no() {
		return trade_no;
	}
	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
	public String getAccount_money() {
		return account_money;
	}
	public void setAccount_money(String account_money) {
		this.account_money = account_money;
	}
	public String getCustomer_no() {
		return customer_no;
	}
	public void setCustomer_no(String customer_no) {
		this.customer_no = customer_no;
	}
	public String getAccount_name() {
		return account_name;
	}
	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}
	public String getTrade_date() {
		return trade_date;
	}
	public void setTrade_date(String trade_date) {
		this.trade_date = trade_date;
	}
	/**
	 * The remaining fields are declared after the methods that use them, which Java allows for
	 * instance fields.
	 */
	private String business_code;
	private String business_no;
	private String need_money;
	private String trade_sequence;
	private String response_xml;
	/**
	 * Stored and returned as given; this class neither computes nor checks it.
	 */
	private String mac;
    /**
     * account_no, customer_no, trade_no and account_name are separate from customerId,
     * customerCode and customerAccountname above, and no accessor copies one into another.
     */
    private String account_no;
    private String customer_no;
    private String trade_no;
    private String account_money;
    private String account_name;
    private String bank_no;
    private String settle_code;
    private String book_info;
    private String contextType;
    private String trade_date;
    private String settle_date;
	
}
