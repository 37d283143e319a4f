/*
 * Admob interstitial adapter, kept as a process-wide singleton. initAd reads the app id from
 * mCfgSetAdKey and registers itself under "admob" when the SDK class is present. It then builds
 * one request and one InterstitialAd. showAd starts a load on the main thread, and the listener
 * shows the ad as soon as it loads. showAd needs a successful initAd first, since both fields it
 * uses are set there.
 */
package com.zennoza.unions.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zennoza.unions.util.PropertyUtil;
import com.google.ads.mediation.inmobi.InMobiAdapterExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class JoyAdAdmob extends JoyAdAdapter {
	private static final String TAG = "JoyAdAdmob";

	@Override
	public void destoryAd() {
		Log.i(TAG, "destroy complete");
	}

	@Override
	public void resumeAd() {

	}

	private Activity activity;
	private static JoyAdAdmob mInstance = null;

	private JoyAdAdmob(Activity act) {
		activity = act;
		mAppContext = activity.getApplicationContext();
	}

	/**
	 * The first activity is kept for good, and later arguments are ignored. The check is not
	 * synchronized.
	 */
	public static JoyAdAdmob getInstance(Activity act) {
		if (mInstance == null) {
			mInstance = new JoyAdAdmob(act);
		}
		return mInstance;
	}

	private String mAppId;
	private InterstitialAd mInterstitialAd;
	private AdListener mAdListener;
	private Context mAppContext;
	
	private AdRequest mAdRequest;

	@Override
	public void initAd() {
		Log.i(TAG, "start init ad");
		if (mCfgSetAdKey.containsKey("admob")) {
			mAppId = mCfgSetAdKey.get("admob").appId;
		}
		// With no "admob" key, mAppId keeps its earlier value, which stays null if no init ever
		// set it.
		if (mAppId == null || mAppId.equals("")) {
			Log.e(TAG, "appId is not exist");
			return;
		}

		try {
			// Reflection lets the method return quietly when the SDK is not on the classpath.
			Class.forName("com.google.android.gms.ads.InterstitialAd");
			addSupportAd("admob", this);
		} catch (ClassNotFoundException e) {
			Log.e(TAG, "JoyAdAdmob sdk not found!");
			return;
		}

		mAdListener = new AdListener(){
			@Override
	        public void onAdFailedToLoad(int errorCode) {
	            Log.e(TAG, "Ad Failed To Load");
	        }
			@Override
	        public void onAdLoaded() {
				// Showing from onAdLoaded ties every show to a fresh load started by showAd.
				if (mInterstitialAd.isLoaded()) {
		            mInterstitialAd.show();
		            Log.w(TAG, "Show Interstitial Ad:" + this);
		        }
	        }
		};
		
		AdRequest.Builder mRequestBuilder = new AdRequest.Builder();
        String testDevice = PropertyUtil.getProperty(mAppContext, "admob_test_device", "");
        if (!"".equals(testDevice)) {
            mRequestBuilder = mRequestBuilder.addTestDevice(testDevice);
        }
        
        InMobiAdapterExtras inMobiExtras = new InMobiAdapterExtras();
        inMobiExtras.setIncome(65000);
        mAdRequest = mRequestBuilder.addNetworkExtras(inMobiExtras).build();
		
        // With a null activity, no InterstitialAd is made, yet "Init success" is still logged.
        if (activity != null) {
            mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(mAppId);
            mInterstitialAd.setAdListener(mAdListener);
        }

		Log.i(TAG, "Init success");
	}

	@Override
	public void showAd() {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				mInterstitialAd.loadAd(mAdRequest);
			}
		});
	}

	
}
