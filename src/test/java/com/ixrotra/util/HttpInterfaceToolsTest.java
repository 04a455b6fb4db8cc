package com.ixrotra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixrotra.Server;
import com.ixrotra.application.Session;
import com.ixrotra.entity.LoginInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpInterfaceToolsTest {
	private static final String LOGIN = "http://203.0.113.10:8003/jsbcServer/login.jspx?";

	@Before
	public void setUp() {
		Server.url();
		Session.cookieStore = null;
	}

	@Test
	public void loginReplyParsesWithTerminalsAndKeepsTheSession() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof Session);
		String reply = HttpInterfaceTools.getInstance().sessionLoginRequest(LOGIN + "username=2500100001&logintype=1&password=123456");
		LoginInfo info = ParseJsonTools.getInstance().parseLoginJSON(reply);
		assertEquals("1", info.getCode());
		assertEquals("2500100001", info.getCustomerCode());
		assertEquals(4, info.getTerminalsInfo().size());
		// the session cookie goes to the second back-end host too
		String balance = HttpInterfaceTools.getInstance().sessionGetRequest("http://203.0.113.55:8003/jsbcServer/accountInfo.jspx");
		assertEquals("1", ParseJsonTools.getInstance().parseAccountBlanceJSON(balance).getCode());
	}

	@Test
	public void wrongPasswordGivesTheServersMessageAndNoSession() {
		String reply = HttpInterfaceTools.getInstance().sessionLoginRequest(LOGIN + "username=2500100001&logintype=1&password=wrong");
		LoginInfo info = ParseJsonTools.getInstance().parseLoginJSON(reply);
		assertNotEquals("1", info.getCode());
		assertTrue(info.getMsg().length() > 0);
		String balance = HttpInterfaceTools.getInstance().sessionGetRequest("http://203.0.113.55:8003/jsbcServer/accountInfo.jspx");
		assertEquals("-9", ParseJsonTools.getInstance().parseModifyPwdJSON(balance).getCode());
	}

	@Test
	public void unreachableServerGivesNull() {
		assertNull(HttpInterfaceTools.getInstance().getRequest("http://127.0.0.1:1/jsbcServer/banner.jspx"));
	}
}
