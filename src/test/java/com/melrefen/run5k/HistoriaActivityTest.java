/*
 * Robolectric tests for HistoriaActivity's report pager. Setup fills the report folder with two
 * PNG reports and one text file, opens the activity for the 5km training and dismisses the
 * first-visit dialog. Each test then drives the options menu and checks the pager count, the
 * action-bar subtitle, the files or the started intents. The menu helper idles the main looper
 * after each click so posted work lands before assertions. sharedReport chains the share item, the
 * chooser dialog and the next started intent.
 */
package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoriaActivityTest {

	/**
	 * The report folder and the two PNG reports in it; older and newer differ only in the time
	 * stamp their names carry.
	 */
	private File reports, older, newer;
	private HistoriaActivity activity;
	private ViewPager pager;

	@Before
	public void twoFinishedWorkouts() throws Exception {
		// The folder is fixed when the class is loaded, so it may lie under an earlier test's
		// external storage
		Field directory = HistoriaActivity.class.getDeclaredField("DIRECTORY_5K");
		// DIRECTORY_5K is private, so reflection reads it; it is static, hence get(null).
		directory.setAccessible(true);
		reports = new File((String) directory.get(null));
		// mkdirs comes before listFiles because on a missing folder listFiles gives null and the
		// loop would throw; emptying the folder keeps earlier tests' files out of the pager count.
		reports.mkdirs();
		for (File f : reports.listFiles())
			f.delete();
		// Reports as LogroDialog names them: yyyyMMdd_HHmmss.png
		older = report("20240501_101500.png");
		newer = report("20240503_102000.png");
		// Not a PNG: the tests' pager count of 2 shows it is not taken as a report.
		report("notes.txt");

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoriaActivity.class);
		intent.putExtra("selectedTraining", "5km");
		// setup() runs the activity up to resumed and visible, so the menu and pager exist before
		// the dialog is dismissed.
		activity = Robolectric.buildActivity(HistoriaActivity.class, intent).setup().get();
		// First visit: the information dialog
		ShadowDialog.getLatestDialog().dismiss();
		pager = (ViewPager) activity.findViewById(R.id.pager);
	}

	private File report(String name) throws Exception {
		// Each file holds its own name as bytes, so no two reports have the same content.
		File f = new File(reports, name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(name.getBytes());
		out.close();
		return f;
	}

	private void menu(int id) {
		shadowOf(activity).clickMenuItem(id);
		// Runs work the click posted, such as a dialog or a pager refresh, before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Shares the report shown and returns the file the chosen app gets. */
	private String sharedReport() {
		menu(R.id.menu_share);
		Dialog chooser = ShadowDialog.getLatestDialog();
		((GridView) chooser.findViewById(R.id.chooserGridview)).performItemClick(null, 0, 0);
		Intent send = shadowOf(activity).getNextStartedActivity();
		// The stream uri's path must equal the report's absolute path, which is how callers tell
		// which report was shared.
		return ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
	}

	@Test
	public void reportsNewestFirstThenTheOtherOrder() {
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.name = "org.example.gallery.Send";
		app.activityInfo.packageName = "org.example.gallery";
		app.activityInfo.applicationInfo = new ApplicationInfo();
		app.activityInfo.applicationInfo.packageName = "org.example.gallery";
		app.nonLocalizedLabel = "Gallery";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), app);

		assertEquals(2, pager.getAdapter().getCount());
		// The subtitle is the one-based page and the count: the first of two pages reads 1/2.
		assertEquals("1/2", activity.getActionBar().getSubtitle());
		// Newest first, so page 0 holds the later-stamped report.
		assertEquals(newer.getAbsolutePath(), sharedReport());

		menu(R.id.menu_ordenar);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(older.getAbsolutePath(), sharedReport());
	}

	@Test
	public void sendAsMessageWithoutTheMessagingAppStartsNothing() {
		// Only activities the device has can start
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With no app registered for the intent, the test expects nothing started and the history
		// screen still open.
		menu(R.id.menu_send_mms);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void saveToGalleryThenDeleteTheReportShown() {
		// A folder kept from an earlier save. (The dialog that asks for it fills its name field
		// in onPrepareDialog, which Robolectric's showDialog calls before the dialog has views.)
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putBoolean("CARPETA_POR_DEFECTO", true).putString("USER_TEXT_NAME", "Run reports").commit();
		// With the kept folder, menu_exportar copies every report, not only the one shown, into
		// that folder under external storage with the same file names.
		menu(R.id.menu_exportar);
		File gallery = new File(Environment.getExternalStorageDirectory(), "Run reports");
		assertTrue(new File(gallery, newer.getName()).isFile());
		assertTrue(new File(gallery, older.getName()).isFile());

		menu(R.id.menu_borrar);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(newer.exists());
		assertTrue(older.exists());
		// The pager drops to one page and the subtitle follows, 1/1.
		assertEquals(1, pager.getAdapter().getCount());
		assertEquals("1/1", activity.getActionBar().getSubtitle());
	}
}
