package com.boontaran.games.superplatformer;

import com.badlogic.gdx.ApplicationAdapter;
import com.boontaran.games.superplatformer.tracker.GameTracker;

// Stand-in for the game itself, whose libGDX core module is not here.
public class SuperPlatformer extends ApplicationAdapter {
	public SuperPlatformer(GameTracker tracker) {
	}
}
