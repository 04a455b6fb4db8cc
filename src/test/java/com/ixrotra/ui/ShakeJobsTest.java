/*
 * Covers the home banner's shake hub, the shake game, the gift coupon, the campaign sign-up form
 * and the points page. Pages are reached by clicking the banner and following buttons with
 * App.click, logging in on the way through logon. The shake test registers an accelerometer shadow
 * and drives the game with sensor events and timed looper steps. Draw counts are only compared
 * with the count read just before. Result messages come from toasts and from dialogs read with
 * ShadowDialog.
 */
package com.ixrotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixrotra.App;
import com.ixrotra.Server;
import com.ixrotra.util.CustomDialog;
import com.ixrotra.util.GrabvoteErrorDialog;
import com.ixrotra.util.GrabvotesuccessDialog;
import com.ixrotra.util.ShakeActivityDialog;
import com.ixrotra.view.ViewFlow;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

/**
 * 摇一摇、订购赠品、新客入网与积分服务：从首页海报进入，对着替身服务器。
 * 服务器按客户按天记摇奖次数（同一 JVM 里别的测试也可能摇过），所以次数只比前后。
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeJobsTest {
	/**
	 * Set in the shake test and used by shake to build events, so shake must not run before it is
	 * assigned.
	 */
	private Sensor accelerometer;

	@Test
	public void theShakeBannerAsksForALoginThenOpensTheShakeGameGiftsAndPay() {
		MainActivityGroup group = App.start();
		// Without a login, the banner's shake button opens the login choice.
		Activity login = App.click(group, banner(group).findViewById(R.id.shakeandgiftitem_btn));
		assertEquals(LoginSelectActivity.class, login.getClass());

		// The login returns to the shake hub, whose three buttons lead to the game, the gift
		// orders and payment.
		ShakeandGiftsActivity hub = logon(group, login, "2500100001", "123456");
		assertTrue(App.click(group, hub.findViewById(R.id.shakeandgiftitem_btn)) instanceof ShakeActivity);
		// Each button leaves the hub, so the banner is clicked again to get a fresh hub.
		hub = banner(group);
		assertTrue(App.click(group, hub.findViewById(R.id.ordergiftsactivity_btn)) instanceof OrderGiftsActivity);
		hub = banner(group);
		assertTrue(App.click(group, hub.findViewById(R.id.paybackactivity_btn)) instanceof PayMoneyActivity);
	}

	@Test
	public void aCustomerOutsideNanjingGetsTheMessageInsteadOfTheGame() {
		MainActivityGroup group = App.start();
		Activity login = App.click(group, banner(group).findViewById(R.id.shakeandgiftitem_btn));
		ShakeandGiftsActivity hub = logon(group, login, "2500200002", "654321");
		// For this customer the click leaves the hub showing, and the reason comes as a toast.
		assertTrue(App.click(group, hub.findViewById(R.id.shakeandgiftitem_btn)) instanceof ShakeandGiftsActivity);
		assertEquals("目前只支持南京市区用户参与活动。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shakingDrawsUntilNoneAreLeftThenSharingGrantsOneMore() {
		Context context = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// The sensor is added to the shadow manager before App.start, so it is already there when
		// the shake page looks for an accelerometer.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		MainActivityGroup group = App.start();
		Activity login = App.click(group, banner(group).findViewById(R.id.shakeandgiftitem_btn));
		ShakeandGiftsActivity hub = logon(group, login, "2500100001", "123456");
		ShakeActivity shake = App.click(group, hub.findViewById(R.id.shakeandgiftitem_btn));
		int before = count(shake);

		// 摇手机：加速度计先平放，再用力一甩
		shake(sensors, 0, 0, 9.8f);
		shake(sensors, 16, 10, 1);
		draw();
		// The shake makes the device vibrate for 100 ms.
		assertEquals(100, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		Dialog prize = ShadowDialog.getLatestDialog();
		assertTrue(prize instanceof ShakeActivityDialog);
		assertTrue(prize.findViewById(R.id.prizetv).getWidth() >= 200); // the message reads whole
		assertTrue(((TextView) prize.findViewById(R.id.prizetv)).getText().toString()
				.matches("(恭喜您摇中|很遗憾|今天的摇奖机会已用完).*"));
		// One draw is used: with 3 left the count reads 2. With none left it stays at 0, and the
		// dialog says today's chances are used up.
		assertEquals(Math.max(0, before - 1), count(shake));
		prize.findViewById(R.id.confirmbtn).performClick();

		// 点图片摇，直到次数用完，分享区出现
		for (int left = count(shake); left > 0; left--) {
			shake.findViewById(R.id.shakeimageview).performClick();
			draw();
			assertEquals(left - 1, count(shake));
		}
		// With no draws left the shake area hides and the share area shows.
		assertEquals(View.GONE, shake.findViewById(R.id.shakelayout).getVisibility());
		assertEquals(View.VISIBLE, shake.findViewById(R.id.shareweibolayout).getVisibility());

		shake.findViewById(R.id.shareweibo_bt).performClick();
		App.settle();
		// Sharing opens a share page in the browser.
		Intent browser = shadowOf(shake).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().startsWith("http://service.weibo.com/share/share.php"));

		// 规则页，返回后又能摇一次
		Activity rules = App.click(group, shake.findViewById(R.id.rules_img));
		assertEquals(4, ((ListView) rules.findViewById(R.id.ruleListView)).getAdapter().getCount());
		group.back();
		shake = App.page(group);
		// Back from the rules, sharing has granted exactly one more draw and the shake area shows
		// again.
		assertEquals(1, count(shake));
		assertEquals(View.VISIBLE, shake.findViewById(R.id.shakelayout).getVisibility());
	}

	@Test
	public void aPaidCustomerClaimsTheCouponOnceWithHisPhone() {
		MainActivityGroup group = App.start();
		OrderGiftsActivity gifts = App.click(group, banner(group).findViewById(R.id.ordergiftsactivity_btn));
		gifts.findViewById(R.id.ordergifts_coupon).performClick();
		Dialog error = ShadowDialog.getLatestDialog();
		// Without a login, the coupon gives an error dialog whose OK button leads to the login
		// choice.
		error.findViewById(R.id.grabvotebtn_ok).performClick();
		Activity login = App.page(group);
		assertEquals(LoginSelectActivity.class, login.getClass());
		logon(group, login, "2500100001", "123456");

		gifts = App.click(group, banner(group).findViewById(R.id.ordergiftsactivity_btn));
		gifts.findViewById(R.id.ordergifts_coupon).performClick();
		App.settle();
		Dialog phone = ShadowDialog.getLatestDialog();
		// Logged in and eligible, claiming asks for a phone number in this dialog.
		assertTrue(phone instanceof GrabvotesuccessDialog);
		((EditText) phone.findViewById(R.id.grabvoteinputet)).setText("13900000009");
		phone.findViewById(R.id.grabvotebtn_ok).performClick();
		App.settle();
		assertTrue(message().contains("领取成功"));

		// A second claim reports the phone already used, so the coupon is claimed only once.
		gifts.findViewById(R.id.ordergifts_coupon).performClick();
		App.settle();
		assertTrue(message().contains("13900000009"));
		assertTrue(App.click(group, gifts.findViewById(R.id.ordergifts_orderimg)) instanceof BusinessMainActivity);
	}

	@Test
	public void aCustomerWithoutARecentPaymentMayNotClaim() {
		MainActivityGroup group = App.start();
		App.login(group, "2500200002", "654321");
		OrderGiftsActivity gifts = App.click(group, banner(group).findViewById(R.id.ordergiftsactivity_btn));
		gifts.findViewById(R.id.ordergifts_coupon).performClick();
		App.settle();
		// This customer has no recent payment and is asked to top up first; the recharge image
		// leads to payment.
		assertTrue(message().startsWith("首次参与请先充值"));
		assertTrue(App.click(group, gifts.findViewById(R.id.ordergifts_rechargeimg)) instanceof PayMoneyActivity);
	}

	@Test
	public void theCampaignPageEntersTheCustomerOnceWithTheFormAndItsSmsCode() {
		MainActivityGroup group = App.start();
		Bundle poster = poster();
		group.switchPage(39, poster);
		// Page 39 is opened by number with the poster's data and shows the poster's title.
		SpecialActivity special = App.page(group);
		assertTrue(App.texts(special.getWindow().getDecorView()).contains("每天摇，大惊喜"));
		Activity login = App.click(group, special.findViewById(R.id.shigustreet_btn));
		assertEquals(LoginSelectActivity.class, login.getClass());
		Activity back = logon(group, login, "2500100001", "123456");
		assertTrue(back instanceof SpecialActivity);

		InputUserInfo form = App.click(group, back.findViewById(R.id.shigustreet_btn));
		// The form is filled from the logged-in customer's data.
		assertEquals("13900000001", ((EditText) form.findViewById(R.id.phone_num)).getText().toString());
		assertEquals("小明", ((EditText) form.findViewById(R.id.nickName)).getText().toString());
		((EditText) form.findViewById(R.id.mailbox)).setText("zhangming@");
		form.findViewById(R.id.submitbtn).performClick();
		// An address without a domain is refused before anything is sent.
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.mailbox)).setText("zm@example.com");
		((EditText) form.findViewById(R.id.phone_num)).setText("17712345678");
		form.findViewById(R.id.submitbtn).performClick();
		App.settle();
		Dialog sms = ShadowDialog.getLatestDialog();
		String text = ((TextView) sms.findViewById(R.id.message)).getText().toString();
		// A valid form gets a six-digit code from the server, and the dialog's OK opens the basic
		// information page.
		assertTrue(text.matches("获取的短信码:\\d{6}"));
		assertTrue(App.click(group, sms.findViewById(R.id.btn_ok)) instanceof BasicInformationActivity);

		group.switchPage(39, poster);
		special = App.page(group);
		App.click(group, special.findViewById(R.id.hubustreet_btn));
		// A second entry is refused by toast, and the same code is shown again in a CustomDialog.
		assertEquals("用户已参加活动无法再次参加!", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
		assertEquals(text, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
	}

	@Test
	public void theFormWithoutASessionAsksForTheLoginAndKeepsTheAppOpen() {
		MainActivityGroup group = App.start();
		group.switchPage(39, poster());
		// The campaign page is opened and settled first, so the form on page 40 is opened from it.
		App.settle();
		Bundle bundle = new Bundle();
		bundle.putString("merchant", "1");
		bundle.putString("activityId", "301");
		group.switchPage(40, bundle);
		Activity page = App.page(group);
		// Without a session, page 40 turns to the login choice instead of closing the group.
		assertFalse(group.isFinishing());
		assertTrue(page instanceof LoginSelectActivity);
	}

	@Test
	public void theFormSentAfterTheSessionEndedSaysItFailedAndMaySendAgain() {
		MainActivityGroup group = App.start();
		App.login(group, "2500100001", "123456");
		Bundle bundle = new Bundle();
		bundle.putString("merchant", "1");
		bundle.putString("activityId", "301");
		group.switchPage(40, bundle);
		InputUserInfo form = App.page(group);
		Server.fresh(); // the back-end no longer knows the session
		form.findViewById(R.id.submitbtn).performClick();
		App.settle();
		assertEquals("获取短信码失败!", ShadowToast.getTextOfLatestToast());
		// After the failure the submit button is enabled again, so the form can be sent once more.
		assertTrue(form.findViewById(R.id.submitbtn).isEnabled());
	}

	@Test
	public void thePointsPageShowsItsQueryAndExchangeTabs() {
		// The points page is built on its own, outside the group and without a login.
		JfServerActivity points = Robolectric.buildActivity(JfServerActivity.class).setup().get();
		assertEquals("积分服务", ((TextView) points.findViewById(R.id.textView)).getText().toString());
		// Robolectric 的 TabHost 影子只记下页签；页签的页面按它们的 Intent 打开
		TabHost tabs = (TabHost) points.findViewById(R.id.tabhost);
		// The tabs are found by their tags, "0" and "1", and their pages are built from the tabs'
		// intents.
		ShadowTabSpec query = Shadow.extract(shadowOf(tabs).getSpecByTag("0"));
		ShadowTabSpec dh = Shadow.extract(shadowOf(tabs).getSpecByTag("1"));
		assertEquals("积分查询\n", App.texts(query.getIndicatorAsView()));
		assertEquals("积分兑换\n", App.texts(dh.getIndicatorAsView()));
		JfQueryActivity list = Robolectric.buildActivity(JfQueryActivity.class, query.getContentAsIntent()).setup().get();
		// Both lists are empty for this start.
		assertEquals(0, ((ListView) list.findViewById(R.id.elist)).getCount());
		JfDhActivity items = Robolectric.buildActivity(JfDhActivity.class, dh.getContentAsIntent()).setup().get();
		assertEquals(0, ((ListView) items.findViewById(R.id.list_more)).getCount());
	}

	/** 首页海报：南京（城市 0）的第二张是“每天摇，大惊喜”（UserInfoActityDetails），点它进入第 44 页。 */
	private static ShakeandGiftsActivity banner(MainActivityGroup group) {
		HomePageActivity home = App.tab(group, 0);
		ViewFlow flow = (ViewFlow) home.findViewById(R.id.viewflow);
		flow.setSelection(3001);
		// The flow is settled after the jump so the selected poster's view exists before it is
		// clicked.
		App.settle();
		return App.click(group, flow.getSelectedView().findViewById(R.id.gallery_image));
	}

	/** 海报点击时带的数据（PictureGuidAdapter），用来打开没有入口的第 39 页。 */
	private static Bundle poster() {
		Bundle bundle = new Bundle();
		bundle.putString("content", "登记信息即可参加南京地区抽奖活动，短信码到营业厅领奖。");
		bundle.putString("title", "每天摇，大惊喜");
		bundle.putString("picUrl", "http://203.0.113.10:8003/appServer/pic/banner/shake.png");
		bundle.putString("poster_ID", "301");
		return bundle;
	}

	/** 在登录方式页选客户账号登录；返回登录后回到的页面。 */
	private static <T extends Activity> T logon(MainActivityGroup group, Activity select, String account, String password) {
		// Row 0 of the login choice is the customer-account login.
		Activity logon = App.row(group, (AdapterView<?>) select.findViewById(R.id.home_listview), 0);
		((EditText) logon.findViewById(R.id.account)).setText(account);
		((EditText) logon.findViewById(R.id.password)).setText(password);
		return App.click(group, logon.findViewById(R.id.btn_ok));
	}

	private static int count(ShakeActivity shake) {
		// The count field is parsed as an int; any text that is not a number makes this throw.
		return Integer.parseInt(((TextView) shake.findViewById(R.id.shake_numtv)).getText().toString());
	}

	/** 摇动后一秒才去服务器抽奖。 */
	private static void draw() {
		// idleFor moves the main looper's clock on by one second, so the delayed draw runs;
		// App.settle then lets its reply arrive.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		App.settle();
	}

	private void shake(SensorManager sensors, float x, float y, float z) {
		// The event goes to every listener registered with the shadow manager, which includes the
		// shake page's.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, z}).build());
	}

	/** 领券结果对话框里的话。 */
	private static String message() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails the test if the latest dialog is not a GrabvoteErrorDialog before its text is
		// read.
		assertTrue(dialog instanceof GrabvoteErrorDialog);
		return ((TextView) dialog.findViewById(R.id.grabvoteerror_content)).getText().toString();
	}
}
