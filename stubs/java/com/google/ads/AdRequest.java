package com.google.ads;

/** Stand-in for the legacy AdMob SDK: a request; this stand-in sends nothing. */
public class AdRequest {

	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}
}
