package com.umeng.socialize.media;

/** Stand-in for the Umeng social SDK: a picture or clip attached to a share, by its description. */
public class UMediaObject {
	public final String mDescription;

	public UMediaObject(String description) {
		mDescription = description;
	}
}
