package com.umeng.socialize.common;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the Umeng social SDK: the app key, from the manifest's UMENG_APPKEY meta-data. */
public class l {

	public static String a(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("UMENG_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
