/*
 * Reloads a banner's review AdView with a fresh request. Each timer tick posts this to the UI
 * thread.
 */
package com.zennoza.unions.bannerads;

import android.util.Log;

import com.google.ads.AdRequest;

class LoadAdRunnable implements Runnable {
	final JoyBannerAdAdmob banner;

	LoadAdRunnable(JoyBannerAdAdmob banner) {
		this.banner = banner;
	}

	@Override
	public void run() {
		Log.i("JoyBannerAdAdmob", "request");
		JoyBannerAdAdmob.getAdView(banner).loadAd(new AdRequest());

	}
}
