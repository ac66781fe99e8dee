/*
 * Starts the two workout services with Robolectric and talks to them over the RUN5K_ACTION
 * broadcast, sending commands in DATA_TO_PS and collecting every DATA_TO_TA reply in sent.
 * SET_CURRENT replies are reduced to the interval number, kind and the two times as whole seconds.
 * command sends a command, or nothing, and then pumps the main looper until sent reaches a running
 * total. Each test is therefore a chain of command calls with growing totals. Schedule files
 * written before the start and read afterwards show which workouts the services marked done.
 */
package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The two workout services as the run screen drives them: its commands in, the intervals out, on
 * the broadcast both use.
 */
@RunWith(RobolectricTestRunner.class)
public class Run5kProgramServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<String> sent = new ArrayList<String>();

	@Before
	public void listen() {
		// Every media data source gets the same info, so the shadow media player knows any sound
		// the services load.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(500, 0);
			}
		});
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Messages without a DATA_TO_TA extra are ignored.
				String data = intent.getStringExtra("DATA_TO_TA");
				if (data != null && data.startsWith("SET_CURRENT")) {
					// Interval number, kind, interval time and time left, as the run screen shows them
					String[] fields = data.split(";");
					// The services' commands share this broadcast action but carry DATA_TO_PS, so
					// only replies reach sent.
					data = fields[3] + " " + fields[4] + " " + shown(fields[1]) + " " + shown(fields[2]);
				}
				if (data != null) {
					sent.add(data);
				}
			}
		}, new IntentFilter("RUN5K_ACTION"));
	}

	/** Whole seconds rounded up, as Run5kCountdownChronometer shows them. */
	private static String shown(String millis) {
		// Adding 999 before the division rounds up: 299001 ms becomes 300 s, shown as 05:00, while
		// an exact 300000 ms also gives 05:00.
		return DateUtils.formatElapsedTime((Long.parseLong(millis) + 999) / 1000);
	}

	/** The services poll their commands every half second of real time. */
	private void command(String command, int messagesExpected) throws InterruptedException {
		if (command != null) {
			app.sendBroadcast(new Intent("RUN5K_ACTION").putExtra("DATA_TO_PS", command));
		}
		// There is a three-second real-time limit, and the failure message shows the command and
		// every message received so far.
		long end = System.currentTimeMillis() + 3000;
		while (sent.size() < messagesExpected) {
			assertTrue("timed out after " + command + ": " + sent, System.currentTimeMillis() < end);
			Thread.sleep(10);
			// Sleeping lets real time pass for the services' polling, and idling the main looper
			// delivers the replies they broadcast to the receiver.
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		}
	}

	@Test
	public void lastWorkoutsOfBothPlansRunTheirIntervalsWithSkipAndRestartAndEndTheirPlans() throws Exception {
		Run5kWorkoutFileEditor files = new Run5kWorkoutFileEditor(app);
		files.WriteSettings("schedule", "w9d2;true,w9d3;false,", Context.MODE_PRIVATE);
		files.WriteSettings("schedule10k", "w6d2;true,w6d3;false,", Context.MODE_PRIVATE);
		// Both listen to the same commands, so one skip moves both on
		Robolectric.buildService(Run5kProgramService.class,
				new Intent(app, Run5kProgramService.class).putExtra("INIT_DATA", "w9d3")).create().startCommand(0, 1);
		Robolectric.buildService(Run5kProgramService10k.class,
				new Intent(app, Run5kProgramService10k.class).putExtra("INIT_DATA", "w6d3")).create().startCommand(0, 1);

		// Four messages means STARTED plus the first interval from each of the two services.
		command(null, 4);
		// Each later command adds one reply per service, so the totals step by two.
		command("SKIP", 6);
		command("RESTART_INTERVAL", 8);
		command("SKIP", 10);
		// The third skip ends the cool-down of both workouts, which adds DONE;true from each.
		command("SKIP", 12);

		// Three intervals each (0 warm-up, 1 run, 3 cool-down), as the run screen counts them ("/3");
		// a skip takes the whole interval off the total; the restarted one comes again with its
		// number and the total it began with; the plans' last workouts end with DONE;true.
		List<String> expected = new ArrayList<String>(Arrays.asList(
				"STARTED", "1 0 05:00 40:00", "2 1 30:00 35:00", "2 1 30:00 35:00", "3 3 05:00 05:00", "DONE;true",
				"STARTED", "1 0 05:00 1:10:00", "2 1 1:00:00 1:05:00", "2 1 1:00:00 1:05:00", "3 3 05:00 05:00", "DONE;true"));
		// The two services reply in no fixed order, so both lists are sorted before comparing.
		Collections.sort(expected);
		Collections.sort(sent);
		assertEquals(expected, sent);
		// Only the workout just run, w9d3, has turned true; the earlier entries are left as
		// written.
		assertEquals("w9d2;true,w9d3;true,", files.ReadSettings("schedule").trim());
		assertEquals("w6d2;true,w6d3;true,", files.ReadSettings("schedule10k").trim());
	}

	@Test
	public void workoutEndsWithTheServiceUndone() throws Exception {
		Run5kWorkoutFileEditor files = new Run5kWorkoutFileEditor(app);
		files.WriteSettings("schedule", "w1d1;false,", Context.MODE_PRIVATE);
		ServiceController<Run5kProgramService> service = Robolectric.buildService(Run5kProgramService.class,
				new Intent(app, Run5kProgramService.class).putExtra("INIT_DATA", "w1d1")).create().startCommand(0, 1);
		// Two messages means STARTED plus the first interval of the single running service.
		command(null, 2);

		// The service ends during the warm-up, as when the app is swiped away
		service.destroy();
		// workoutThread is read by reflection to check that destroying the service ends it within
		// three seconds.
		Field thread = Run5kProgramService.class.getDeclaredField("workoutThread");
		thread.setAccessible(true);
		((Thread) thread.get(service.get())).join(3000);

		assertFalse(((Thread) thread.get(service.get())).isAlive());
		// The schedule still reads false, so a workout cut short is not marked done.
		assertEquals("w1d1;false,", files.ReadSettings("schedule"));
	}
}
