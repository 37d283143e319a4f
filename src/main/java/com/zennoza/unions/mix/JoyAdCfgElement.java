/*
 * Plain holder with a single public appId field, which JoyAd.init fills.
 */
package com.zennoza.unions.mix;

/** One ad network's keys. */
public class JoyAdCfgElement {
	public String appId;
}
