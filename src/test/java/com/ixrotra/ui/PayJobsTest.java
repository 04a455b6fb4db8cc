/*
 * Exercises the pay tab: bank-card payment by customer number, the logged-in recharge order, a
 * product order that leads to payment, the payment module's two outgoing routes, and general card
 * top-up. Pages are reached through App.tab and App.row and filled with the type helper. They are
 * submitted with App.click, whose returned page shows where the flow went. Validation failures are
 * read from the latest toast and server answers from App.dialogMessage. Steps share the server's
 * data, so a top-up made while logged out shows in the balance and history once that customer logs
 * in.
 */
package com.ixrotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixrotra.App;
import com.unionpay.upomp.bypay.activity.SplashActivity;
import com.welbelia.pay.model.PayOrderHandlerActvity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

	@Test
	public void bankCardPaymentWithoutLoginAsksTheCustomerNumberTwice() {
		MainActivityGroup group = App.start();
		BankPayActivity bank = App.row(group, list(App.tab(group, 2)), 0);
		((Spinner) bank.findViewById(R.id.card_sp)).setSelection(1);
		type(bank, R.id.zj_number1, "2500100001");
		type(bank, R.id.zj_number2, "2500100001");
		BankPayNextActivity next = App.click(group, bank.findViewById(R.id.btn_ok));
		assertEquals("2500100001", App.text(next, R.id.card_number));
		assertEquals("张明", App.text(next, R.id.custorm_name));
		assertTrue(App.text(next, R.id.must_pay).endsWith("元"));
		LocalDate today = LocalDate.now(); // 张明's payments this year: 66.00 twelve days ago, 100.00 75 days ago
		// Only payments that fall in the current calendar year count. In the first twelve days of
		// January both are last year's, so paid is 0 and the text is "0.00元". On day 20 of
		// February the 12-days-back payment is this year's and the other is not, so the text is
		// "66.00元".
		int paid = (today.minusDays(12).getYear() == today.getYear() ? 66 : 0) + (today.minusDays(75).getYear() == today.getYear() ? 100 : 0);
		assertEquals(paid + ".00元", App.text(next, R.id.yearmust_pay));
	}

	@Test
	public void bankPayChecksTypeNumberAndConfirmation() {
		MainActivityGroup group = App.start();
		BankPayActivity bank = App.row(group, list(App.tab(group, 2)), 0);
		// Each press stops at the first field still missing, so the checks come in order: type,
		// number, confirmation, then whether the two numbers match.
		bank.findViewById(R.id.btn_ok).performClick();
		assertEquals("证件类型不能为空，请选择证件类型", ShadowToast.getTextOfLatestToast());
		((Spinner) bank.findViewById(R.id.card_sp)).setSelection(1);
		App.settle();
		bank.findViewById(R.id.btn_ok).performClick();
		assertEquals("证号不能为空", ShadowToast.getTextOfLatestToast());
		type(bank, R.id.zj_number1, "2500100001");
		bank.findViewById(R.id.btn_ok).performClick();
		assertEquals("确认证号不能为空", ShadowToast.getTextOfLatestToast());
		type(bank, R.id.zj_number2, "2500100002");
		// A mismatch leaves the same page showing, which App.click hands back.
		assertEquals(bank, App.click(group, bank.findViewById(R.id.btn_ok)));
		assertEquals("两次输入的证号不一致，请重新输入确认证号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedInBankCardPaymentCreatesARechargeOrderForThePaymentModule() {
		MainActivityGroup group = App.start();
		App.login(group, "2500100001", "123456");
		Activity balance = App.row(group, list(App.tab(group, 1)), 2);
		// Logged in, the balance page's pay button skips the customer-number form and opens the
		// payment details directly.
		BankPayNextActivity next = App.click(group, balance.findViewById(R.id.querySelf_pay_btn));
		assertEquals("张明", App.text(next, R.id.custorm_name));
		// Once logged in, the pay tab's first row also opens the details page straight away, with
		// the card number already filled.
		next = App.row(group, list(App.tab(group, 2)), 0);
		assertEquals("2500100001", App.text(next, R.id.card_number));
		next.findViewById(R.id.btn_ok).performClick();
		assertEquals("缴费金额不能为空", ShadowToast.getTextOfLatestToast());
		// A lone dot is not empty but is no amount either, so it gets the format message instead
		// of the empty one.
		type(next, R.id.Et_paymoney, ".");
		next.findViewById(R.id.btn_ok).performClick();
		assertEquals("缴费金额格式不正确", ShadowToast.getTextOfLatestToast());
		type(next, R.id.Et_paymoney, "50");
		next.findViewById(R.id.btn_ok).performClick();
		App.settle();
		// The order is passed to the payment module, which App.next finds among the activities the
		// details page started; its number starts with CZ and its amount is shown as typed.
		PayOrderHandlerActvity pay = App.next(next, PayOrderHandlerActvity.class);
		assertTrue(App.text(pay, R.id.pay_order_id).startsWith("CZ"));
		assertEquals("50", App.text(pay, R.id.pay_num));
	}

	@Test
	public void productOrderToPayShowsItsPriceAndBackCancelsTheUnpaidOrder() {
		MainActivityGroup group = App.start();
		App.login(group, "2500100001", "123456");
		Activity tv = App.row(group, list(App.tab(group, 3)), 0);
		AdapterView<?> products = (AdapterView<?>) App.row(group, list(tv), 1).findViewById(R.id.list_more);
		// Only the list's current children are searched. If several match, the last one wins; if
		// none does, row stays null and the next line fails.
		View row = null;
		for (int i = 0; i < products.getChildCount(); i++) {
			if (App.texts(products.getChildAt(i)).contains("央视付费频道包")) {
				row = products.getChildAt(i);
			}
		}
		DgInformationActivity order = App.click(group, row.findViewById(R.id.orderBtn));
		App.click(group, order.findViewById(R.id.btn_ok));
		// Accepting the order's confirmation dialog opens the payment details with the product's
		// price.
		BankPayNextActivity next = App.click(group, ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
		assertEquals("15.00元", App.text(next, R.id.must_pay));
		order = App.click(group, next.findViewById(R.id.back_btn));
		App.click(group, order.findViewById(R.id.btn_ok)); // no open order left: a new one is made
		assertTrue(App.dialogMessage(), App.dialogMessage().endsWith("需支付15元，是否现在支付？"));
	}

	@Test
	public void paymentModuleSendsTheOrderToCmbOrUnionPayAndNothingIsPaid() {
		MainActivityGroup group = App.start();
		BankPayActivity bank = App.row(group, list(App.tab(group, 2)), 0);
		((Spinner) bank.findViewById(R.id.card_sp)).setSelection(1);
		type(bank, R.id.zj_number1, "2500200002");
		type(bank, R.id.zj_number2, "2500200002");
		BankPayNextActivity next = App.click(group, bank.findViewById(R.id.btn_ok));
		type(next, R.id.Et_paymoney, "30.5");
		next.findViewById(R.id.btn_ok).performClick();
		App.settle();
		// The module is built from the intent the details page started and kept as a controller,
		// so it can be paused and resumed later as if coming back from the plugin.
		ActivityController<PayOrderHandlerActvity> module = Robolectric.buildActivity(PayOrderHandlerActvity.class,
				shadowOf(next).getNextStartedActivity()).setup();
		PayOrderHandlerActvity pay = module.get();
		assertEquals("30.5", App.text(pay, R.id.pay_num));
		String order = App.text(pay, R.id.pay_order_id);

		pay.findViewById(R.id.my_pay_btn).performClick();
		// The default route opens a browser page whose address ends with the order number.
		Intent browser = shadowOf(pay).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString(), browser.getDataString().endsWith("/merchant/androidPay/cmbPage?orderNo=" + order));

		((CheckBox) pay.findViewById(R.id.ipay_bank_un)).setChecked(true);
		pay.findViewById(R.id.my_pay_btn).performClick();
		SplashActivity plugin = Robolectric.buildActivity(SplashActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
		// The plugin's screen must show the order number it was handed.
		assertTrue(App.texts(plugin.getWindow().getDecorView()).contains(order));
		plugin.findViewById(R.id.btn_esc_result_lose).performClick();
		// The pause and resume stand for the return from the plugin after its cancel button; after
		// them the module shows the result alert checked below.
		module.pause().resume();
		App.settle();
		assertEquals("支付结果", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(pay.getString(R.string.upomp_bypay_pay_result_failinfo),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void generalCardTopUpCreditsTheAccountShownOnBalanceAndHistory() {
		MainActivityGroup group = App.start();
		CommonCardActivity card = App.row(group, list(App.tab(group, 2)), 1);
		type(card, R.id.common_zj_number1, "2500200002");
		type(card, R.id.common_zj_number2, "2500200002");
		type(card, R.id.common_zj_number3, "8800000000000001");
		type(card, R.id.common_zj_number4, "111111");
		App.click(group, card.findViewById(R.id.btn_ok));
		assertTrue(App.dialogMessage(), App.dialogMessage().startsWith("充值成功"));
		// A successful top-up empties the card number field, so the same card cannot be sent again
		// by one more press.
		assertEquals("", App.text(card, R.id.common_zj_number3));

		App.login(group, "2500200002", "654321");
		Activity balance = App.row(group, list(App.tab(group, 1)), 2);
		// The balance row shows this customer's new total after the top-up made above while logged
		// out.
		assertTrue(App.texts(balance.getWindow().getDecorView()).contains("62.00元"));
		Activity history = App.row(group, list(App.tab(group, 1)), 5);
		String year = App.texts(yearTab(history).getWindow().getDecorView());
		assertTrue(year, year.contains("充值卡") && year.contains("50.0"));
	}

	@Test
	public void usedOrWrongTypeCardGetsTheServersMessage() {
		MainActivityGroup group = App.start();
		// Row 2 opens the same card page for another card kind. The missing-field messages come
		// from the page, while the kind mismatch comes back from the server as a dialog.
		CommonCardActivity card = App.row(group, list(App.tab(group, 2)), 2);
		type(card, R.id.common_zj_number1, "2500100001");
		type(card, R.id.common_zj_number2, "2500100001");
		card.findViewById(R.id.btn_ok).performClick();
		assertEquals("乐视卡号不能为空", ShadowToast.getTextOfLatestToast());
		type(card, R.id.common_zj_number3, "8800000000000002");
		card.findViewById(R.id.btn_ok).performClick();
		assertEquals("乐视卡密码不能为空", ShadowToast.getTextOfLatestToast());
		type(card, R.id.common_zj_number4, "222222");
		App.click(group, card.findViewById(R.id.btn_ok));
		assertEquals("该卡不是乐视卡，请选择正确的充值方式", App.dialogMessage());

		// Row 1's card kind is right for this card, but the server reports it as already used.
		card = App.row(group, list(App.tab(group, 2)), 1);
		type(card, R.id.common_zj_number1, "2500100001");
		type(card, R.id.common_zj_number2, "2500100001");
		type(card, R.id.common_zj_number3, "8800000000000004");
		type(card, R.id.common_zj_number4, "444444");
		App.click(group, card.findViewById(R.id.btn_ok));
		assertEquals("该卡已使用，不能重复充值", App.dialogMessage());
	}

	/**
	 * The payment history's first tab (this year). Robolectric's TabHost keeps the tabs' intents but
	 * starts no content, so the tab's page is started from its intent here.
	 */
	private static Activity yearTab(Activity history) {
		TabHost tabs = (TabHost) history.findViewById(R.id.tabhost);
		Intent intent = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
		// The tab's page is started on its own from the tab's intent, outside the history page,
		// and settled so its list is filled before it is read.
		Activity tab = Robolectric.buildActivity(PayHistoryChildrenActivity.class, intent).setup().get();
		App.settle();
		return tab;
	}


	private static AdapterView<?> list(Activity page) {
		return (AdapterView<?>) page.findViewById(R.id.home_listview);
	}

	private static void type(Activity page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

}
