/*
 * Set on the review AdView at each timer tick. A receipt marks the banner received and runs any
 * show that was waiting. Opening the ad hides the banner and starts the countdown that brings it
 * back.
 */
package com.zennoza.unions.bannerads;

import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

class ReceiveShowAdListener implements AdListener {
	final JoyBannerAdAdmob banner;

	ReceiveShowAdListener(JoyBannerAdAdmob banner) {
		this.banner = banner;
	}
	
	@Override
	public void onReceiveAd(Ad ad) {
		JoyBannerAdAdmob.setReceived(banner, true);
		Log.i("JoyBannerAdAdmob",JoyBannerAdAdmob.isReceived(banner)+"");
		JoyBannerAdAdmob.setReceiveCount(banner, 1);
		if(JoyBannerAdAdmob.isPendingShow(banner)&&JoyBannerAdAdmob.isReceived(banner)){
			// mReceived is already true here, so this goes straight to RealShow.
			banner.showBannerAd();
			JoyBannerAdAdmob.setPendingShow(banner,false);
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
