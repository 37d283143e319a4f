package com.umeng.socialize.a;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.a.a.b;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socom.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class v extends b {

	private static final String h = "/share/add/";
	private static final int i = 9;
	private SocializeEntity j;
	private String k;
	private String l_3;
	private UMShareMsg m;

	public v(Context context, SocializeEntity entity, String target, String userId,
			UMShareMsg shareMsg) {
		super(context, "", com.umeng.socialize.a.a.e.class, entity, i, b_2.POST);
		d = context;
		this.j = entity;
		this.k = target;
		this.l_3 = userId;
		this.m = shareMsg;
	}

	@Override
	protected String a() {
		return h + com.umeng.socialize.common.l.a(d) + "/" + j.mEntityKey + "/";
	}

	@Override
	protected Map<String, Object> a(Map<String, Object> reqParams) {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("to", k);
			if (!TextUtils.isEmpty(m.mText)) {
				jsonObject.put(com.umeng.socialize.a.b.b.s, m.mText);
			}
			jsonObject.put("usid", l_3);
			jsonObject.put("ak", com.umeng.socialize.common.l.a(d));
			if (!TextUtils.isEmpty(m.mWeiBoId)) {
				jsonObject.put("wid", m.mWeiBoId);
			}
			if (m.mLocation != null) {
				jsonObject.put(com.umeng.socialize.a.b.b.t, m.mLocation.toString());
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		JSONObject mixedJSONObject = a(jsonObject, reqParams);
		if (Log.ENCRYPT_LOG) {
			android.util.Log.d(a_4, "##### 未加密参数 : " + mixedJSONObject);
		}
		Map<String, Object> params = a(a_4, mixedJSONObject.toString());
		if (m.getMedia() != null) {
			a(m.getMedia(), params);
		}
		return params;
	}

}
