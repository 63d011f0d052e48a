package com.elvoro.jungleadventures.android.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

// Stand-in for an ad network's full-screen ad: it caches on the main thread, and shows as a full-screen Dialog.
public abstract class DialogAds extends FullAds {
	private final Activity activity;
	protected Dialog dialog;

	protected DialogAds(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected void load() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				cached();
			}
		});
	}

	@Override
	public void show() {
		dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				closed();
			}
		});
		dialog.show();
		Log.i(getClass().getSimpleName(), "ad shown");
	}
}
