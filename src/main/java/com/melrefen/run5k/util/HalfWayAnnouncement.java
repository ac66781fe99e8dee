package com.melrefen.run5k.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.melrefen.run5k.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Class implementing all required Methods to Play Halfway announcements.
 *
 */
public class HalfWayAnnouncement {

	Context context;
	int TargetTimeValue;
	int initTimeInseconds;
	Timer timer;
	int timeInSeconds;
	boolean isPaused;

	public HalfWayAnnouncement (Context context, String targetTimeInSeconds){

		// The countdown starts at twice the halfway time and fires one second before it
		this.TargetTimeValue = Integer.parseInt(targetTimeInSeconds) - 1;
		this.initTimeInseconds = (this.TargetTimeValue + 1)* 2;
		this.context = context;
		this.isPaused = false;
		startTimer();
	}

	/**
	 * Updates the remaining time, given in milliseconds.
	 * 
	 * We use it to detect when the targetTimeInSeconds is reached.
	 * 
	 */
	public void setTimeLeftMillis(int newCurrentTimeArg){ this.timeInSeconds = newCurrentTimeArg/1000; }

	/**
	 * We start a timer to count time of the current activity to detect target values.
	 * Here ohter methods are called.
	 * 
	 * 
	 */
	private void startTimer(){

		// setTimeLeftMillis() can overwrite this count at any time (milliseconds divided by
		// 1000), so the countdown follows the remaining time it is given.
		timeInSeconds = initTimeInseconds;

		timer = new Timer();

		TimerTask Task = new TimerTask(){ 
			public void run(){ 
				// If program is paused timer wait.
				if(!isPaused){
					// We continue to update the current timer
					// WHen we reach the defined targetTimeValue we stop the timer
					timeInSeconds--;
					// Equality fires the announcement once. A jump past the target stops the timer
					// without announcing.
					if(timeInSeconds == TargetTimeValue){
						((Activity)context).runOnUiThread(new Runnable(){
							public void run(){
								playHalfwayAnnouncenment();
								timer.cancel();
							}
						});
					}
					// Stopping timer just in case the target value was passed
					// without being reached exactly.
					else if(timeInSeconds < TargetTimeValue && timer != null){
						timer.cancel();
					}
				}
			}
		};
		timer.schedule(Task, 0, 1000);  // 1000 = 1 second
	}
	/**
	 * If halfway announcements are enabled, vibrate when the voice volume
	 * is above zero and play the halfway announcement.
	 * 
	 */
	private void playHalfwayAnnouncenment(){

		// We get the Shared Preferences:
		// * Whether halfway announcements are enabled.
		// * Voice volume.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		// If enable_halfway == true then play halfway announcements
		boolean enableHalfway = prefs.getBoolean("enable_halfway", true);
		if(enableHalfway){
			// Volume only decides vibration. The voice plays whenever halfway announcements are
			// enabled, which is also the default.
			int voiceVolume = prefs.getInt("voice_volume", 10);
			// If Vioce volume is > 0 add vibration.
			if(voiceVolume > 0){
				Vibrador vibrador = new Vibrador(context);
				vibrador.vibrate();
			}
		// Voice announcement.
		VoicePlayer voicePlayer = new VoicePlayer(context);
		voicePlayer.playVoiceInstruction(R.raw.halfway);
		}
	}

	/**
	 * In this method we canacel the current timer.
	 * 
	 */
	public void cancelHalfwayAnnouncement(){ if(timer != null){ timer.cancel(); }}

	/**
	 * Methods to place pause and resume in the Half way announcement
	 * 
	 * 
	 */
	public void pauseHalfwayAnnouncement(){ this.isPaused = true; }
	public void resumeHalfwayAnnouncement(){ this.isPaused = false; }
}
