package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' interstitial: a load answers loaded on the main thread, and a
 * show opens a plain dialog saying it is an ad.
 */
public class InterstitialAd {
	private final Context mContext;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
		mContext = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			mLoaded = true;
			mAdListener.onAdLoaded();
		});
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	/**
	 * Opens an AlertDialog, not the real full-screen ad, and needs no earlier load.
	 */
	public void show() {
		mLoaded = false;
		new AlertDialog.Builder(mContext).setTitle("Ad").setMessage("This is an ad.")
				.setPositiveButton("Close", null).show();
	}
}
