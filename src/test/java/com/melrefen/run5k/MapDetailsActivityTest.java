/*
 * Robolectric tests for MapDetailsActivity. storeRoute writes a three-vertex route into the
 * database through RutaSQLiteHelper, open starts the activity with that id as the position extra
 * and idles the main looper, and mapOf reaches the GoogleMap behind the detailsMap fragment.
 * storeRoute must run before open so the route is in the database when the activity is built. The
 * tests check markers, the polyline, the camera and the map type kept in default shared
 * preferences.
 */
package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import com.melrefen.run5k.db.Ruta;
import com.melrefen.run5k.db.RutaSQLiteHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapDetailsActivityTest {

	/**
	 * Only the id and the two times vary between tests; a null start time leads to the "No date
	 * recorded" snippet checked in the second test.
	 */
	private static void storeRoute(int id, String startDateTime, String finishDateTime) {
		// Como TimerActivity: los vértices del recorrido pasados a JSON con Gson
		ArrayList<LatLng> vertices = new ArrayList<LatLng>(Arrays.asList(
				new LatLng(40.4000, -3.7000), new LatLng(40.4010, -3.7005), new LatLng(40.4020, -3.7020)));
		new RutaSQLiteHelper(RuntimeEnvironment.getApplication()).addRuta(new Ruta(new Gson().toJson(vertices), id, "10k",
				finishDateTime, "16/12/2026", startDateTime, "0,35", "03:10", "6,60", "8,00", "09:03", "25",
				"600,0", "604,0", "4,0", "0,0", 1, 0, "2026-12-16T10:03Z", null, null, null, null, null));
	}

	private static MapDetailsActivity open(int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapDetailsActivity.class)
				.putExtra("selectedTraining", "10km").putExtra("position", id);
		MapDetailsActivity activity = Robolectric.buildActivity(MapDetailsActivity.class, intent).setup().get();
		// Idling lets posted map work, such as fitting the camera once the layout has measures,
		// run before the test reads the map.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static GoogleMap mapOf(MapDetailsActivity activity) {
		// Tests read the map straight after open, so it must be ready by the time open returns.
		return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.detailsMap)).getMap();
	}

	@Test
	public void showsStoredRouteWithStartAndFinishMarkers() {
		storeRoute(7, "10:00", "10:03");

		GoogleMap map = mapOf(open(7));

		// Exactly two markers, start first and finish second, in the order they were added.
		assertEquals(2, map.getMarkers().size());
		Marker start = map.getMarkers().get(0);
		assertEquals("Start", start.getTitle());
		assertEquals("10:00", start.getSnippet());
		// Start sits on the first vertex (latitude 40.4000) and finish on the last (longitude
		// -3.7020).
		assertEquals(40.4000, start.getPosition().latitude, 1e-9);
		assertEquals(R.drawable.ic_map_marker_verde, start.getIcon().getResourceId());
		Marker finish = map.getMarkers().get(1);
		assertEquals("Finish", finish.getTitle());
		assertEquals(-3.7020, finish.getPosition().longitude, 1e-9);
		assertEquals(R.drawable.ic_map_marker_rojo, finish.getIcon().getResourceId());

		Polyline line = map.getPolylines().get(0);
		assertEquals(3, line.getPoints().size());
		assertEquals(Color.BLUE, line.getColor());

		// La cámara se ajusta a la ruta cuando el layout tiene medidas
		assertEquals(40.4010, map.getCameraPosition().target.latitude, 1e-9);
		assertEquals(-3.7010, map.getCameraPosition().target.longitude, 1e-9);
		assertTrue(map.getCameraPosition().zoom > 14);
	}

	@Test
	public void routeWithoutDatesAndLayerChoiceKeptForNextOpening() {
		storeRoute(8, null, null);
		MapDetailsActivity activity = open(8);
		assertEquals("No date recorded", mapOf(activity).getMarkers().get(0).getSnippet());

		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuCapas));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 2 of the menuCapas dialog is the satellite layer.
		dialog.getListView().performItemClick(null, 2, 2);

		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, mapOf(activity).getMapType());
		// TIPO_MAPA holds the GoogleMap map-type int, read with the normal type as default.
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, PreferenceManager
				.getDefaultSharedPreferences(activity).getInt("TIPO_MAPA", GoogleMap.MAP_TYPE_NORMAL));
		// open(8) builds a fresh activity, which must show the saved type.
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, mapOf(open(8)).getMapType());
	}
}
