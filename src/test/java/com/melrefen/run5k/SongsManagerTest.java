/*
 * Checks that SongsManager lists every song and the members of one playlist through a
 * MediaStoreTestProvider registered under the MediaStore authority. Songs and playlists are
 * inserted through the content resolver, and the returned maps are compared by their title,
 * artist, path and album art keys.
 */
package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;

import android.content.Context;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SongsManagerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = context.getContentResolver();

	@Test
	public void readsTheDeviceSongsAndThoseOfOnePlaylist() {
		// The provider is registered before any song is added, since the inserts go through the
		// resolver to it.
		Robolectric.setupContentProvider(MediaStoreTestProvider.class, MediaStore.AUTHORITY);
		long uno = MediaStoreTestProvider.addSong(resolver, "Uno", "Artista A", "/sdcard/Music/uno.mp3", 7);
		long dos = MediaStoreTestProvider.addSong(resolver, "Dos", "Artista B", "/sdcard/Music/dos.mp3", 8);
		long tres = MediaStoreTestProvider.addSong(resolver, "Tres", "Artista A", "/sdcard/Music/tres.mp3", 7);
		// Correr holds Tres before Uno, and the list read back keeps that order rather than
		// insertion or title order.
		long correr = MediaStoreTestProvider.addPlaylist(resolver, "Correr", tres, uno);
		MediaStoreTestProvider.addPlaylist(resolver, "Otra", dos);
		SongsManager songsManager = new SongsManager();

		ArrayList<HashMap<String, String>> all = songsManager.getAllSongs(context);
		assertEquals(3, all.size());
		// Index 1 is Dos, the second song inserted.
		HashMap<String, String> song = all.get(1);
		assertEquals("Dos", song.get("songTitle"));
		assertEquals("Artista B", song.get("songArtist"));
		assertEquals("/sdcard/Music/dos.mp3", song.get("songPath"));
		assertEquals("content://media/external/audio/albumart/8", song.get("songAlbumArt"));

		ArrayList<HashMap<String, String>> playlist = songsManager.getSongsFromPlaylist(context, correr);
		// Only Correr's two members come back; the Otra playlist's song is left out.
		assertEquals(2, playlist.size());
		assertEquals("Tres", playlist.get(0).get("songTitle"));
		assertEquals("/sdcard/Music/tres.mp3", playlist.get(0).get("songPath"));
		assertEquals("content://media/external/audio/albumart/7", playlist.get(0).get("songAlbumArt"));
		assertEquals("Uno", playlist.get(1).get("songTitle"));
	}
}
