package com.umeng.socialize.a;

/** Stand-in for the Umeng social SDK: the answer to a friends request (this stand-in gets none). */
public class q extends com.umeng.socialize.a.a.e {
}
