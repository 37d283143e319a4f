/*
 * Loads default.properties lazily, once, and returns its string values, with "" for a missing key
 * or a failed load. It first tries a resource beside this class, then the assets of the activity
 * held by JoyAd or, failing that, JoyBannerAd.
 */
package com.zennoza.unions.mix;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;

import com.zennoza.unions.JoyAd;
import com.zennoza.unions.JoyBannerAd;

import java.io.InputStream;
import java.util.Properties;

public class JoyPropertyConfig {
	
	private static final String DEFAULT_FILE = "default.properties";
	private static final String TAG = "JoyPropertyConfig";
	
	private static JoyPropertyConfig mInstance = null;
	private Properties mProperty = null;

	private JoyPropertyConfig() {
	}
	
	/**
	 * The single instance is created on the first call and reused after that.
	 */
	public static JoyPropertyConfig getInstance() {
		
		if (mInstance == null) {
			mInstance = new JoyPropertyConfig();
		}
		
		return mInstance;
	}
	
	/**
	 * Passes null as the file name, which getData does not use.
	 */
	public String getDefultConf(String key) {
		return getData(key, null);
	}
	
	private String getData(String key, String filename) {
		String result = "";
	
		// loadProperty sets an empty Properties before reading, so a failed load is not retried
		// and later lookups return "".
		if (mProperty == null) {
			loadProperty();
		}
		
		if (mProperty != null) {
			result = mProperty.getProperty(key, "");
		}
		
		return result;
	}
	
	private void loadProperty() {
		// The name is relative, so it is looked up in this class's package directory.
		InputStream in = JoyPropertyConfig.class.getResourceAsStream(DEFAULT_FILE);
		
		mProperty = new Properties();
		
		try {
			if (in == null) {
				Activity tmpActivity = JoyAd.getActivity();
				if (tmpActivity == null) {
					tmpActivity = JoyBannerAd.getActivity();
				}
				if (tmpActivity == null) {
					Log.e(TAG, "activity is null");
				}
				// With neither activity available, the exception thrown here lands in the catch
				// below, leaving the properties empty.
				AssetManager am = tmpActivity.getAssets();
				
				if (am != null) {
					in = am.open(DEFAULT_FILE);
				} else {
					Log.e(TAG, "AssetManager is null");
				}
			}
			
			if (in != null) {
				mProperty.load(in);
				// The stream is closed only after load succeeds.
				in.close();
			} else {
				Log.e(TAG, "InputStream is null");
			}
		} catch(Exception ex) {
			Log.e(TAG, "Exception: " + ex.getMessage());
		}
	}
}
