/*
 * Declares the calls a banner network implements: init with an activity, a position and a point,
 * then show, close and release, plus a boolean show state.
 */
package com.zennoza.unions.bannerads;

import android.app.Activity;

import com.zennoza.unions.JoyBannerAdPosition;

/** Base of the banner adapters, each initialised with a single position. */
public abstract class JoyBannerAdAdapter {

	public abstract void initBannerAd(Activity act, JoyBannerAdPosition pos, String bannerpoint);

	public abstract void showBannerAd();

	public abstract void closeBannerAd();

	public abstract void releaseBannerAd();

	public abstract boolean getShowState();
}
