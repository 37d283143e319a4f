/*
 * Builds three request objects of types n, p and v inside Robolectric's application context, then
 * prints, for each, the string from a() and the map that a(Map) returns. Each call gets its own
 * map from params(), so no two requests share an input map.
 */
package com.umeng.socialize.a;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The example (mvn -Pexample test): builds n, p and v and prints each one's path and parameters. */
@RunWith(RobolectricTestRunner.class)
public class ShareRequestExample {

	@Test
	public void printRequests() {
		Context context = RuntimeEnvironment.getApplication();
		// Only v receives this message; n and p take a SHARE_MEDIA value and a user id instead.
		UMShareMsg message = new UMShareMsg();
		message.mText = "I ran 3 km in City Parkour!";
		message.mWeiBoId = "3456789012";
		message.mLocation = "39.9,116.4";
		message.setMedia(new UMediaObject("screenshot of the London level"));
		n report = new n(context, new SocializeEntity("game.london"), SHARE_MEDIA.SINA, "sina_user_1001");
		print("n (auth report)", report.a(), report.a(params()));
		p friends = new p(context, new SocializeEntity("game.friends"), SHARE_MEDIA.TENCENT, "qq_user_2002");
		print("p (friends)", friends.a(), friends.a(params()));
		v share = new v(context, new SocializeEntity("game.score"), "sina", "sina_user_1001", message);
		print("v (share add)", share.a(), share.a(params()));
	}

	private static Map<String, Object> params() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sdkv", "1.0");
		return params;
	}

	/**
	 * The label and path go on one line and the map's toString on an indented second line; a
	 * HashMap gives its keys in no fixed order.
	 */
	private static void print(String request, String path, Map<String, Object> params) {
		System.out.println(request + ": " + path + "\n    " + params);
	}
}
