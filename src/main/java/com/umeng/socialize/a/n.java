/*
 * Builds a POST request under /share/auth/report/ for one entity. It sends the user id, the global
 * UID and the target media name as JSON. The inherited a(JSONObject, Map) merges that JSON with
 * the caller's params. The inherited a(a_4, String) then turns the merged text into the returned
 * map.
 */
package com.umeng.socialize.a;

import android.content.Context;

import com.umeng.socialize.a.a.b;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socom.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class n extends b {

	private static final String PATH = "/share/auth/report/";
	private static final int REQUEST_CODE = 11;
	private SocializeEntity entity;
	private String userId;
	private SHARE_MEDIA media;

	public n(Context context, SocializeEntity entity, SHARE_MEDIA media, String userId) {
		super(context, "", com.umeng.socialize.a.a.e.class, entity, REQUEST_CODE, b_2.POST);
		// Sets the inherited d, which a() reads to build the path.
		d = context;
		this.entity = entity;
		this.userId = userId;
		this.media = media;
	}

	@Override
	protected String a() {
		return PATH + com.umeng.socialize.common.l.a(d) + "/" + entity.mEntityKey + "/";
	}

	@Override
	protected Map<String, Object> a(Map<String, Object> params) {
		JSONObject jsonObject = new JSONObject();

		// If a put fails, the exception is printed and the keys added before it are still sent.
		try {
			jsonObject.put("usid", userId);
			jsonObject.put("uid", SocializeConstants.UID);
			jsonObject.put("to", media.toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		JSONObject mixedJSONObject = a(jsonObject, params);
		if (Log.ENCRYPT_LOG) {
			android.util.Log.d(a_4, "##### 未加密参数 : " + mixedJSONObject);
		}
		return a(a_4, mixedJSONObject.toString());
	}

}
