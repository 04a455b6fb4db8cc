package com.ixrotra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrotra.application.Session;
import com.ixrotra.ui.MainActivityGroup;
import com.ixrotra.ui.WelcomeActivity;

import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;

/**
 * Runs the app as its users do: from the launcher activity, against the stand-in server.
 */
public final class App {
	private App() {
	}

	/** Starts WelcomeActivity and follows the app to MainActivityGroup's home page. */
	public static MainActivityGroup start() {
		Server.url();
		Session.cookieStore = null;
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		settle();
		return next(welcome, MainActivityGroup.class);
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
					|| !shadowOf(Looper.getMainLooper()).isIdle();
			quiet = busy ? 0 : quiet + 1;
			try {
				Thread.sleep(busy ? 20 : 5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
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
