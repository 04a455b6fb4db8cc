/*
 * Runs the help tab of the app end to end under Robolectric. Each test starts the main activity
 * group through App and walks into a help page by tab, list row, menu item or button, then checks
 * the views, dialogs, map overlays and started intents it finds. The App helpers return the page
 * now shown in the group, so every step needs the page before it to be current. The two map tests
 * first set the device's GPS fix with deviceAt, and both do so before App.start.
 */
package com.ixrotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.ixrotra.App;
import com.ixrotra.Server;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {
	@Test
	public void helpTabAndMenuItemShowTheEightHelpTopics() {
		MainActivityGroup group = App.start();
		HelpMainActivity help = App.tab(group, 4);
		ListView list = (ListView) help.findViewById(R.id.home_listview);
		// One row per help topic; the row indexes used by the tests below (2, 3, 5 and 6) follow
		// this list's order.
		assertEquals(8, list.getAdapter().getCount());
		assertTrue(App.texts(help.getWindow().getDecorView()).startsWith("返回\n帮助与支持\n"));
		assertTrue(App.texts(list).contains("营业网点\n营业厅地址与电话"));

		// Going back to the home tab first shows that the help menu item opens help from another
		// page, and not only when help is already current.
		App.tab(group, 0);
		shadowOf(group).clickMenuItem(R.id.helpMenu);
		assertTrue(App.page(group) instanceof HelpMainActivity);
	}

	@Test
	public void serviceChannelListShowsPicturesAndOpensTheArticle() {
		MainActivityGroup group = App.start();
		HelpMainActivity help = App.tab(group, 4);
		BusinessDescActivity channels = App.row(group, (ListView) help.findViewById(R.id.home_listview), 5);
		ListView list = (ListView) channels.findViewById(R.id.home_listview);
		assertEquals("96296 客服热线\n网上营业厅\n", App.texts(list));
		// the server's 96x64 picture has replaced the square loading placeholder
		Bitmap picture = ((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.img)).getDrawable()).getBitmap();
		// Cross-multiplying checks the 96:64 aspect ratio without integer division or a fixed
		// pixel size: a 96x64 bitmap gives 96*64 == 64*96, while a square of side s gives 96s
		// against 64s and fails.
		assertEquals(96 * picture.getHeight(), 64 * picture.getWidth());

		BusinessDescDetailActivity article = App.row(group, list, 1);
		assertEquals("网上营业厅", ((TextView) article.findViewById(R.id.notice_detail_title)).getText().toString());
		assertEquals(Server.url() + "/appServer/tcms/a/bangzhuyuzhichi/fuwuqudao/2022/0601/42.html",
				shadowOf((WebView) article.findViewById(R.id.wv)).getLastLoadedUrl());
		// This article has no map location, so its map button is hidden; the service-point article
		// in the next test shows it.
		assertEquals(View.GONE, article.findViewById(R.id.mapbtn).getVisibility());
	}

	@Test
	public void servicePointMapShowsThePointAndTheDevicesAddress() {
		deviceAt(32.0420, 118.7852);
		MainActivityGroup group = App.start();
		HelpMainActivity help = App.tab(group, 4);
		BusinessDescActivity points = App.row(group, (ListView) help.findViewById(R.id.home_listview), 2);
		BusinessDescDetailActivity article = App.row(group, (ListView) points.findViewById(R.id.home_listview), 0);
		View mapButton = article.findViewById(R.id.mapbtn);
		assertEquals(View.VISIBLE, mapButton.getVisibility());

		BusinessPointMapActivity map = App.click(group, mapButton);
		MapView mapView = (MapView) map.findViewById(R.id.mapView);
		// GeoPoint takes whole millionths of a degree, so 32.0415 and 118.7849 become 32041500 and
		// 118784900, the same point the next test passes as strings.
		GeoPoint point = new GeoPoint(32041500, 118784900);
		Point centre = mapView.getProjection().toPixels(point, null);
		// The projection puts the service point at the view's centre pixel, which shows the map
		// opened centred on it.
		assertEquals(new Point(mapView.getWidth() / 2, mapView.getHeight() / 2), centre);
		// Overlay 0 answers taps with the point's title and overlay 1 with the device's address,
		// as the taps below check.
		assertEquals(2, mapView.getOverlays().size());

		TextView popup = (TextView) map.findViewById(R.id.mapTextView);
		assertTrue(mapView.getOverlays().get(0).onTap(point, mapView));
		assertTrue(popup.isShown());
		assertEquals("玄武营业厅（中山路1号）", popup.getText().toString());
		// 32.0420 and 118.7852 in millionths of a degree, the fix set by deviceAt at the start of
		// this test.
		assertTrue(mapView.getOverlays().get(1).onTap(new GeoPoint(32042000, 118785200), mapView));
		assertEquals("江苏省南京市玄武区中山路1号", popup.getText().toString());

		App.click(group, map.findViewById(R.id.back_btn));
		// Back from the map must return to the article inside the group, not finish the group.
		assertFalse(group.isFinishing());
		assertTrue(App.page(group) instanceof BusinessDescDetailActivity);
	}

	@Test
	public void deviceFarFromEveryKnownPlaceShowsNoAddress() {
		// A fix far from the coordinates the other map test uses, so the address tap has no
		// address to show.
		deviceAt(40.0, 116.4);
		MainActivityGroup group = App.start();
		Bundle point = new Bundle();
		point.putString("lg", "118.7849");
		point.putString("lw", "32.0415");
		point.putString("title", "玄武营业厅（中山路1号）");
		// Page 28 is the map page reached through the article's map button; the bundle gives it
		// the point's coordinates and title as strings.
		group.switchPage(28, point);
		BusinessPointMapActivity map = App.page(group);
		MapView mapView = (MapView) map.findViewById(R.id.mapView);
		assertTrue(mapView.getOverlays().get(1).onTap(new GeoPoint(40000000, 116400000), mapView));
		assertTrue(map.findViewById(R.id.mapTextView).isShown());
		// The popup is still shown after the tap, but its text is empty.
		assertEquals("", ((TextView) map.findViewById(R.id.mapTextView)).getText().toString());
	}

	@Test
	public void bankPaymentPointsListTheBanksOfTheChosenOrganisation() {
		MainActivityGroup group = App.start();
		HelpMainActivity help = App.tab(group, 4);
		ChargesBankActivity banks = App.row(group, (ListView) help.findViewById(R.id.home_listview), 3);
		Spinner orgs = (Spinner) banks.findViewById(R.id.znk_sp);
		GridView grid = (GridView) banks.findViewById(R.id.menuGridView);
		assertEquals(2, orgs.getCount());
		// Two organisations, and the first is selected without any user action.
		assertEquals("南京分公司玄武营业部", orgs.getSelectedItem());
		assertTrue(App.texts(grid).contains("pic/bank/cmb.png"));

		orgs.setSelection(1);
		// Settling lets the selection change reload the grid with that organisation's banks.
		App.settle();
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(App.texts(grid).contains("pic/bank/ccb.png"));
	}

	@Test
	public void faultRepairHotlineAsksThenDials96296() {
		MainActivityGroup group = App.start();
		HelpMainActivity help = App.tab(group, 4);
		BroadbandActivity hotline = App.row(group, (ListView) help.findViewById(R.id.home_listview), 6);
		assertTrue(App.texts(hotline.getWindow().getDecorView()).contains("故障报修\n  您好!您可以点击96296"));

		// The hotline button only asks for confirmation; the call starts from the dialog's own OK
		// button.
		hotline.findViewById(R.id.btn_ok).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("您是否拨打96296?", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
		confirm.findViewById(R.id.btn_ok).performClick();
		// Robolectric records the started activity instead of dialling, so the call intent can be
		// checked.
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:96296", call.getDataString());
	}

	/** The device's last known position, which the location stand-ins report on their next round. */
	private static void deviceAt(double latitude, double longitude) {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		App.settle(); // GpsAsync registers its listener in the background
		// The provider is enabled before the last known location is set, so that location is
		// reported for an enabled provider.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		// Advances the main looper's clock by three seconds, running tasks posted with delays up
		// to that so they pick up the new fix.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}
}
