/*
 * Covers the notice consent dialog and what a boot broadcast does with it, through two preference
 * files. ltad_notice_receiver holds the consent answer and last boot time; ltad_push_infos holds
 * the push list and next push time. Without consent nothing is stored or posted. With it, a boot
 * more than a day after the last one posts a reminder that opens the game, and a server push list
 * leads to a notification that opens a store page for an app that is not installed.
 */
package com.dalsanix.fullad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.melviren.ad.AppTestBase;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

public class NoticeTest extends AppTestBase {
	/**
	 * The fields use Robolectric's per-test application, so each test starts with empty
	 * preferences.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences notice = app.getSharedPreferences("ltad_notice_receiver", Context.MODE_PRIVATE);
	private final SharedPreferences push = app.getSharedPreferences("ltad_push_infos", Context.MODE_PRIVATE);
	private static final long DAY = 24 * 60 * 60 * 1000L;

	private AlertDialog consentAtStart() throws Exception {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		startGame();
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when starting the game raised no new alert, that is, when consent was not
		// asked.
		return latest == before ? null : latest;
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private void boot() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
	}

	@Test
	public void consentIsAskedUntilAnswered() throws Exception {
		AlertDialog consent = consentAtStart();
		assertTrue(shadowOf(consent).getTitle().toString().endsWith("Would Like to Send You Push Notifications"));
		// Cancelling stores nothing, so the next start asks again.
		consent.cancel();
		assertEquals("", notice.getString("accept_notification", ""));
		consent = consentAtStart();
		consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("true", notice.getString("accept_notification", ""));
		// Once the answer is yes, later starts ask nothing.
		assertSame(null, consentAtStart());
		// Clearing the file brings the question back; a no is stored as 'false' and also ends the
		// asking.
		notice.edit().clear().commit();
		consentAtStart().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("false", notice.getString("accept_notification", ""));
		assertSame(null, consentAtStart());
	}

	@Test
	public void bootADayLaterRemindsOfTheGame() throws Exception {
		// Consent given and a last boot just over a day ago are what make this boot post a
		// reminder.
		notice.edit().putString("accept_notification", "true").putLong("last_boot_time", System.currentTimeMillis() - DAY - 1000).commit();
		boot();
		waitFor(() -> !notifications().isEmpty(), 20000);
		Intent open = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
		assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), open.getComponent());
		// The reminder opens the launcher activity with a receiver extra of 2.
		assertEquals(2, open.getIntExtra("receiver", 0));
	}

	@Test
	public void pushListPromotesTheFirstAppNotInstalled() throws Exception {
		notice.edit().putString("accept_notification", "true").commit();
		StandInServer server = new StandInServer(new File("stubs/server"));
		server.start(80);
		try {
			boot();
			// The first boot only fetches the list and sets next_push_time; backdating that by
			// more than a day lets the second boot post.
			waitFor(() -> push.getLong("next_push_time", 0) != 0, 10000);
			// push_app_0 holds the first entry exactly as the server listed it.
			assertEquals("cn.melviren.ad||City Parkour is waiting for you!", push.getString("push_app_0", ""));
			push.edit().putLong("next_push_time", System.currentTimeMillis() - DAY - 1000).commit();
			boot();
			waitFor(() -> !notifications().isEmpty(), 20000);
		} finally {
			server.stop();
		}
		// Checked after the server stops, since the notification already holds its intent.
		Intent store = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
		assertEquals("market://details?id=com.example.skyrunner", store.getDataString());
		// The intent is bound to that package, so only it can handle the market URI.
		assertEquals("com.android.vending", store.getPackage());
		// Posting also logs an INFO line with this message under that tag.
		assertTrue(logged("UMeng onClickEvent()", "goole_play"));
	}

	@Test
	public void withoutConsentNothingIsPosted() throws Exception {
		notice.edit().putString("accept_notification", "false").putLong("last_boot_time", 1).commit();
		boot();
		// A real half-second wait plus a looper run, so any receiver work would have landed before
		// the checks that expect nothing.
		Thread.sleep(500);
		idle();
		assertFalse(push.contains("next_push_time"));
		// last_boot_time stays at 1, so without consent the boot is not even recorded.
		assertEquals(1, notice.getLong("last_boot_time", 0));
		assertTrue(notifications().isEmpty());
	}
}
