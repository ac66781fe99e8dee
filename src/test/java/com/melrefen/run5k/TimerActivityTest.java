/*
 * Exercises the timer screen in indoor and GPS runs: countdown, intervals, confirmation, unit
 * labels, a missing plan, GPS status listeners and the achievement saved with the route. The
 * @Before method pauses frames and records every media source the player asks about in voiceCues.
 * It also registers a test media store, turns off confirmations and writes a three-workout
 * schedule. open() builds the screen and waits until Start has its listener. waitUntil moves real
 * time and the looper clock together, for the program service; runLooper moves only the looper
 * clock. Robolectric starts no service, so the tests build Run5kProgramService and
 * Run5kLocationService from the screen's intents or bindings.
 */
package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.melrefen.run5k.customdialogs.LogroDialog;
import com.melrefen.run5k.db.Ruta;
import com.melrefen.run5k.db.RutaSQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, GpsStatusLocationManager.class})
public class TimerActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	// Every data source the shadow player asks about, in order; played() searches it for a raw
	// sound.
	private final List<DataSource> voiceCues = Collections.synchronizedList(new ArrayList<DataSource>());

	@Before
	public void indoorRunWithoutQuestions() {
		// Animations and timers move with the looper clock only, as the frames of a device would
		ShadowChoreographer.setPaused(true);
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				voiceCues.add(source);
				// 500 ms per source, so each cue ends after half a second of looper time.
				return new ShadowMediaPlayer.MediaInfo(500, 0);
			}
		});
		Robolectric.setupContentProvider(MediaStoreTestProvider.class, MediaStore.AUTHORITY);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("indoorMode", true)
				.putBoolean("askToConfirm", false).putBoolean("menuAjustesShowcase", true).commit();
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
		// Three undone workouts, so w1d2 follows an undone w1d1, which the confirmation test
		// relies on.
		new Run5kWorkoutFileEditor(app).WriteSettings("schedule", "w1d1;false,w1d2;false,w1d3;false,", Context.MODE_PRIVATE);
	}

	private interface Condition {
		boolean met();
	}

	/** The workout service counts on the wall clock: real time passes, the looper clock in step. */
	private static void waitUntil(Condition condition) throws InterruptedException {
		// A three-second wall-clock limit. Each round sleeps 10 ms and moves the looper 10 ms, so
		// both clocks advance at about the same rate.
		long end = System.currentTimeMillis() + 3000;
		while (!condition.met()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		}
	}

	/** Lets the looper clock run in short steps, so that frames and timers come in turn. */
	private static void runLooper(long millis) {
		// Rounds up to 50 ms steps: runLooper(5000) is 100 idles, and runLooper(120) is three.
		for (long step = 0; step < millis; step += 50) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
	}

	private ActivityController<TimerActivity> open(String program, boolean canStart) throws InterruptedException {
		Intent intent = new Intent(app, TimerActivity.class).putExtra("selectedProgram", program)
				.putExtra("selectedTraining", "5km").putExtra("canStart", canStart);
		final ActivityController<TimerActivity> controller = Robolectric.buildActivity(TimerActivity.class, intent).setup();
		// Start answers once the song list, read on a thread of its own, is ready
		waitUntil(new Condition() {
			public boolean met() {
				// A listener on Start means the song list has loaded.
				return shadowOf((View) controller.get().findViewById(R.id.startBtn)).getOnClickListener() != null;
			}
		});
		return controller;
	}

	private static String text(TimerActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean played(List<DataSource> cues, int raw) {
		// Raw sounds are expected to be opened by resource URI under the app's package, so a cue
		// is found by that data source.
		return cues.contains(DataSource.toDataSource("android.resource://com.melrefen.run5k/" + raw));
	}

	@Test
	public void indoorRunCountsDownSkipsAnIntervalAndIsSavedWhenFinished() throws Exception {
		final TimerActivity activity = open("w1d1", true).get();
		// w1d1 has 17 intervals and lasts 28:30 in all.
		assertEquals("/17", text(activity, R.id.contadorTotal));
		assertEquals("28:30", text(activity, R.id.cronoTotal));

		activity.findViewById(R.id.startBtn).performClick();
		// 3, 2, 1, a second each, then the workout starts
		TextView countdown = (TextView) activity.findViewById(R.id.countdown_before_start);
		String shown = "";
		// Up to 80 × 50 ms = 4 s of looper time. A digit is added only when it differs from the
		// last one recorded, so each second counts once.
		for (int step = 0; step < 80 && countdown.getVisibility() == View.VISIBLE; step++) {
			runLooper(50);
			if (!shown.endsWith(countdown.getText().toString())) {
				shown += countdown.getText();
			}
		}
		assertEquals("321", shown);
		assertEquals(View.INVISIBLE, countdown.getVisibility());
		// The first service started after the countdown is the program service, with the workout
		// name as INIT_DATA.
		Intent started = shadowOf(activity).getNextStartedService();
		assertEquals(Run5kProgramService.class.getName(), started.getComponent().getClassName());
		assertEquals("w1d1", started.getStringExtra("INIT_DATA"));
		final ServiceController<Run5kProgramService> service =
				Robolectric.buildService(Run5kProgramService.class, started).create().startCommand(0, 1);

		// Warm-up: its cue, a vibration and the ongoing notification that opens the app
		waitUntil(new Condition() {
			public boolean met() {
				return text(activity, R.id.contadorParcial).equals("1");
			}
		});
		assertEquals("05:00", text(activity, R.id.cronoParcial));
		assertEquals("28:30", text(activity, R.id.cronoTotal));
		assertTrue(played(voiceCues, R.raw.warmup));
		// The shadow vibrator keeps the length of the last vibration.
		assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		Notification notification = shadowOf(service.get()).getLastForegroundNotification();
		assertEquals("Warm up", notification.tickerText.toString());
		// Tapping the notification opens SplashScreenActivity.
		assertEquals(SplashScreenActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// Skipping it starts the first run: one interval of 17 done, the total less the warm-up
		activity.findViewById(R.id.next_interval_btn).performClick();
		waitUntil(new Condition() {
			public boolean met() {
				return text(activity, R.id.contadorParcial).equals("2");
			}
		});
		// After the skip, 23:30 is 28:30 minus the 05:00 warm-up, and 1 of 17 intervals is 5.9%,
		// shown as 6%.
		assertEquals("01:00", text(activity, R.id.cronoParcial));
		assertEquals("23:30", text(activity, R.id.cronoTotal));
		assertEquals("6%", text(activity, R.id.progressPercentage));
		assertTrue(played(voiceCues, R.raw.run_1m));

		activity.findViewById(R.id.finishBtn).performClick();
		waitUntil(new Condition() {
			public boolean met() {
				// The wait needs both the achievement dialog and the service stopping itself;
				// either alone does not end the finish.
				return ShadowDialog.getLatestDialog() instanceof LogroDialog && shadowOf(service.get()).isStoppedBySelf();
			}
		});
		// The report is drawn once the dialog is laid out, on the next frame
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		// Finishing marks w1d1 done and leaves the other workouts as they were.
		assertEquals("w1d1;true,w1d2;false,w1d3;false,", new Run5kWorkoutFileEditor(app).ReadSettings("schedule").trim());
		Ruta ruta = new RutaSQLiteHelper(app).getRutaById(1, "5k");
		// With no distance or pace, the indoor run's achievement is 3.
		assertEquals(3, ruta.getLogro());
		assertEquals("0,00", ruta.getDistancia());
		assertEquals("00:00", ruta.getAvgPace());
		Dialog logro = ShadowDialog.getLatestDialog();
		assertEquals("Indoor workout done", ((TextView) logro.findViewById(R.id.logro_titulo)).getText().toString());
		// Exactly one PNG report is expected under the 5k reports folder of external storage.
		String[] reports = new File(Environment.getExternalStorageDirectory(), "com.melrefen.run5k/reports/5k").list();
		assertEquals(1, reports.length);
		assertTrue(reports[0].endsWith(".png"));

		logro.findViewById(R.id.logro_btn_ok).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void workoutAfterAnUndoneOneAsksBeforeStartingAndStopsBackToStart() throws Exception {
		TimerActivity activity = open("w1d2", false).get();
		activity.findViewById(R.id.startBtn).performClick();
		// With canStart false, the Start click asks first instead of counting down.
		AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(question.isShowing());
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// After the negative answer, five seconds pass with Start still reading Start and no
		// service started.
		runLooper(5000);
		assertEquals("Start", text(activity, R.id.startButtonText));
		assertNull(shadowOf(activity).getNextStartedService());

		activity.findViewById(R.id.startBtn).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		runLooper(1000);
		// A positive answer records skipTraining and begins the countdown, which turns the button
		// into Stop.
		assertTrue(app.getSharedPreferences("noBackupPreferences", Context.MODE_PRIVATE).getBoolean("skipTraining", false));
		assertEquals("Stop", text(activity, R.id.startButtonText));

		// Stop during the countdown: no workout starts and the screen opens again, free to start
		activity.findViewById(R.id.startBtn).performClick();
		// Five seconds would cover the countdown. Stopping during it starts no service, and the
		// screen finishes and relaunches itself with canStart true.
		runLooper(5000);
		assertNull(shadowOf(activity).getNextStartedService());
		assertTrue(activity.isFinishing());
		Intent again = shadowOf(activity).getNextStartedActivity();
		assertEquals(TimerActivity.class.getName(), again.getComponent().getClassName());
		assertTrue(again.getBooleanExtra("canStart", false));
	}

	@Test
	public void unitLabelsFollowTheUnitChangedInSettings() throws Exception {
		ActivityController<TimerActivity> controller = open("w1d1", true);
		TimerActivity activity = controller.get();
		assertEquals("m/km", text(activity, R.id.paceUnit));
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuAjustes));
		// The screen is stopped while the unit changes, as when the settings screen covers it.
		controller.pause().stop();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("distanceUnit", "miles").commit();
		// Settings made anew after the change (the screen turned) answer 102
		controller.restart();
		// Delivers the settings result code for the intent the menu started; after resume, the
		// labels show miles.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(),
				PreferenciasActivity.RETURN_FROM_PREFERENCES_RESULT_CODE, new Intent());
		controller.resume();
		assertEquals("mi", text(activity, R.id.distanceUnit));
		assertEquals("mi/h", text(activity, R.id.avgSpeedUnit));
		assertEquals("m/mi", text(activity, R.id.paceUnit));
	}

	@Test
	public void openedWithoutExtrasFinishesSinceTheSavedWorkoutNamesNoPlan() {
		// w1d1 is in both plans: the saved workout alone cannot be run
		app.getSharedPreferences("noBackupPreferences", Context.MODE_PRIVATE).edit().putString("selectedProgram", "w1d1").commit();
		// create() only, since a screen that finishes in onCreate is not taken on to start or
		// resume.
		ActivityController<TimerActivity> controller =
				Robolectric.buildActivity(TimerActivity.class, new Intent(app, TimerActivity.class)).create();
		assertTrue(controller.get().isFinishing());
		controller.destroy();
	}

	@Test
	public void closedScreenNoLongerListensToTheGpsStatus() throws Exception {
		GpsStatusLocationManager gpsStatus = Shadow.extract(app.getSystemService(Context.LOCATION_SERVICE));
		// The full lifecycle up to destroy runs before the listener list is expected to be empty.
		open("w1d1", true).pause().stop().destroy();
		assertTrue(gpsStatus.listeners.isEmpty());
	}

	/** A GPS run of w1d1 over 2 km at the given pace (none: no fix at all), finished; its achievement. */
	private int achievementOfGpsRun(int secondsPerKm) throws Exception {
		// Each run binds a fresh location service, because Robolectric starts none.
		Run5kLocationService locationService = Robolectric.buildService(Run5kLocationService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, Run5kLocationService.class), locationService.onBind(new Intent()));
		ActivityController<TimerActivity> controller = open("w1d1", true);
		controller.get().findViewById(R.id.startBtn).performClick();
		// Past the countdown, so the fixes reach a running workout.
		runLooper(5000);

		if (secondsPerKm > 0) {
			ShadowLocationManager locationManager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
			Location start = fix(40.0, 0);
			// Metres times seconds per km gives milliseconds. For example, about 2000 m × 590 =
			// 1,180,000 ms, so the second fix comes 1180 s after the first, at the wanted pace.
			Location end = fix(40.018, Math.round(start.distanceTo(fix(40.018, 0)) * secondsPerKm));
			locationManager.simulateLocation(start);
			// Each fix gets 100 ms of looper time to be handled before the next one.
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			locationManager.simulateLocation(end);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
		// What the workout service sends at its end
		app.sendBroadcast(new Intent("RUN5K_ACTION").putExtra("DATA_TO_TA", "DONE;false"));
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(ShadowDialog.getLatestDialog() instanceof LogroDialog);
		controller.pause().stop().destroy();
		// The achievement of route 1 is read after the screen is destroyed.
		return new RutaSQLiteHelper(app).getRutaById(1, "5k").getLogro();
	}

	// Longitude, accuracy and base time are fixed; time counts milliseconds after the base, for
	// both the wall clock and elapsed realtime.
	private static Location fix(double latitude, long time) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(-3.7);
		location.setAccuracy(5);
		location.setTime(1700000000000L + time);
		location.setElapsedRealtimeNanos(TimeUnit.MILLISECONDS.toNanos(time));
		return location;
	}

	@Test
	public void achievementRatesTheGpsPaceAgainstTheWorkoutTarget() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("indoorMode", false)
				.putBoolean("esperarGPS", false).commit();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// No network: the weather of the start point is not asked for
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		// w1d1's target is 565 s/km: up to 30 s slower is 1, slower 2, no pace at all 0
		assertEquals(1, achievementOfGpsRun(590));
		assertEquals(2, achievementOfGpsRun(600));
		assertEquals(0, achievementOfGpsRun(0));
	}
}
