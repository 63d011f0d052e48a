package com.elvoro.jungleadventures.android.ads;

import android.app.Activity;

// Stand-in for the RevMob network, whose SDK is not served.
public class RevmobAds extends DialogAds {
	public RevmobAds(Activity activity) {
		super(activity);
	}
}
