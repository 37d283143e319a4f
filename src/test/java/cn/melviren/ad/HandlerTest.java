/*
 * Drives BaseProjectActivity's warning, purchase and share actions. Each test starts the game
 * afresh and pumps the main looper after an action, so posted dialogs and toasts exist before the
 * checks.
 */
package cn.melviren.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.billing.BillingStandIn;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HandlerTest extends AppTestBase {

	/**
	 * Replaces the process list that the activity's ActivityManager reports with a single entry
	 * named process.
	 */
	private static void running(BaseProjectActivity activity, String process) {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		info.processName = process;
		ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setProcesses(Arrays.asList(info));
	}

	@Test
	public void runningCheatToolGetsTheWarning() throws Exception {
		BaseProjectActivity activity = startGame();
		running(activity, "cn.example.game");
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		activity.warnHack();
		idle();
		// An unrelated process name must leave the latest alert dialog as the very same object as
		// before.
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		running(activity, "org.gametool.speed");
		activity.warnHack();
		idle();
		// A name under org.gametool must raise a new dialog whose message contains that prefix.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("org.gametool"));
	}

	// Buys item 1 (5 yuan) by order, then item 1 through Alipay; returns what the statistic moved by.
	private static int buy(BaseProjectActivity activity) throws Exception {
		// event_idBuy_5yuan is read before and after, so the return value is the change both
		// purchases made to it.
		int before = (Integer) getField(BaseProjectActivity.class, activity, "event_idBuy_5yuan");
		activity.paycodeIndex = 1;
		activity.StartOrder();
		idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		// StartOrder shows a progress dialog at once, which 1000 ms of looper time must dismiss.
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		idleFor(1000);
		assertFalse(progress.isShowing());
		String first = ShadowToast.getTextOfLatestToast();
		activity.Alipay();
		idle();
		idleFor(1000);
		// The Alipay path must end in the same toast text as the order path.
		assertEquals(first, ShadowToast.getTextOfLatestToast());
		return (Integer) getField(BaseProjectActivity.class, activity, "event_idBuy_5yuan") - before;
	}

	@Test
	public void purchasesEndUnpaid() throws Exception {
		BaseProjectActivity activity = startGame();
		// With the billing default of unpaid, neither purchase moves the counter.
		assertEquals(0, buy(activity));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidPurchasesReportTheItemsStatistic() throws Exception {
		BaseProjectActivity activity = startGame();
		// Switches BillingStandIn to paid answers; finally resets it, because the setting is
		// static and would carry into later tests.
		BillingStandIn.answerPaidForTest(true);
		try {
			// Two paid purchases of item 1 move the counter by 2, one per purchase.
			assertEquals(2, buy(activity));
			assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		} finally {
			BillingStandIn.answerPaidForTest(false);
		}
	}

	@Test
	public void shareOpensTheShareSheetAndTheEngineRecordsIt() throws Exception {
		BaseProjectActivity activity = startGame();
		activity.ShareMeg();
		idle();
		// ShareMeg must start a chooser that wraps an ACTION_SEND intent whose text contains the
		// expected title.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("城市跑酷"));
		// The INFO line under the engine tag shows the share was reported back to the engine as
		// well.
		assertTrue(logged("engine", "Weibo share recorded"));
	}
}
