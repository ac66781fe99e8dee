/*
 * In-memory ContentProvider registered under MediaStore's authority for tests. The static helpers
 * insert songs, then playlists and their members through a ContentResolver, and query reads them
 * back as a MatrixCursor. Ids are one-based positions in each list, and member queries join each
 * member with its song by that id, so songs must be added before the playlists that name them.
 * Rows are never deleted or updated, which keeps id and position in step.
 */
package com.melrefen.run5k;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for tests (authority "media"), kept in memory: songs, playlists and
 * playlist members, inserted and read through the ContentResolver with the MediaStore.Audio uris.
 * It answers with the projection asked for, rows in the order they were put in; it does no SQL, so
 * selections and sort orders are not applied.
 */
public class MediaStoreTestProvider extends ContentProvider {
	/**
	 * Codes the matcher returns for the three known paths; any other uri is NO_MATCH.
	 */
	private static final int MEDIA = 1, PLAYLISTS = 2, MEMBERS = 3;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI(MediaStore.AUTHORITY, "external/audio/media", MEDIA);
		MATCHER.addURI(MediaStore.AUTHORITY, "external/audio/playlists", PLAYLISTS);
		// # matches a numeric playlist id, read back as path segment 3: for
		// external/audio/playlists/5/members the segments are external, audio, playlists, 5,
		// members, so index 3 is 5.
		MATCHER.addURI(MediaStore.AUTHORITY, "external/audio/playlists/#/members", MEMBERS);
	}

	/**
	 * One list per table; a row's _ID is its index plus one.
	 */
	private final List<ContentValues> songs = new ArrayList<ContentValues>();
	private final List<ContentValues> playlists = new ArrayList<ContentValues>();
	private final List<ContentValues> members = new ArrayList<ContentValues>();

	/** Puts a song in the media store and returns its id. */
	static long addSong(ContentResolver resolver, String title, String artist, String path, long albumId) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Media.TITLE, title);
		values.put(MediaStore.Audio.Media.ARTIST, artist);
		values.put(MediaStore.Audio.Media.DATA, path);
		values.put(MediaStore.Audio.Media.ALBUM_ID, albumId);
		// Set for readers that filter on music, although this provider applies no selection
		// itself.
		values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
		return ContentUris.parseId(resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values));
	}

	/** Puts a playlist with these songs, in this order, in the media store and returns its id. */
	static long addPlaylist(ContentResolver resolver, String name, long... songIds) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Playlists.NAME, name);
		long id = ContentUris.parseId(resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values));
		for (int i = 0; i < songIds.length; i++) {
			ContentValues member = new ContentValues();
			member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, songIds[i]);
			// PLAY_ORDER runs 1, 2, ... in argument order; query returns members in insertion
			// order either way.
			member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, i + 1);
			resolver.insert(MediaStore.Audio.Playlists.Members.getContentUri("external", id), member);
		}
		return id;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// A copy, so later changes to the caller's values leave the stored row alone.
		ContentValues row = new ContentValues(values);
		List<ContentValues> table;
		switch (MATCHER.match(uri)) {
		case MEDIA: table = songs; break;
		case PLAYLISTS: table = playlists; break;
		case MEMBERS:
			table = members;
			// The playlist id comes from the uri, not the values, so every member row records
			// which playlist it belongs to.
			row.put(MediaStore.Audio.Playlists.Members.PLAYLIST_ID, Long.parseLong(uri.getPathSegments().get(3)));
			break;
		// Unknown uris throw on insert, while query answers them with null.
		default: throw new IllegalArgumentException(uri.toString());
		}
		// size() + 1 gives 1, 2, 3, ...; the third song gets id 3, unique only because rows are
		// never removed.
		long id = table.size() + 1;
		row.put(MediaStore.MediaColumns._ID, id);
		table.add(row);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<ContentValues> rows = new ArrayList<ContentValues>();
		switch (MATCHER.match(uri)) {
		case MEDIA: rows.addAll(songs); break;
		case PLAYLISTS: rows.addAll(playlists); break;
		case MEMBERS:
			long playlistId = Long.parseLong(uri.getPathSegments().get(3));
			for (ContentValues member : members) {
				// Every member row has PLAYLIST_ID, since insert always sets it.
				if (member.getAsLong(MediaStore.Audio.Playlists.Members.PLAYLIST_ID) == playlistId) {
					// A member row carries its song's columns, as in the real media store
					ContentValues row = new ContentValues(songs.get(member.getAsInteger(MediaStore.Audio.Playlists.Members.AUDIO_ID) - 1));
					// putAll after the song copy makes shared keys, _ID among them, take the
					// member's value; AUDIO_ID 3 selects songs.get(2).
					row.putAll(member);
					rows.add(row);
				}
			}
			break;
		default: return null;
		}
		// Cells follow the projection only; a key a row lacks gives null in that cell.
		MatrixCursor cursor = new MatrixCursor(projection);
		for (ContentValues row : rows) {
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				values[i] = row.get(projection[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Delete and update are refused, which keeps ids equal to list positions.
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
