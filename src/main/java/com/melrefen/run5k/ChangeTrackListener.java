package com.melrefen.run5k;

/**
 * Clase para conocer el momento en que la canción cambia.
 */
public class ChangeTrackListener {
	// Singleton
	private static ChangeTrackListener mInstance;

    // Listener de cambio de canción.
	private OnCustomChangeTrackListener mListener;

    // Algunas características de la canción.
    private int mSongIndex;
	private String mSongTitle;
	private String mSongArtist;
	private String mSongAlbumArt;

	
	/**
	 * Lazily creates the single shared instance on first call; every caller then reads and writes
	 * the same song state and the same listener.
	 */
	public static ChangeTrackListener getInstance() {
		if (mInstance == null) {
			mInstance = new ChangeTrackListener();
		}
		return mInstance;
	}
	
	private ChangeTrackListener() {
		
	}
	
	// Quita el listener de cambio de canción.
	public void removeListener() {
		mListener = null;
	}
	
	// Añade el listener de cambio de canción.
	public void setListener(OnCustomChangeTrackListener listener) {
		// Only one listener is held; setting a new one replaces the previous one.
		mListener = listener;
	}
	
	// Registra un cambio de canción.
	public void changeCancion(int index) {
		// The index, title and artist setters store the value without notifying. Set them before
		// the album art so the listener reads a complete song.
		mSongIndex = index;
	}

    // Registra un cambio de título de la canción
    public void changeTitle(String title) {
        mSongTitle = title;
    }

    // Registra un cambio de artista.
    public void changeArtist(String artist) {
        mSongArtist = artist;
    }

    // Registra un cambio de portada.
	public void changeAlbumArt(String albumArt) {
        // This is the only setter that fires the change event, so it must come last when a song
        // changes.
        mSongAlbumArt = albumArt;
		if(mListener != null) {
			notifyTrackChange();
		}
	}

    /** --------------------------------------------- GETTERS -------------------------------------------------------------*/

    public int getSongIndex() {
        return mSongIndex;
    }

    public String getSongTitle() {
        return  mSongTitle;
    }

    public String getSongArtist() {
        return mSongArtist;
    }

    public String getSongAlbumArt() {
        return mSongAlbumArt;
    }
	
	//Dispara el evento onChangeTrackListener() en su interfaz "OnCustomChangeTrackListener".
	private void notifyTrackChange() {
		// Callers check mListener for null first; changeAlbumArt is the only caller.
		mListener.onChangeTrackListener();
	}
	
	/* This interface is for your player or service or whatever to implement to give
	 * us listener hooks.  Basically we just override this when we create the object
	 * and it should call the hook function for whatever it needs to.
	 */
	/**
	 * Interfaz que proporciona un "listener" que dispara (o notifica) un evento de cambio de canción.
	 */
	public interface OnCustomChangeTrackListener {
		public void onChangeTrackListener();
	}
}
