// Stand-in for the UnionPay UPOMP plug-in's result holder (billing stand-in): the only result it can hold is "not paid".
package com.unionpay.upomp.bypay.util;

public class UPOMP {
	private static final String NOT_PAID = "9999";

	private static String payResult;

	public static void init() {
		payResult = null;
	}

	/** The plug-in's last answer as XML (root attributes application/pluginVersion, one child per field), or null. */
	public static String getPayResult() {
		return payResult;
	}

	/** Records that the order was left without payment, with the reason shown to the user. */
	public static void leaveUnpaid(String merchantOrderId, String respDesc) {
		payResult = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"LanchPay.Rsp\" pluginVersion=\"stand-in\">"
				+ "<merchantOrderId>" + esc(merchantOrderId) + "</merchantOrderId><respCode>" + NOT_PAID
				+ "</respCode><respDesc>" + esc(respDesc) + "</respDesc></upomp>";
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
