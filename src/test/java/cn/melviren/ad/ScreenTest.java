/*
 * Checks what BaseProjectActivity sets up at start and what its public actions do. That covers the
 * surface and hidden edit field, keep-screen-on and the first-run flag, daily login counting,
 * clipboard hand-off, the soft keyboard, event counters, engine messages, touch and back keys, and
 * file deletion. Most checks read the activity's views and preferences or INFO lines logged under
 * the engine tag.
 */
package cn.melviren.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreenTest extends AppTestBase {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void startShowsTheSurfaceAndMarksTheFirstRun() throws Exception {
		BaseProjectActivity activity = startGame();
		assertTrue(activity.findViewById(R.id.SurfaceView01) instanceof SurfaceView);
		assertEquals(View.GONE, activity.findViewById(R.id.editText1).getVisibility());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// FIRST defaults to true when absent, so reading false proves start-up wrote it.
		assertFalse(activity.getSharedPreferences("TenoneCityParKour.ini", 0).getBoolean("FIRST", true));
		// The engine logs this line once it has been handed the vibrator.
		assertTrue(logged("engine", "vibrator taken"));
	}

	@Test
	public void dailyLoginCountsConsecutiveDays() throws Exception {
		BaseProjectActivity activity = startGame();
		SharedPreferences login = activity.getSharedPreferences("logininfo", Context.MODE_PRIVATE);
		// On a fresh install the first call returns 1 and a second call the same day returns 0, so
		// repeat calls within a day do not count again.
		assertEquals(1, activity.checkDailyLogin());
		assertEquals(0, activity.checkDailyLogin());
		// lastLogin rewrites the stored date and count, moving the last login relative to now.
		long day = 24 * 60 * 60 * 1000L;
		lastLogin(login, -day, 1);
		// Yesterday with count 1 gives 2: a consecutive day adds one.
		assertEquals(2, activity.checkDailyLogin());
		lastLogin(login, -3 * day, 4);
		// Three days ago with count 4 gives 1: a gap restarts the count.
		assertEquals(1, activity.checkDailyLogin());
		lastLogin(login, day, 1);
		// A stored date after today gives -1.
		assertEquals(-1, activity.checkDailyLogin());
		lastLogin(login, -day, 5);
		activity.checkDailyLogin();
		// Yesterday with count 5 leaves the stored count at 5 rather than 6, so the count is
		// expected to stop growing at 5.
		assertEquals(5, login.getInt("loginTimes", 0));
	}

	private static void lastLogin(SharedPreferences login, long fromNow, int times) {
		// Formats now plus fromNow as yyyy-MM-dd in the default time zone. commit writes
		// synchronously, so the next checkDailyLogin reads the new values.
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + fromNow));
		login.edit().putString("lastDate", date).putInt("loginTimes", times).commit();
	}

	@Test
	public void clipboardTextReachesTheEngine() throws Exception {
		BaseProjectActivity activity = startGame();
		activity.GetClipString();
		// With an empty clipboard, GetClipString only shows a toast.
		assertEquals("剪贴板中无数据", ShadowToast.getTextOfLatestToast());
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("code", "RUN-2048"));
		activity.GetClipString();
		// Once plain text is set, the engine logs exactly that text after its prefix.
		assertTrue(logged("engine", "copied: RUN-2048"));
	}

	@Test
	public void keyboardShowsAndCancelEditHidesIt() throws Exception {
		BaseProjectActivity activity = startGame();
		View edit = activity.findViewById(R.id.editText1);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		activity.showKeyboard();
		assertEquals(View.VISIBLE, edit.getVisibility());
		// The soft input state is read from Robolectric's InputMethodManager shadow.
		assertTrue(shadowOf(imm).isSoftInputVisible());
		activity.cancelEdit();
		// The looper is run before the checks, so anything cancelEdit posted has already happened.
		idle();
		assertEquals(View.GONE, edit.getVisibility());
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void trackReportsTheEnginesCount() throws Exception {
		BaseProjectActivity activity = startGame();
		// The first call must leave event_idTwo positive, and each further call adds exactly one.
		activity.TrackLunDunLeveTimes2();
		int first = (Integer) getField(BaseProjectActivity.class, activity, "event_idTwo");
		activity.TrackLunDunLeveTimes2();
		assertTrue(first > 0);
		assertEquals(first + 1, getField(BaseProjectActivity.class, activity, "event_idTwo"));
	}

	@Test
	public void useMessageRunsTheEnginesMessage() throws Exception {
		BaseProjectActivity activity = startGame();
		Set<Object> messages = new HashSet<Object>();
		for (int i = 0; i < 3; i++) {
			// The shown-dialog count is taken before each call, so exactly one new alert is
			// required per UseMessage.
			int shown = ShadowAlertDialog.getShownDialogs().size();
			activity.UseMessage();
			idle();
			// m_nMessageNum is sampled after every call. Three calls must give exactly the set {8,
			// 9, 11}, so each call yields a different one of those numbers.
			messages.add(getField(BaseProjectActivity.class, activity, "m_nMessageNum"));
			assertEquals("This is an ad.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertEquals(shown + 1, ShadowAlertDialog.getShownDialogs().size());
		}
		assertEquals(new HashSet<Object>(java.util.Arrays.asList(8, 9, 11)), messages);
	}

	@Test
	public void touchAndBackReachTheEngineAndBackAsksToQuit() throws Exception {
		BaseProjectActivity activity = startGame();
		// ACTION_DOWN is 0, so the engine logs action 0 at the event's x and y.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		assertTrue(logged("engine", "touch 0 at 10,20"));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// KEYCODE_BACK is 4 and ACTION_UP is 1; the engine must have logged the up event.
		assertTrue(logged("engine", "key 4 action 1"));
		// The same back press also raises the quit confirmation.
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to quit this game?", shadowOf(quit).getMessage().toString());
		// Posted work runs here, after which the newest alert must be an ad dialog rather than the
		// quit prompt.
		idle();
		// the exit ad
		assertEquals("This is an ad.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void delAllFileEmptiesAndDelFolderRemoves() throws Exception {
		BaseProjectActivity activity = startGame();
		File folder = temp.newFolder("saves");
		Files.write(new File(folder, "a.dat").toPath(), new byte[] { 1 });
		File inner = new File(folder, "level");
		inner.mkdirs();
		Files.write(new File(inner, "b.dat").toPath(), new byte[] { 2 });
		// delAllFile recurses: the nested folder and its file go too, but the folder it was given
		// stays.
		activity.delAllFile(folder.getPath());
		assertTrue(folder.isDirectory());
		assertEquals(0, folder.list().length);
		// delFolder removes the folder itself as well.
		activity.delFolder(folder.getPath());
		assertFalse(folder.exists());
	}
}
