/*
 * Wraps JoyAd's static calls and one JoyBannerAd for a single activity, caching the wrapper in a
 * static field. JoyAd.init, reached through InitAds, is what fills the adapter config and starts
 * the interstitial side. DestroyAd tears down both the interstitial and banner sides.
 */
package cn.melviren.ad;

import android.app.Activity;

import com.dalsanix.fullad.ui.ConfirmPopup;
import com.zennoza.unions.JoyAd;
import com.zennoza.unions.JoyBannerAd;
import com.zennoza.unions.JoyBannerAdPosition;

/**
 * The activity's way into the ad union: interstitials through JoyAd, the banner through
 * JoyBannerAd. There is one instance for the activity.
 */
public class AdunionIns {
	private static AdunionIns mInstance = null;

	private final Activity mActivity;
	private final JoyBannerAd mBannerAd = new JoyBannerAd();

	private AdunionIns(Activity activity) {
		mActivity = activity;
	}

	public static AdunionIns GetInstance(Activity activity) {
		// A different activity replaces the cached instance, so the wrapper always holds the
		// activity last passed in, with a fresh JoyBannerAd.
		if (mInstance == null || mInstance.mActivity != activity) {
			mInstance = new AdunionIns(activity);
		}
		return mInstance;
	}

	// Starts the interstitial side and asks for the notice consent.
	public void InitAds() {
		JoyAd.init(mActivity);
		ConfirmPopup.show(mActivity);
	}

	public void ResumeAd() {
		JoyAd.resumeAd();
	}

	public void DestroyAd() {
		JoyAd.destroyAd();
		mBannerAd.destroyBannerAd();
	}

	public void ShowAds(String point) {
		JoyAd.showAd(point);
	}

	/**
	 * The banner is inited again for the given position on every call, before it is shown.
	 */
	public void ShowBannerAd(JoyBannerAdPosition pos) {
		mBannerAd.initBannerAd(mActivity, pos);
		mBannerAd.showBannerAd();
	}
}
