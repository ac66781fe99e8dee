/*
 * Drives an outdoor run of the timer screen from start to finish under Robolectric: waiting for
 * GPS, the countdown, fixes, map drawing, finishing, and the saved route with its weather. setUp
 * points the weather lookup at a local stub server and writes preferences and a schedule. It also
 * gives every media source a short length, grants location, and binds a real Run5kLocationService,
 * because Robolectric starts no service. The test feeds fixes through the shadow LocationManager
 * with fix(). nextFrame and passTime move the paused frame clock so that timers fire as on a
 * device. Results are read from the screen, the map and RutaSQLiteHelper.
 */
package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrefen.run5k.db.Ruta;
import com.melrefen.run5k.db.RutaSQLiteHelper;
import com.melrefen.run5k.util.GetWeatherData;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import weatherserver.WeatherStubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, GpsStatusLocationManager.class})
public class TimerActivityGpsTest {

	// Start point; 0.0005 degrees of latitude further north is about 55.5 m
	private static final double LAT = 40.4168, LON = -3.7038, STEP = 0.0005;

	private Application app;
	private ShadowLocationManager gps;
	private WeatherStubServer weatherServer;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Stopped in tearDown; its URL goes into the no-backup preferences under the key the
		// weather code reads.
		weatherServer = WeatherStubServer.start(0);
		app.getSharedPreferences("noBackupPreferences", Context.MODE_PRIVATE).edit()
				.putString(GetWeatherData.WEATHER_SERVER_URL, weatherServer.getUrl()).commit();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("indoorMode", false)
				.putBoolean("askToConfirm", false).putBoolean("menuAjustesShowcase", true).commit();
		// Both workouts are marked undone, with w1d1 first.
		new Run5kWorkoutFileEditor(app).WriteSettings("schedule", "w1d1;false,w1d2;false,", Context.MODE_PRIVATE);

		// Every media source reports 500 ms, so cues end quickly and no real audio is needed.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
		Robolectric.setupContentProvider(MediaStoreTestProvider.class, MediaStore.AUTHORITY);
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
		// Frames wait for the clock, else running animations (the GPS blink) move it on every idle
		ShadowChoreographer.setPaused(true);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// gps is the shadow that accepts simulated fixes; enabling its GPS provider lets the
		// screen ask it for updates.
		gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

