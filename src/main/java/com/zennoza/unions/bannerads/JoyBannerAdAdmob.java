package com.zennoza.unions.bannerads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.zennoza.unions.JoyBannerAdPosition;
import com.zennoza.unions.util.PropertyUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Admob banner adapter. Init stores settings and makes and loads a legacy review AdView, reloaded
 * on each timer tick; the shown AdView is built and loaded in RealShow, which showBannerAd runs
 * once the review ad has been received.
 */
public class JoyBannerAdAdmob extends JoyBannerAdAdapter {

	private WeakReference<Activity> mActivityReference;
	private Context mAppContext;
	private String mAppId;
	private JoyBannerAdPosition mPosition;
	
	private String TAG = "JoyBannerAdAdmob";
	private AdRequest mAdRequest;
	private LayoutParams bannerLayoutParams;
	private FrameLayout frameLayout;
	private AdView mAdView;
	private com.google.ads.AdView mReviewAdView;
	private Timer mTimer;
	private boolean mReceived;
	private int mReceiveCount;
	private boolean mPendingShow;
	private boolean mShown;
	private static final long RELOAD_MILLIS = 60 * 1000;
	private static final long REVIEW_MILLIS = 30 * 1000;

	/**
	 * An empty "admob_id" or a missing AdView class ends init early, but by then mPosition and the
	 * activity reference are already set.
	 */
	public void initBannerAd(Activity act,
			JoyBannerAdPosition pos, String bannerpoint) {
		Log.e(TAG, "initBannerAd111");

		mPosition = pos;
		mActivityReference = new WeakReference<Activity>(act);
		mAppContext = act.getApplicationContext();
		mAppId = PropertyUtil.getProperty(mAppContext, "admob_id", "");
		if ("".equals(mAppId)) {
			Log.e(TAG, "AppId is not exist");
			return;
		}

		try {
			Class.forName("com.google.android.gms.ads.AdView");
		} catch (ClassNotFoundException e1) {
			Log.e(TAG, "Exception:" + e1.getMessage());
			return;
		}
		if (mReviewAdView == null) {
			mReviewAdView = new com.google.ads.AdView(act, mAppId);
			mReviewAdView.setAdListener(new RequestSuccessAdListener(this));
			mReviewAdView.loadAd(new com.google.ads.AdRequest());
			mTimer = new Timer(true);
			mTimer.schedule(new ReloadTimerTask(), RELOAD_MILLIS, RELOAD_MILLIS);
		}
		Log.i(TAG, "Init success");
	}

	/**
	 * A show asked before the review ad has been received waits (pending); the listener that hears
	 * the receipt shows then.
	 */
	public void showBannerAd() {
		Log.i(TAG, "showBannerAd()");
		if (mReceived) {
			RealShow();
		} else {
			mPendingShow = true;
		}
	}

	public void RealShow() {
		
		// The activity is held weakly, so once it has been collected showing does nothing.
		final Activity activity = mActivityReference.get();
		if (activity == null) {
			return;
		}
		
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The fixed id 4096 lets every show reuse one full-screen transparent container
				// over the content view instead of adding another.
				frameLayout = (FrameLayout) activity.findViewById(4096);
				if (frameLayout == null) {
					frameLayout = new FrameLayout(activity);
					frameLayout.setId(4096);
					frameLayout.setBackgroundColor(Color.TRANSPARENT);

					activity.addContentView(frameLayout,
							new LayoutParams(
									LayoutParams.FILL_PARENT,
									LayoutParams.FILL_PARENT));
				}

				// The AdView of an earlier show, still in the container, is shown again, not made and
				// loaded anew. releaseBannerAd clears the container with removeAllViews.
				if (mAdView != null && mAdView.getParent() == frameLayout) {
					frameLayout.setVisibility(View.VISIBLE);
					return;
				}
				mAdView = new AdView(activity);
				// Set the ad size and ad unit ID for the ad
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.setAdUnitId(mAppId);
				// Set adListener
				mAdView.setAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						Log.e(TAG, "Ad Failed To Load");
					}

