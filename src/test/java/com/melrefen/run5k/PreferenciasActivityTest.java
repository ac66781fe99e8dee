/*
 * Robolectric tests for PreferenciasActivity and its return to TimerActivity. clickPreference
 * finds a preference's row in the screen's list and clicks it, the way a user's tap reaches the
 * preference. One test checks result codes, summaries and stored values after a unit change. One
 * runs the full for-result round trip from the run screen, and one checks that the backup entry
 * starts PreferenciasBackupActivity.
 */
package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferenciasActivityTest {

	/** Taps a preference in the screen's list, as the user does. */
	static void clickPreference(PreferenceActivity activity, String key) {
		// Idling first lets the list adapter show the current preferences before it is searched.
		shadowOf(Looper.getMainLooper()).idle();
		Preference preference = activity.findPreference(key);
		ListView list = activity.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Identity compare: the adapter's items are the Preference objects themselves.
			if (adapter.getItem(i) == preference) {
				// Clicking the row with its position and id sets off the preference's own click
				// handling, such as opening its list dialog.
				list.performItemClick(null, i, adapter.getItemId(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// A key not shown in the list fails the test.
		throw new AssertionError("no preference " + key);
	}

	@Test
	public void unitChangeReachesTheRunScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreferenciasActivity.class);
		intent.putExtra("desactivarCheckboxEsperarGps", false);
		ActivityController<PreferenciasActivity> controller = Robolectric
				.buildActivity(PreferenciasActivity.class, intent).setup();
		PreferenciasActivity activity = controller.get();
		// Leaving without a change answers 102
		assertEquals(PreferenciasActivity.RETURN_FROM_PREFERENCES_RESULT_CODE,
				shadowOf(activity).getResultCode());

		clickPreference(activity, "distanceUnit");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 1 of the distanceUnit dialog is miles, as the assertions below show.
		dialog.getListView().performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();

		// The result code moves from 102 to the distance-unit code once the unit changes.
		assertEquals(PreferenciasActivity.DISTANCE_UNIT_RESULT_CODE, shadowOf(activity).getResultCode());
		// ... also after a visit to another app
		controller.pause().stop().restart().resume();
		assertEquals(PreferenciasActivity.DISTANCE_UNIT_RESULT_CODE, shadowOf(activity).getResultCode());
		assertEquals("Miles", activity.findPreference("distanceUnit").getSummary());
		// 60 kg become 132 lbs
		assertEquals("132 lbs", activity.findPreference("userWeight").getSummary());

		// What the run screen reads on result 101 (setDistanceParameters)
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		String selectedMetric = prefs.getString("distanceUnit", "km");
		assertEquals("miles", selectedMetric);
		assertEquals(0.6213712f, PreferenciasActivity.getDistanceMultiplierForDistanceUnit(selectedMetric), 0f);
		// user_weight is stored converted: 132 after the switch, with 60 only as the default for a
		// missing key.
		assertEquals(132, prefs.getInt("user_weight", 60));
		// 132 times the miles weight multiplier, rounded, gives 60 again, the weight the calorie
		// figure is based on.
		assertEquals(60, Math.round(prefs.getInt("user_weight", 60)
				* PreferenciasActivity.getWeightMultiplierToComputeCalories(selectedMetric)));
	}

	@Test
	@Config(shadows = {RealTabHost.class, RealTabSpec.class, GpsStatusLocationManager.class})
	public void runScreenFollowsAUnitChange() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("indoorMode", true).commit();
		Intent run = new Intent(RuntimeEnvironment.getApplication(), TimerActivity.class)
				.putExtra("selectedProgram", "w1d1").putExtra("selectedTraining", "5km");
		ActivityController<TimerActivity> controller = Robolectric.buildActivity(TimerActivity.class, run).setup();
		TimerActivity timer = controller.get();
		TextView distanceUnit = timer.findViewById(R.id.distanceUnit);
		TextView paceUnit = timer.findViewById(R.id.paceUnit);
		assertEquals("km", distanceUnit.getText().toString());

		timer.onOptionsItemSelected(new RoboMenuItem(R.id.menuAjustes));
		ShadowActivity.IntentForResult settings = shadowOf(timer).getNextStartedActivityForResult();
		// Settings are opened for result with request code 101.
		assertEquals(101, settings.requestCode);
		// The run screen is paused and stopped as it would be under another activity, so the later
		// restart and resume run its return path.
		controller.pause().stop();
		// Built from the exact intent TimerActivity sent, so its extras reach the settings screen.
		PreferenciasActivity activity = Robolectric.buildActivity(PreferenciasActivity.class, settings.intent)
				.setup().get();
		clickPreference(activity, "distanceUnit");
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
		activity.finish();

		// Passes the settings screen's code and intent to TimerActivity's result handling; restart
		// and resume follow, after which the labels must read mi and m/mi.
		shadowOf(timer).receiveResult(settings.intent, shadowOf(activity).getResultCode(),
				shadowOf(activity).getResultIntent());
		controller.restart().resume();
		assertEquals("mi", distanceUnit.getText().toString());
		assertEquals("m/mi", paceUnit.getText().toString());
	}

	@Test
	public void backupEntryOpensTheBackupScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreferenciasActivity.class);
		intent.putExtra("desactivarCheckboxEsperarGps", false);
		Activity activity = Robolectric.buildActivity(PreferenciasActivity.class, intent).setup().get();

		clickPreference((PreferenceActivity) activity, "backup");

		// Only the target class is checked, not the intent's extras.
		assertEquals(PreferenciasBackupActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
