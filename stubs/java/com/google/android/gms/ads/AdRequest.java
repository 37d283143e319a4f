package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads: a request; this stand-in sends nothing. */
public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		/**
		 * The device and extras are dropped here; the real builder keeps both on the request.
		 */
		public Builder addTestDevice(String device) {
			return this;
		}

		public Builder addNetworkExtras(Object extras) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
