package com.billing;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the purchase services (carrier billing and Alipay), which can't be had here. It
 * takes an order and answers on the main thread a second later: unpaid, unless a test's own call
 * to answerPaidForTest said otherwise.
 */
public final class BillingStandIn {

	public interface Callback {
		void onResult(boolean paid);
	}

	private static boolean sPaid = false;

	public static void answerPaidForTest(boolean paid) {
		sPaid = paid;
	}

	public static void pay(String[] order, Callback callback) {
		Log.i("Billing", "order " + Arrays.toString(order));
		final boolean paid = sPaid;
		new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(paid), 1000);
	}
}
