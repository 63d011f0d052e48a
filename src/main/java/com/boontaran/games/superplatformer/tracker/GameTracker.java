/*
 * Two callbacks, each taking an int id: one for screens, one for events.
 */
package com.boontaran.games.superplatformer.tracker;

public interface GameTracker {
	void trackScreen(int id);

	void trackEvent(int id);
}
