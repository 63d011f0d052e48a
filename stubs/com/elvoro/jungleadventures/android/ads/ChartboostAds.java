package com.elvoro.jungleadventures.android.ads;

import android.app.Activity;

// Stand-in for the Chartboost network, whose SDK is not served.
public class ChartboostAds extends DialogAds {
	public ChartboostAds(Activity activity, String appId, String appSignature) {
		super(activity);
	}

	public boolean onBackPressed() {
		if (dialog == null || !dialog.isShowing())
			return false;
		dialog.dismiss();
		return true;
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}
}
