package com.umeng.socialize.bean;

/** Stand-in for the Umeng social SDK: the platforms a share goes to. */
public enum SHARE_MEDIA {
	SINA, TENCENT, QZONE, RENREN, DOUBAN
}
