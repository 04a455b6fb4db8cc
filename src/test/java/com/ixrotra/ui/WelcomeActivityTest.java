/*
 * Robolectric tests of the app's entry path. The first test starts the app through App and checks
 * that MainActivityGroup shows HomePageActivity, with the text 高清频道包 somewhere in its view tree
 * and exactly five entries in the tab grid. The second test removes the active network, builds
 * WelcomeActivity, and expects a dialog whose cancel button still leads on to the home page.
 */
package com.ixrotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.GridView;

import com.ixrotra.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

	@Test
	public void withoutANetworkTheDialogsCancelGoesOnToTheHomePage() {
		App.prepare();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This must come after App.prepare() and before the activity is built, because by the end
		// of setup the dialog is already showing.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// getLatestDialog returns the most recently shown dialog, so this test depends on no other
		// dialog opening later during setup.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_cancel).performClick();
		MainActivityGroup group = App.next(welcome, MainActivityGroup.class);
		assertEquals("HomePageActivity", App.page(group).getLocalClassName());
	}
}
