package com.umeng.socialize.a.a;

/** Stand-in for the Umeng social SDK: the answer to a share request (this stand-in gets none). */
public class e {
}
