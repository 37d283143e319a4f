/*
 * Describes a GET request for a user's friends on one media. The path carries the user id rather
 * than the entity key, and the media name goes into the params.
 */
package com.umeng.socialize.a;

import android.content.Context;

import com.umeng.socialize.a.a.b;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

import java.util.Map;

public class p extends b {

	private static final String PATH = "/share/friends/";
	private static final int REQUEST_CODE = 14;
	private SocializeEntity entity;
	private String userId;
	private SHARE_MEDIA media;

	public p(Context context, SocializeEntity entity, SHARE_MEDIA media, String userId) {
		super(context, "", q.class, entity, REQUEST_CODE, b_2.GET);
		d = context;
		this.entity = entity;
		this.userId = userId;
		this.media = media;
	}

	@Override
	protected String a() {
		return PATH + com.umeng.socialize.common.l.a(d) + "/" + userId + "/";
	}

	@Override
	protected Map<String, Object> a(Map<String, Object> params) {
		// Adds to the caller's map in place and returns that same map.
		params.put("to", media.toString());

		return params;
	}

}
