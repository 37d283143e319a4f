package com.inmobi.monetization;

/** Stand-in for the InMobi SDK: why a request failed. */
public enum IMErrorCode {
	INVALID_REQUEST, INTERNAL_ERROR, NO_FILL, NETWORK_ERROR
}
