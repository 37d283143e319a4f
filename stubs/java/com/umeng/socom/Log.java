package com.umeng.socom;

/** Stand-in for the Umeng social SDK's log switch: whether requests log their plain parameters. */
public class Log {
	public static boolean ENCRYPT_LOG = false;
}
