/*
 * Opens the plan list screen over a 5K schedule file whose first two workouts are done, with
 * matching rows in the routes database. It checks the rows' labels and icons, the clicks that open
 * the timer or the statistics, the reset dialog, the 10K header and the one-time 10K warning.
 * twoWorkoutsDone writes the file and rows before every test, and ruta fills a row whose fields
 * vary only in id, table, date and the logro value. open starts the activity with the
 * selectedTraining extra, and resId reads which drawable resource an image view was made from.
 */
package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrefen.run5k.db.Ruta;
import com.melrefen.run5k.db.RutaSQLiteHelper;
import com.melrefen.run5k.util.DistanceProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SeleccionarRutinaActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void twoWorkoutsDone() throws Exception {
		FileOutputStream out = app.openFileOutput("schedule", 0);
		out.write(("w1d1;true,w1d2;true,w1d3;false,w2d1;false,w2d2;false,w2d3;false,w3d1;false,w3d2;false,w3d3;false,"
				+ "w4d1;false,w4d2;false,w4d3;false,w5d1;false,w5d2;false,w5d3;false,w6d1;false,w6d2;false,w6d3;false,"
				+ "w7d1;false,w7d2;false,w7d3;false,w8d1;false,w8d2;false,w8d3;false,w9d1;false,w9d2;false,w9d3;false,")
				.getBytes("UTF-8"));
		out.close();
		RutaSQLiteHelper db = new RutaSQLiteHelper(app);
		// Rows 1 and 2 of the 5k table carry logro 1 and 3, which the list shows as the hare and
		// treadmill icons of w1d1 and w1d2.
		db.addRuta(ruta(1, "5k", "2/12/26", 1));
		db.addRuta(ruta(2, "5k", "4/12/26", 3));
	}

	private static Ruta ruta(int id, String table, String date, int logro) {
		// The date goes into three fields, twice with a time added and once alone, and the plain
		// one is what the list shows.
		return new Ruta("[]", id, table, date + " 10:31", date, date + " 10:00", "3,20", "31:10", "6,16", "9,00",
				"09:44", "210", "0", "0", "0", "0", logro, 0, "2026-12-01T09:31Z", null, null, null, null, null);
	}

	private SeleccionarRutinaActivity open(String training) {
		Intent intent = new Intent(app, SeleccionarRutinaActivity.class).putExtra("selectedTraining", training);
		return Robolectric.buildActivity(SeleccionarRutinaActivity.class, intent).setup().get();
	}

	private static int resId(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listShowsScheduleWithDoneStateAndResults() {
		ListView list = open("5km").getListView();
		// There are 27 schedule entries plus one extra row at position 0, so schedule entry n sits
		// at list position n: position 1 is w1d1.
		assertEquals(1 + 27, list.getCount());

		View done = list.getAdapter().getView(1, null, list);
		assertEquals("Week 1 - Day 1", ((TextView) done.findViewById(R.id.label)).getText().toString());
		assertEquals("2/12/26", ((TextView) done.findViewById(R.id.listDate)).getText().toString());
		assertEquals(R.drawable.ic_stats, resId(done, R.id.icon));
		assertEquals(R.drawable.ic_logro_liebre, resId(done, R.id.iconLogro));
		assertEquals(R.drawable.ic_logro_treadmill, resId(list.getAdapter().getView(2, null, list), R.id.iconLogro));

		// Position 3 is w1d3, the first undone workout, shown with a green dot and no achievement;
		// position 4, after it, gets a black dot.
		View next = list.getAdapter().getView(3, null, list);
		assertEquals(R.drawable.ic_dot_green, resId(next, R.id.icon));
		assertEquals(R.drawable.ic_logro_empty, resId(next, R.id.iconLogro));
		assertEquals(R.drawable.ic_dot_black, resId(list.getAdapter().getView(4, null, list), R.id.icon));
	}

	@Test
	public void rowsAndNextWorkoutButtonOpenTimerOrStatistics() {
		SeleccionarRutinaActivity activity = open("5km");
		ListView list = activity.getListView();

		// The next-workout button continues at w1d3, the first false entry in the schedule.
		activity.findViewById(R.id.next_workout_fab).performClick();
		Intent timer = shadowOf(activity).getNextStartedActivity();
		assertEquals(TimerActivity.class.getName(), timer.getComponent().getClassName());
		assertEquals("w1d3", timer.getStringExtra("CONTINUAR_PROGRAMA"));

		// Row 3 is the first undone workout and may start, while row 4 further on opens the timer
		// with canStart false.
		shadowOf(list).performItemClick(3);
		timer = shadowOf(activity).getNextStartedActivity();
		assertEquals("w1d3", timer.getStringExtra("selectedProgram"));
		assertTrue(timer.getBooleanExtra("canStart", false));
		shadowOf(list).performItemClick(4);
		assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("canStart", true));

		// A done row opens its statistics once the interstitial closes
		shadowOf(list).performItemClick(2);
		Intent stats = shadowOf(activity).getNextStartedActivity();
		assertEquals(EstadisticasActivity.class.getName(), stats.getComponent().getClassName());
		// The statistics intent carries the list position 2 and w1d2, the program of that row.
		assertEquals(2, stats.getIntExtra("position", 0));
		assertEquals("w1d2", stats.getStringExtra("selectedProgram"));
	}

	@Test
	public void resetClearsScheduleAndTableAndKeepsReportsUnlessTicked() throws Exception {
		// Two reports, so the dialog offers to delete them too
		Field directory = SeleccionarRutinaActivity.class.getDeclaredField("DIRECTORY_5K");
		directory.setAccessible(true);
		File reports = new File((String) directory.get(null));
		reports.mkdirs();
		for (File f : reports.listFiles())
			f.delete();
		new File(reports, "20261202_103100.png").createNewFile();
		new File(reports, "20261204_103100.png").createNewFile();

		SeleccionarRutinaActivity activity = open("5km");
		// Ticked, then cancelled
		shadowOf(activity).clickMenuItem(R.id.reiniciarEntrenamiento);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Ticking the box and then cancelling must leave nothing changed, and the next dialog
		// shows the box unticked again.
		dialog.findViewById(R.id.checkbox).performClick();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Confirmed with the box left as shown, unticked
		shadowOf(activity).clickMenuItem(R.id.reiniciarEntrenamiento);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Draining the looper lets the work posted by the confirmation finish before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		// Both reports remain because the box was not ticked on the confirmed dialog.
		assertEquals(2, reports.list().length);
		String schedule = new Run5kWorkoutFileEditor(activity).ReadSettings("schedule");
		assertEquals("w1d1;false,w1d2;false,w1d3;false,w2d1;false,w2d2;false,w2d3;false,w3d1;false,w3d2;false,w3d3;false,"
				+ "w4d1;false,w4d2;false,w4d3;false,w5d1;false,w5d2;false,w5d3;false,w6d1;false,w6d2;false,w6d3;false,"
				+ "w7d1;false,w7d2;false,w7d3;false,w8d1;false,w8d2;false,w8d3;false,w9d1;false,w9d2;false,w9d3;false,", schedule);
		// Route 1 no longer exists in the 5k table, so the reset cleared it as well as the
		// schedule.
		assertFalse(new RutaSQLiteHelper(app).checkId("1", "5k"));
		// After the reset the activity starts another screen with RESET set to true.
		assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("RESET", false));
	}

	@Test
	public void tenKHeaderShowsTheLastRunsDateWhenDistancesTie() {
		RutaSQLiteHelper db = new RutaSQLiteHelper(app);
		// Both 10K rows have the same distance, "3,20", and differ only in date.
		db.addRuta(ruta(1, "10k", "4/8/26", 3));
		db.addRuta(ruta(2, "10k", "4/10/26", 3));
		new DistanceProgress(app, null).getDistanceFromSelectedDataBase("ruta10k");

		SeleccionarRutinaActivity activity = open("10km");
		activity.findViewById(R.id.header_10k).performClick();
		// With equal distances, the later date, 4/10/26, is shown.
		assertEquals("4/10/26", ((TextView) activity.findViewById(R.id.headerDate)).getText().toString());
	}

	@Test
	public void tenKWarningShowsOnlyOnce() {
		open("10km");
		// The first opening of the 10K plan shows a dialog; after ShadowDialog.reset a second
		// opening shows none, so the shown state outlives the first activity.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.reset();
		open("10km");
		assertNull(ShadowDialog.getLatestDialog());
	}
}
