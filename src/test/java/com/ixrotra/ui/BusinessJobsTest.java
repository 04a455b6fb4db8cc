package com.ixrotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixrotra.App;
import com.ixrotra.Server;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

/** Issue 9: the business tab (TV packages, ordering, broadband, multimedia, ordering by phone, activity area). */
@RunWith(RobolectricTestRunner.class)
public class BusinessJobsTest {

	@Test
	public void businessMenuHasSixRowsAndAsksForLoginBeforeMyBusiness() {
		MainActivityGroup group = App.start();
		BusinessMainActivity menu = App.tab(group, 3);
		String[] titles = {"电视业务", "宽带业务", "多媒体业务", "使用产品卡", "业务预约", "活动专区"};
		assertEquals(titles.length, list(menu).getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			assertTrue(App.texts(list(menu).getAdapter().getView(i, null, list(menu))).startsWith(titles[i]));
		}
		assertTrue(App.row(group, list(menu), 2) instanceof LoginSelectActivity);
		BusinessMainActivity again = App.tab(group, 3);
		App.row(group, list(again), 3);
		assertEquals("系统建设中,敬请期待", App.dialogMessage());
	}

	@Test
	public void tvPackagesListTheClassPageByPageAndOpenAProduct() {
		MainActivityGroup group = App.start();
		TVBussnessActivity tv = App.row(group, list(App.tab(group, 3)), 0);
		assertEquals(5, list(tv).getAdapter().getCount());
		PromotionActivity packages = App.row(group, list(tv), 1);
		ListView products = (ListView) packages.findViewById(R.id.list_more);
		String shown = App.texts(products);
		assertTrue(shown, shown.contains("高清频道包") && shown.contains("央视付费频道包") && shown.contains("体育赛事包（包年）"));
		assertFalse(shown, shown.contains("戏曲频道") || shown.contains("家庭影院套餐") || shown.contains("宽带"));
		// 点击加载更多: the next page is empty, so the footer goes
		App.click(group, packages.findViewById(R.id.footViewLayout));
		assertEquals(0, products.getFooterViewsCount());
		PromotionDetailActivity detail = App.row(group, products, 0);
		assertEquals("高清频道包", App.text(detail, R.id.promotion_title));
		assertTrue(App.text(detail, R.id.productDesContentTextView).contains("30个高清频道"));
		assertTrue(App.click(group, detail.findViewById(R.id.btn_order)) instanceof LoginSelectActivity);
	}

	@Test
	public void orderingAProductShowsTheOrderNumber() {
		MainActivityGroup group = App.start();
		App.login(group, "2500100001", "123456");
		DgInformationActivity order = orderFromList(group, 0, "戏曲频道");
		assertEquals("2500100001", App.text(order, R.id.customerNumber_value));
		assertEquals("8250020000000001", ((Spinner) order.findViewById(R.id.znk_sp)).getSelectedItem());
		assertEquals("8250010000000001", App.text(order, R.id.jdh_card));
		assertEquals("戏曲频道", App.text(order, R.id.product_name));
		assertEquals("6元", App.text(order, R.id.price_product));
		DgResultActivity result = App.click(group, order.findViewById(R.id.btn_ok));
		assertEquals("戏曲频道", App.text(result, R.id.productNameTextView));
		assertTrue(App.text(result, R.id.orderNoTextView).length() > 0);
	}

