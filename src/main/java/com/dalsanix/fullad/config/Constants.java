/*
 * Static config that starts as an empty string and false until something assigns it.
 */
package com.dalsanix.fullad.config;

public class Constants {
	// Filled from ltconfig/umeng.txt by GameReceiver.initResource.
	public static String umeng_appId = "";
	public static boolean isUmeng = false;
}
