package com.umeng.socialize.a;

import android.content.Context;

import com.umeng.socialize.a.a.b;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

import java.util.Map;

public class p extends b {

	private static final String h = "/share/friends/";
	private static final int i = 14;
	private SocializeEntity j;
	private String k;
	private SHARE_MEDIA l_3;

	public p(Context context, SocializeEntity entity, SHARE_MEDIA media, String userId) {
		super(context, "", q.class, entity, i, b_2.GET);
		d = context;
		this.j = entity;
		this.k = userId;
		this.l_3 = media;
	}

	@Override
	protected String a() {
		return h + com.umeng.socialize.common.l.a(d) + "/" + k + "/";
	}

	@Override
	protected Map<String, Object> a(Map<String, Object> params) {
		params.put("to", l_3.toString());

		return params;
	}

}
