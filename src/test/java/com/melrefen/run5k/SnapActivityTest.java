/*
 * Drives the snap screen of a saved 10K workout. Picking a gallery picture must save it as the
 * workout's snap and report the change, and deleting it with the box ticked must remove the file
 * and the database id. The camera choice must start nothing when the snap folder can't be made.
 * The first test registers one gallery app for ACTION_PICK and writes a small JPEG, then walks the
 * add dialog, the app chooser, the activity result and the delete dialog. The second puts a plain
 * file where the app folder goes and restores the folder afterwards.
 */
package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.ListView;

import com.melrefen.run5k.db.Ruta;
import com.melrefen.run5k.db.RutaSQLiteHelper;
import com.melrefen.run5k.util.CheckHasImage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SnapActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void snapFromAGalleryImageIsSavedAndDeleted() throws Exception {
		RutaSQLiteHelper db = new RutaSQLiteHelper(app);
		// Row 4 of the 10k table is the workout the intent below names through IDENTIFICADOR_BBDD
		// and TABLE_NAME_BBDD.
		db.addRuta(new Ruta(null, 4, "10k", null, "2/12/26", null, "4,10", "30:00", "8,20", "11,00", "07:19",
				"250", null, null, null, null, 2, 0, null, null, null, null, null, null));
		// a gallery app and a picture in it
		ResolveInfo gallery = new ResolveInfo();
		gallery.activityInfo = new ActivityInfo();
		gallery.activityInfo.name = "Gallery";
		gallery.activityInfo.packageName = "com.example.gallery";
		gallery.activityInfo.applicationInfo = new ApplicationInfo();
		gallery.activityInfo.applicationInfo.packageName = "com.example.gallery";
		// This makes one app resolve for picking from the external images URI, so the chooser
		// lists exactly that app.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
		File picture = new File(app.getCacheDir(), "picture.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		// A 40 by 30 bitmap is written as JPEG to stand as the picked image.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();

		// as EstadisticasActivity opens a workout with no snap yet
		Intent intent = new Intent(app, SnapActivity.class)
				.putExtra("SNAP_DISTANCE", "4.10 km")
				.putExtra("FROM_ADD_SNAP_BUTTON", true)
				.putExtra("IDENTIFICADOR_BBDD", 4)
				.putExtra("TABLE_NAME_BBDD", "10k");
		SnapActivity activity = Robolectric.buildActivity(SnapActivity.class, intent).setup().get();
		ShadowActivity shadowActivity = shadowOf(activity);

		activity.findViewById(R.id.fab_add_snap).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		actions.performItemClick(null, 1, 1); // gallery
		shadowOf(Looper.getMainLooper()).idle();
		ListView apps = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.chooserListview);
		// Position 0 is the only app the chooser can list.
		apps.performItemClick(null, 0, 0);

		// peek leaves the started intent queued, and receiveResult hands back the picture's file
		// Uri as RESULT_OK.
		Intent pick = shadowActivity.peekNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("com.example.gallery", pick.getComponent().getPackageName());
		shadowActivity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		// Saving sets the row's snap id, which also names the file training-snap-<id>.jpg in the
		// Training Snaps folder on external storage.
		String snapId = db.getRutaById(4, "10k").getSnapId();
		assertNotNull(snapId);
		File snap = new File(Environment.getExternalStorageDirectory() + "/com.melrefen.run5k/Training Snaps",
				"training-snap-" + snapId + ".jpg");
		assertTrue(snap.exists());
		assertTrue(CheckHasImage.hasImage((ImageView) activity.findViewById(R.id.snap_share)));
		assertEquals(SnapActivity.RESULT_SNAP_CHANGE, shadowActivity.getResultCode());
		// The result carries the snap's absolute path under SNAP_CHANGE so the calling screen can
		// show it.
		assertEquals(snap.getAbsolutePath(), shadowActivity.getResultIntent().getStringExtra("SNAP_CHANGE"));

		// delete it, also from the device
		activity.findViewById(R.id.fab_delete_snap).performClick();
		Dialog delete = ShadowDialog.getLatestDialog();
		delete.findViewById(R.id.checkbox).performClick();
		((AlertDialog) delete).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(snap.exists());
		// Deleting clears the snap id in the row, not just the file, and then finishes the
		// activity with RESULT_DELETE.
		assertNull(db.getRutaById(4, "10k").getSnapId());
		assertEquals(SnapActivity.RESULT_DELETE, shadowActivity.getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cameraIsNotOpenedWhenTheSnapFolderCannotBeMade() throws Exception {
		// A file stands where the app's folder would be, so no snap folder can be made in it
		Field directory = SnapActivity.class.getDeclaredField("SNAP_DIRECTORY");
		directory.setAccessible(true);
		// SNAP_DIRECTORY is read by reflection; its parent, the app folder, is created if missing
		// so that it can always be moved aside and restored.
		File appFolder = new File((String) directory.get(null)).getParentFile();
		File aside = new File(appFolder.getPath() + ".aside");
		appFolder.mkdirs();
		appFolder.renameTo(aside);
		// A plain file now stands at the app folder's path, so no snap folder can be created
		// inside it.
		appFolder.createNewFile();

		Intent intent = new Intent(app, SnapActivity.class).putExtra("SNAP_DISTANCE", "4.10 km")
				.putExtra("FROM_ADD_SNAP_BUTTON", true).putExtra("IDENTIFICADOR_BBDD", 4)
				.putExtra("TABLE_NAME_BBDD", "10k");
		SnapActivity activity = Robolectric.buildActivity(SnapActivity.class, intent).setup().get();
		activity.findViewById(R.id.fab_add_snap).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // camera
		shadowOf(Looper.getMainLooper()).idle();

		// No activity for result was started, and the screen stays open instead of finishing.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertFalse(activity.isFinishing());
		appFolder.delete();
		aside.renameTo(appFolder);
	}
}
