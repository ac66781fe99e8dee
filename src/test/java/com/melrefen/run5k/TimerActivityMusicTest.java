/*
 * Checks the timer screen's music player with two short songs copied into the app's music folder
 * and listed in a test media store. addSong writes each file, registers it with
 * MediaStoreTestProvider and gives ShadowMediaPlayer its length, so moving the looper clock can
 * play a song to its end. The test waits for the song list loaded on its own thread and opens the
 * player view. It then steps to the next song, lets it finish, and picks a song through the
 * playlist screen's result. At each step it checks the title, the action bar subtitle and the
 * saved CANCIONACTUAL index.
 */
package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Application;
import android.content.ComponentName;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, GpsStatusLocationManager.class})
public class TimerActivityMusicTest {
	// The length given to each added song; idling the main looper for this long plays one song to
	// its end.
	private static final int SONG_MS = 4000;
	private final Application app = RuntimeEnvironment.getApplication();

	// A sound of the app copied to the music folder and listed in the media store; the player
	// learns its length from ShadowMediaPlayer
	private void addSong(String title, int raw) throws IOException {
		File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), title + ".wav");
		InputStream in = app.getResources().openRawResource(raw);
		OutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[8192];
		// read returns -1 at the end of the stream, which ends the loop; a short read writes only
		// its n bytes.
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		out.close();
		in.close();
		MediaStoreTestProvider.addSong(app.getContentResolver(), title, "Artista", file.getAbsolutePath(), 1);
		// The path must match the data source the player is given, or ShadowMediaPlayer has no
		// length for it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
	}

	@Test
	public void playerGoesThroughTwoSongsAndPlaysTheOneChosenInThePlaylist() throws Exception {
		Robolectric.setupContentProvider(MediaStoreTestProvider.class, MediaStore.AUTHORITY);
		addSong("Uno", R.raw.ding);
		addSong("Dos", R.raw.halfway);
		// Indoor mode, so this test sets up no location provider.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("indoorMode", true).commit();
		// Playing outside a run binds the service that clears the song notification
		KillNotificationsService killService = Robolectric.buildService(KillNotificationsService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, KillNotificationsService.class), killService.onBind(new Intent()));
		Intent intent = new Intent(app, TimerActivity.class)
				.putExtra("selectedProgram", "w1d1").putExtra("selectedTraining", "5km");
		TimerActivity activity = Robolectric.buildActivity(TimerActivity.class, intent).setup().get();
		TextView title = activity.findViewById(R.id.songTitle);
		SharedPreferences noBackupPrefs = app.getSharedPreferences("noBackupPreferences", 0);

		// The songs load on a thread of their own; then the first one waits in the player
		for (int i = 0; i < 200 && title.getText().length() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The run screen asks its flipper for child R.id.first: the real ViewAnimator wraps that to
		// child 0, the timer view, where Robolectric's shadow keeps the number
		ViewFlipper flipper = activity.findViewById(R.id.flipper);
		flipper.setDisplayedChild(0);
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuPlayer));
		ActionBar actionBar = activity.getActionBar();
		// The player menu item shows flipper child 1; the subtitle is the 1-based position over
		// the song count.
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals("1/2", actionBar.getSubtitle());
		assertEquals("Uno", title.getText().toString());

		activity.findViewById(R.id.btnPlay).performClick();
		activity.findViewById(R.id.btnNext).performClick();
		assertEquals("Dos", title.getText().toString());
		assertEquals("2/2", actionBar.getSubtitle());
		// CANCIONACTUAL holds the 0-based index, so Dos is 1.
		assertEquals(1, noBackupPrefs.getInt("CANCIONACTUAL", -1));

		// The second song plays to its end: the player wraps to the first and tells the playlist
		ShadowLooper.idleMainLooper(SONG_MS, TimeUnit.MILLISECONDS);
		assertEquals("Uno", title.getText().toString());
		assertEquals("1/2", actionBar.getSubtitle());
		assertEquals(0, noBackupPrefs.getInt("CANCIONACTUAL", -1));
		// The listener is expected to keep the title it was last told about.
		assertEquals("Uno", ChangeTrackListener.getInstance().getSongTitle());

		// The playlist screen gets the song playing and hands back the one chosen
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_playList));
		ShadowActivity.IntentForResult playList = shadowOf(activity).getNextStartedActivityForResult();
		// The playlist opens for a result with request code 100, carrying the current title and
		// index as extras.
		assertEquals(100, playList.requestCode);
		assertEquals("Uno", playList.intent.getStringExtra("TITULO"));
		assertEquals(0, playList.intent.getIntExtra("CANCIONACTUAL", -1));
		// A result with songIndex 1 switches the player to Dos and saves index 1.
		shadowOf(activity).receiveResult(playList.intent, PlayListActivity.PLAYLIST_NEW_SONG_CLICK,
				new Intent().putExtra("songIndex", 1).putExtra("PLAYLIST_ID", 0L));
		assertEquals("Dos", title.getText().toString());
		assertEquals(1, noBackupPrefs.getInt("CANCIONACTUAL", -1));
	}
}
