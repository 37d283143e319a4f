package com.inmobi.commons;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the InMobi SDK (no registry serves it): its start. */
public class InMobi {

	public static void initialize(Activity activity, String appId) {
		Log.i("InMobi", "initialized " + appId);
	}
}
