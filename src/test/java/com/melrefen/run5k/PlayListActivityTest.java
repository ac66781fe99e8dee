/*
 * Robolectric test of PlayListActivity against MediaStoreTestProvider. It fills the in-memory
 * media store with three songs and two playlists, opens the activity as if song 0 of all music
 * were playing, pushes a track change through ChangeTrackListener, switches navigation to a
 * playlist and taps a song. It then checks the highlighted row, the "now playing" menu item and
 * the result handed back. waitForList polls because the song list fills from another thread.
 */
package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest {
	/**
	 * Shared by the helpers so their inserts reach the provider registered in the test.
	 */
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private long addSong(String title) {
		// Every song gets album id 1, matching the albumart/1 uri passed to the activity.
		return MediaStoreTestProvider.addSong(resolver, title, "Artista", "/sdcard/Music/" + title + ".mp3", 1);
	}

	// The songs load on a thread of their own and reach the list through the main looper
	private void waitForList(ListView lv, int count) throws InterruptedException {
		// Up to 200 rounds of 10 ms, about 2 s, each sleeping and then idling the main looper so
		// the loader's posted update can land; it stops once the adapter holds count rows.
		for (int i = 0; i < 200 && (lv.getAdapter() == null || lv.getAdapter().getCount() != count); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails with the real count if the wait ran out.
		assertEquals(count, lv.getAdapter().getCount());
	}

	@Test
	public void choosesAPlaylistAndASongAndHandsThemBack() throws InterruptedException {
		// Must come before addSong, whose inserts go to this provider.
		Robolectric.setupContentProvider(MediaStoreTestProvider.class, MediaStore.AUTHORITY);
		long uno = addSong("Uno"), dos = addSong("Dos"), tres = addSong("Tres");
		// Ids follow insertion: songs 1, 2, 3 and playlists 1 and 2; "Lenta" holds Tres, then Uno.
		MediaStoreTestProvider.addPlaylist(resolver, "Correr", dos);
		long lenta = MediaStoreTestProvider.addPlaylist(resolver, "Lenta", tres, uno);

		// Song 0 of all the music is playing
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayListActivity.class)
				.putExtra("TITULO", "Uno").putExtra("ARTISTA", "Artista")
				.putExtra("STRING", "content://media/external/audio/albumart/1")
				.putExtra("ISPLAYING", true).putExtra("CANCIONACTUAL", 0).putExtra("PLAYLIST_ID", 0L);
		ActivityController<PlayListActivity> controller = Robolectric.buildActivity(PlayListActivity.class, intent).setup();
		PlayListActivity activity = controller.get();
		ListView lv = activity.getListView();
		waitForList(lv, 3);
		// Three navigation items: all music and the two playlists.
		assertEquals(3, activity.getActionBar().getNavigationItemCount());
		// "Now playing" is off while the song that plays is in sight
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.reproduccion_en_curso).isEnabled());

		// The player goes on to song 1: the header and the highlighted row follow it
		ChangeTrackListener.getInstance().changeCancion(1);
		ChangeTrackListener.getInstance().changeTitle("Dos");
		ChangeTrackListener.getInstance().changeArtist("Artista");
		ChangeTrackListener.getInstance().changeAlbumArt("content://media/external/audio/albumart/1");
		// The listener's calls take effect only once the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Dos", ((TextView) activity.findViewById(R.id.songTitle)).getText().toString());
		int accent = activity.getResources().getColor(R.color.player_accent_color);
		// Row 1 of the all-music list, the new song index 1, is drawn in the accent colour.
		assertEquals(accent, ((TextView) lv.getChildAt(1).findViewById(R.id.songTitle)).getCurrentTextColor());

		// Item 2 is "Lenta" with two songs; the playing song is not in sight there, so "now
		// playing" turns on.
		activity.getActionBar().setSelectedNavigationItem(2);
		waitForList(lv, 2);
		activity.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.reproduccion_en_curso).isEnabled());
		// Row 1 of "Lenta" is Uno, and its index in that playlist, 1, is handed back.
		shadowOf(lv).performItemClick(1);

		ShadowActivity shadow = shadowOf(activity);
		assertTrue(activity.isFinishing());
		assertEquals(PlayListActivity.PLAYLIST_NEW_SONG_CLICK, shadow.getResultCode());
		assertEquals(lenta, shadow.getResultIntent().getLongExtra("PLAYLIST_ID", -1));
		assertEquals(1, shadow.getResultIntent().getIntExtra("songIndex", -1));
		// Runs the rest of the lifecycle so the activity is destroyed before the test ends.
		controller.pause().stop().destroy();
	}
}
