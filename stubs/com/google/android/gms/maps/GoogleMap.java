/*
 * Stand-in for Google Maps' GoogleMap, the map renderer behind Google Play services. It draws
 * nothing: it keeps the markers, lines, camera and map type it is given, so that a test can read
 * them (getMarkers and getPolylines are stand-in only). Camera moves end at once; a load
 * callback runs on the main thread's next turn, as the real one does once the map is drawn.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public static final int MAP_TYPE_NONE = 0;
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final UiSettings uiSettings = new UiSettings();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
	private int mapType = MAP_TYPE_NORMAL;
	private OnMapClickListener onMapClickListener;
	private OnMarkerClickListener onMarkerClickListener;
	private OnMapLoadedCallback onMapLoadedCallback;

	GoogleMap() {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public int getMapType() {
		return mapType;
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	public void moveCamera(CameraUpdate update) {
		cameraPosition = update.apply(cameraPosition);
	}

	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	/**
	 * durationMs is ignored, and onFinish runs before this returns; the real map calls it when the
	 * animation ends, or calls onCancel if the animation is stopped.
	 */
	public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		moveCamera(update);
		if (callback != null) {
			callback.onFinish();
		}
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options);
		polylines.add(polyline);
		return polyline;
	}

	/** Removes every marker and line. */
	public void clear() {
		markers.clear();
		polylines.clear();
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	/**
	 * The listener is only stored: no marker tap reaches it here, while on the real map a tap on a
	 * marker calls it.
	 */
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	/** Only the last callback set runs, once. */
	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		onMapLoadedCallback = callback;
		handler.post(new Runnable() {
			@Override
			public void run() {
				OnMapLoadedCallback loaded = onMapLoadedCallback;
				onMapLoadedCallback = null;
				if (loaded != null) {
					loaded.onMapLoaded();
				}
			}
		});
	}

	/** Stand-in only: the markers on the map, oldest first. */
	public List<Marker> getMarkers() {
		return markers;
	}

	/** Stand-in only: the lines on the map, oldest first. */
	public List<Polyline> getPolylines() {
		return polylines;
	}

	/** A tap on the map view: the stand-in has no projection, so the point is the camera's target. */
	void performClick() {
		if (onMapClickListener != null) {
			onMapClickListener.onMapClick(cameraPosition.target);
		}
	}
}