					@Override
					public void onAdLoaded() {
						Log.e(TAG, "Ad Loaded");
					}
				});

				AdRequest.Builder requestBuilder = new AdRequest.Builder();
				// when testing, add test device
				String testDevice = PropertyUtil.getProperty(
						mAppContext, "admob_test_device", "");
				if (!"".equals(testDevice)) {
					requestBuilder = requestBuilder.addTestDevice(testDevice);
				}
				// build the ad request
				mAdRequest = requestBuilder.build();

				float density = mAppContext.getResources()
						.getDisplayMetrics().density;
				// The banner is 320x50 dp converted to pixels: at density 2.0 that is 640x100, and
				// at 1.5 it is 480x75.
				int width = (int) (320.0f * density);
				int height = (int) (50.0f * density);

				// locate ads location
				bannerLayoutParams = new LayoutParams(width, height);
				frameLayout.addView(mAdView, bannerLayoutParams);
				// Gravity is set after addView, so updateViewLayout is needed to apply it.
				bannerLayoutParams.gravity = getGravity();
				mAdView.loadAd(mAdRequest);

				frameLayout.updateViewLayout(mAdView, bannerLayoutParams);
				frameLayout.setVisibility(View.VISIBLE);
				Log.i(TAG, "Show banner complete");
			}
		});
	}

	/**
	 * Maps the nine positions to FrameLayout gravity. An unmatched value falls back to left-top.
	 */
	private int getGravity() {
		int g;
		switch (mPosition) {
		case POS_LEFT_TOP:
			g = Gravity.LEFT | Gravity.TOP;
			break;
		case POS_MID_TOP:
			g = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			break;
		case POS_RIGHT_TOP:
			g = Gravity.RIGHT | Gravity.TOP;
			break;
		case POS_LEFT_MID:
			g = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			break;
		case POS_MID_MID:
			g = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
			break;
		case POS_MID_RIGHT:
			g = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			break;
		case POS_LEFT_BOTTOM:
			g = Gravity.LEFT | Gravity.BOTTOM;
			break;
		case POS_MID_BOTTOM:
			g = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			break;
		case POS_RIGHT_BOTTOM:
			g = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		default:
			g = Gravity.LEFT | Gravity.TOP;
		}
		return g;
	}

	/**
	 * Runs on the UI thread. Exceptions are swallowed, so a release before any show, while
	 * frameLayout is still null, does nothing.
	 */
	public void releaseBannerAd() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		if (mActivityReference != null) {
			final Activity activity = mActivityReference.get();
			if (activity != null) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						try {
							frameLayout.setVisibility(View.GONE);
							frameLayout.removeAllViews();
							Log.i(TAG, "Close banner complete");
						} catch (Exception e) {

						}
					}
				});
			}
		}
	}

	/**
	 * Only hides the container and leaves the AdView attached. Before this adapter's first RealShow
	 * there is no container, and nothing to close.
	 */
	public void closeBannerAd() {
		if (frameLayout != null) {
			frameLayout.setVisibility(View.GONE);
		}
	}
	
	public boolean getShowState(){
		return true;
	}

	// Hides the banner's container, or shows it again.
	public void setShow(boolean show) {
		frameLayout.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	// Once the ad has been opened, the banner comes back when the review countdown ends.
	public void StartReviewTimer() {
		new ReviewCountDownTimer(this, REVIEW_MILLIS, 1000).start();
	}

	// A tick reloads the review ad on the UI thread; ReceiveShowAdListener hears the receipt.
	static void handleTimerTick(JoyBannerAdAdmob banner) {
		Activity activity = banner.mActivityReference.get();
		if (activity != null) {
			banner.mReviewAdView.setAdListener(new ReceiveShowAdListener(banner));
			activity.runOnUiThread(new LoadAdRunnable(banner));
		}
	}

	static com.google.ads.AdView getAdView(JoyBannerAdAdmob banner) {
		return banner.mReviewAdView;
	}

	static void setReceived(JoyBannerAdAdmob banner, boolean received) {
		banner.mReceived = received;
	}

	static boolean isReceived(JoyBannerAdAdmob banner) {
		return banner.mReceived;
	}

	static void setReceiveCount(JoyBannerAdAdmob banner, int count) {
		banner.mReceiveCount = count;
	}

	static boolean isPendingShow(JoyBannerAdAdmob banner) {
		return banner.mPendingShow;
	}

	static void setPendingShow(JoyBannerAdAdmob banner, boolean pending) {
		banner.mPendingShow = pending;
	}

	static void setShown(JoyBannerAdAdmob banner, boolean shown) {
		banner.mShown = shown;
	}
	
	/**
	 * Each timer tick is handed back to handleTimerTick with this banner.
	 */
	public class ReloadTimerTask extends TimerTask{
		@Override
		public void run() {
			handleTimerTick(JoyBannerAdAdmob.this);
		}
	}
	
}
