/*
 * Robolectric tests of EstadisticasActivity, the statistics screen of one workout. Each test
 * writes the route row itself through RutaSQLiteHelper and opens the screen with the extras
 * SeleccionarRutinaActivity passes. It then checks the texts shown, the edits written back to the
 * row and the best-distance preference. Values are stored with comma decimals and shown with dots.
 * With the miles unit they are converted for display and converted back to km when the screen
 * pauses. The last test runs with no row at all.
 */
package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.melrefen.run5k.db.Ruta;
import com.melrefen.run5k.db.RutaSQLiteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EstadisticasActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Built on the test Application, so rows written here are the ones the activity reads.
	 */
	private final RutaSQLiteHelper db = new RutaSQLiteHelper(app);

	/** Third workout of the 5K plan as TimerActivity stores it: km, km/h and min/km. */
	private void storeThirdWorkout() {
		// Stored as id 3 of the "5k" table, which getRutaById(3, "5k") reads back below. The
		// asserts rely on distance 5,03, duration 31:10, average speed 9,68, top speed 14,20, pace
		// 06:11, 310 kcal, top altitude 700,5, city Madrid and 21 degrees.
		db.addRuta(new Ruta("[{\"latitude\":40.41,\"longitude\":-3.70},{\"latitude\":40.42,\"longitude\":-3.70}]",
				3, "5k", "1/12/26 10:31", "1/12/26", "1/12/26 10:00", "5,03", "31:10", "9,68", "14,20", "06:11",
				"310", "650,0", "700,5", "60,5", "55,0", 1, 0, "2026-12-01T09:31Z", null, "01d", "Madrid",
				"clear sky", "21"));
	}

	/** As SeleccionarRutinaActivity opens the list's third row. */
	private ActivityController<EstadisticasActivity> openThirdWorkout() {
		// "position" 3 matches the stored row's id, and "w1d3" becomes the screen title.
		Intent intent = new Intent(app, EstadisticasActivity.class)
				.putExtra("selectedTraining", "5km")
				.putExtra("position", 3)
				.putExtra("selectedProgram", "w1d3");
		// setup runs create, start and resume, so the screen is filled before the test reads it.
		return Robolectric.buildActivity(EstadisticasActivity.class, intent).setup();
	}

	private String text(EstadisticasActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void doneWorkoutShowsItsStoredValuesAndOpensItsRoute() {
		storeThirdWorkout();
		EstadisticasActivity activity = openThirdWorkout().get();

		// With the default English resources, w1d3 becomes Week 1 - Day 3.
		assertEquals("Week 1 - Day 3", activity.getActionBar().getTitle().toString());
		// The stored 5,03 shows as 5.03 without a unit, while the snap text at the end adds " km".
		assertEquals("5.03", text(activity, R.id.stats_distance));
		assertEquals("31:10", text(activity, R.id.stats_duracion));
		assertEquals("06:11", text(activity, R.id.stats_avg_pace));
		assertEquals("9.68", text(activity, R.id.stats_avg_speed));
		assertEquals("14.20", text(activity, R.id.stats_max_speed));
		assertEquals("310", text(activity, R.id.stats_calories));
		assertEquals("700.5", text(activity, R.id.stats_max_altitude));
		assertEquals("1/12/26", text(activity, R.id.stats_date));
		assertEquals(app.getString(R.string.stats_logro_liebre), text(activity, R.id.stats_logro_text));
		assertEquals("Madrid", text(activity, R.id.stats_weather_city));
		assertEquals("21 °C", text(activity, R.id.stats_weather_temperature));
		assertEquals("5.03 km", text(activity, R.id.snap_distance_text));

		// The map menu passes the plan and the position on, so MapDetailsActivity loads the same
		// row.
		shadowOf(activity).clickMenuItem(R.id.menu_ruta);
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(MapDetailsActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("5km", map.getStringExtra("selectedTraining"));
		assertEquals(3, map.getIntExtra("position", 0));
	}

	@Test
	public void distanceEditedWithTheNumberPickerChangesTheRow() {
		storeThirdWorkout();
		EstadisticasActivity activity = openThirdWorkout().get();

		// The first picker gives the whole kilometres and the second the hundredths, so 6 and 20
		// give 6.20.
		activity.findViewById(R.id.distancia_layout).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((NumberPicker) dialog.findViewById(R.id.first_picker)).setValue(6);
		((NumberPicker) dialog.findViewById(R.id.second_picker)).setValue(20);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main-thread work posted by the click before anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("6.20", text(activity, R.id.stats_distance));
		assertEquals("6.20 km", text(activity, R.id.snap_distance_text));
		// In km the edit reaches the row at once, in the stored comma form.
		assertEquals("6,20", db.getRutaById(3, "5k").getDistancia());
		// the plan's best distance follows
		assertEquals(6.2f, PreferenceManager.getDefaultSharedPreferences(app).getFloat("bestDistance5k", 0), 0.001f);
	}

	@Test
	public void inMilesValuesAreShownConvertedAndEditsStoredBackInKm() {
		// commit writes the unit synchronously, so it is in place before the activity reads it.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("distanceUnit", "miles").commit();
		storeThirdWorkout();
		ActivityController<EstadisticasActivity> controller = openThirdWorkout();
		EstadisticasActivity activity = controller.get();

		// 5.03 km, 9.68 km/h and 6:11 min/km
		assertEquals("3.13", text(activity, R.id.stats_distance));
		// 5.03 / 1.609 ≈ 3.13 miles and 9.68 / 1.609 ≈ 6.01. The pace of 6:11 is 371 s, and 371 ×
		// 1.609 ≈ 597 s, which is 09:57 per mile.
		assertEquals("6.01", text(activity, R.id.stats_avg_speed));
		assertEquals("09:57", text(activity, R.id.stats_avg_pace));
		assertEquals("min/miles", text(activity, R.id.stats_avg_pace_unit));

		activity.findViewById(R.id.distancia_layout).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((NumberPicker) dialog.findViewById(R.id.first_picker)).setValue(4);
		((NumberPicker) dialog.findViewById(R.id.second_picker)).setValue(0);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// updateFlag marks the pending edit, and the row is checked only after pause.
		assertTrue(EstadisticasActivity.updateFlag);

		// leaving the screen stores 4.00 miles as km; the values not edited stay as they were
		controller.pause();
		// 4.00 miles × 1.609 = 6.437 km, which is stored as 6,44, and updateFlag is cleared once
		// the row is written.
		Ruta ruta = db.getRutaById(3, "5k");
		assertEquals("6,44", ruta.getDistancia());
		assertEquals("9,68", ruta.getVMedia());
		assertEquals("06:11", ruta.getAvgPace());
		assertFalse(EstadisticasActivity.updateFlag);
	}

	@Test
	public void ratingIsStored() {
		storeThirdWorkout();
		EstadisticasActivity activity = openThirdWorkout().get();

		// The emoji opens the rating dialog, and its bien button stores 2 and closes the dialog.
		activity.findViewById(R.id.stats_emoji).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_button_bien).performClick();

		assertEquals(2, db.getRutaById(3, "5k").getEmoji());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void workoutOfAnOldVersionWithoutRowShowsZerosAndGetsARowWhenRated() {
		EstadisticasActivity activity = openThirdWorkout().get();

		// No row was stored, so the screen falls back to zeros instead of failing.
		assertEquals("0.00", text(activity, R.id.stats_distance));
		assertEquals("00:00", text(activity, R.id.stats_duracion));

		activity.findViewById(R.id.stats_emoji).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_muerto).performClick();

		// Rating the workout creates the row, here with muerto stored as 5.
		assertEquals(5, db.getRutaById(3, "5k").getEmoji());
	}
}
