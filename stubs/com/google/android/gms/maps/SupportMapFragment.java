/*
 * Stand-in for Google Maps' SupportMapFragment (old API with getMap()): a support-library
 * Fragment whose view is a plain View in the colour of an empty map. A tap on it goes to the
 * map's click listener.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
	private GoogleMap map;

	/**
	 * This never returns null, even before onCreateView; the real getMap may return null until the
	 * map is ready.
	 */
	public GoogleMap getMap() {
		if (map == null) {
			map = new GoogleMap();
		}
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(inflater.getContext());
		view.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getMap().performClick();
			}
		});
		return view;
	}
}
