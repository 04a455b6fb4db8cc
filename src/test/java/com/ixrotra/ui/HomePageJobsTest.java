/*
 * Runs the home page and the main group's menu end to end under Robolectric: banners, tab lists
 * with paging, retry, product ordering, city choice, the update download and install, the options
 * menu and exit. Most tests start the group against the server named by the jscn.server system
 * property. Tests that need another server change that property and restore it in finally, so
 * later tests see the usual one. Work done on pool threads is waited for with until. When a page
 * starts the group again, reenter runs the group's pause, new intent and resume steps.
 */
package com.ixrotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;


import com.ixrotra.App;
import com.ixrotra.Server;
import com.ixrotra.application.Session;
import com.ixrotra.entity.BusinessCommendInfo;
import com.ixrotra.stub.StandInServer;
import com.ixrotra.util.JscnAppTools;
import com.ixrotra.view.ViewFlow;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageJobsTest {
	/**
	 * File name the update is saved under; signed registers archive info for this path, so the
	 * package manager reports a signer for the downloaded file.
	 */
	private static final String APK = "jscnApp_1.0.apk";

	@Test
	public void homeBannersOfTheCityLoadTheirPicturesAndFlowByThemselves() throws Exception {
		MainActivityGroup group = App.start();
		HomePageActivity home = App.page(group);
		ViewFlow flow = (ViewFlow) home.findViewById(R.id.viewflow);
		assertEquals(3, home.homePageList.size());// 南京：全省一条 + 南京两条
		Session session = (Session) home.getApplication();
		until(() -> session.imagesCache.size() >= 3);// 图片从服务器取来
		for (int i = 0; i < 3; i++) {
			assertNotNull(session.imagesCache.get(home.homePageList.get(i).getPicurl()));
		}
		long open = openConnections();// 取图的连接用完即还，一张接一张取不会越开越多
		for (int i = 0; i < 10; i++) {
			assertNotNull(JscnAppTools.getInstance().getResizedImage(home.homePageList.get(0).getPicurl(), 600));
		}
		// Allows one more open connection than before the ten fetches; a connection kept open per
		// fetch would add about ten.
		assertTrue(openConnections() <= open + 1);
		// The flow starts at position 3000, and one automatic flip advances it by exactly one.
		assertEquals(3000, flow.getSelectedItemPosition());
		assertEquals(View.VISIBLE, home.findViewById(R.id.viewflowindic).getVisibility());
		flowOnce(flow);
		assertEquals(3001, flow.getSelectedItemPosition());
	}

	@Test
	public void productTabsPageBySixWithMoreAndTheTabHighlightFollowsThePage() {
		MainActivityGroup group = App.start();
		HomePageActivity home = App.page(group);
		assertEquals(6, list(home, 0).getAdapter().getCount());// 热门推荐首页 6 条（无页脚）
		assertEquals(4 + 1, list(home, 1).getAdapter().getCount());// 促销优惠 4 条 + 更多
		assertEquals(1 + 1, list(home, 3).getAdapter().getCount());// 免费专区 1 条 + 更多
		ListView newest = list(home, 2);
		assertEquals(6 + 1, newest.getAdapter().getCount());
		assertTrue(App.texts(newest.getAdapter().getView(0, null, newest)).contains("上线时间:\n2024-06-01\n"));
		assertTrue(App.texts(newest.getAdapter().getView(1, null, newest)).contains("上线时间:\n2024-05-01\n"));
		// The footer of the tab 2 list; each click asks for its next page.
		View more = home.getLocalActivityManager().getActivity("subPageView2").findViewById(R.id.footViewLayout);
		more.performClick();
		// The next page loads off the main thread: 6 + 3 products plus the footer.
		until(() -> newest.getAdapter().getCount() == 9 + 1);
		more.performClick();// 第 3 页为空：页脚去掉
		until(() -> newest.getAdapter().getCount() == 9);
		// until returns quietly when its ten seconds run out, so the final count is asserted here.
		assertEquals(9, newest.getAdapter().getCount());

		ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
		GridView tabs = (GridView) home.findViewById(R.id.middleGridView);
		pager.setCurrentItem(2);
		// The tab matching the pager's page shows its pressed drawable, and the other tabs keep
		// their plain one.
		assertEquals(R.drawable.zxsx_pressed, drawable(tabs, 2));
		assertEquals(R.drawable.rmph, drawable(tabs, 0));
		// A tab click has to move the pager too, and the highlight follows it there.
		tabs.performItemClick(tabs.getChildAt(3), 3, 3);
		assertEquals(3, pager.getCurrentItem());
		assertEquals(R.drawable.mfzq_pressed, drawable(tabs, 3));
	}

	@Test
	public void productListsScrolledDownAndBackBeforeThePicturesArriveKeepEachRowsOwnPicture() {
		MainActivityGroup group = App.start();
		HomePageActivity home = App.page(group);
		Bitmap loading = BitmapFactory.decodeResource(home.getResources(), R.drawable.product_loading);
		for (int page = 0; page < 2; page++) {// 热门推荐 (HomeAdapter), 促销优惠 (CMZAdapter)
			ListView products = list(home, page);
			until(() -> !loading.sameAs(picture(products.getChildAt(0))));// 首行的图已到
			Bitmap first = picture(products.getChildAt(0));
			// Two row heights scroll the first row out of view, so its view can be reused for rows
			// further down.
			int rows = 2 * products.getChildAt(0).getHeight();
			products.scrollListBy(rows);// the rows below load their pictures into the rows scrolled away
			products.scrollListBy(-rows);
			App.settle();
			// After settling, the top row must show its own first picture, not one loaded for a
			// row further down that reused its view.
			assertTrue(first.sameAs(picture(products.getChildAt(0))));
		}
	}

	@Test
	public void emptyFirstPageShowsRetryWhichLoadsTheList() {
		String server = Server.url();
		System.setProperty("jscn.server", "http://127.0.0.1:9");// 没有服务的端口
		MainActivityGroup group;
		try {
			group = App.start();
		} finally {
			System.setProperty("jscn.server", server);
		}
		HomePageActivity home = App.page(group);
		Activity promotions = home.getLocalActivityManager().getActivity("subPageView1");
		View retry = promotions.findViewById(R.id.home_retry_btn);
		assertEquals(View.VISIBLE, retry.getVisibility());
		// The banner area has its own retry button, which also shows when the first load fails.
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_pic_retry_btn).getVisibility());
		retry.performClick();
		// The retry reloads off the main thread; the list has no adapter until the data arrives.
		until(() -> list(home, 1).getAdapter() != null);
		assertEquals(View.GONE, retry.getVisibility());
		assertEquals(4 + 1, list(home, 1).getAdapter().getCount());
	}

	@Test
	public void bannerTapsOpenTheAdTextAndTheCampaignPageAndBackReturnsHome() {
		MainActivityGroup group = App.start();
		HomePageActivity home = App.page(group);
		ViewFlow flow = (ViewFlow) home.findViewById(R.id.viewflow);
		// App.click returns the page the group shows after the click.
		Activity ad = App.click(group, flow.getSelectedView().findViewById(R.id.gallery_image));
		assertTrue(ad instanceof AdsDetailActivity);
		assertEquals("掌上营业厅上线啦", ((TextView) ad.findViewById(R.id.notice_detail_title)).getText().toString());
		assertTrue(App.texts(ad.getWindow().getDecorView()).contains("足不出户查账单"));
		home = App.click(group, ad.findViewById(R.id.back_btn));
		assertTrue(home instanceof HomePageActivity);

		flow = (ViewFlow) home.findViewById(R.id.viewflow);
		flowOnce(flow);// 第二条：摇奖活动
		Activity shake = App.click(group, flow.getSelectedView().findViewById(R.id.gallery_image));
		assertTrue(shake instanceof ShakeandGiftsActivity);
		// The hardware back key from the campaign page returns to home, not to the exit prompt.
		group.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(App.page(group) instanceof HomePageActivity);
	}

	@Test
	public void productRowOpensItsPageWhoseOrderButtonAsksForLoginOrOpensTheOrder() {
		MainActivityGroup group = App.start();
		HomePageActivity home = App.page(group);
		ListView promotions = list(home, 1);
		promotions.performItemClick(promotions.getChildAt(0), 0, 0);
		PromotionDetailActivity detail = App.next(group, PromotionDetailActivity.class);
		assertEquals("高清频道包", ((TextView) detail.findViewById(R.id.promotion_title)).getText().toString());
		detail.findViewById(R.id.btn_order).performClick();
		// Not logged in, so the order button opens the login choice instead of the order.
		App.next(detail, LoginSelectActivity.class);

		App.login(group, "2500100001", "123456");
		// The home tab is fetched again after login, and the list is read from it.
		home = App.tab(group, 0);
		promotions = list(home, 1);
		promotions.performItemClick(promotions.getChildAt(0), 0, 0);
		detail = App.next(group, PromotionDetailActivity.class);
		detail.findViewById(R.id.btn_order).performClick();
		Intent order = shadowOf(detail).getNextStartedActivity();
		assertEquals(DgInformationActivity.class.getName(), order.getComponent().getClassName());
		// The order page gets the product as the serializable extra named business.
		assertEquals("P10", ((BusinessCommendInfo) order.getSerializableExtra("business")).getProductid());
	}

	@Test
	public void cityChoiceRefusesThePlaceholderAndReloadsHomeForTheChosenCity() {
		MainActivityGroup group = App.start();
		shadowOf(group).clickMenuItem(R.id.searchMenu);
		AreaChoiceActivity choice = App.next(group, AreaChoiceActivity.class);
		choice.findViewById(R.id.btn_ok).performClick();// 请选择
		assertEquals(choice.getString(R.string.areaselect_warn), ShadowToast.getTextOfLatestToast());
		assertFalse(choice.isFinishing());
		((Spinner) choice.findViewById(R.id.znk_sp)).setSelection(2);// 苏州
		choice.findViewById(R.id.btn_ok).performClick();
		assertTrue(choice.isFinishing());
		// The chosen city's id is kept on the Session application object.
		assertEquals("1", ((Session) choice.getApplication()).mStrCityID);
		// Confirming the choice starts the group again; reenter delivers that intent as a running
		// group would receive it.
		reenter(choice, group);

		HomePageActivity home = App.page(group);
		assertEquals(2, home.homePageList.size());// 全省一条 + 苏州一条
		assertEquals("家庭影院套餐", home.homePageList.get(1).getTitle());
		assertEquals(3 + 1, list(home, 1).getAdapter().getCount());// 体育赛事包只在南京
	}

	@Test
	public void updateFromTheMenuShowsBothVersionsDownloadsAndOffersTheInstall() throws Exception {
		MainActivityGroup group = App.start();
		// Saved before newerServer points the property at the newer server, and restored in
		// finally.
		String server = System.getProperty("jscn.server");
		StandInServer newer = newerServer();
		try {
			// With external storage mounted, the download goes to external storage, where this APK
			// path is registered.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			// Same key as the app, so the downloaded file counts as from the same signer and the
			// install is offered.
			signed(group, new File(Environment.getExternalStorageDirectory(), APK), "3082");
			shadowOf(group).clickMenuItem(R.id.updateMenu);
			until(() -> ShadowDialog.getLatestDialog() != null);
			Dialog upgrade = ShadowDialog.getLatestDialog();
			String text = App.texts(upgrade.getWindow().getDecorView());
			assertTrue(text, text.contains("当前版本:1.0") && text.contains("最新版本:2.0"));
			upgrade.findViewById(R.id.upgradeBtn).performClick();
			Dialog download = ShadowDialog.getLatestDialog();
			assertTrue(download.findViewById(R.id.progresssBar_id) != null);
			until(() -> shadowOf(group).peekNextStartedActivity() != null);// 下载在自己的线程里
			assertTrue(download.findViewById(R.id.progresssBar_id).getWidth() >= 200); // wide enough to read
			Intent install = shadowOf(group).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The install intent points to a non-empty downloaded file.
			assertTrue(new File(install.getData().getPath()).length() > 0);
			assertEquals("100%", ((TextView) download.findViewById(R.id.down_percent_value)).getText().toString());
			// At 100% the progress dialog has closed.
			assertFalse(download.isShowing());
		} finally {
			System.setProperty("jscn.server", server);
			newer.stop();
		}
	}

	@Test
	public void updateWithoutSdCardGoesToAFolderOthersCannotWriteAndAnApkOfAnotherSignerIsNotInstalled() throws Exception {
		MainActivityGroup group = App.start();
		String server = System.getProperty("jscn.server");
		StandInServer newer = newerServer();
		try {
			// With no SD card the download falls back to the app's data folder under the jscnApp
			// name used below.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
			// Gives the data directory 100000 blocks, all free and available, so free-space
			// queries there report room for the download.
			ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
			File folder = new File(Environment.getDataDirectory(), "data/" + group.getPackageName() + "/jscnApp");
			// A key different from the app's 3082, so this download has a different signer.
			signed(group, new File(folder, APK), "0bad");
			shadowOf(group).clickMenuItem(R.id.updateMenu);
			until(() -> ShadowDialog.getLatestDialog() != null);
			ShadowDialog.getLatestDialog().findViewById(R.id.upgradeBtn).performClick();
			Dialog download = ShadowDialog.getLatestDialog();
			until(() -> !download.isShowing());
			assertEquals("检查更新失败!", ShadowToast.getTextOfLatestToast());
			// No install intent for the file from the other signer, yet the file itself was
			// written.
			assertNull(shadowOf(group).getNextStartedActivity());
			assertTrue(new File(folder, APK).length() > 0);
			assertFalse(Files.getPosixFilePermissions(folder.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
		} finally {
			System.setProperty("jscn.server", server);
			newer.stop();
		}
	}

	/** A server that offers version 2.0; the app is pointed at it. */
	private static StandInServer newerServer() throws Exception {
		// Copies the server's usual data with update set to vercode 2 and vername 2.0, so the app
		// sees a newer version.
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Path.of("stubs/server/data.json")), StandardCharsets.UTF_8));
		data.getJSONObject("update").put("vercode", "2").put("vername", "2.0");
		Path copy = Path.of("target/job5-newer-data.json");
		Files.write(copy, data.toString().getBytes(StandardCharsets.UTF_8));
		// The property is only needed while the server starts; clearing it afterwards keeps later
		// servers on their usual data.
		System.setProperty("jscn.stub.data", copy.toString());
		// Port 0 lets the system choose a free port, which the app then gets through jscn.server.
		StandInServer newer = StandInServer.start(0);
		System.clearProperty("jscn.stub.data");
		System.setProperty("jscn.server", "http://127.0.0.1:" + newer.port());
		return newer;
	}

	/** The app is signed with key 3082; the downloaded APK at apk with the given key. */
	private static void signed(Activity app, File apk, String key) {
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		// The app's own installed package info gets signature 3082, the key the downloads are
		// compared with.
		packages.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {new Signature("3082")};
		PackageInfo downloaded = new PackageInfo();
		downloaded.packageName = app.getPackageName();
		downloaded.signatures = new Signature[] {new Signature(key)};
		// Archive info for this path, so reading the file at apk reports the given key.
		packages.setPackageArchiveInfo(apk.getAbsolutePath(), downloaded);
	}

	@Test
	public void updateFromTheMenuSaysAlreadyNewestWhenTheServerIsNotNewer() {
		MainActivityGroup group = App.start();
		shadowOf(group).clickMenuItem(R.id.updateMenu);
		// The version check runs off the main thread, so the dialog appears only after settling.
		until(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(App.texts(dialog.getWindow().getDecorView()).contains(group.getString(R.string.last_version)));
	}

	@Test
	public void optionsMenuBeforeAndAfterLoginAndTheSubPagesMenuAndBackButtons() {
		MainActivityGroup group = App.start();
		// Before login the menu offers login, city search, update and help, in this order.
		assertEquals(List.of(R.id.loginMenu, R.id.searchMenu, R.id.updateMenu, R.id.helpMenu), items(group));
		shadowOf(group).clickMenuItem(R.id.loginMenu);
		App.next(group, LoginSelectActivity.class);
		shadowOf(group).clickMenuItem(R.id.helpMenu);
		Activity help = App.page(group);
		assertTrue(help instanceof HelpMainActivity);

		help.findViewById(R.id.querySelf_menu_btn).performClick();// 子页面的菜单键
		// The sub page's menu button starts the group again instead of opening a menu of its own.
		reenter(help, group);
		assertNotNull(shadowOf(group).getOptionsMenu().findItem(R.id.helpMenu));
		help.findViewById(R.id.back_btn).performClick();// 子页面的返回键
		reenter(help, group);
		assertTrue(App.page(group) instanceof HomePageActivity);

		App.login(group, "2500100001", "123456");
		// After login, logout and change user take login's place; the other items stay in the same
		// order.
		assertEquals(List.of(R.id.logoutMenu, R.id.changeUserMenu, R.id.searchMenu, R.id.updateMenu, R.id.helpMenu),
				items(group));
		shadowOf(group).clickMenuItem(R.id.changeUserMenu);
		App.next(group, LoginSelectActivity.class);
	}

	@Test
	public void backOnHomeAsksBeforeExitCancelStaysOkFinishesAndEnds() {
		MainActivityGroup group = App.start();
		HomePageActivity home = App.page(group);
		// Back on the home page shows an exit prompt instead of leaving.
		group.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出掌上营业厅吗？", App.dialogMessage());
		Dialog ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.btn_cancel).performClick();
		assertFalse(ask.isShowing());
		assertFalse(group.isFinishing());

		group.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.btn_ok).performClick();
		assertTrue(group.isFinishing());
		// Exiting also finishes the embedded tab pages, not only the group.
		assertTrue(home.getLocalActivityManager().getActivity("subPageView1").isFinishing());
		// OK ends the process as well as finishing the activities.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** 首页 ViewPager 第 page 页（0 热门推荐，1-3 CMZActivity）的列表 */
	private static ListView list(HomePageActivity home, int page) {
		// Each ViewPager page is an embedded activity named subPageView plus its index; its
		// product list is list_more.
		return (ListView) home.getLocalActivityManager().getActivity("subPageView" + page).findViewById(R.id.list_more);
	}

	private static Bitmap picture(View row) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.img)).getDrawable()).getBitmap();
	}

	private static int drawable(GridView tabs, int i) {
		// Returns the resource id the tab's drawable came from, so tests compare drawables by
		// resource and not by pixels.
		return shadowOf(((ImageView) tabs.getChildAt(i)).getDrawable()).getCreatedFromResId();
	}

	/** 自动翻页一次：等过翻页间隔，Robolectric 不绘制，像两帧那样调用 computeScroll */
	private static void flowOnce(ViewFlow flow) {
		shadowOf(Looper.getMainLooper()).idleFor(4500, TimeUnit.MILLISECONDS);
		// The second idle runs anything the first batch of tasks posted with a further delay.
		shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
		flow.computeScroll();
		flow.computeScroll();
		App.settle();
	}

	/** Runs the app until done holds: App.settle may return while a request is being handed to a pool thread. */
	private static void until(BooleanSupplier done) {
		// Stops when done holds or after ten seconds, without failing on timeout; callers assert
		// afterwards.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			App.settle();
		}
	}

	/** Connections from this process to the stand-in server that are still open (Linux's socket table). */
	private static long openConnections() throws Exception {
		// Matches the address format of the kernel's socket tables: a colon, four uppercase hex
		// digits and then a space, so port 8080 becomes ":1F90 ".
		String port = String.format(":%04X ", Integer.getInteger("jscn.stub.port"));
		long open = 0;
		for (String table : new String[] {"/proc/net/tcp", "/proc/net/tcp6"}) {
			for (String line : Files.readAllLines(Path.of(table))) {
				String[] f = line.trim().split("\\s+");
				// Field 2 is the remote address; the added space makes the port match only at its
				// end. State 01 counts only established connections, and the header line never
				// matches.
				open += (f[2] + " ").contains(port) && f[3].equals("01") ? 1 : 0;
			}
		}
		return open;
	}

	private static List<Integer> items(MainActivityGroup group) {
		Menu menu = new RoboMenu(group);
		// Calls onPrepareOptionsMenu on a fresh menu, so the items are those the group would show
		// at that moment, in their order.
		group.onPrepareOptionsMenu(menu);
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < menu.size(); i++) {
			ids.add(menu.getItem(i).getItemId());
		}
		return ids;
	}

	/**
	 * A page started MainActivityGroup (singleTask, already on top): as on a phone the group is
	 * paused, gets the intent and is resumed.
	 */
	private static void reenter(Activity from, MainActivityGroup group) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(MainActivityGroup.class.getName(), intent.getComponent().getClassName());
		Instrumentation host = new Instrumentation();
		host.callActivityOnPause(group);
		host.callActivityOnNewIntent(group, intent);
		host.callActivityOnResume(group);
		App.settle();
		// The page must not have started the group a second time.
		assertNull(shadowOf(from).getNextStartedActivity());
	}
}
