/*
 * Builds a POST request under /share/add/ that records a share of the entity to a target. The
 * message text, mWeiBoId and location are sent only when present. As in the other request classes,
 * inherited methods merge the JSON with the caller's params and convert it. Any attached media is
 * then added to the resulting map.
 */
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

	private static final String PATH = "/share/add/";
	private static final int REQUEST_CODE = 9;
	private SocializeEntity entity;
	private String target;
	private String userId;
	private UMShareMsg shareMsg;

	public v(Context context, SocializeEntity entity, String target, String userId,
			UMShareMsg shareMsg) {
		super(context, "", com.umeng.socialize.a.a.e.class, entity, REQUEST_CODE, b_2.POST);
		d = context;
		this.entity = entity;
		this.target = target;
		this.userId = userId;
		this.shareMsg = shareMsg;
	}

	@Override
	protected String a() {
		return PATH + com.umeng.socialize.common.l.a(d) + "/" + entity.mEntityKey + "/";
	}

	@Override
	protected Map<String, Object> a(Map<String, Object> reqParams) {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("to", target);
			// Null or empty text is left out instead of being sent as an empty field.
			if (!TextUtils.isEmpty(shareMsg.mText)) {
				jsonObject.put(com.umeng.socialize.a.b.b.s, shareMsg.mText);
			}
			jsonObject.put("usid", userId);
			// Sends the same l.a(d) value that also forms a path segment in a().
			jsonObject.put("ak", com.umeng.socialize.common.l.a(d));
			if (!TextUtils.isEmpty(shareMsg.mWeiBoId)) {
				jsonObject.put("wid", shareMsg.mWeiBoId);
			}
			if (shareMsg.mLocation != null) {
				jsonObject.put(com.umeng.socialize.a.b.b.t, shareMsg.mLocation.toString());
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		JSONObject mixedJSONObject = a(jsonObject, reqParams);
		if (Log.ENCRYPT_LOG) {
			android.util.Log.d(a_4, "##### 未加密参数 : " + mixedJSONObject);
		}
		Map<String, Object> params = a(a_4, mixedJSONObject.toString());
		// Runs after the map is built, so the media goes alongside the converted parameters and
		// not inside the JSON.
		if (shareMsg.getMedia() != null) {
			a(shareMsg.getMedia(), params);
		}
		return params;
	}

}
