/*
 * Looks keys up in the JoyPropertyConfig singleton and substitutes the caller's default for an
 * empty result.
 */
package com.zennoza.unions.util;

import android.content.Context;

import com.zennoza.unions.mix.JoyPropertyConfig;

public class PropertyUtil {

	/** The value from default.properties, or defaultValue where it is missing or empty. */
	public static String getProperty(Context context, String key, String defaultValue) {
		String value = JoyPropertyConfig.getInstance().getDefultConf(key);
		// "".equals keeps a null value from throwing; a null lookup is returned as null, not
		// replaced by the default.
		return "".equals(value) ? defaultValue : value;
	}
}
