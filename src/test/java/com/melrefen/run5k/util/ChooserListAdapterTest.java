/*
 * Checks under Robolectric that a ChooserListAdapter built for "player" sets
 * noAppFoundToPerformAction while the package manager resolves nothing. Once an activity is
 * registered for the MAIN intent in the music app category, a new adapter lists exactly that one
 * app, and its row shows the app's label.
 */
package com.melrefen.run5k.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrefen.run5k.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChooserListAdapterTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void listsTheMusicAppsOrTellsThereIsNone() {
		assertTrue(new ChooserListAdapter(context, "player").noAppFoundToPerformAction);

		// With nonLocalizedLabel set, ResolveInfo.loadLabel returns it without a resource lookup,
		// so the expected row text is a fixed string.
		ResolveInfo musicApp = new ResolveInfo();
		musicApp.activityInfo = new ActivityInfo();
		musicApp.activityInfo.packageName = "org.example.music";
		musicApp.activityInfo.name = "org.example.music.PlayerActivity";
		musicApp.activityInfo.applicationInfo = new ApplicationInfo();
		musicApp.activityInfo.applicationInfo.packageName = "org.example.music";
		musicApp.nonLocalizedLabel = "Music player";
		Intent player = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MUSIC);
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(player, musicApp);

		// This adapter is built after the registration, while the first one was made when nothing
		// resolved.
		ChooserListAdapter adapter = new ChooserListAdapter(context, "player");
		assertFalse(adapter.noAppFoundToPerformAction);
		assertEquals(1, adapter.getCount());
		View row = adapter.getView(0, null, new FrameLayout(context));
		assertEquals("Music player", ((TextView) row.findViewById(R.id.chooser_name)).getText().toString());
	}
}
