package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the legacy AdMob banner: a load answers received to its listener on the main
 * thread, and a click opens the ad (present screen).
 */
public class AdView extends View implements Ad {
	private AdListener mAdListener;

	public AdView(Activity activity, String adUnitId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	/**
	 * Always reports a received ad and fetches nothing, unlike the legacy SDK, which can report a
	 * failure.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> mAdListener.onReceiveAd(this));
	}

	@Override
	public boolean performClick() {
		mAdListener.onPresentScreen(this);
		return super.performClick();
	}
}
