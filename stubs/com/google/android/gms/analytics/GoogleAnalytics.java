/*
 * Stand-in for Google Analytics (play-services-analytics does not resolve here): one instance per
 * process that hands out trackers, which keep their hits instead of sending them.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class GoogleAnalytics {
	private static GoogleAnalytics instance;

	private final List<Activity> startedActivities = new ArrayList<Activity>();

	private GoogleAnalytics() {
	}

	/**
	 * The context is ignored here, and getStartedActivities below has no real counterpart.
	 */
	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	public void reportActivityStart(Activity activity) {
		startedActivities.add(activity);
	}

	public void reportActivityStop(Activity activity) {
		startedActivities.remove(activity);
	}

	public List<Activity> getStartedActivities() {
		return startedActivities;
	}
}
