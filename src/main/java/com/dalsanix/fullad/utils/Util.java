/*
 * Parses asset text files into string maps through the context's AssetManager, reading them as
 * UTF-8.
 */
package com.dalsanix.fullad.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class Util {
	private final Context mContext;

	public Util(Context context) {
		mContext = context;
	}

	/** Reads an asset text file of key=value lines into a map. */
	public Map<String, String> readUMengTxt(String path) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(path), "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null) {
			int eq = line.indexOf('=');
			// eq > 0 skips lines with no '=' and lines that start with one, so an empty key is
			// never stored. Only the first '=' splits, so ' a = b=c ' gives key 'a' and value
			// 'b=c'. A later duplicate key overwrites the earlier one.
			if (eq > 0) {
				map.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		}
		reader.close();
		return map;
	}
}
