package com.inmobi.monetization;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the InMobi banner: a plain orange view with the word "Ad". A load answers
 * succeeded to its listener on the main thread.
 */
public class IMBanner extends TextView {
	private IMBannerListener mListener;

	public IMBanner(Activity activity, String appId, int adSize) {
		super(activity);
		setBackgroundColor(0xFFE65100);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setText("Ad");
	}

	public void setIMBannerListener(IMBannerListener listener) {
		mListener = listener;
	}

	/**
	 * Always reports success; the real banner requests over the network and can fail.
	 */
	public void loadBanner() {
		new Handler(Looper.getMainLooper()).post(() -> mListener.onBannerRequestSucceeded(this));
	}
}
