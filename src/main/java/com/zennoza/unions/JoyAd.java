/*
 * Keeps the activity in a weak reference so the static holder doesn't keep it alive. It stores the
 * admob key in JoyAdAdapter's shared config map, then asks JoyAdAdmob to init. Show, resume and
 * destroy fan out to every adapter in mSupportAds, so they reach only adapters that registered
 * themselves.
 */
package com.zennoza.unions;

import android.app.Activity;
import android.util.Log;

import com.zennoza.unions.ads.JoyAdAdapter;
import com.zennoza.unions.ads.JoyAdAdmob;
import com.zennoza.unions.mix.JoyAdCfgElement;
import com.zennoza.unions.util.PropertyUtil;

import java.lang.ref.WeakReference;

/**
 * Interstitial side of the ad union: reads the ad keys from default.properties, inits the
 * adapters, and shows, resumes and destroys through those that registered.
 */
public class JoyAd {
	private static final String TAG = "JoyAd";

	private static WeakReference<Activity> mActivityReference;

	public static Activity getActivity() {
		// Null before init or once the activity has been collected.
		return mActivityReference == null ? null : mActivityReference.get();
	}

	public static void init(Activity activity) {
		mActivityReference = new WeakReference<Activity>(activity);
		JoyAdCfgElement admob = new JoyAdCfgElement();
		// A missing or empty key leaves appId as the empty default.
		admob.appId = PropertyUtil.getProperty(activity, "admob_interstitial_id", "");
		JoyAdAdapter.mCfgSetAdKey.put("admob", admob);
		JoyAdAdmob.getInstance(activity).initAd();
	}

	public static void showAd(String point) {
		// point is only logged; every registered adapter shows, whatever the point.
		Log.i(TAG, "show ad at " + point);
		for (JoyAdAdapter adapter : JoyAdAdapter.mSupportAds.values()) {
			adapter.showAd();
		}
	}

	public static void resumeAd() {
		for (JoyAdAdapter adapter : JoyAdAdapter.mSupportAds.values()) {
			adapter.resumeAd();
		}
	}

	public static void destroyAd() {
		for (JoyAdAdapter adapter : JoyAdAdapter.mSupportAds.values()) {
			adapter.destoryAd();
		}
	}
}