	@Test
	public void anOpenOrderMayBeCancelledAndAPrepaidProductGoesToPayment() {
		MainActivityGroup group = App.start();
		App.login(group, "2500200002", "654321");
		DgInformationActivity order = orderFromList(group, 1, "央视付费频道包");
		App.click(group, order.findViewById(R.id.btn_ok));
		String open = App.dialogMessage();
		assertTrue(open, open.contains("未完成的订单"));
		App.click(group, ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
		assertTrue(App.dialogMessage(), App.dialogMessage().contains("已取消"));
		App.click(group, order.findViewById(R.id.btn_ok));
		assertTrue(App.dialogMessage(), App.dialogMessage().contains("需支付15元"));
		BankPayNextActivity pay = App.click(group, ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
		assertEquals("P11", pay.getIntent().getStringExtra("proid"));
		assertEquals("8250020000000011", pay.getIntent().getStringExtra("cardNo"));
	}

	@Test
	public void anOpenOrderMayBeReplacedAndOtherRefusalsShowTheServersMessage() {
		MainActivityGroup group = App.start();
		App.login(group, "2500200002", "654321");
		// 体育赛事包 is sold in 南京 only; 李华 lives in 苏州
		DgInformationActivity order = orderFromList(group, 1, "体育赛事包（包年）");
		assertEquals("120元", App.text(order, R.id.price_product)); // the current price, not the original 180元
		App.click(group, order.findViewById(R.id.btn_ok));
		assertEquals("该产品不在您所在的地区销售", App.dialogMessage());
		group.back();
		order = orderFromList(group, 1, "央视付费频道包");
		App.click(group, order.findViewById(R.id.btn_ok));
		App.click(group, ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
		assertTrue(App.dialogMessage(), App.dialogMessage().contains("需支付15元"));
	}

	@Test
	public void broadbandShowsTheTariffPageAndDialsTheHotline() {
		MainActivityGroup group = App.start();
		BroadBandDeaiActivity broadband = App.row(group, list(App.tab(group, 3)), 1);
		assertEquals(2, list(broadband).getAdapter().getCount());
		BusinessDescDetailActivity tariff = App.row(group, list(broadband), 0);
		assertEquals("宽带业务", App.text(tariff, R.id.textView));
		String url = shadowOf((android.webkit.WebView) tariff.findViewById(R.id.wv)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(Server.url() + "/jsbcServer"));
		group.back();
		BroadbandActivity install = App.row(group, list(broadband), 1);
		assertTrue(App.text(install, R.id.desc_call).contains("55501"));
		dial(group, install, R.id.btn_ok, "tel:55501");
	}

	@Test
	public void myMultimediaBusinessOpensFunctionsWithTheCustomersCards() {
		MainActivityGroup group = App.start();
		App.login(group, "2500100001", "123456");
		MultiBussnessActivity multi = App.row(group, list(App.tab(group, 3)), 2);
		assertEquals("多媒体业务", App.text(multi, R.id.textView));
		MultiGnKtActivity open = App.row(group, list(multi), 0);
		assertEquals("2500100001", App.text(open, R.id.customerNumber_value));
		assertEquals(2, ((Spinner) open.findViewById(R.id.oneSpinner)).getCount());
		assertEquals("张明", App.text(open, R.id.CustormerName_value));
		group.back();
		App.row(group, list(multi), 1);
		assertEquals("系统建设中,敬请期待", App.dialogMessage());
	}

	@Test
	public void orderingByPhoneListsTheServicesAndDials() {
		MainActivityGroup group = App.start();
		OrderActivity phone = App.row(group, list(App.tab(group, 3)), 4);
		assertEquals(5, list(phone).getAdapter().getCount());
		dial(group, phone, R.id.order_btn, "tel:5550100");
	}

	@Test
	public void activityAreaShowsTheCitysActivitiesAndTheirDetail() {
		MainActivityGroup group = App.start();
		ActiveAreaActivity area = App.row(group, list(App.tab(group, 3)), 5);
		String shown = App.texts(list(area));
		assertTrue(shown, shown.contains("充值送好礼") && shown.contains("南京用户摇一摇") && !shown.contains("苏州"));
		ActiveAreaDetailActivity detail = App.row(group, list(area), 0);
		assertEquals("充值送好礼", App.text(detail, R.id.titleTextView));
		assertTrue(App.text(detail, R.id.contentTextView).contains("通用卡充值满50元"));
		App.settle();
		assertNotNull(((android.widget.ImageView) detail.findViewById(R.id.picImageView)).getDrawable());
	}

	@Test
	public void screensNothingStartsStillOpen() {
		App.start();
		Intent intent = new Intent().putExtra("type", "多媒体增值");
		MultiZzListActivity zz = Robolectric.buildActivity(MultiZzListActivity.class, intent).setup().get();
		assertEquals("多媒体增值", App.text(zz, R.id.textView));
		OnLineActivity online = Robolectric.buildActivity(OnLineActivity.class, intent).setup().get();
		App.settle();
		assertEquals("多媒体增值", App.text(online, R.id.textView));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		MultiMediaDetailActivity media = Robolectric.buildActivity(MultiMediaDetailActivity.class,
				new Intent().putExtra("timeList", new ArrayList<String>(Arrays.asList("202401", "202402"))))
				.setup().get();
		// Robolectric's TabHost keeps the tabs without starting them: the month tab is started from its spec
		ShadowTabHost tabs = shadowOf((TabHost) media.findViewById(R.id.tabhost));
		assertEquals("2024年02月", App.texts(shadowOf(tabs.getSpecByTag("1")).getIndicatorAsView()).trim());
		Intent tab = shadowOf(tabs.getSpecByTag("0")).getContentAsIntent();
		assertEquals("202401", tab.getStringExtra("time"));
		MultiMediaChildrenActivity month = Robolectric.buildActivity(MultiMediaChildrenActivity.class, tab).setup().get();
		ExpandableListView groups = (ExpandableListView) month.findViewById(R.id.elist);
		assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
		// one group open at a time: opening the second closes the first
		for (int g = 0; g < 2; g++) {
			int flat = groups.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g));
			groups.performItemClick(null, flat, g);
		}
		assertFalse(groups.isGroupExpanded(0));
		assertTrue(groups.isGroupExpanded(1));
	}

	/** The business tab, TV packages, a TV row, then the order button of the product with that name. */
	private static DgInformationActivity orderFromList(MainActivityGroup group, int tvRow, String product) {
		TVBussnessActivity tv = App.row(group, list(App.tab(group, 3)), 0);
		PromotionActivity list = App.row(group, list(tv), tvRow);
		ListView products = (ListView) list.findViewById(R.id.list_more);
		for (int i = 0; i < products.getChildCount(); i++) {
			View row = products.getChildAt(i);
			if (App.texts(row).contains(product)) {
				return App.click(group, row.findViewById(R.id.orderBtn));
			}
		}
		throw new AssertionError(product + " not in " + App.texts(products));
	}

	/** A call button: the confirmation, then OK starts the dial intent. */
	private static void dial(MainActivityGroup group, Activity page, int button, String number) {
		App.click(group, page.findViewById(button));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(App.texts(confirm.getWindow().getDecorView()).contains("您是否拨打"));
		confirm.findViewById(R.id.btn_ok).performClick();
		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(number, call.getDataString());
	}

	private static ListView list(Activity page) {
		return (ListView) page.findViewById(R.id.home_listview);
	}


}
