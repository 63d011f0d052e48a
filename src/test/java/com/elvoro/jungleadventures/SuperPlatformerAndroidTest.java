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
	private SuperPlatformerAndroid a;

	@Before
	public void start() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		a = Robolectric.buildActivity(SuperPlatformerAndroid.class).setup().get();
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launch() {
		ViewGroup main = getField(a, "mainLayout");
		assertSame(((AndroidGraphics) a.getGraphics()).getView(), main.getChildAt(0));
		assertTrue(((ViewGroup) getField(a, "bannerView")).getChildAt(0) instanceof AdView);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void exitShowsBothAdsThenFinishes() {
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		a.trackEvent(105);
		idle();
		assertEquals(3, ShadowDialog.getShownDialogs().size());
		ShadowDialog.getShownDialogs().get(1).dismiss();
		idle();
		assertFalse(a.isFinishing());
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		assertTrue(a.isFinishing());

		SuperPlatformerAndroid b = Robolectric.buildActivity(SuperPlatformerAndroid.class).create().get();
		b.exitApp();
		idle();
		assertTrue(b.isFinishing());
	}

	@Test
	public void bannerShowsOnceAtTopAndHides() {
		ViewGroup main = getField(a, "mainLayout");
		ViewGroup banner = getField(a, "bannerView");
		for (int hide : new int[] { 104, 1, 2, 3 }) {
			a.trackScreen(101);
			a.trackScreen(102);
			a.trackScreen(103);
			idle();
			assertEquals(2, main.getChildCount());
			assertSame(banner, main.getChildAt(1));
			assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_TOP));
			a.trackScreen(hide);
			idle();
			assertNull(banner.getParent());
		}
	}

	@Test
	public void interstitialPreloadsOnceAndShowsWhenLoaded() {
		a.trackEvent(2);
		a.trackEvent(3);
		a.trackEvent(2);
		idle();
		InterstitialAd first = getField(a, "interstitial");
		assertTrue(first.isLoaded());
		a.trackEvent(3);
		idle();
		assertSame(first, getField(a, "interstitial"));
		a.trackEvent(2);
		idle();
		assertFalse(first.isLoaded());
		a.trackEvent(3);
		idle();
		InterstitialAd next = getField(a, "interstitial");
		assertNotSame(first, next);
		assertTrue(next.isLoaded());
		assertFalse(a.isFinishing());
	}

	@Test
	public void startupShowsChartboostOnly() {
		assertTrue(((FullAds) getField(a, "revmobAds")).isLoaded());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertTrue(((FullAds) getField(a, "cbAds")).isLoaded());
	}

	@Test
	public void backClosesChartboostAdThenLeaves() {
		a.onBackPressed();
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		idle();
		assertTrue(a.isFinishing());
	}
}
