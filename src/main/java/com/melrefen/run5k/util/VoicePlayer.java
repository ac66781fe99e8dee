/*
 * Plays one voice clip per call at a user-set volume, taking transient audio focus that lets other
 * audio duck meanwhile. The player sits in a static field, so all instances share the clip started
 * last; finishing or stopPlaying releases it and hands focus back.
 */
package com.melrefen.run5k.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

public class VoicePlayer {
    public static AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
    private AudioManager audioManager;
    /**
     * Static, so it is shared by every instance, and each playVoiceInstruction call replaces it
     * without stopping the clip it held.
     */
    private static MediaPlayer mp;
    private boolean isPlaying;
    private SharedPreferences prefs;
    private Context mContext;

    public VoicePlayer(Context mContext) {
        this.mContext = mContext;
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public void playVoiceInstruction(int voice) {
        // A stored volume of 0 skips both the clip and the focus request; with nothing stored, the
        // default 10 plays at full volume.
        if (prefs.getInt("voice_volume", 10) != 0) {
            mp = MediaPlayer.create(mContext, voice);
            // The setting runs 0–10, and dividing by 10F gives the player's 0.0–1.0 gain, e.g. 7
            // becomes 0.7.
            final float volume = prefs.getInt("voice_volume", 10) / 10F;
            mp.setVolume(volume, volume);
            mp.start();
            isPlaying = true;

            audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);

            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //Disconnect the player
                    mp.stop();
                    mp.release();
                    isPlaying = false;
                    if (audioManager != null)
                        audioManager.abandonAudioFocus(audioFocusChangeListener);
                }
            });
        }
    }

    public void stopPlaying() {
        if (mp != null && isPlaying) {
            // MediaPlayer.stop throws IllegalStateException when the player is in a state that
            // cannot stop; it is swallowed so focus is still given up.
            try {
                mp.stop();
                mp.release();
            } catch (IllegalStateException ise) {

            }
            // Give up the focus taken at playback start, as a finished instruction does.
            audioManager.abandonAudioFocus(audioFocusChangeListener);
        }
    }
}
