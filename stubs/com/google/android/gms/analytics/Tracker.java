/*
 * Stand-in for Google Analytics: a tracker keeps every hit it is sent.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
	private final String trackingId;
	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	private boolean advertisingIdCollection;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	/**
	 * The flag is only stored here; nothing reads it.
	 */
	public void enableAdvertisingIdCollection(boolean enabled) {
		advertisingIdCollection = enabled;
	}

	public void send(Map<String, String> params) {
		hits.add(params);
	}

	public List<Map<String, String>> getHits() {
		return hits;
	}
}
