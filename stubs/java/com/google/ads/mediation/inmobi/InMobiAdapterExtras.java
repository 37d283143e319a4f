package com.google.ads.mediation.inmobi;

/** Stand-in for AdMob's InMobi mediation extras (no registry serves them): the user's income. */
public class InMobiAdapterExtras {
	private int mIncome;

	public void setIncome(int income) {
		mIncome = income;
	}
}
