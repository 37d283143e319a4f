package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (no registry serves it in this form): an ad's listener. */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
