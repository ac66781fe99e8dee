/*
 * Loads two short sounds into a SoundPool when built and plays one of them on request.
 * soundPoolRelease should be called when the countdown ends, and later play calls are then
 * skipped. The volume is read from the "voice_volume" preference at each play, so a change takes
 * effect at once.
 */
package com.melrefen.run5k.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import com.melrefen.run5k.R;

/**
 * The dings of the countdown before a workout starts: a normal one for each second and a higher
 * one for the last second.
 */
public class SoundPoolCreator {

	private SoundPool soundPool;
	private int dingSoundId;
	private int dingSoundAgudoId;
	private SharedPreferences prefs;

	public SoundPoolCreator(Context context) {
		// Played on the music stream, like the voice cues
		AudioAttributes audioAttributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_MEDIA)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		// Two streams let one ding overlap the next one.
		soundPool = new SoundPool.Builder()
				.setMaxStreams(2)
				.setAudioAttributes(audioAttributes)
				.build();
		// load works in the background, so a play request made before loading finishes gives no
		// sound.
		dingSoundId = soundPool.load(context, R.raw.ding, 1);
		dingSoundAgudoId = soundPool.load(context, R.raw.ding_agudo, 1);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void playDingSound() {
		playSound(dingSoundId);
	}

	public void playDingSoundAgudo() {
		playSound(dingSoundAgudoId);
	}

	/**
	 * Uses the voice volume setting, 0 to 10 and 10 by default, so 0 silences the dings as well.
	 * Nothing plays after soundPoolRelease.
	 */
	private void playSound(int soundId) {
		// A setting of 7, for example, gives 0.7 on both channels.
		float volume = prefs.getInt("voice_volume", 10) / 10F;
		if (soundPool != null && volume > 0) {
			// Plays at priority 1, with no loop (0) and at normal rate (1).
			soundPool.play(soundId, volume, volume, 1, 0, 1F);
		}
	}

	public void soundPoolRelease() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}
}
