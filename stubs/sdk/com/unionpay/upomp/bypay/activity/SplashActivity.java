// Stand-in for the UnionPay UPOMP plug-in's screen (billing stand-in): shows the order (extra "xml"), takes no payment, and leaves a not-paid result when left.
package com.unionpay.upomp.bypay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.unionpay.upomp.bypay.util.UPOMP;
import com.unionpay.upomp.bypay.util.Utils;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.math.BigDecimal;

import javax.xml.parsers.DocumentBuilderFactory;

public class SplashActivity extends Activity {
	private String orderId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(res("upomp_bypay_pay_result_lose", "layout"));
		String amount = "";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document order = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(getIntent().getStringExtra("xml"))));
			orderId = text(order, "merchantOrderId");
			amount = text(order, "merchantOrderAmt");
			amount = new BigDecimal(amount).movePointLeft(2).toPlainString(); // 分 → 元
		} catch (Exception e) {
			// no order or no amount: shown as far as known
		}
		StringBuilder info = new StringBuilder();
		if (orderId.length() > 0) {
			info.append(getString(res("upomp_bypay_pay_main_ordernum", "string"))).append(orderId);
		}
		if (amount.length() > 0) {
			info.append(info.length() > 0 ? "\n" : "").append(getString(res("upomp_bypay_payamount", "string")))
					.append(amount).append(getString(res("upomp_bypay_yuan", "string")));
		}
		((TextView) findViewById(res("tv_orderinfo_content_info_pay_result_lose", "id"))).setText(info);
		findViewById(res("btn_esc_result_lose", "id")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void finish() {
		UPOMP.leaveUnpaid(orderId, getString(res("upomp_bypay_pay_result_failinfo", "string")));
		super.finish();
	}

	private int res(String name, String type) {
		String pkg = Utils.getPackageName() != null ? Utils.getPackageName() : getPackageName();
		return getResources().getIdentifier(name, type, pkg);
	}

	private static String text(Document doc, String tag) {
		NodeList nodes = doc.getElementsByTagName(tag);
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : "";
	}
}