		// Robolectric starts no service: the screen binds this one
		Run5kLocationService locationService = Robolectric.buildService(Run5kLocationService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Run5kLocationService.class),
				locationService.onBind(new Intent()));
	}

	@After
	public void tearDown() {
		weatherServer.stop();
	}

	/** A fix steps north of the start, seconds into the run (its clock for Robolectric's rate limit too). */
	private void fix(int steps, int seconds) {
		// Steps go north only, so distance grows by about 55.5 m per step, and both clocks follow
		// seconds. For example, fix(2, 140) is about 111 m north at 140 s.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(LAT + steps * STEP);
		location.setLongitude(LON);
		location.setAccuracy(5);
		location.setTime(1700000000000L + seconds * 1000L);
		location.setElapsedRealtimeNanos(TimeUnit.SECONDS.toNanos(seconds));
		gps.simulateLocation(location);
		nextFrame();
	}

	/** Lets the next frame be drawn and what waited for it run. */
	private static void nextFrame() {
		// One frame delay of looper time: the paused Choreographer draws exactly one frame, and
		// whatever is due by then runs.
		ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS);
	}

	/** Moves the main thread's clock on a frame at a time, as a timer on a device sees it. */
	private static void passTime(long millis) {
		// Rounds up to whole frame delays, so any positive millis runs at least one frame.
		for (long passed = 0; passed < millis; passed += ShadowChoreographer.getFrameDelay().toMillis()) {
			nextFrame();
		}
	}

	@Test
	public void outdoorRunWaitsForGpsAndStoresRouteWeatherAndAchievement() throws Exception {
		Intent intent = new Intent(app, TimerActivity.class).putExtra("selectedProgram", "w1d1")
				.putExtra("selectedTraining", "5km").putExtra("canStart", true);
		TimerActivity activity = Robolectric.buildActivity(TimerActivity.class, intent).setup().get();
		// Start answers once the song list, read on a thread of its own, is ready; a frame at a time,
		// as a layout waiting for its frame holds back what that thread posts
		View start = activity.findViewById(R.id.startBtn);
		// Up to 1000 rounds of a 10 ms real sleep plus one frame. The sleep lets the loading
		// thread work; the frame delivers what it posted.
		for (int i = 0; i < 1000 && !start.hasOnClickListeners(); i++) {
			Thread.sleep(10);
			nextFrame();
		}
		start.performClick();
		nextFrame();
		// After Start, an outdoor run waits for a fix and shows the waiting text in the
		// indoor-mode field.
		assertEquals(app.getString(R.string.esperar_gps), ((TextView) activity.findViewById(R.id.indoor_mode_text)).getText().toString());

		// Orange while the GPS searches; the first fix turns it green and starts the countdown, for
		// which the workout waits
		GpsStatusLocationManager gpsStatus = Shadow.extract(app.getSystemService(Context.LOCATION_SERVICE));
		// The first listener registered with the shadow is the screen's; GPS_EVENT_STARTED is the
		// searching state.
		gpsStatus.listeners.get(0).onGpsStatusChanged(GpsStatus.GPS_EVENT_STARTED);
		assertEquals(app.getResources().getColor(R.color.my_orange),
				((TextView) activity.findViewById(R.id.gpsTextStatus)).getCurrentTextColor());
		fix(0, 0);
		assertEquals(app.getResources().getColor(R.color.my_green),
				((TextView) activity.findViewById(R.id.gpsTextStatus)).getCurrentTextColor());
		assertEquals("", ((TextView) activity.findViewById(R.id.indoor_mode_text)).getText().toString());
		// Draining the queue here also discards any other started services; null means the
		// countdown has not yet started the program service.
		assertNull(nextStartedService(activity, Run5kProgramService.class));
		passTime(5000);
		Intent programIntent = nextStartedService(activity, Run5kProgramService.class);
		assertNotNull(programIntent);
		// The test creates the program service itself from the intent the screen sent, and
		// delivers its start command, since Robolectric runs no started service.
		Robolectric.buildService(Run5kProgramService.class, programIntent).create().startCommand(0, 1);

		// 4 x 55.5 m in 80 s from the start point again: 6:00 per km
		fix(0, 100);
		for (int step = 1; step <= 4; step++) {
			// Fixes at 120, 140, 160 and 180 s, one step further north each time.
			fix(step, 100 + step * 20);
		}
		// 4 × 55.5 m = 222 m, shown as 0.22 km.
		assertEquals("0.22", ((TextView) activity.findViewById(R.id.distance)).getText().toString());
		// The screen's pace is that of the last whole 100 m: 40 s
		assertEquals("06:40", ((TextView) activity.findViewById(R.id.paceText)).getText().toString());
		// 60 kg x 0.88 x 0.222 km
		assertEquals("11", ((TextView) activity.findViewById(R.id.calories)).getText().toString());

		GoogleMap map = ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.Map)).getMap();
		assertEquals(1, map.getPolylines().size());
		Polyline line = map.getPolylines().get(0);
		// One point per position from 0 to 4 steps north; the last point is the latest fix.
		assertEquals(5, line.getPoints().size());
		assertEquals(LAT + 4 * STEP, line.getPoints().get(4).latitude, 1e-9);
		// Current position and start
		assertEquals(2, map.getMarkers().size());
		// The markers are expected in this order: current position first, start second.
		assertEquals(LAT + 4 * STEP, map.getMarkers().get(0).getPosition().latitude, 1e-9);
		assertEquals(LAT, map.getMarkers().get(1).getPosition().latitude, 1e-9);

		activity.findViewById(R.id.finishBtn).performClick();
		RutaSQLiteHelper db = new RutaSQLiteHelper(app);
		Ruta ruta = null;
		// The program service ends on its own thread, then the weather comes from the stand-in server
		for (int wait = 0; wait < 100 && (ruta == null || ruta.getWeatherCity() == null); wait++) {
			Thread.sleep(50);
			nextFrame();
			// The row is read only after checkId reports that it exists.
			ruta = db.checkId("1", "5k") ? db.getRutaById(1, "5k") : null;
		}
		assertNotNull(ruta);
		assertEquals("0.22", ruta.getDistancia());
		// The average over the whole run is 222 m in 80 s, which is 360 s/km, unlike the 06:40 for
		// the last 100 m shown on screen.
		assertEquals("06:00", ruta.getAvgPace());
		assertEquals("11", ruta.getCalories());
		// 6:00 per km is within 30 s of the plan's 9:25
		assertEquals(1, ruta.getLogro());
		// The route is stored as JSON of LatLng and decodes to as many points as the map line.
		List<LatLng> route = new Gson().fromJson(ruta.getRuta(), new TypeToken<List<LatLng>>() {}.getType());
		assertEquals(line.getPoints().size(), route.size());
		assertEquals(LAT, route.get(0).latitude, 1e-9);
		assertEquals(LAT + 4 * STEP, route.get(4).latitude, 1e-9);
		// City and temperature come from the stub weather server's answer.
		assertEquals("Place 40.42, -3.70", ruta.getWeatherCity());
		assertEquals("10", ruta.getWeatherTemperature());
	}

	// Takes started-service intents off the shadow's queue until one names the given class,
	// discarding the others; returns null when none is left. Each call consumes what it reads, so
	// a later call only sees newer intents.
	private static Intent nextStartedService(TimerActivity activity, Class<?> service) {
		Intent started;
		do {
			started = shadowOf(activity).getNextStartedService();
		} while (started != null && !started.getComponent().getClassName().equals(service.getName()));
		return started;
	}
}
