package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMediaObject;

/** Stand-in for the Umeng social SDK: a share's message. */
public class UMShareMsg {
	public String mText;
	public String mWeiBoId;
	public String mLocation;
	private UMediaObject mMedia;

	public UMediaObject getMedia() {
		return mMedia;
	}

	public void setMedia(UMediaObject media) {
		mMedia = media;
	}
}
