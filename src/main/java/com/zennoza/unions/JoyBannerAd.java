/*
 * Picks a banner network from the banner_type property and forwards init, show, close and release
 * to an Admob or an Inmobi banner adapter. initBannerAd must run before showBannerAd, because show
 * dispatches on the type that init recorded and calls that adapter. The activity sits in a static
 * weak reference shared by every instance, so the activity of the last init wins.
 */
package com.zennoza.unions;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zennoza.unions.bannerads.JoyBannerAdAdapter;
import com.zennoza.unions.bannerads.JoyBannerAdAdmob;
import com.zennoza.unions.bannerads.JoyBannerAdInmobi;
import com.zennoza.unions.util.PropertyUtil;

import java.lang.ref.WeakReference;

public class JoyBannerAd {
	private String TAG = "JoyBannerAd";
	
	private static WeakReference<Activity> mActivityReference;
	private JoyBannerAdAdapter admobBanner = null;
	private String mBannerType = "banner";
	private boolean mFirstAdmob = true;
	/**
	 * Starts at POS_LEFT_TOP, so a first init with another position makes an adapter, releases it
	 * at once and makes a second one.
	 */
	private JoyBannerAdPosition mPosition = JoyBannerAdPosition.POS_LEFT_TOP;
	private JoyBannerAdAdapter inmobiBanner = null;
	private boolean mFirstInmobi = true;

	public Activity getmActivity() {
		return mActivityReference.get();
	}

	// The activity of the last init, for JoyPropertyConfig to read the assets through.
	public static Activity getActivity() {
		return mActivityReference == null ? null : mActivityReference.get();
	}

	public void initBannerAd(Activity activity,
			JoyBannerAdPosition pos) {
		initBannerAd(activity, pos, "banner");
	}

	public void initBannerAd(Activity activity,
			JoyBannerAdPosition pos, String bannerpoint) {
		Log.e(TAG, ">>>>>>>>>> init BannerAd detail <<<<<<<<<<");
		// The same WeakReference is kept across repeated inits with one activity.
		if (mActivityReference == null || mActivityReference.get() != activity) {
			mActivityReference = new WeakReference<Activity>(activity);
		}

		String typeString = PropertyUtil.getProperty(activity,
				"banner_type", "admob");
		// The checks below trim the value, so " inmobi " still selects Inmobi. Any other value
		// leaves the adapters and mBannerType unchanged.
		if (typeString == null || typeString.equals("")) {
			typeString = "admob";
		}
		
		if (typeString.trim().equals("admob")) {
			if (mFirstAdmob) {
				admobBanner = new JoyBannerAdAdmob();
				mFirstAdmob = false;
			}
			// A new position releases the old adapter and builds a fresh one, because an adapter
			// keeps the position of its own init.
			if (!mPosition.equals(pos)) {
				if (admobBanner != null) {
					admobBanner.releaseBannerAd();
				}
				admobBanner = new JoyBannerAdAdmob();
				mFirstAdmob = false;
			}
			mPosition = pos;
			admobBanner.initBannerAd(mActivityReference.get(), pos, bannerpoint);
			mBannerType = "admob";
		} else if (typeString.trim().equals("inmobi")) {
			if (mFirstInmobi) {
				inmobiBanner = new JoyBannerAdInmobi();
				mFirstInmobi = false;
			}
			if (!mPosition.equals(pos)) {
				if (inmobiBanner != null) {
					inmobiBanner.releaseBannerAd();
				}
				inmobiBanner = new JoyBannerAdInmobi();
				mFirstInmobi = false;
			}
			mPosition = pos;
			inmobiBanner.initBannerAd(mActivityReference.get(), pos, bannerpoint);
			mBannerType = "inmobi";
		}
	}

	public void showBannerAd() {
		Log.i(TAG, "ready to showbanner");
		
		// These are two separate ifs. After an admob show, the else branch below still logs the
		// type. Before any init, mBannerType is "banner", so this method only logs.
		if (mBannerType.trim().equals("admob")) {
			admobBanner.showBannerAd();
		}
		if (mBannerType.trim().equals("inmobi")) {
			inmobiBanner.showBannerAd();
		}else {
			Log.i(TAG, mBannerType);
		}
	}
	
	/**
	 * Runs on the main looper, so any thread may call it. Admob wins when both adapters exist.
	 */
	public void closeBannerAd() {
		if (admobBanner != null) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				public void run() {
					admobBanner.closeBannerAd();
				}
			});
		}
		else if (inmobiBanner != null) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				public void run() {
					inmobiBanner.closeBannerAd();
				}
			});
		}
	}

	public void destroyBannerAd() {
		Log.i(TAG, "destroy banner ad");
		// Only one adapter is released: Admob if it was ever made, otherwise Inmobi.
		if (admobBanner != null) {
			admobBanner.releaseBannerAd();
		}
		else if (inmobiBanner != null) {
			inmobiBanner.releaseBannerAd();
		}
	}

}
