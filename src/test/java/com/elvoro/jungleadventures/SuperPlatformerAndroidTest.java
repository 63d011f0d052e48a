/*
 * Robolectric tests drive the activity through its tracker callbacks, back key and exit, then
 * check the banner, the interstitial and the dialog-based full ads. Posted loads only run when the
 * main looper is flushed, so each step calls idle() before asserting. Private fields are read by
 * reflection.
 */
package com.elvoro.jungleadventures;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.elvoro.jungleadventures.android.ads.FullAds;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SuperPlatformerAndroidTest {
	private SuperPlatformerAndroid activity;

	@Before
	public void start() {
		// Runs AsyncTasks inline, so their work is done before the next idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(SuperPlatformerAndroid.class).setup().get();
		// Flushes the posted loads so the ads are cached before each test runs.
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launch() {
		ViewGroup main = getField(activity, "mainLayout");
		assertSame(((AndroidGraphics) activity.getGraphics()).getView(), main.getChildAt(0));
		assertTrue(((ViewGroup) getField(activity, "bannerView")).getChildAt(0) instanceof AdView);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void exitShowsBothAdsThenFinishes() {
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		activity.trackEvent(105);
		idle();
		// Event 105 opens two more dialogs, making three with the startup one.
		assertEquals(3, ShadowDialog.getShownDialogs().size());
		// Closing the first exit ad leaves the app running; only closing the second finishes it.
		ShadowDialog.getShownDialogs().get(1).dismiss();
		idle();
		assertFalse(activity.isFinishing());
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		assertTrue(activity.isFinishing());

		SuperPlatformerAndroid withoutAds = Robolectric.buildActivity(SuperPlatformerAndroid.class).create().get();
		withoutAds.exitApp();
		idle();
		assertTrue(withoutAds.isFinishing());
	}

	@Test
	public void bannerShowsOnceAtTopAndHides() {
		ViewGroup main = getField(activity, "mainLayout");
		ViewGroup banner = getField(activity, "bannerView");
		// Each of these screen ids must remove the banner, and the loop proves the banner can be
		// added again after each removal.
		for (int hide : new int[] { 104, 1, 2, 3 }) {
			activity.trackScreen(101);
			activity.trackScreen(102);
			activity.trackScreen(103);
			idle();
			// The three show calls must not add the banner twice: two children, with the banner
			// second and aligned to the parent's top.
			assertEquals(2, main.getChildCount());
			assertSame(banner, main.getChildAt(1));
			assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_TOP));
			activity.trackScreen(hide);
			idle();
			assertNull(banner.getParent());
		}
	}

	@Test
	public void interstitialPreloadsOnceAndShowsWhenLoaded() {
		// Both events run twice before idle(), yet only one interstitial is created, and it is
		// loaded afterwards.
		activity.trackEvent(2);
		activity.trackEvent(3);
		activity.trackEvent(2);
		idle();
		InterstitialAd first = getField(activity, "interstitial");
		assertTrue(first.isLoaded());
		// While the ad is still loaded, event 3 keeps the same instance.
		activity.trackEvent(3);
		idle();
		assertSame(first, getField(activity, "interstitial"));
		// Event 2 shows it, and the stub's show clears the loaded flag.
		activity.trackEvent(2);
		idle();
		assertFalse(first.isLoaded());
		// Once the ad is used, event 3 builds and loads a new instance.
		activity.trackEvent(3);
		idle();
		InterstitialAd next = getField(activity, "interstitial");
		assertNotSame(first, next);
		assertTrue(next.isLoaded());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void startupShowsChartboostOnly() {
		// At startup both networks have cached an ad, but only one dialog shows.
		assertTrue(((FullAds) getField(activity, "revmobAds")).isLoaded());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		// Closing it shows no other ad, and loaded is true again, so this network reloads itself
		// after the close.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertTrue(((FullAds) getField(activity, "cbAds")).isLoaded());
	}

	@Test
	public void backClosesChartboostAdThenLeaves() {
		// The first back press dismisses the showing ad dialog without leaving; the second, with
		// no ad up, finishes the activity.
		activity.onBackPressed();
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		idle();
		assertTrue(activity.isFinishing());
	}
}
