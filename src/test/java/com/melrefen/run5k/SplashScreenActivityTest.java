/*
 * Starts the splash screen from the package's launch intent and checks its two plan entries and
 * the week and workout icons of each plan. startFromLauncher also confirms that the launch intent
 * resolves to SplashScreenActivity. icon reads the drawable resource an image view was made from.
 * write stores schedule files before the activity starts, so the icons reflect them.
 */
package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private SplashScreenActivity startFromLauncher() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
	}

	private int icon(SplashScreenActivity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startOpensBothPlans() {
		SplashScreenActivity activity = startFromLauncher();
		// No plan opened yet: both show week 1, day 1
		assertEquals(R.drawable.ic_workout_verde_1, icon(activity, R.id.icon_semana_5k));
		assertEquals(R.drawable.ic_workout_naranja_1, icon(activity, R.id.icon_rutina_10k));

		activity.findViewById(R.id.entry_5k).performClick();
		Intent plan = shadowOf(activity).getNextStartedActivity();
		assertEquals(SeleccionarRutinaActivity.class.getName(), plan.getComponent().getClassName());
		// Each entry opens the plan list screen with selectedTraining set to "5km" or "10km".
		assertEquals("5km", plan.getStringExtra("selectedTraining"));

		activity.findViewById(R.id.entry_10k).performClick();
		plan = shadowOf(activity).getNextStartedActivity();
		assertEquals(SeleccionarRutinaActivity.class.getName(), plan.getComponent().getClassName());
		assertEquals("10km", plan.getStringExtra("selectedTraining"));
	}

	@Test
	public void iconsShowFirstUndoneWorkoutOfEachPlan() throws Exception {
		// w2d2 is the first false entry in the 5K schedule, so both 5K icons show 2: week 2, day
		// 2.
		write("schedule", "w1d1;true,w1d2;true,w1d3;true,w2d1;true,w2d2;false,w2d3;false,w3d1;false,w3d2;false,w3d3;false,"
				+ "w4d1;false,w4d2;false,w4d3;false,w5d1;false,w5d2;false,w5d3;false,w6d1;false,w6d2;false,w6d3;false,"
				+ "w7d1;false,w7d2;false,w7d3;false,w8d1;false,w8d2;false,w8d3;false,w9d1;false,w9d2;false,w9d3;false,");
		// Every 10K workout done: the last one stays shown
		write("schedule10k", "w1d1;true,w1d2;true,w1d3;true,w2d1;true,w2d2;true,w2d3;true,w3d1;true,w3d2;true,w3d3;true,"
				+ "w4d1;true,w4d2;true,w4d3;true,w5d1;true,w5d2;true,w5d3;true,w6d1;true,w6d2;true,w6d3;true,");
		SplashScreenActivity activity = startFromLauncher();
		assertEquals(R.drawable.ic_workout_verde_2, icon(activity, R.id.icon_semana_5k));
		assertEquals(R.drawable.ic_workout_verde_2, icon(activity, R.id.icon_rutina_5k));
		assertEquals(R.drawable.ic_workout_naranja_6, icon(activity, R.id.icon_semana_10k));
		assertEquals(R.drawable.ic_workout_naranja_3, icon(activity, R.id.icon_rutina_10k));
	}

	private void write(String file, String schedule) throws Exception {
		// Mode 0 is MODE_PRIVATE, so any earlier file of the same name is replaced rather than
		// appended to.
		FileOutputStream out = app.openFileOutput(file, 0);
		out.write(schedule.getBytes("UTF-8"));
		out.close();
	}
}
