/*
 * Stand-in for Google Mobile Ads (an ad service that can't run here): the callbacks an ad sends.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	/**
	 * This is the only callback here; the real listener also has onAdLoaded and onAdFailedToLoad.
	 */
	public void onAdClosed() {
	}
}
