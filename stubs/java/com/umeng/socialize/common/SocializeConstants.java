package com.umeng.socialize.common;

/** Stand-in for the Umeng social SDK: the signed-in user's id, empty until one signs in. */
public class SocializeConstants {
	public static String UID = "";
}
