package com.elvoro.jungleadventures;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.os.Looper;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;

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
}
