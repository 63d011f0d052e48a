package com.elvoro.jungleadventures;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Stand-in for the device's GPU: Robolectric has no OpenGL ES, so OpenGL ES 2.0 is taken as there.
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		// Fixed true, so the check never depends on the test host.
		return true;
	}
}
