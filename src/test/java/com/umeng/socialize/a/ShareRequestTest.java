/*
 * Checks, under Robolectric, the paths and parameter maps that v, n and p give. Each test reads a
 * path from a(), passes the base map from request() through a(Map), and where the answer has a
 * "data" entry, parses that JSON text to check each field.
 */
package com.umeng.socialize.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareRequestTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Expected app key, both in paths and as "ak". The asserts pass only if the requests pick up
	 * this same value.
	 */
	private static final String KEY = "placeholderumengappkey00";

	/**
	 * Base parameters handed to a(Map). The share test expects the sdkv entry to be copied into
	 * the data JSON.
	 */
	private static Map<String, Object> request() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sdkv", "1.0");
		return params;
	}

	@Test
	public void shareAddCarriesTheMessage() throws Exception {
		UMShareMsg message = new UMShareMsg();
		message.mText = "3 km!";
		message.mWeiBoId = "42";
		message.mLocation = "39.9,116.4";
		message.setMedia(new UMediaObject("screenshot"));
		v share = new v(context, new SocializeEntity("game.score"), "sina", "u1", message);
		// Path form: /share/add/, then the app key, then the entity key, each followed by a slash.
		assertEquals("/share/add/" + KEY + "/game.score/", share.a());
		Map<String, Object> params = share.a(request());
		JSONObject json = new JSONObject((String) params.get("data"));
		assertEquals("sina", json.get("to"));
		assertEquals("3 km!", json.get("text"));
		assertEquals("u1", json.get("usid"));
		assertEquals(KEY, json.get("ak"));
		assertEquals("42", json.get("wid"));
		assertEquals("39.9,116.4", json.get("location"));
		assertEquals("1.0", json.get("sdkv"));
		// Media goes as a top-level parameter, not inside the JSON.
		assertEquals("screenshot", params.get("media"));

		// With an empty message, fields left null must be left out of the JSON, and media must be
		// absent or null.
		params = new v(context, new SocializeEntity("game.score"), "sina", "u1", new UMShareMsg()).a(request());
		json = new JSONObject((String) params.get("data"));
		assertFalse(json.has("text") || json.has("wid") || json.has("location"));
		assertNull(params.get("media"));
	}

	@Test
	public void authReportNamesUserAndPlatform() throws Exception {
		// UID is static, so this value stays set for later tests in the same run. The report must
		// carry it as "uid".
		SocializeConstants.UID = "device-7";
		n report = new n(context, new SocializeEntity("game.london"), SHARE_MEDIA.SINA, "u1");
		assertEquals("/share/auth/report/" + KEY + "/game.london/", report.a());
		JSONObject json = new JSONObject((String) report.a(request()).get("data"));
		assertEquals("u1", json.get("usid"));
		assertEquals("device-7", json.get("uid"));
		assertEquals("SINA", json.get("to"));
	}

	@Test
	public void friendsPathAndPlatform() {
		p friends = new p(context, new SocializeEntity("game.friends"), SHARE_MEDIA.TENCENT, "u2");
		// Unlike the other paths, this one ends in the user id, not the entity key.
		assertEquals("/share/friends/" + KEY + "/u2/", friends.a());
		// "to" is read from the top-level map here, not from the data JSON.
		assertEquals("TENCENT", friends.a(request()).get("to"));
	}
}
