/*
 * Helpers shared by the activity tests. startGame resets static state, launches the activity and
 * waits for its start-up threads. The rest pump the main looper, poll conditions, search the log
 * and reach private fields by reflection. Static singletons outlive one test's activity, which is
 * why startGame clears them first.
 */
package cn.melviren.ad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.zennoza.unions.ads.JoyAdAdapter;
import com.zennoza.unions.ads.JoyAdAdmob;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the game screen as Robolectric would, with the code's static singletons cleared first. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	public static BaseProjectActivity startGame() throws Exception {
		// Cleared so each test gets a fresh activity singleton, JoyAdAdmob instance and adapter
		// list instead of ones left by an earlier test.
		BaseProjectActivity._instance = null;
		setField(JoyAdAdmob.class, null, "mInstance", null);
		JoyAdAdapter.mSupportAds.clear();
		// A snapshot of the live threads, so only threads started during the launch are joined
		// below.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		BaseProjectActivity activity = Robolectric.buildActivity(BaseProjectActivity.class).create().start().resume()
				.visible().get();
		// the start's login and version check run on a thread of their own
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Only new threads whose class name begins with the activity's class name count, which
			// takes in its nested and anonymous classes. Each is given up to 20 seconds.
			if (!before.contains(thread) && thread.getClass().getName().startsWith(BaseProjectActivity.class.getName())) {
				thread.join(20000);
			}
		}
		// Runs what those threads posted to the main looper before the activity is handed back.
		idle();
		return activity;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// Polls every 100 ms, running the main looper each time so posted work can change the
		// condition. It ends at the deadline or as soon as the condition holds.
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			idle();
		}
		// Checked once more, so a condition that turns true in the last round passes and a timeout
		// fails here.
		assertTrue(condition.getAsBoolean());
	}

	public static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Only INFO entries with an exact message match count; the same text at another level
			// returns false.
			if (item.type == Log.INFO && item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * getDeclaredField finds only fields declared on cls itself, not inherited ones; target is
	 * null for static fields.
	 */
	public static Object getField(Class<?> cls, Object target, String name) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	public static void setField(Class<?> cls, Object target, String name, Object value) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}
}
