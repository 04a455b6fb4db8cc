package com.ixrotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.ixrotra.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	@Test
	public void startGoesFromWelcomeToTheHomePageWithTheServersProducts() {
		MainActivityGroup group = App.start();
		HomePageActivity home = App.page(group);
		assertEquals("HomePageActivity", home.getLocalClassName());
		assertTrue(App.texts(group.getWindow().getDecorView()).contains("高清频道包"));
		assertEquals(5, ((GridView) group.findViewById(R.id.tabGridView)).getAdapter().getCount());
	}
}
