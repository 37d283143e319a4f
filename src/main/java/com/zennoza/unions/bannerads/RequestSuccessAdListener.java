/*
 * Set on the review AdView at init, and replaced by ReceiveShowAdListener on the first timer tick.
 * On receipt it also marks the banner shown before running a waiting show.
 */
package com.zennoza.unions.bannerads;

import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

class RequestSuccessAdListener implements AdListener {
	final JoyBannerAdAdmob banner;

	RequestSuccessAdListener(JoyBannerAdAdmob banner) {
		this.banner = banner;
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		Log.i("JoyBannerAdAdmob", "request success");
		JoyBannerAdAdmob.setReceived(banner, true);
		JoyBannerAdAdmob.setReceiveCount(banner, 1);
		Log.i("JoyBannerAdAdmob", JoyBannerAdAdmob.isPendingShow(banner)
				+ "" + JoyBannerAdAdmob.isReceived(banner));
		if (JoyBannerAdAdmob.isPendingShow(banner)
				&& JoyBannerAdAdmob.isReceived(banner)) {
			JoyBannerAdAdmob.setShown(banner, true);
			// Because mReceived is set above, this reaches RealShow and does not set pending
			// again. Pending is cleared only once the call returns.
			banner.showBannerAd();
			JoyBannerAdAdmob.setPendingShow(banner, false);
		}
	}

	@Override
	public void onDismissScreen(Ad arg0) {
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		banner.setShow(false);
		banner.StartReviewTimer();
	}

}
