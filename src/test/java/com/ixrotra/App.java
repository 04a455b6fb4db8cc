package com.ixrotra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixrotra.application.Session;
import com.ixrotra.ui.MainActivityGroup;
import com.ixrotra.ui.R;
import com.ixrotra.ui.WelcomeActivity;

import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as its users do: from the launcher activity, against the stand-in server.
 */
public final class App {
	private App() {
	}

	/** Starts WelcomeActivity and follows the app to MainActivityGroup's home page. */
	public static MainActivityGroup start() {
		prepare();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		settle();
		return next(welcome, MainActivityGroup.class);
	}

	/** Points the app at a new stand-in server, with no login session, before its first activity. */
	public static void prepare() {
		Server.fresh();
		Session.cookieStore = null;
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new HostedPages());
	}

	/**
	 * Robolectric's shadow answers getParent() from a field of its own, which only its activity
	 * controller sets: a page that MainActivityGroup embeds gets its real parent there before onCreate.
	 */
	private static class HostedPages implements Application.ActivityLifecycleCallbacks {
		@Override
		public void onActivityPreCreated(Activity activity, Bundle state) {
			Activity parent = ReflectionHelpers.getField(activity, "mParent");
			if (parent != null) {
				shadowOf(activity).setParent(parent);
			}
		}

		public void onActivityCreated(Activity activity, Bundle state) {
		}

		public void onActivityStarted(Activity activity) {
		}

		public void onActivityResumed(Activity activity) {
		}

		public void onActivityPaused(Activity activity) {
		}

		public void onActivityStopped(Activity activity) {
		}

		public void onActivitySaveInstanceState(Activity activity, Bundle state) {
		}

		public void onActivityDestroyed(Activity activity) {
		}
	}

	/** Creates and shows the activity that {@code from} started last, which must be of the given class. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
		}
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** A tap on a bottom tab (0 home, 1 query, 2 pay, 3 business, 4 help); returns the page it shows. */
	public static <T extends Activity> T tab(MainActivityGroup group, int tab) {
		GridView tabs = (GridView) group.findViewById(R.id.tabGridView);
		tabs.performItemClick(tabs.getChildAt(tab), tab, tab);
		return page(group);
	}

	/** A tap on a row of a list; returns the page MainActivityGroup shows then. */
	public static <T extends Activity> T row(MainActivityGroup group, AdapterView<?> list, int position) {
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		return page(group);
	}

	/** A tap on a view of the current page; returns the page MainActivityGroup shows then. */
	public static <T extends Activity> T click(MainActivityGroup group, View view) {
		view.performClick();
		return page(group);
	}

	/**
	 * Logs in as a user does before the login: the query tab, a row (which asks for the login), the
	 * first login type (customer account), name and password, OK. Returns the page shown afterwards.
	 */
	public static <T extends Activity> T login(MainActivityGroup group, String account, String password) {
		Activity query = tab(group, 1);
		Activity select = row(group, (AdapterView<?>) query.findViewById(R.id.home_listview), 0);
		Activity logon = row(group, (AdapterView<?>) select.findViewById(R.id.home_listview), 0);
		((EditText) logon.findViewById(R.id.account)).setText(account);
		((EditText) logon.findViewById(R.id.password)).setText(password);
		return click(group, logon.findViewById(R.id.btn_ok));
	}

	/** The page MainActivityGroup shows now. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T page(MainActivityGroup group) {
		settle();
		return (T) group.getLocalActivityManager().getCurrentActivity();
	}

	/** Runs the main looper until the app's background requests are done and nothing is left to run. */
	public static void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 20000;
		int quiet = 0;
		while (quiet < 3 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
					|| ReflectionHelpers.getField(AsyncTask.SERIAL_EXECUTOR, "mActive") != null // handed to a worker not yet counted active
					|| !shadowOf(Looper.getMainLooper()).isIdle();
			quiet = busy ? 0 : quiet + 1;
			try {
				Thread.sleep(busy ? 20 : 5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The text of a TextView of a page. */
	public static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** The message of the app's dialog shown last (CustomDialog: R.id.message). */
	public static String dialogMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
	}

	/** The texts of the visible TextViews under a view, one per line. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
