/*
 * Reads music from the device's media store for the player. getAllSongs asks for every track
 * flagged as music, sorted by title without regard to case. getSongsFromPlaylist asks for one
 * playlist's members in play order. Both request the same four columns and hand their cursor to
 * getSongs. getSongs turns each row into a map of title, artist, file path and album-art URI, and
 * it always closes the cursor. A null cursor gives an empty list rather than an error.
 */
package com.melrefen.run5k;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;

// Clase encargada de leer las canciones del dispositivo y de sus playlists desde el MediaStore
public class SongsManager {
	// Uri base de las caratulas de los albumes; se le anade el ALBUM_ID de la cancion
	private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

	/**
	 * Holds no state, so every result depends only on the Context passed to each call.
	 */
	public SongsManager() {
	}

	/**
	 * Todas las canciones del dispositivo, ordenadas por titulo. Cada cancion es un HashMap con
	 * "songTitle", "songArtist", "songPath" y "songAlbumArt".
	 */
	public ArrayList<HashMap<String, String>> getAllSongs(Context context) {
		// getSongs looks these four columns up by name, and getColumnIndexOrThrow would throw for
		// any of them left out here.
		String[] projection = { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
				MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM_ID };
		// Solo musica: sin tonos de llamada, alarmas ni notas de voz
		String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
		Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				projection, selection, null, MediaStore.Audio.Media.TITLE + " COLLATE NOCASE");
		return getSongs(cursor);
	}

	/**
	 * Las canciones de la playlist con ese ID, en el orden de la playlist.
	 */
	public ArrayList<HashMap<String, String>> getSongsFromPlaylist(Context context, long playListID) {
		// This is the members table of that playlist on external storage, and sorting by
		// PLAY_ORDER below keeps the playlist's own order.
		Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playListID);
		// The Members constants inherit the same column names as the Media ones, so getSongs can
		// find these columns with the MediaStore.Audio.Media constants.
		String[] projection = { MediaStore.Audio.Playlists.Members.TITLE, MediaStore.Audio.Playlists.Members.ARTIST,
				MediaStore.Audio.Playlists.Members.DATA, MediaStore.Audio.Playlists.Members.ALBUM_ID };
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
				MediaStore.Audio.Playlists.Members.PLAY_ORDER);
		return getSongs(cursor);
	}

	// Pasar las filas del cursor a la lista de canciones y cerrarlo
	private ArrayList<HashMap<String, String>> getSongs(Cursor cursor) {
		ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
		// The resolver can return null, and callers then get an empty list instead of a crash.
		if (cursor == null) {
			return songsList;
		}
		try {
			// The indexes are looked up once before the loop, since every row has the same
			// columns.
			int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
			int artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
			int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
			int albumIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
			while (cursor.moveToNext()) {
				HashMap<String, String> song = new HashMap<String, String>();
				song.put("songTitle", cursor.getString(titleColumn));
				song.put("songArtist", cursor.getString(artistColumn));
				song.put("songPath", cursor.getString(pathColumn));
				// The art URI is ALBUM_ART_URI followed by the album id, for example album 42
				// gives ALBUM_ART_URI plus /42. It is stored whether or not that album has a
				// picture, so whoever loads it must cope with a missing image.
				song.put("songAlbumArt", ContentUris.withAppendedId(ALBUM_ART_URI, cursor.getLong(albumIdColumn)).toString());
				songsList.add(song);
			}
		} finally {
			// Closing in finally releases the cursor even when getColumnIndexOrThrow throws for a
			// missing column.
			cursor.close();
		}
		return songsList;
	}
}
