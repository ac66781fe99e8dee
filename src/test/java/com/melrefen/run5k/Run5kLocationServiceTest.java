/*
 * Drives the location service the way the run screen does and checks its distance, time and
 * accuracy callbacks and its summary report. bindAndStart creates, starts and binds the service,
 * calls start(), and records every listener callback into three lists in arrival order. fix builds
 * GPS locations one latitude step apart with a chosen time and accuracy, and send delivers one
 * through the shadow LocationManager and drains the main looper. Each test then compares the lists
 * and the report against distances worked out from the same locations.
 */
package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class Run5kLocationServiceTest {

	// 0.0001 degrees of latitude is about 11.1 m
	private static final double STEP = 0.0001;

	private Run5kLocationService service;
	private ShadowLocationManager locationManager;
	/**
	 * One entry per onDistanceChange, holding the running total; times gets the matching seconds
	 * at the same index.
	 */
	private final List<Float> distances = new ArrayList<Float>();
	private final List<Long> times = new ArrayList<Long>();
	/**
	 * One entry per onAccuracyChange, so a run of same-accuracy fixes adds only the entry for the
	 * first fix of that run.
	 */
	private final List<Boolean> accuracyChanges = new ArrayList<Boolean>();

	@Before
	public void bindAndStart() {
		Context context = RuntimeEnvironment.getApplication();
		// This shadow both enables the GPS provider and later injects fixes and lists the
		// registered update listeners.
		locationManager = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

		// Como TimerActivity: arranca y enlaza el servicio, luego start() y addListener()
		Run5kLocationService created = Robolectric.buildService(Run5kLocationService.class).create().startCommand(0, 1).get();
		// The binder from onBind yields the same service instance that pause, resume, stop and
		// getSummaryReport are called on.
		service = ((Run5kLocationService.DistanceServiceBinder) created.onBind(new Intent())).getService();
		service.start();
		service.addListener(new Run5kLocationServiceListener() {
			@Override
			public void onDistanceChange(float distanceInMeters, long timeInSecs, Location location) {
				distances.add(distanceInMeters);
				times.add(timeInSecs);
			}

			@Override
			public void onAccuracyChange(boolean isAccurate) {
				accuracyChanges.add(isAccurate);
			}
		});
	}

	/**
	 * Latitude moves by STEP per step, so fix(2, 20, 8, 610.0, 4f) lies at 40.0002, about 22 m
	 * north of step 0, with 20 s of elapsed time. Altitude and speed are set only when non-null,
	 * so a null leaves the Location without them.
	 */
	private static Location fix(int step, int seconds, float accuracy, Double altitude, Float speed) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(40 + step * STEP);
		location.setLongitude(-3.7);
		location.setAccuracy(accuracy);
		location.setTime(1700000000000L + seconds * 1000L);
		location.setElapsedRealtimeNanos(TimeUnit.SECONDS.toNanos(seconds));
		if (altitude != null) {
			location.setAltitude(altitude);
		}
		if (speed != null) {
			location.setSpeed(speed);
		}
		return location;
	}

	private void send(Location location) {
		locationManager.simulateLocation(location);
		// Draining the main looper runs the callbacks the fix caused before send returns, so the
		// lists can be checked right away.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void waitsForGpsInTheForegroundWithTheRunNotification() {
		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertEquals("Run 5K", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(SplashScreenActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void sumsAccurateFixesIntoDistanceAndReport() {
		Location first = fix(0, 10, 8, 600.0, null);
		Location second = fix(1, 15, 8, 602.0, null);
		Location third = fix(2, 20, 8, 610.0, 4.0f);
		Location fourth = fix(3, 25, 8, 604.0, null);
		float expected = first.distanceTo(second) + second.distanceTo(third) + third.distanceTo(fourth);

		send(fix(0, 5, 80, 590.0, null));   // sin precisión: ni distancia ni altitud
		send(first);
		send(second);
		send(fix(9, 17, 50, 700.0, null));  // imprecisa en medio del recorrido
		send(third);
		send(fourth);

		// Accuracy flips on the 80 m fix, the first 8 m fix, the 50 m fix and the third 8 m fix,
		// so the three other fixes add no entry.
		assertEquals(Arrays.asList(false, true, false, true), accuracyChanges);
		// Only the four accurate fixes report distance, the first at 0 m, and the inaccurate fix
		// at step 9 adds nothing to the sum.
		assertEquals(4, distances.size());
		assertEquals(0f, distances.get(0), 0.001f);
		assertEquals(expected, distances.get(3), 0.001f);
		// 15 s is the elapsed time from the first accurate fix at 10 s to the fourth at 25 s.
		assertEquals(Long.valueOf(15), times.get(3));

		Run5kReport report = service.getSummaryReport();
		assertEquals(expected, report.getTotalDistance(), 0.001f);
		assertTrue(expected > 33 && expected < 34);
		assertEquals(15, report.getTotalTime());
		// La velocidad del GPS (4 m/s) supera a la calculada entre puntos (unos 2.2 m/s)
		assertEquals(4f, report.getMaxSpeed(), 0.001f);
		// 590 and 700 come from inaccurate fixes, so neither sets the minimum or the maximum.
		assertEquals(600, report.getMinAltitude(), 0.001);
		assertEquals(610, report.getMaxAltitude(), 0.001);
		// +2 m es ruido; 600 -> 610 sube 10 y 610 -> 604 baja 6
		assertEquals(10, report.getAscenso(), 0.001);
		assertEquals(6, report.getDescenso(), 0.001);
	}

	@Test
	public void distanceCoveredWhilePausedDoesNotCount() {
		send(fix(0, 10, 8, null, null));
		send(fix(1, 15, 8, null, null));
		// Index 1 holds the total after the second fix, one 11.1 m hop.
		float beforePause = distances.get(1);

		service.pause();
		// Pausing leaves no location listener registered.
		assertTrue(locationManager.getLocationUpdateListeners().isEmpty());

		service.resume();
		// Steps 100 to 101 make one more hop of the same length, so the total should be twice
		// beforePause.
		send(fix(100, 300, 8, null, null));  // primera fijación tras la pausa: nuevo punto de partida
		send(fix(101, 305, 8, null, null));

		Run5kReport report = service.getSummaryReport();
		assertEquals(beforePause * 2, report.getTotalDistance(), 0.01f);
		// 10 s is 5 s before the pause plus 5 s after it; the 285 s gap while paused does not
		// count.
		assertEquals(10, report.getTotalTime());

		service.stop();
		assertTrue(locationManager.getLocationUpdateListeners().isEmpty());
	}
}
