/*
 * Drives the login flow under Robolectric, from the query tab's first row through the login-type
 * list and the logon form back to the page that asked. Each test starts a fresh main activity
 * group with App.start. It reads the outcome from the latest toast and from the Session singleton,
 * which holds the login state between steps. The helpers askForLogin and submit carry the repeated
 * steps. submit hands back the page App.click returns after the OK button, so a test can tell
 * success (the asking page) from failure (the logon page again).
 */
package com.ixrotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotra.App;
import com.ixrotra.application.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
	/** 张明's login name per login type (rows 0-4: account, mobile, e-mail, set-top box, incremental). */
	private static final String[] NAMES = {"2500100001", "13900000001", "zhangming@example.com",
			"8250010000000001", "zm2500100001"};

	@Test
	public void eachLoginTypeLogsInWithItsOwnNameAndReturnsToThePageThatAskedForIt() {
		MainActivityGroup group = App.start();
		// Each round logs out at its end, so the next round's first query row again asks for a
		// login instead of opening the logged-in page.
		for (int type = 0; type < 5; type++) {
			ListView rows = (ListView) askForLogin(group).findViewById(R.id.home_listview);
			assertEquals(5, rows.getAdapter().getCount());
			View row = rows.getAdapter().getView(type, null, rows);
			// The row's title is kept so the logon page can be checked to show the login type that
			// was picked.
			String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
			assertFalse(((TextView) row.findViewById(R.id.describe)).getText().toString().isEmpty());
			assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
			LogonActivity logon = App.row(group, rows, type);
			assertEquals(title, ((TextView) logon.findViewById(R.id.login_desc)).getText().toString());
			Activity back = submit(group, logon, NAMES[type], "123456");
			assertTrue(back instanceof QuerySelfActivity);
			assertEquals("登录成功，欢迎您，张明", ShadowToast.getTextOfLatestToast());
			assertTrue(Session.getInstance().isLogin);
			// All five login names belong to one customer, so every round ends with the same
			// customer code and four terminals.
			assertEquals("2500100001", Session.getInstance().getLoginInfo().getCustomerCode());
			assertEquals(4, Session.getInstance().getLoginInfo().getTerminalsInfo().size());
			shadowOf(group).clickMenuItem(R.id.logoutMenu);
		}
	}

	@Test
	public void aWrongPasswordShowsTheServersMessageAndStaysOnTheLoginPage() {
		MainActivityGroup group = App.start();
		LogonActivity logon = App.row(group, (AdapterView<?>) askForLogin(group).findViewById(R.id.home_listview), 0);
		assertTrue(submit(group, logon, "2500100001", "654321") instanceof LogonActivity);
		assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
		assertFalse(Session.getInstance().isLogin);
	}

	@Test
	public void anEmptyAccountOrPasswordGetsItsToast() {
		MainActivityGroup group = App.start();
		LogonActivity logon = App.row(group, (AdapterView<?>) askForLogin(group).findViewById(R.id.home_listview), 0);
		// Only the toast is checked after the empty account. The second submit shows that an empty
		// password also keeps the logon page showing.
		submit(group, logon, "", "123456");
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		assertTrue(submit(group, logon, "2500100001", "") instanceof LogonActivity);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theOptionsMenuLogsInOnItsOwnScreenAndBothScreensCloseOnSuccess() {
		MainActivityGroup group = App.start();
		// Here the login is reached from the options menu rather than a query row, so the select
		// page and the logon page are found with App.next among the activities their parent
		// started.
		shadowOf(group).clickMenuItem(R.id.loginMenu);
		LoginSelectActivity select = App.next(group, LoginSelectActivity.class);
		ListView rows = (ListView) select.findViewById(R.id.home_listview);
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		LogonActivity logon = App.next(select, LogonActivity.class);
		((EditText) logon.findViewById(R.id.account)).setText(NAMES[1]);
		((EditText) logon.findViewById(R.id.password)).setText("123456");
		logon.findViewById(R.id.btn_ok).performClick();
		App.settle();
		// On success the logon page finishes itself with RESULT_OK instead of going through the
		// group.
		assertTrue(logon.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(logon).getResultCode());
		// The logon result is handed to the select page by hand, with the intent it started for a
		// result; only then does the select page finish too.
		shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertTrue(select.isFinishing());
		assertTrue(Session.getInstance().isLogin);
	}

	@Test
	public void logoutFromTheMenuMakesTheQueryPagesAskForLoginAgain() {
		MainActivityGroup group = App.start();
		App.login(group, "2500100001", "123456");
		RoboMenu menu = new RoboMenu(group);
		// The menu is prepared by hand to show that the logout item is offered while logged in.
		group.onPrepareOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.logoutMenu));
		shadowOf(group).clickMenuItem(R.id.logoutMenu);
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertFalse(Session.getInstance().isLogin);
		assertTrue(askForLogin(group) instanceof LoginSelectActivity);
	}

	@Test
	public void anExpiredSessionSendsTheBasicInformationPageToLoginAndBackWithTheCustomersData() {
		MainActivityGroup group = App.start();
		App.login(group, "2500100001", "123456");
		Session.cookieStore.clear(); // the server no longer knows the session: it answers -9
		LoginSelectActivity select = askForLogin(group);
		// The lost session must send the page to the login choice, not close the whole group.
		assertFalse(group.isFinishing());
		LogonActivity logon = App.row(group, (AdapterView<?>) select.findViewById(R.id.home_listview), 0);
		// After the new login, the page that asked opens with the customer's data; submit's
		// generic return type lets it be taken as the basic information page.
		BasicInformationActivity info = submit(group, logon, "2500100001", "123456");
		assertEquals("张明", ((TextView) info.findViewById(R.id.CustormerName_value)).getText().toString());
	}

	/** The query tab's first row: a page that needs the login (the login choice, or the basic information when logged in). */
	private static <T extends Activity> T askForLogin(MainActivityGroup group) {
		// Tab 1 is the query tab; its row 0 opens the login choice while logged out and the basic
		// information while logged in.
		Activity query = App.tab(group, 1);
		return App.row(group, (AdapterView<?>) query.findViewById(R.id.home_listview), 0);
	}

	private static <T extends Activity> T submit(MainActivityGroup group, LogonActivity logon, String account, String password) {
		((EditText) logon.findViewById(R.id.account)).setText(account);
		((EditText) logon.findViewById(R.id.password)).setText(password);
		return App.click(group, logon.findViewById(R.id.btn_ok));
	}
}
