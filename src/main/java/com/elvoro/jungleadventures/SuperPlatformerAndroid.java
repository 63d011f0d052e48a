/*
 * Hosts the libGDX platformer in an Android activity and layers ads around it: a top-centered
 * AdMob banner, an AdMob interstitial, and Chartboost and RevMob full-screen ads. The game reports
 * screens and events through GameTracker, and each id is passed as a message to a Handler.
 * Depending on the id, the Handler shows or hides the banner, preloads or shows the interstitial,
 * or starts the exit sequence. The two full-screen listeners share four boolean flags and
 * exitAdsCount, which chain the startup ad and hold back Gdx.app.exit until the counted exit ads
 * have closed. onCreate builds mainLayout, bannerView and both full-screen ad objects, so it must
 * run before any tracker call.
 */
package com.elvoro.jungleadventures;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.boontaran.games.superplatformer.SuperPlatformer;
import com.boontaran.games.superplatformer.tracker.GameTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.elvoro.jungleadventures.android.ads.ChartboostAds;
import com.elvoro.jungleadventures.android.ads.FullAds;
import com.elvoro.jungleadventures.android.ads.RevmobAds;

public class SuperPlatformerAndroid extends AndroidApplication implements GameTracker {
	private static final String TAG = "Keys";
	private static final String CB_APP_ID = "YOUR_CHARTBOOST_APP_ID";
	private static final String CB_APP_SIG = "YOUR_CHARTBOOST_APP_SIGNATURE";
	/**
	 * The Handler is created during activity construction on the main thread, so handleMessage
	 * runs there and every view change it makes happens on the UI thread.
	 */
	private Handler handler = new HandlerExtension();
	private InterstitialAd interstitial;

	private RelativeLayout.LayoutParams adParams;
	private ViewGroup bannerView;
	private AdView adView;
	private RelativeLayout mainLayout;



