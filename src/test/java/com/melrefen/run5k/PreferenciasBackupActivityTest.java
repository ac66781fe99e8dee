/*
 * Robolectric tests for PreferenciasBackupActivity's export, import and delete entries. Setup
 * makes AsyncTasks run inline, stores one 5k workout with id 3, sets the distance unit to miles
 * and opens the screen. Each test taps preferences through
 * PreferenciasActivityTest.clickPreference and confirms dialogs with clickPositive. It then checks
 * the files in the backup folder, the database and the preferences.
 */
package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import com.melrefen.run5k.db.Ruta;
import com.melrefen.run5k.db.RutaSQLiteHelper;

import java.io.File;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PreferenciasBackupActivityTest {

	private PreferenciasBackupActivity activity;
	private SharedPreferences prefs;
	/**
	 * Backup folder under external storage; the tests look in it for the database, preferences and
	 * schedule_5k files.
	 */
	private final File backup = new File(Environment.getExternalStorageDirectory(), "com.melrefen.run5k/backup");

	@Before
	public void setUp() {
		// The backup's AsyncTasks run on the test's thread
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		// Workout id 3 for training 5k, the row the import test deletes and expects back.
		new RutaSQLiteHelper(RuntimeEnvironment.getApplication()).addRuta(new Ruta("route", 3, "5k",
				"10:30", "01/05/2024", "10:00", "3.1", "00:30:00", "6.2", "9.0", "9:40", "250",
				"10", "40", "30", "30", 1, 0, "2024-05-01", null, null, null, null, null));
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// miles is the value the backup captures; tests then change it and check whether import
		// brings it back.
		prefs.edit().putString("distanceUnit", "miles").commit();
		activity = Robolectric.buildActivity(PreferenciasBackupActivity.class).setup().get();
	}

	private void click(String key) {
		PreferenciasActivityTest.clickPreference(activity, key);
	}

	private AlertDialog clickPositive() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Returns whatever dialog is latest after the click, so a follow-up dialog can be
		// confirmed by calling again.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void exportThenImportRestoresADeletedWorkout() {
		click("export_data");
		assertTrue(new File(backup, "database").isFile());
		assertTrue(new File(backup, "preferences").isFile());

		RutaSQLiteHelper db = new RutaSQLiteHelper(activity);
		// Deleting the workout and changing the unit after the export make the later restore
		// visible.
		db.deleteAll("5k");
		prefs.edit().putString("distanceUnit", "km").commit();
		assertFalse(db.checkId("3", "5k"));

		click("import_data");
		// Confirm the restore, then "Restart" on the result
		clickPositive();
		clickPositive();

		assertTrue(new RutaSQLiteHelper(activity).checkId("3", "5k"));
		assertEquals("miles", prefs.getString("distanceUnit", "km"));
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
		// The restart intent starts the splash screen in a new task and clears the old one.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
	}

	@Test
	public void importOfABackupWithoutPreferencesKeepsTheCurrentOnes() {
		click("export_data");
		// Leaves a backup that holds the database but no preferences file.
		new File(backup, "preferences").delete();

		click("import_data");
		clickPositive();

		// miles stays because import without that file leaves the preferences as they are.
		assertEquals("miles", prefs.getString("distanceUnit", "km"));
	}

	@Test
	public void deleteRemovesTheBackup() {
		click("export_data");
		assertTrue(backup.list().length > 0);

		click("delete_data");
		clickPositive();

		assertFalse(new File(backup, "database").exists());
		assertFalse(new File(backup, "preferences").exists());
		// schedule_5k must be gone too, whether or not the export wrote it.
		assertFalse(new File(backup, "schedule_5k").exists());
	}
}
