/*
 * Waits out the review period, doing nothing on each tick. At the end it shows the banner again if
 * the review ad was received.
 */
package com.zennoza.unions.bannerads;

import android.os.CountDownTimer;

class ReviewCountDownTimer extends CountDownTimer {
	final JoyBannerAdAdmob banner;

	ReviewCountDownTimer(JoyBannerAdAdmob banner, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.banner = banner;

	}

	@Override
	public void onFinish() {
		if (JoyBannerAdAdmob.isReceived(banner)) {
			banner.setShow(true);
			banner.RealShow();
		}
	}

	@Override
	public void onTick(long arg0) {
	}

}
