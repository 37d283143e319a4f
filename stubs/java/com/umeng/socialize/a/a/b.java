package com.umeng.socialize.a.a;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Umeng social SDK's request base (no registry serves it): keeps what its
 * constructor gets and builds a request's parameters. It sends nothing and encrypts nothing.
 */
public abstract class b {

	public enum b_2 {
		GET, POST
	}

	// The key under which the request's JSON text goes.
	protected static final String a_4 = "data";

	protected Context d;
	private final String url;
	private final Class<?> responseClass;
	private final SocializeEntity entity;
	private final int requestCode;
	private final b_2 method;

	public b(Context context, String url, Class<?> responseClass, SocializeEntity entity, int requestCode,
			b_2 method) {
		this.d = context;
		this.url = url;
		this.responseClass = responseClass;
		this.entity = entity;
		this.requestCode = requestCode;
		this.method = method;
	}

	/** The request's path. */
	protected abstract String a();

	/** The request's parameters, built on reqParams. */
	protected abstract Map<String, Object> a(Map<String, Object> reqParams);

	/** Puts the map's entries into the JSON object. */
	protected JSONObject a(JSONObject json, Map<String, Object> params) {
		Iterator<Map.Entry<String, Object>> entries = params.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry<String, Object> entry = entries.next();
			try {
				json.put(entry.getKey(), entry.getValue());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json;
	}

	/** A parameters map carrying the JSON text under the given key. */
	protected Map<String, Object> a(String key, String jsonText) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(key, jsonText);
		return params;
	}

	/** Adds the media's description to the parameters. */
	protected void a(UMediaObject media, Map<String, Object> params) {
		params.put("media", media.mDescription);
	}
}
