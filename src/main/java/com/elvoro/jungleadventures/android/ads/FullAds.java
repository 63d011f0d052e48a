/*
 * Base for full-screen ads. Subclasses implement load and show, and report back through cached and
 * closed, which set the loaded flag and tell the listener. With auto-load on, loading starts when
 * it is enabled and again after every close.
 */
package com.elvoro.jungleadventures.android.ads;

public abstract class FullAds {
	public interface Listener {
		void onClosed();

		void onCached();
	}

	private Listener listener;
	private boolean autoLoad;
	private boolean loaded;

	protected abstract void load();

	public abstract void show();

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
		if (autoLoad)
			load();
	}

	public boolean isLoaded() {
		return loaded;
	}

	protected void cached() {
		loaded = true;
		if (listener != null)
			listener.onCached();
	}

	protected void closed() {
		loaded = false;
		if (listener != null)
			listener.onClosed();
		if (autoLoad)
			load();
	}
}
