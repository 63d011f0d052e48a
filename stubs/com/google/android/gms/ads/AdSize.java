package com.google.android.gms.ads;

// Stand-in for Google's ads SDK, which is not served.
public class AdSize {
	/**
	 * Carries no dimensions, unlike the real 320x50 banner size.
	 */
	public static final AdSize BANNER = new AdSize();
}
