package com.elvoro.jungleadventures;

public final class BuildConfig {
	public final static boolean DEBUG = true;
	
}
