package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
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

	private long addSong(String title, String artist, String path, long albumId) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Media.TITLE, title);
		values.put(MediaStore.Audio.Media.ARTIST, artist);
		values.put(MediaStore.Audio.Media.DATA, path);
		values.put(MediaStore.Audio.Media.ALBUM_ID, albumId);
		values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
		return ContentUris.parseId(resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values));
	}

	private long addPlaylist(String name, long... songIds) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Playlists.NAME, name);
		long id = ContentUris.parseId(resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values));
		for (int i = 0; i < songIds.length; i++) {
			ContentValues member = new ContentValues();
			member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, songIds[i]);
			member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, i + 1);
			resolver.insert(MediaStore.Audio.Playlists.Members.getContentUri("external", id), member);
		}
		return id;
	}

	@Test
	public void readsTheDeviceSongsAndThoseOfOnePlaylist() {
		Robolectric.setupContentProvider(MediaStoreTestProvider.class, MediaStore.AUTHORITY);
		long uno = addSong("Uno", "Artista A", "/sdcard/Music/uno.mp3", 7);
		long dos = addSong("Dos", "Artista B", "/sdcard/Music/dos.mp3", 8);
		long tres = addSong("Tres", "Artista A", "/sdcard/Music/tres.mp3", 7);
		long correr = addPlaylist("Correr", tres, uno);
		addPlaylist("Otra", dos);
		SongsManager songsManager = new SongsManager();

		ArrayList<HashMap<String, String>> all = songsManager.getAllSongs(context);
		assertEquals(3, all.size());
		HashMap<String, String> song = all.get(1);
		assertEquals("Dos", song.get("songTitle"));
		assertEquals("Artista B", song.get("songArtist"));
		assertEquals("/sdcard/Music/dos.mp3", song.get("songPath"));
		assertEquals("content://media/external/audio/albumart/8", song.get("songAlbumArt"));

		ArrayList<HashMap<String, String>> playlist = songsManager.getSongsFromPlaylist(context, correr);
		assertEquals(2, playlist.size());
		assertEquals("Tres", playlist.get(0).get("songTitle"));
		assertEquals("/sdcard/Music/tres.mp3", playlist.get(0).get("songPath"));
		assertEquals("content://media/external/audio/albumart/7", playlist.get(0).get("songAlbumArt"));
		assertEquals("Uno", playlist.get(1).get("songTitle"));
	}
}
