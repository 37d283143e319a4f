/*
 * Singleton that forwards analytics start-up and click events to MobclickAgent; every call is
 * ignored while Constants.isUmeng is false.
 */
package com.dalsanix.fullad.utils;

import android.content.Context;
import android.util.Log;

import com.dalsanix.fullad.config.Constants;
import com.umeng.analytics.MobclickAgent;

public class UMengTool {
	private static UMengTool instance = null;
	/**
	 * Keeps the first context ever passed in, and later getInstance calls never replace it.
	 */
	private static Context mContext = null;

	/**
	 * The argument is unused; the context lives only in the static field.
	 */
	private UMengTool(Context mContext) {

	}

	public static UMengTool getInstance(Context context) {
		
		if (instance == null) {
			instance = new UMengTool(context);
		}
		if (mContext == null) {
			mContext = context;
		}

		return instance;
	}
	// init umengTool
	public void init(String strAppKey, String strDefaultChannel) {
		if (Constants.isUmeng) {

			MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(mContext, strAppKey, strDefaultChannel));
			MobclickAgent.onResume(mContext);
			Log.i("UMeng init()", strAppKey);

		}
	}

	public void onClickEvent(String strEvent) {
		if (Constants.isUmeng) {
			
			MobclickAgent.onEvent(mContext, strEvent);
			Log.i("UMeng onClickEvent()", strEvent);
		}
	}
}
