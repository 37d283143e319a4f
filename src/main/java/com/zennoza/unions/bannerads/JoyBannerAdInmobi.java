/*
 * Places an InMobi 320x50 banner in a full-screen transparent container over the activity's
 * content, then shows, hides or empties it. initBannerAd must run first: it stores the position, a
 * weak reference to the activity and the app id read from properties, and checks that the InMobi
 * class loads. showBannerAd creates the container (id 4096) once and adds a banner (id 4097) only
 * if none is there. closeBannerAd only hides the container, while releaseBannerAd also removes its
 * views, so the next show builds and loads a fresh banner.
 */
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
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * the adapter of InMobi BannerSDK
 */
public class JoyBannerAdInmobi extends JoyBannerAdAdapter {

	private String TAG = "JoyBannerAdInmobi";


    /**
     * Container shared by show, close and release; it is null until the first show runs.
     */
    private FrameLayout frameLayout;
    private LayoutParams bannerLayoutParams;
    private JoyBannerAdPosition mPosition;
    /**
     * Held weakly so the adapter does not keep the activity alive; once it is cleared, show and
     * release do nothing.
     */
    private WeakReference<Activity> mActivityReference;
    private String mAppId;
	private Context mAppContext;

	@Override
	public void initBannerAd(final Activity act, JoyBannerAdPosition pos, String bannerpoint) {
		mPosition = pos;
        mActivityReference = new WeakReference<Activity>(act);
		mAppContext = act.getApplicationContext();
		
		// A missing key yields "", which counts as unconfigured; init then only logs, though
		// position and activity are already stored.
		mAppId = PropertyUtil.getProperty(mAppContext, "inmobi_appid", "");
		
		if ("".equals(mAppId)) {
			Log.e(TAG, "AppId is not exist");
		} else {
			try {
				// Checks that the InMobi SDK is on the classpath; if it is absent, the method logs
				// and returns without "Init success".
				Class.forName("com.inmobi.commons.InMobi");
			} catch(ClassNotFoundException ex) {
				Log.e(TAG, "Exception:" + ex.getMessage());
				return;
			}

			Log.i(TAG, "Init success");
		}
	}

	@Override
	public void showBannerAd() {
        final Activity activity = mActivityReference.get();

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Looking the container up by id first means repeated shows reuse one
                    // container instead of stacking a new one over the content.
                    frameLayout = (FrameLayout)activity.findViewById(4096);
                    if (frameLayout == null) {
                        frameLayout = new FrameLayout(activity);
                        frameLayout.setId(4096);
                        frameLayout.setBackgroundColor(Color.TRANSPARENT);
                        // A MATCH_PARENT container lets the banner's gravity place it at any edge,
                        // corner or the centre of the screen.
                        activity.addContentView(frameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    }
                    // A banner already in the container (id 4097) is shown again, not made and loaded anew.
                    if (frameLayout.findViewById(4097) != null) {
                        frameLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    View view = getAdView(activity);
                    // These params replace those set inside getAdView, and they truncate rather
                    // than round: at density 2.0 the banner is 640x100 pixels.
                    float density = mAppContext.getResources().getDisplayMetrics().density;
                    int bannerWidth = (int) (320 * density);
                    int bannerHeight = (int) (50 * density);
                    bannerLayoutParams = new LayoutParams(bannerWidth, bannerHeight);
                    frameLayout.addView(view,bannerLayoutParams);
                    // Gravity is set after addView, so updateViewLayout is what applies it to the
                    // attached banner.
                    bannerLayoutParams.gravity = getGravity();
                    frameLayout.updateViewLayout(view, bannerLayoutParams);
                    frameLayout.setVisibility(View.VISIBLE);

                    Log.i(TAG, "Show banner complete");
                }
            });
        }
	}

	/**
	 * Builds a banner and starts its request; InMobi.initialize runs each time a new banner is
	 * made, using the app id from initBannerAd.
	 */
	private View getAdView(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: at density 1.33, 425.6 + 0.5 gives a width of
        // 426.
        int bannerWidth = (int) (320 * density + 0.5f);
        int bannerHeight = (int) (50 * density + 0.5f);
        // Every callback only logs, so a failed request neither hides the container nor retries.
        IMBannerListener adBannerListener = new IMBannerListener() {

            @Override
            public void onShowBannerScreen(IMBanner arg0) {
                Log.i(TAG, "onShowBannerScreen");
            }

            @Override
            public void onLeaveApplication(IMBanner arg0) {
                Log.i(TAG, "onLeaveApplication");
            }

            @Override
            public void onDismissBannerScreen(IMBanner arg0) {
                Log.i(TAG, "onDismissBannerScreen");
            }

            @Override
            public void onBannerRequestSucceeded(IMBanner arg0) {
                Log.i(TAG, "onBannerRequestSucceeded");
            }

            @Override
            public void onBannerRequestFailed(IMBanner arg0, IMErrorCode arg1) {
                Log.i(TAG, "onBannerRequestFailed:");
            }

            @Override
            public void onBannerInteraction(IMBanner arg0, Map<String, String> arg1) {
                Log.i(TAG, "onBannerInteraction");
            }
        };

        InMobi.initialize(activity,mAppId);

        // 15: 320x50 ad unit
        IMBanner adView = new IMBanner(activity,mAppId,15);
        // showBannerAd searches for this id to tell whether a banner is already in the container.
        adView.setId(4097);
        adView.setLayoutParams(new LayoutParams(bannerWidth, bannerHeight));
        adView.setIMBannerListener(adBannerListener);
        // The request starts before the view is attached; its outcome arrives through the listener
        // above.
        adView.loadBanner();

        // Replaces the params set two steps earlier with FrameLayout params that also carry the
        // position gravity.
        LayoutParams adViewParams = new LayoutParams(bannerWidth,bannerHeight);
        adViewParams.gravity = getGravity();
        adView.setLayoutParams(adViewParams);

        return adView;
	}

    /**
     * Maps the stored position to gravity flags; POS_LEFT_TOP, and any value not listed, keep
     * top-left.
     */
    private int getGravity() {
        int gravity = Gravity.TOP | Gravity.LEFT;
        switch (mPosition) {
            case POS_LEFT_TOP:
                break;
            case POS_RIGHT_TOP:
                gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case POS_LEFT_BOTTOM:
                gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case POS_RIGHT_BOTTOM:
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case POS_MID_MID:
                gravity = Gravity.CENTER;
                break;
            case POS_MID_TOP:
                gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                break;
            case POS_MID_BOTTOM:
                gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                break;
            case POS_LEFT_MID:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case POS_MID_RIGHT:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
        }
        return gravity;
    }

	@Override
	public boolean getShowState() {
		// Returns true whatever state the container is in.
		return true;
	}

	@Override
	public void releaseBannerAd() {
        // The reference is null before initBannerAd, so release is then a no-op.
        if (mActivityReference != null) {
            Activity activity = mActivityReference.get();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If no show has run, frameLayout is null; the resulting exception is
                        // caught here and ignored.
                        try {
                            frameLayout.setVisibility(View.GONE);
                            frameLayout.removeAllViews();
                            Log.i(TAG, "Close banner complete");
                        } catch (Exception e) {
                            return;
                        }
                    }
                });
            }
        }
	}

	// Before the first show there is no container, and nothing to close.
	@Override
	public void closeBannerAd() {
		if (frameLayout != null) {
			frameLayout.setVisibility(View.GONE);
		}
	}
		
}
