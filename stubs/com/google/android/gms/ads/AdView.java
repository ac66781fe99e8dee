/*
 * Stand-in for Google Mobile Ads (an ad service that can't run here): a banner view that shows no
 * ad, and keeps the last request and its paused state.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdRequest request;
	private boolean paused;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		request = adRequest;
	}

	public AdRequest getRequest() {
		return request;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}

	/**
	 * This only forgets the request here; the real AdView may not be used after destroy.
	 */
	public void destroy() {
		request = null;
	}
}
