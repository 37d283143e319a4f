package com.umeng.socialize.a.b;

/** Stand-in for the Umeng social SDK: parameter names of a share. */
public class b {
	public static final String s = "text";
	public static final String t = "location";
}
