/*
 * Checks every row of the query tab for a logged-in customer: information, business, balance,
 * bills, usage, payment history, password and order search. Tabbed pages are read through tabPage,
 * which finds the activity that a page's own TabHost runs. That works only because the two empty
 * shadows named in @Config replace Robolectric's TabHost shadows for this class. row opens a query
 * row from the page that App.login returns. group.back followed by App.page and row reopens a page
 * to check that a change stayed on the server. The password test sets the old password back at its
 * end, so later logins with it keep working.
 */
package com.ixrotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixrotra.App;
import com.ixrotra.application.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The query tab ("我要查"): the customer's own information, business, balance, bills, usage,
 * payments, password and orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {QueryJobsTest.RealTabHost.class, QueryJobsTest.RealTabSpec.class})
public class QueryJobsTest {
	/**
	 * Robolectric's own TabHost shadow only keeps the tab specs and never starts a tab's activity;
	 * these empty shadows take its place, so the pages' tabs run the real TabHost and show their content.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Test
	public void queryMenuShowsSevenRowsThatAskForLoginFirst() {
		MainActivityGroup group = App.start();
		QuerySelfActivity query = App.tab(group, 1);
		ListView list = (ListView) query.findViewById(R.id.home_listview);
		assertEquals(7, list.getAdapter().getCount());
		for (int i = 0; i < 7; i++) {
			// The query tab is fetched again each round because the previous row left the login
			// choice showing.
			Activity page = App.row(group, (ListView) App.<Activity>tab(group, 1).findViewById(R.id.home_listview), i);
			assertEquals(LoginSelectActivity.class, page.getClass());
		}
	}

	@Test
	public void basicInformationIsEditedOnTheServer() {
		MainActivityGroup group = App.start();
		Activity page = row(App.login(group, "2500200002", "654321"), group, 0);
		assertTrue(App.texts(page.getWindow().getDecorView()).contains("苏州市姑苏区人民路88号"));
		((EditText) page.findViewById(R.id.CustomerPhone_value)).setText("13900000222");
		((EditText) page.findViewById(R.id.CustomerTelephone_value)).setText("0512-55502222");
		((EditText) page.findViewById(R.id.Customer_fox_value)).setText("hua@example.com");
		App.click(group, page.findViewById(R.id.btn_ok));
		assertEquals("修改成功", App.dialogMessage());

		// Going back and reopening the row shows the values from a new page instead of the fields
		// edited above.
		group.back();
		page = row(App.page(group), group, 0);
		assertEquals("13900000222", App.text(page, R.id.CustomerPhone_value));
		assertEquals("0512-55502222", App.text(page, R.id.CustomerTelephone_value));
		assertEquals("hua@example.com", App.text(page, R.id.Customer_fox_value));
	}

	@Test
	public void basicInformationRefusesAShortMobileAndAnEmptyCustomerCode() {
		MainActivityGroup group = App.start();
		Activity page = row(App.login(group, "2500100001", "123456"), group, 0);
		((EditText) page.findViewById(R.id.CustomerPhone_value)).setText("1390000");
		// A seven-digit mobile is refused before anything is sent.
		App.click(group, page.findViewById(R.id.btn_ok));
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		((TextView) page.findViewById(R.id.customerNumber_value)).setText("");
		App.click(group, page.findViewById(R.id.btn_ok));
		assertEquals("客户证号不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myBusinessListsEachTerminalsProductsAndUnsubscribes() {
		MainActivityGroup group = App.start();
		Activity page = row(App.login(group, "2500200002", "654321"), group, 1);
		ExpandableListView list = (ExpandableListView) tabPage(page).findViewById(R.id.elist);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// This customer has a single group in the first tab's list.
		assertEquals(1, adapter.getGroupCount());
		list.expandGroup(0);
		// Child 0 is the basic maintenance fee, which the app cannot cancel; child 1 is the
		// package that it can.
		View basic = adapter.getChildView(0, 0, false, null, list);
		assertTrue(App.texts(basic).contains("有线电视收视维护费\n"));
		assertTrue(App.texts(basic).contains("非自服务产品请前往营业厅退订"));
		View pack = adapter.getChildView(0, 1, false, null, list);
		assertTrue(App.texts(pack).contains("家庭影院套餐\n"));
		pack.findViewById(R.id.bTnSendBack).performClick();
		assertEquals("您确定要退订该业务吗？", App.dialogMessage());
		// Confirming sends the request; the reply dialog appears and the row's status changes in
		// place.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		App.settle();
		assertEquals("家庭影院套餐退订申请已受理", App.dialogMessage());
		assertEquals("退订中", text(pack, R.id.statusTextView));

		group.back();
		// The reopened page shows the status kept by the server and disables the button, so the
		// request cannot be sent twice.
		page = row(App.page(group), group, 1);
		list = (ExpandableListView) tabPage(page).findViewById(R.id.elist);
		list.expandGroup(0);
		pack = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
		assertEquals("退订中", text(pack, R.id.statusTextView));
		assertFalse(pack.findViewById(R.id.bTnSendBack).isEnabled());
	}

	@Test
	public void myBusinessSaysWhichProductsCannotBeCancelledInTheApp() {
		MainActivityGroup group = App.start();
		Activity page = row(App.login(group, "2500100001", "123456"), group, 1);
		ExpandableListView list = (ExpandableListView) tabPage(page).findViewById(R.id.elist);
		list.expandGroup(0);
		// For this customer, child 1 of the first tab's first group is the basic package, which
		// the app refuses to cancel.
		View basic = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
		assertTrue(App.texts(basic).contains("互动电视基本包\n"));
		basic.findViewById(R.id.bTnSendBack).performClick();
		assertEquals("该业务不能在手机上退订，请前往营业厅办理", App.dialogMessage());
		((TabHost) page.findViewById(R.id.tabhost)).setCurrentTab(1); // 宽带
		// The second tab runs its own activity, so its list is fetched again through tabPage.
		list = (ExpandableListView) tabPage(page).findViewById(R.id.elist);
		list.expandGroup(0);
		View broadband = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		assertTrue(App.texts(broadband).contains("宽带20M包年\n"));
		assertTrue(broadband.findViewById(R.id.bTnSendBack).isEnabled());
	}

	@Test
	public void accountBalanceShowsTheFourBooksAndLeadsToPayment() {
		MainActivityGroup group = App.start();
		Activity page = row(App.login(group, "2500100001", "123456"), group, 2);
		ExpandableListView list = (ExpandableListView) page.findViewById(R.id.elist);
		// The balance page shows four books in one expandable list, and all four amounts must
		// appear on the page.
		assertEquals(4, list.getExpandableListAdapter().getGroupCount());
		String texts = App.texts(page.getWindow().getDecorView());
		assertTrue(texts, texts.contains("30.00元\n") && texts.contains("20.00元\n") && texts.contains("5.00元\n")
				&& texts.contains("10.00元\n"));
		assertEquals(BankPayNextActivity.class, App.click(group, page.findViewById(R.id.querySelf_pay_btn)).getClass());
	}

	@Test
	public void billsShowLastMonthsSummaryAndItsChargeItems() {
		MainActivityGroup group = App.start();
		Activity page = row(App.login(group, "2500100001", "123456"), group, 3);
		// The bill page has five month tabs, and its current tab is last month.
		assertEquals(5, ((TabHost) page.findViewById(R.id.tabhost)).getTabWidget().getTabCount());
		Activity month = tabPage(page);
		// last month: 2 x 26 + 10 + 10 + 50 (broadband, 600 a year) + 20 + 2 x 5 (VOD) = 152, less 3 free
		assertEquals("149.00", App.text(month, R.id.totalTextView));
		assertEquals("0.00", App.text(month, R.id.dmt_jiben_TextView));
		assertEquals("50.00", App.text(month, R.id.duomeiti_taocanTextView));
		// The detail button loads the charge items; they are read only after App.settle.
		month.findViewById(R.id.detailBtn).performClick();
		App.settle();
		ExpandableListView list = (ExpandableListView) month.findViewById(R.id.elist);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// Four groups: the first is headed by the first set-top box and has five items, of which
		// the fourth is the on-demand film.
		assertEquals(4, adapter.getGroupCount());
		assertTrue(App.texts(adapter.getGroupView(0, false, null, list)).contains("8250010000000001"));
		assertEquals(5, adapter.getChildrenCount(0));
		assertTrue(App.texts(adapter.getChildView(0, 3, false, null, list)).contains("互动点播：流浪地球"));
	}

	@Test
	public void billMonthTabsRunWithTheirPageAndGoWithIt() {
		MainActivityGroup group = App.start();
		Activity page = row(App.login(group, "2500100001", "123456"), group, 3);
		Activity month = tabPage(page);
		// The month page runs resumed inside its host. Once the host is left with back it must be
		// destroyed, not left running.
		assertTrue(month.isResumed());
		group.back();
		assertTrue(month.isDestroyed());
		// Session's private activityList is read by reflection: neither the host nor its tab may
		// stay in it after leaving.
		List<Activity> registered = ReflectionHelpers.getField(Session.getInstance(), "activityList");
		assertFalse(registered.contains(page) || registered.contains(month));
	}

	@Test
	public void usageDetailShowsEachSubscribersVideoOnDemandOfAMonth() {
		MainActivityGroup group = App.start();
		QuerySelfActivity query = App.login(group, "2500100001", "123456");
		// Row 4's page is started by the query page rather than shown through the group, so
		// App.next finds it among the activities the query page started.
		App.row(group, (ListView) query.findViewById(R.id.home_listview), 4);
		MoreDetailBillActivity bill = App.next(query, MoreDetailBillActivity.class);
		Activity play = tabPage(bill);
		((TabHost) play.findViewById(R.id.tabhost)).setCurrentTab(1); // last month
		// The usage page nests a second TabHost in its first tab, and the month page must be
		// running inside both.
		assertTrue(tabPage(play).isResumed()); // the month page runs inside both hosts
		ExpandableListView list = (ExpandableListView) tabPage(play).findViewById(R.id.elist);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount()); // the two set-top boxes
		assertEquals(2, adapter.getChildrenCount(0));
		assertEquals(0, adapter.getChildrenCount(1));
		View film = adapter.getChildView(0, 0, false, null, list);
		assertTrue(App.texts(film).contains("流浪地球"));
		assertEquals("5元", text(film, R.id.moneyTextView)); // its charge, not its 125 minutes
		// Expected on any day: the ISO date of day 3 of the month before, built the same way as
		// the server's record.
		assertEquals(LocalDate.now().minusMonths(1).withDayOfMonth(3).toString(), text(film, R.id.timeTextView));
	}

	@Test
	public void paymentHistoryShowsTheYearsPayments() {
		MainActivityGroup group = App.start();
		Activity page = row(App.login(group, "2500100001", "123456"), group, 5);
		Date latest = new Date(System.currentTimeMillis() - 12 * 86400000L); // 张明's last payment: 66 yuan by bank
		((TabHost) page.findViewById(R.id.tabhost)).setCurrentTab(Calendar.getInstance().get(Calendar.YEAR)
				- Integer.parseInt(new SimpleDateFormat("yyyy").format(latest)));
		ListView list = (ListView) tabPage(page).findViewById(R.id.elist);
		String texts = App.texts(list.getAdapter().getView(0, null, list));
		// The date is formatted with the same pattern the list shows, and the amount and the
		// payment kind are matched as whole lines.
		assertTrue(texts, texts.contains(new SimpleDateFormat("yyyy-MM-dd").format(latest)) && texts.contains("托收\n")
				&& texts.contains("66.0\n"));
	}

	@Test
	public void passwordChangeIsNeededAtTheNextLogin() {
		MainActivityGroup group = App.start();
		changePassword(group, App.login(group, "2500200002", "654321"), "654321", "abc123");
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		shadowOf(group).clickMenuItem(R.id.logoutMenu); // log out from the menu
		// The old password no longer works after the change.
		App.login(group, "2500200002", "654321");
		assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
		group.switchPage(1, null);
		// With the new password the login succeeds and greets the second customer.
		QuerySelfActivity query = App.login(group, "2500200002", "abc123");
		assertEquals("登录成功，欢迎您，李华", ShadowToast.getTextOfLatestToast());
		// Setting the password back lets other tests still log in with the old one.
		changePassword(group, query, "abc123", "654321");
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordChangeWantsEveryFieldAndMatchingNewPasswords() {
		MainActivityGroup group = App.start();
		Activity tab = tabPage(row(App.login(group, "2500100001", "123456"), group, 6));
		((EditText) tab.findViewById(R.id.old_pwd_tv_value)).setText("123456");
		// With only the old password filled, the form reports it as incomplete.
		tab.findViewById(R.id.btn_ok).performClick();
		assertEquals("请将密码填写完整", ShadowToast.getTextOfLatestToast());
		((EditText) tab.findViewById(R.id.new_pwd_tv_value)).setText("1234567");
		((EditText) tab.findViewById(R.id.new_pwd_confirm_et)).setText("7654321");
		// Both new fields are filled but differ, so the next check fails on the mismatch.
		tab.findViewById(R.id.btn_ok).performClick();
		assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orderSearchFindsOrdersByNumberWhenItsPageIsStarted() {
		MainActivityGroup group = App.start();
		App.login(group, "2500100001", "123456");
		Bundle bundle = new Bundle();
		bundle.putString("type", "订单查询");
		// The order search has its own page number, 14, and is opened directly with the type extra
		// set.
		group.switchPage(14, bundle);
		Activity tab = tabPage(App.page(group));
		ExpandableListView list = (ExpandableListView) tab.findViewById(R.id.elist);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount()); // the orders of the first set-top box
		String order = App.texts(adapter.getGroupView(1, false, null, list));
		// The number is the 14 characters that start at its "DD" prefix. If no "DD" is found,
		// indexOf gives -1 and substring throws.
		String number = order.substring(order.indexOf("DD"), order.indexOf("DD") + 14);
		// a done order: the stand-in's billing side reports no order as paid
		assertTrue(App.texts(adapter.getChildView(1, 0, false, null, list)).contains("实付金额:\n10\n支付状态:\n初始\n"));

		((EditText) tab.findViewById(R.id.orderEditText)).setText(number);
		tab.findViewById(R.id.searchBtn).performClick();
		App.settle();
		// The adapter fetched before the search is read again, so this passes only if the page
		// refills that same adapter with the one matching order.
		assertEquals(1, adapter.getGroupCount());
		assertTrue(App.texts(adapter.getGroupView(0, false, null, list)).contains(number));
	}

	@Test
	public void useProductOpensWhenStarted() {
		MainActivityGroup group = App.start();
		App.login(group, "2500100001", "123456");
		// Built on its own with Robolectric outside the group; it still sees the login kept in
		// Session.
		UseProductActivity page = Robolectric.buildActivity(UseProductActivity.class).setup().get();
		Activity self = tabPage(page);
		assertEquals("8250010000000001", App.text(self, R.id.jdhTextView));
		self.findViewById(R.id.btn_ok).performClick();
		assertEquals("赞未开发,敬请期待...", App.dialogMessage());
	}

	/** A row of the query menu; returns the page it opens. */
	private static <T extends Activity> T row(Activity query, MainActivityGroup group, int position) {
		return App.row(group, (ListView) query.findViewById(R.id.home_listview), position);
	}

	/** The activity a page's own TabHost shows now. */
	private static Activity tabPage(Activity host) {
		// Settling first lets the host start its current tab's activity before it is looked up.
		App.settle();
		// The host's manager is read through its field by name. The current tab's tag is the key
		// its activity was started under.
		LocalActivityManager tabs = ReflectionHelpers.getField(host, "mLocalActivityManager");
		return tabs.getActivity(((TabHost) host.findViewById(R.id.tabhost)).getCurrentTabTag());
	}

	private static void changePassword(MainActivityGroup group, Activity query, String old, String now) {
		// Row 6 is the password page, and its current tab holds the form.
		Activity tab = tabPage(row(query, group, 6));
		((EditText) tab.findViewById(R.id.old_pwd_tv_value)).setText(old);
		((EditText) tab.findViewById(R.id.new_pwd_tv_value)).setText(now);
		((EditText) tab.findViewById(R.id.new_pwd_confirm_et)).setText(now);
		tab.findViewById(R.id.btn_ok).performClick();
		// The change is settled so the reply's toast is there when the caller reads it.
		App.settle();
	}



	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
