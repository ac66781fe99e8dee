/*
 * Stand-in for Google Maps' Marker: a marker the map stand-in holds, with the options it was
 * added with.
 */
package com.google.android.gms.maps.model;

public final class Marker {
	private final MarkerOptions options;

	/**
	 * The marker shares the options object, so later changes to those options show in this marker.
	 */
	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public String getTitle() {
		return options.getTitle();
	}

	public String getSnippet() {
		return options.getSnippet();
	}

	/** Stand-in only: the icon the marker was added with. */
	public BitmapDescriptor getIcon() {
		return options.getIcon();
	}
}
