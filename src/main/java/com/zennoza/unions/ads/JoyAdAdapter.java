/*
 * Two static maps are shared by every adapter and by JoyAd. One holds config keys, written before
 * an adapter inits; the other holds the adapters ready to serve, which JoyAd walks for each show,
 * resume and destroy.
 */
package com.zennoza.unions.ads;

import com.zennoza.unions.mix.JoyAdCfgElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the interstitial adapters. mCfgSetAdKey holds each network's keys by name; an adapter
 * that can serve registers itself with addSupportAd.
 */
public abstract class JoyAdAdapter {
	public static final Map<String, JoyAdCfgElement> mCfgSetAdKey = new HashMap<String, JoyAdCfgElement>();
	public static final Map<String, JoyAdAdapter> mSupportAds = new HashMap<String, JoyAdAdapter>();

	protected void addSupportAd(String name, JoyAdAdapter adapter) {
		// Keyed by name, so a second registration under the same name replaces the first rather
		// than adding a duplicate.
		mSupportAds.put(name, adapter);
	}

	public abstract void initAd();

	public abstract void showAd();

	public abstract void destoryAd();

	public abstract void resumeAd();
}