	private ChartboostAds cbAds;
	private RevmobAds revmobAds;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		mainLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.main, null);
		setContentView(mainLayout);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		// The game view is added first, so the banner container added later by showBanner draws
		// above it in the RelativeLayout.
		View gameView = initializeForView(new SuperPlatformer(this), config);
		mainLayout.addView(gameView);

		adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// This empty container stays in place while the AdMob view loads, so showBanner and
		// hideBanner can toggle it before any ad has arrived.
		bannerView = new LinearLayout(this);

		// The banner is requested only when the id resource is non-empty; otherwise adView stays
		// null.
		if (!getString(R.string.admob_banner_id).equals("")) {
			new AdmobBannerTask().execute();
		}

		cbAds = new ChartboostAds(this, CB_APP_ID, CB_APP_SIG);
		cbAds.setAutoLoad(true);
		cbAds.setListener(new FullAds.Listener() {
			@Override
			public void onClosed() {
				// exitAdsCount is decremented only while Chartboost is in exit mode. For example,
				// if exitApp showed both networks, the count goes 2 to 1 to 0, and the second
				// close exits.
				if(cbShowingExitAds) {
					exitAdsCount--;
					if(exitAdsCount==0) {
						Gdx.app.exit();
					}
				}

				// Closing the startup ad switches Chartboost into exit mode, then hands off to
				// RevMob only if RevMob's startup flag is set.
				if(cbShowingStartupAds) {
					cbShowingStartupAds = false;
					cbShowingExitAds = true;
					Gdx.app.log(TAG, "revmob startup = "+revmobAds.isLoaded()+" "+revmobShowingStartupAds);
					if(revmobAds.isLoaded() && revmobShowingStartupAds) {
						revmobAds.show();
					}
				}
			}

			@Override
			public void onCached() {
				// An ad is shown as soon as it is cached only during startup; after that, cached
				// ads wait until exitApp shows them.
				if(cbShowingStartupAds) {
					cbAds.show();
				}
			}
		});

		revmobAds = new RevmobAds(this);
		revmobAds.setAutoLoad(true);
		revmobAds.setListener(new FullAds.Listener() {
			@Override
			public void onClosed() {
				// This mirrors the Chartboost listener with the roles swapped.
				if(revmobShowingExitAds) {
					exitAdsCount--;
					if(exitAdsCount==0) {
						Gdx.app.exit();
					}
				}

				if(revmobShowingStartupAds) {
					revmobShowingStartupAds = false;
					revmobShowingExitAds = true;
					Gdx.app.log(TAG, "cb startup = "+cbAds.isLoaded()+" "+cbShowingStartupAds);
					if(cbAds.isLoaded() && cbShowingStartupAds) {
						cbAds.show();
					}
				}
			}

			@Override
			public void onCached() {
				if(revmobShowingStartupAds) {
					revmobAds.show();
				}
			}
		});



	}

	/**
	 * Chartboost starts as the startup ad and RevMob starts in exit mode, so at launch only a
	 * cached Chartboost ad is shown automatically.
	 */
	private boolean cbShowingStartupAds = true;
	private boolean cbShowingExitAds = false;
	private boolean revmobShowingStartupAds = false;
	private boolean revmobShowingExitAds = true;

	private AdListener bannerListener = new AdListener() {
		@Override
		public void onAdLoaded() {
			Gdx.app.log("SuperPlatformerAndroid", "banner loaded");
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

			// A view that already has a parent cannot be added again, and a banner refresh fires
			// onAdLoaded again.
			if (adView.getParent() == null)
				bannerView.addView(adView, lp);
			super.onAdLoaded();
		}
	};

	private void showBanner() {
		Gdx.app.log("SuperPlatformerAndroid", "show banner");
		// The guard stops the container from being added twice when several show messages arrive
		// in a row.
		if (bannerView.getParent() == null)
			mainLayout.addView(bannerView, adParams);
	}

	/**
	 * Shows every loaded full-screen ad and counts them. Example: with RevMob loaded and
	 * Chartboost not loaded, the count is 1, and the app exits when RevMob's onClosed brings it to
	 * 0.
	 */
	public void exitApp() {
		Gdx.app.log(TAG, "exit ");
		exitAdsCount = 0;
		if(revmobAds.isLoaded()) {
			revmobAds.show();
			exitAdsCount++;
			Gdx.app.log(TAG, "revmob loaded ");
		}
		if(cbAds.isLoaded()){
			cbAds.show();
			exitAdsCount++;
			Gdx.app.log(TAG, "cb loaded ");
		}

		Gdx.app.log(TAG, "exit app, exit ads count = "+exitAdsCount);
		// With nothing loaded, there is no close callback to wait for, so the app exits at once.
		if(exitAdsCount==0) {
			Gdx.app.exit();
		}
	}

	private int exitAdsCount;


	private void hideBanner() {
		Gdx.app.log("SuperPlatformerAndroid", "hide banner");
		if (bannerView.getParent() != null)
			mainLayout.removeView(bannerView);
	}

	private void showInterstitials() {
		if (interstitial != null) {
			Gdx.app.log("SuperPlatformerAndroid", "showInterstitials");
			// If the ad is not loaded yet, stillLoading stays true, so initInterstitial will not
			// start a second request while this one is pending.
			if (interstitial.isLoaded()) {
				interstitial.show();
				stillLoading = false;

			} else {
				Gdx.app.log("SuperPlatformerAndroid", "showInterstitials not loaded yet");
			}
		}
	}

	private boolean stillLoading;
	
	private void initInterstitial() {
		// stillLoading is cleared only after a show or a load failure, so repeated preload
		// messages start at most one request at a time.
		if (!stillLoading) {
			new AdmobInterstitialsTask().execute();
			stillLoading = true;
		}
	}

	private AdListener interstitialListener = new AdListener() {
		@Override
		public void onAdFailedToLoad(int errorCode) {
			Gdx.app.log("SuperPlatformerAndroid", "onAdFailedToLoad, code = " + errorCode);
			// A failure clears the gate, so the next preload message can retry.
			stillLoading = false;
		}

		@Override
		public void onAdLoaded() {
			Gdx.app.log("SuperPlatformerAndroid", "onAdLoaded");
		}
	};

	@Override
	public void trackScreen(final int id) {
		Gdx.app.log("SuperPlatformerAndroid", "trackScreen, id=" + id);
		// Screen and event ids share a single message space, so the same number triggers the same
		// action whichever method sends it.
		handler.sendEmptyMessage(id);
	}

	@Override
	public void trackEvent(final int id) {
		Gdx.app.log("SuperPlatformerAndroid", "trackEvent, id=" + id);
		handler.sendEmptyMessage(id);
	}

	private class AdmobBannerTask extends AsyncTask<Void, Void, AdView> {

		@Override
		protected AdView doInBackground(Void... params) {
			Gdx.app.log("SuperPlatformerAndroid", "inside asynctask , loadAdmobBanner");
			return null;
		}

		@Override
		protected void onPostExecute(AdView result) {
			// onPostExecute runs on the UI thread, which is where the AdView is created;
			// doInBackground only logs.
			adView = new AdView(SuperPlatformerAndroid.this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(getString(R.string.admob_banner_id));

			// The emulator is registered as a test device for this request.
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.build();
			adView.setAdListener(bannerListener);
			adView.loadAd(adRequest);
		}
	}

	private class AdmobInterstitialsTask extends AsyncTask<Void, Void, AdRequest> {

		@Override
		protected AdRequest doInBackground(Void... params) {
			AdRequest adRequest = null;
			// If the id resource is empty, the request stays null and onPostExecute creates no
			// interstitial.
			if (!getString(R.string.admob_interstitials_id).equals("")) {
				Gdx.app.log("SuperPlatformerAndroid", "initInterstitial");
				adRequest = new AdRequest.Builder()
				.build();
			} 
			return adRequest;
		}

		@Override
		protected void onPostExecute(AdRequest result) {
			if (result != null) {
				interstitial = new InterstitialAd(SuperPlatformerAndroid.this);
				interstitial.setAdUnitId(getString(R.string.admob_interstitials_id));
				interstitial.loadAd(result);
				interstitial.setAdListener(interstitialListener);
			}
		}
	}




	@Override
	public void onBackPressed() {
		// Chartboost gets the back press first; the default handling runs only if Chartboost does
		// not consume it.
		if (cbAds == null || !cbAds.onBackPressed())
			super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (cbAds != null)
			cbAds.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (cbAds != null)
			cbAds.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (cbAds != null)
			cbAds.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (cbAds != null)
			cbAds.onStop();
	}

	@Override
	protected void onDestroy() {
		// adView is null when no banner id was configured.
		if (adView != null)
			adView.destroy();

		if (cbAds != null)
			cbAds.onDestroy();


		super.onDestroy();
	}

	private final class HandlerExtension extends Handler {

		@Override
		public void handleMessage(Message msg) {

			// Ids not listed here are ignored.
			if (msg.what == 1) { // hide banner
				hideBanner();
			}else if (msg.what == 2) { // hide banner, show interstitial
				hideBanner();
				showInterstitials();
			}else if (msg.what == 3){ // hide banner, preload interstitial
				hideBanner();
				initInterstitial();

			} else if (msg.what == 102) {
				showBanner();
			} else if (msg.what == 101) {
				showBanner();
			} else if (msg.what == 103) {
				showBanner();
			} else if (msg.what == 104) {
				hideBanner();
			}else if (msg.what == 105) { // exit app
				exitApp();
			}


		}
	}



}
