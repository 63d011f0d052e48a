package com.google.android.gms.ads;

// Stand-in for Google's ads SDK, which is not served.
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
