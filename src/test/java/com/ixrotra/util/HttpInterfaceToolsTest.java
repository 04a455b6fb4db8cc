/*
 * Checks under Robolectric that a request through the HttpInterfaceTools singleton to port 1 on
 * the loopback address returns null rather than a response.
 */
package com.ixrotra.util;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpInterfaceToolsTest {

	@Test
	public void unreachableServerGivesNull() {
		assertNull(HttpInterfaceTools.getInstance().getRequest("http://127.0.0.1:1/jsbcServer/banner.jspx"));
	}
}
