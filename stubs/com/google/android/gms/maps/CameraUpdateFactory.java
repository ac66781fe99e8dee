/*
 * Stand-in for Google Maps' CameraUpdateFactory. Fitting bounds uses the Web Mercator tiles of
 * the real map (256 px wide at zoom 0): the zoom is the largest that shows the whole box in the
 * given size less the padding, at most 21.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	private static final float MAX_ZOOM = 21;
	private static final double TILE_SIZE = 256;

	private CameraUpdateFactory() {
	}

	public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current) {
				return cameraPosition;
			}
		};
	}

	public static CameraUpdate newLatLng(final LatLng latLng) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current) {
				return new CameraPosition(latLng, current.zoom, current.tilt, current.bearing);
			}
		};
	}

	public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height,
			final int padding) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current) {
				// A box whose west edge lies east of its east edge, which the real map reads as
				// crossing the 180th meridian, gives a fraction of zero or less here, so only its
				// height limits the zoom.
				double lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
				double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude))
						/ (2 * Math.PI);
				double zoomX = zoomFor(width - 2 * padding, lngFraction);
				double zoomY = zoomFor(height - 2 * padding, latFraction);
				float zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
				return new CameraPosition(bounds.getCenter(), zoom, 0, 0);
			}
		};
	}

	private static double mercatorY(double latitude) {
		double radians = Math.toRadians(latitude);
		return Math.log(Math.tan(Math.PI / 4 + radians / 2));
	}

	private static double zoomFor(int pixels, double worldFraction) {
		if (worldFraction <= 0) {
			return MAX_ZOOM;
		}
		return Math.log(Math.max(1, pixels) / (TILE_SIZE * worldFraction)) / Math.log(2);
	}
}
