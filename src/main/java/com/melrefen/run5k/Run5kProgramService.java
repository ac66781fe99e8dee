/*
 * Runs one day of a 5 km walk/run training schedule as a started Android service. onStartCommand
 * takes the program key from the INIT_DATA extra and launches a worker thread that plays each
 * timed segment in order. For each segment the worker plays a voice cue and calls countdown, which
 * sleeps in half-second ticks and broadcasts SET_CURRENT progress on RUN5K_ACTION. An inner
 * receiver on the same action turns DATA_TO_PS commands into volatile flags that the worker polls
 * on every tick. When the segments end, workoutFinished marks the day done in the schedule file,
 * updates shared preferences, broadcasts DONE and stops the service.
 */
package com.melrefen.run5k;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.melrefen.run5k.util.NotificationCreator;
import com.melrefen.run5k.util.Vibrador;
import com.melrefen.run5k.util.VoicePlayer;

public class Run5kProgramService extends Service{
	final int sdkVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
	

	// Set by the receiver on the main thread and polled by the workout thread.
	private volatile boolean finish;
	/**
	 * While true, countdown holds its deadline still, then moves it forward by the length of the
	 * pause on resume.
	 */
	private volatile boolean paused;
	/**
	 * Cleared by STOP, FINISH or an interrupt of the worker; startWorkout enters each segment only
	 * while it is true, and workoutFinished records completion only if it or finish is still set.
	 */
	private volatile boolean running;
	/**
	 * Loop control for the current segment's while loop in startWorkout; countdown sets it back to
	 * true so that the same segment is replayed after a restart request.
	 */
	private volatile boolean restartInterval;
	/**
	 * Restart request from the receiver; countdown turns it into restartInterval on its next
	 * unpaused tick.
	 */
	private volatile boolean restartIntervalFlag;
	/**
	 * Skip request from the receiver; countdown consumes it on its next unpaused tick and ends the
	 * interval early.
	 */
	private volatile boolean skipInterval;
	private volatile boolean mySkipIntervalFlag;

	private Vibrador vibrador;
	/**
	 * Created only by a start command that finds running false; onDestroy interrupts it.
	 */
	private Thread workoutThread;
	
	private String selectedProgram;
	/**
	 * Shared by the worker, which plays cues, and the receiver, which stops them on STOP, SKIP and
	 * RESTART_INTERVAL.
	 */
	private VoicePlayer voicePlayer;
	private Run5kReceiver myReceiver;
	
	/**
	 * Used in both directions: the service broadcasts DATA_TO_TA updates on this action and
	 * listens for DATA_TO_PS commands on it, so its own broadcasts also reach its receiver.
	 */
	protected static final String RUN5K_ACTION = "RUN5K_ACTION";
	
	/**
	 * Settings file holding entries of the form program;false or program;true; workoutFinished
	 * flips the current program's entry to true.
	 */
	private static final String SCHEDULEFILE = "schedule";

	/**
	 * Milliseconds left in the whole workout, preset per program to the sum of its segment lengths
	 * and reduced by each interval's length as it ends.
	 */
	private int totalTimeLeft;
	/**
	 * Stage number sent with each SET_CURRENT broadcast; raised on every countdown call and
	 * lowered on a restart so that a replayed segment keeps its number.
	 */
	private int counterEtapas = 0;
	/**
	 * Sent in the DONE broadcast; only the w9d3 branch sets it to true.
	 */
	private boolean workoutEndFlag = false;
	
	/**
	 * Reset in startWorkout so that only the first countdown call of a workout moves the service
	 * to the foreground.
	 */
	boolean firstNotification;


	
	@Override
	public IBinder onBind(Intent intent) {
		// Started, not bound: other components reach it only through broadcasts.
		return null;
	}
	
	@Override
	public void onCreate() {
		myReceiver = new Run5kReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(RUN5K_ACTION);
		// Registered here and unregistered in onDestroy, so commands are accepted for the
		// service's whole lifetime, including before the worker thread starts.
		registerReceiver(myReceiver, intentFilter);
		
		voicePlayer = new VoicePlayer(this);
		vibrador = new Vibrador(this);
	}
	
	@Override
	public void onDestroy() {
		// Interrupting the worker makes its current or next Thread.sleep throw; countdown then
		// clears running, the remaining segments are skipped and workoutFinished runs without
		// recording completion unless FINISH was sent.
		workoutThread.interrupt();
		unregisterReceiver(myReceiver);
		
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Overwritten by every start command, even one that starts no thread; workoutFinished
		// reads it again at the end to choose the schedule entry to mark.
		selectedProgram = intent.getStringExtra("INIT_DATA");
		
			if(!running){
				// Marked running before the thread starts, so a second start command starts no
				// second thread.
				running = true;
				workoutThread = new Thread(){
					@Override
					public void run() {
						startWorkout();
						}
					};
					workoutThread.start();
				}
		// With START_NOT_STICKY the system does not recreate the service after its process is
		// killed, so an interrupted workout is not resumed.
		return Service.START_NOT_STICKY;
	}
	
    @Override
    public void onTaskRemoved(Intent rootIntent) {
    	// Removing the task ends the service; onDestroy then interrupts the worker.
    	stopSelf();
    	}

	/**
	 * Runs on the worker thread. Every segment follows one pattern: set restartInterval, enter
	 * only if running, and loop while restartInterval is true, so that a restart request replays
	 * the same voice cue and countdown. Going by the inline comments, the second countdown
	 * argument tags the segment kind: 0 warm up, 1 run, 2 walk, 3 cool down.
	 */
	private void startWorkout(){
		totalTimeLeft = 0;
		
		Intent myIntent = new Intent();
		myIntent.setAction(RUN5K_ACTION);
		myIntent.putExtra("DATA_TO_TA", "STARTED");
		// STARTED reaches listeners before the first SET_CURRENT broadcast from countdown.
		sendBroadcast(myIntent);
		
		running = true;
		paused = false;
		skipInterval = false;
		// True so that the first segment of every branch, which sets no flag itself, runs once.
		restartInterval = true;
		firstNotification = false;
			
			// Weeks are matched by substring, and weeks 5, 6 and 9 are further matched on exact
			// day keys; weeks 1 to 4, 7 and 8 run the same segments on every day. If no branch
			// matches, no segment runs and control goes straight to workoutFinished.
			if (selectedProgram.contains("w1")){ 
				// 300 warm up + 7 × (60 run + 90 walk) + 60 run + 300 cool down = 1710 s =
				// 1,710,000 ms.
				totalTimeLeft = 1710000;
				
				  if(running){//Warm up
					  // Relies on restartInterval having been set to true in the setup above.
					  while(restartInterval){
						  restartInterval = false;
						  voicePlayer.playVoiceInstruction(R.raw.warmup);
						  countdown(300,"0");
					  	} 
				  	} 
				  // Seven run/walk pairs; restartInterval is set before each segment because the
				  // previous segment's loop left it false.
				  for(int i = 0; i < 7; i++){	  
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_1m);		
								countdown(60,"1"); 
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Walk
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.walk_90s);			
								countdown(90,"2");
								} 
						  	} 
					  
				  	} 
				  restartInterval = true;
				  if(running){//Run
					  while(restartInterval){
						  restartInterval = false;
						  voicePlayer.playVoiceInstruction(R.raw.run_1m);
						  countdown(60,"1");
						  	} 
				  	} 
				  restartInterval = true;
				  if(running){//Cool Down
					  while(restartInterval){
						  restartInterval = false;
						  voicePlayer.playVoiceInstruction(R.raw.cooldown);
						  countdown(300,"3");
						  	} 
				  	} 
				}
			else if(selectedProgram.contains("w2")){ 
				// 300 + 5 × (90 + 120) + 90 + 300 = 1740 s.
				totalTimeLeft = 1740000;
				
				  if(running){//Warm up
					  while(restartInterval){
						  restartInterval = false;
						  voicePlayer.playVoiceInstruction(R.raw.warmup);
						  countdown(300,"0");
						  	} 
				  	}	  
				  
				  for(int i = 0; i < 5; i++){	  
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_90s);			
								countdown(90,"1");
								} 
						  	} 
					  restartInterval = true;
					  if(running){// Walk
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.walk_2m);	
								countdown(120,"2");
								} 
						  	} 
					  
				  	} 
				  restartInterval = true;
				  if(running){	//Run
					  while(restartInterval){
						  restartInterval = false;
						  voicePlayer.playVoiceInstruction(R.raw.run_90s);
						  countdown(90,"1");	
						  	} 
				  	} 
				  restartInterval = true;
				  if(running){//Cool Down
					  while(restartInterval){
						  restartInterval = false;
						  voicePlayer.playVoiceInstruction(R.raw.cooldown);
						  countdown(300,"3");
						  	} 
				  	}
				}
			else if(selectedProgram.contains("w3")){
				// 300 + 90 + 90 + 180 + 180 + 90 + 90 + 180 + 300 = 1500 s.
				totalTimeLeft = 1500000;
				
				  if(running){//Warm up
					  while(restartInterval){
						  restartInterval = false;
						  voicePlayer.playVoiceInstruction(R.raw.warmup);
						  countdown(300,"0");
						  	} 
				  	}

				  restartInterval = true;
				  if(running){//Run
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.run_90s);
							countdown(90,"1");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Walk
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.walk_90s);
							countdown(90,"2");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Run
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.run_3m);
							countdown(180,"1");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Walk
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.walk_3m);
							countdown(180,"2");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Run
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.run_90s);
							countdown(90,"1");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Walk
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.walk_90s);
							countdown(90,"2");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Run
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.run_3m);
							countdown(180,"1");	
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Cool Down
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.cooldown);
							countdown(300,"3");
							} 
					  	} 
				}
			else if(selectedProgram.contains("w4")){
				// 300 + 180 + 90 + 300 + 150 + 180 + 90 + 300 + 300 = 1890 s.
				totalTimeLeft = 1890000;
				
				  if(running){//Warm up
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.warmup);
							countdown(300,"0");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Run
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.run_3m);
							countdown(180,"1");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Walk
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.walk_90s);
							countdown(90,"2");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Run
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.run_5m);
							countdown(300,"1");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Walk
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.walk_150s);
							countdown(150,"2");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Run
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.run_3m);
							countdown(180,"1");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Walk
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.walk_90s);
							countdown(90,"2");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Run
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.run_5m);
							countdown(300,"1");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Cool Down
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.cooldown);
							countdown(300,"3");
							} 
					}
				}
			else if(selectedProgram.contains("w5")){
				if(selectedProgram.equals("w5d1")){
					// 300 + 3 × 300 run + 2 × 180 walk + 300 = 1860 s.
					totalTimeLeft = 1860000;
					
					  if(running){//Warm up
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.warmup);
								countdown(300,"0");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_5m);
								countdown(300,"1");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Walk
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.walk_3m);
								countdown(180,"2");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_5m);
								countdown(300,"1");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Walk
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.walk_3m);
								countdown(180,"2");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_5m);
								countdown(300,"1");	
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Cool Down
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.cooldown);
								countdown(300,"3");		
								} 
						  	}
					}
				else if(selectedProgram.equals("w5d2")){
					// 300 + 480 + 300 + 480 + 300 = 1860 s, the same total as day 1 with longer
					// segments.
					totalTimeLeft = 1860000;

					  if(running){//Warm up
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.warmup);
								countdown(300,"0");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_8m);
								countdown(480,"1");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Walk
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.walk_5m);	
								countdown(300,"2");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_8m);
								countdown(480,"1");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Cool Down
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.cooldown);
								countdown(300,"3");		
								} 
						  	}
					}
				else if(selectedProgram.equals("w5d3")){
					// 300 + 1200 + 300 = 1800 s.
					totalTimeLeft = 1800000;					

					  if(running){//Warm up
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.warmup);
								countdown(300,"0");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_20m);
								countdown(1200,"1");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Cool Down
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.cooldown);
								countdown(300,"3");		
								} 
						  	}
					}
				}
			else if(selectedProgram.contains("w6")){
				if(selectedProgram.equals("w6d1")){
					// 300 + 300 + 180 + 480 + 180 + 300 + 300 = 2040 s.
					totalTimeLeft = 2040000;
					

					  if(running){//Warm up
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.warmup);
								countdown(300,"0");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_5m);
								countdown(300,"1");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Walk
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.walk_3m);
								countdown(180,"2");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_8m);
								countdown(480,"1");	
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Walk
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.walk_3m);
								countdown(180,"2");	
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_5m);
								countdown(300,"1");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Cool Down
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.cooldown);
								countdown(300,"3");		
								} 
						  	}
					}
				else if(selectedProgram.equals("w6d2")){
					// 300 + 600 + 180 + 600 + 300 = 1980 s.
					totalTimeLeft = 1980000;
					

					  if(running){//Warm up
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.warmup);
								countdown(300,"0");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_10m);
								countdown(600,"1");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Walk
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.walk_3m);
								countdown(180,"2");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_10m);
								countdown(600,"1");	
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Cool Down
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.cooldown);
								countdown(300,"3");		
								} 
						  	}
					}
				else if(selectedProgram.equals("w6d3")){
					// 300 + 1320 + 300 = 1920 s.
					totalTimeLeft = 1920000;
					

					  if(running){//Warm up
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.warmup);
								countdown(300,"0");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_22m);
								countdown(1320,"1");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Cool Down
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.cooldown);
								countdown(300,"3");		
								} 
						  	}
					}
				}
			else if(selectedProgram.contains("w7")){
				// 300 + 1500 + 300 = 2100 s.
				totalTimeLeft = 2100000;			

				  if(running){//Warm up
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.warmup);
							countdown(300,"0");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Run
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.run_25m);
							countdown(1500,"1");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Cool Down
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.cooldown);
							countdown(300,"3");		
							} 
					  	}
				}
			else if(selectedProgram.contains("w8")){
				// 300 + 1680 + 300 = 2280 s.
				totalTimeLeft = 2280000;
				

				  if(running){//Warm up
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.warmup);
							countdown(300,"0");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Run
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.run_28m);
							countdown(1680,"1");
							} 
					  	} 
				  restartInterval = true;
				  if(running){//Cool Down
					  while(restartInterval){
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.cooldown);
							countdown(300,"3");		
							} 
					  	}
				}
			else if(selectedProgram.contains("w9")){
				if(selectedProgram.equals("w9d1")){
					// 300 + 1800 + 300 = 2400 s; days 2 and 3 of this week run the same segments.
					totalTimeLeft = 2400000;
					

					  if(running){//Warm up
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.warmup);
								countdown(300,"0");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_30m);
								countdown(1800,"1");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Cool Down
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.cooldown);
								countdown(300,"3");		
								} 
						  	}
					}
				else if(selectedProgram.equals("w9d2")){
					totalTimeLeft = 2400000;
					

					  if(running){//Warm up
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.warmup);
								countdown(300,"0");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_30m);
								countdown(1800,"1");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Cool Down
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.cooldown);
								countdown(300,"3");		
								} 
						  	}
					}
				else if(selectedProgram.equals("w9d3")){
					totalTimeLeft = 2400000;
					

					  if(running){//Warm up
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.warmup);
								countdown(300,"0");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Run
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_30m);
								countdown(1800,"1");
								} 
						  	} 
					  restartInterval = true;
					  if(running){//Cool Down
						  while(restartInterval){
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.cooldown);
								countdown(300,"3");		
								} 
						  // Set once the cool-down loop exits, whether the interval ran out or was
						  // ended early; it only reaches a DONE broadcast if running or finish is
						  // still set.
						  workoutEndFlag = true;
						  	}
					}
				}
			
			// Reached after a normal end, a STOP, a FINISH or an interrupt; workoutFinished
			// decides from running and finish whether to record completion.
			workoutFinished();
	}
	
	/**
	 * Completion is recorded only while running is still true, meaning every segment ran or was
	 * skipped, or after FINISH; after STOP or an interrupt only stopSelf runs. The DONE broadcast
	 * reads DONE;false for every day except a finished w9d3, which sends DONE;true.
	 */
	public void workoutFinished(){		
		if(running || finish){
			
			try {
				// Waits half a second before stopping any cue still playing and starting the
				// completion cue.
				Thread.sleep(500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			voicePlayer.stopPlaying();
			voicePlayer.playVoiceInstruction(R.raw.workout_completed);
			
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			
			Run5kWorkoutFileEditor wfe = new Run5kWorkoutFileEditor(this);
			String schedule = wfe.ReadSettings(SCHEDULEFILE);
			
			// Example: for w3d2 the entry w3d2;false becomes w3d2;true; if the schedule holds no
			// such entry, it is written back unchanged.
			String updatedSchedule = schedule.replace(selectedProgram + ";false", selectedProgram + ";true");
			wfe.WriteSettings(SCHEDULEFILE, updatedSchedule,Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("ULT_ENTREN_SELEC", "5km");
			editor.putBoolean("MOSTRAR_ANIMACION_PROGRESS", true);

			// commit writes synchronously; this runs on the worker thread, not the main thread.
			editor.commit();

			Intent myIntent = new Intent();
			myIntent.setAction(RUN5K_ACTION);
			myIntent.putExtra("DATA_TO_TA", "DONE"  + ";" + workoutEndFlag );
			sendBroadcast(myIntent);
			
			}
		// Runs on every path, so the service ends after each workout whether or not completion was
		// recorded.
		stopSelf();
	}
	
	/**
	 * Blocks the worker for time seconds of wall-clock time while polling the command flags every
	 * 500 ms. Returns true when the time runs out and false when a stop, skip or restart ends it
	 * early; callers ignore the result and act on restartInterval and running instead.
	 */
	private boolean countdown(final int time, String estado){
		long now;
		long systFinished;
		long msUntilFinished;
			now = System.currentTimeMillis();
			// time is in seconds; the longest used, 1800, gives 1,800,000 ms, well inside int
			// range.
			systFinished = now + time * 1000;
			msUntilFinished = systFinished - now;
			
			counterEtapas++;
			
			// Vibrates at the start of every interval, replays after a restart included.
			vibrador.vibrate();

			if(mySkipIntervalFlag){
				mySkipIntervalFlag = false; 
				}
			if(!firstNotification){
				// The notification always shows the warm-up title and 05:00, because it is posted
				// only on the first call, which is the warm-up segment in every branch.
				startForeground(NotificationCreator.getNotificationId(), NotificationCreator.programServiceNotification(this,  getResources().getString(R.string.calentamiento),  getResources().getString(R.string.paso_ligero) + "05:00", R.drawable.ic_notification_bar_walking));
				firstNotification = true;
				}

			Intent myIntent = new Intent();
			myIntent.setAction(RUN5K_ACTION);
			// Format SET_CURRENT;intervalMs;totalMsLeft;stage;estado; for example, the w1 warm-up
			// sends SET_CURRENT;300000;1710000;1;0.
			myIntent.putExtra("DATA_TO_TA", "SET_CURRENT"  + ";" + (time * 1000) + ";" + totalTimeLeft + ";" +  counterEtapas + ";" + estado);
			sendBroadcast(myIntent);

					
			// now is sampled before each sleep, so the loop exits on the tick after it first sees
			// the deadline passed, roughly half a second to one second after the deadline.
			while(systFinished - now > 0){
				try {
					now = System.currentTimeMillis();
					msUntilFinished = systFinished - now;
					Thread.sleep(500);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
					// onDestroy interrupts the thread: the workout ends here as after a STOP.
					running = false;
				}

				// Pausing freezes the countdown: msUntilFinished keeps its value from the last
				// tick, and on resume the deadline is set to the current time plus that value.
				if(paused){
					while(paused){
						try {
							// A STOP, FINISH or interrupt during a pause ends the interval without
							// waiting for RESUME, charging the full interval.
							if(!running){
								totalTimeLeft -= (time * 1000);
								return false;
								}

							Thread.sleep(500);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
							running = false;
						}
					}
					// Long check used here in case pause was pressed as the countdown timer reached 0
					
					if (msUntilFinished < 0){
						msUntilFinished = 0;
						}
					
					myIntent.setAction(RUN5K_ACTION);
					// Example: a 60 s interval resumed with 20,000 ms left while totalTimeLeft is
					// 1,410,000 sends SET_CURRENT;20000;1370000;…, the total minus the 40,000 ms
					// already spent; putExtra replaces the earlier value on the reused intent.
					myIntent.putExtra("DATA_TO_TA", "SET_CURRENT"  + ";" + msUntilFinished + ";" + (totalTimeLeft - ((time * 1000) - msUntilFinished))  + ";" +  counterEtapas  + ";" + estado) ;
					sendBroadcast(myIntent);
					
					systFinished = System.currentTimeMillis() + msUntilFinished;
					}

				// Restart is checked before skip; if both are pending, the restart wins and
				// skipInterval stays set, so it ends the replayed interval on its first tick. None
				// of these checks act until a pause has ended.
				if(restartIntervalFlag && running && !paused){
					restartIntervalFlag = false;
					// Makes the caller's while loop replay this segment with its voice cue; the
					// decrement below keeps the replay on the same stage number.
					restartInterval = true;
					counterEtapas--;
					totalTimeLeft -= (time / 1000);
					return false;
					}
				else if(skipInterval && running && !paused){
					skipInterval = false;
					// The skipped interval is charged in full, so totalTimeLeft stays in step with
					// the preset sum.
					totalTimeLeft -= (time * 1000);
					return false;
					}
				if(!running){
					// Covers STOP, FINISH and an interrupt caught above.
					totalTimeLeft -= (time * 1000);
					return false;
					}

				}

		// Normal end: the full interval is charged; for example, after the w1 warm-up
		// totalTimeLeft goes from 1,710,000 to 1,410,000.
		totalTimeLeft -= (time * 1000);
		
		return true;
		}
	
	/**
	 * Runs on the main thread and only sets flags or stops the voice; the worker acts on the flags
	 * at its next tick. Intents without DATA_TO_PS, such as the service's own DATA_TO_TA
	 * broadcasts on the same action, are ignored.
	 */
	private class Run5kReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String orgData = intent.getStringExtra("DATA_TO_PS");

			if (orgData != null) {
				if(orgData.equals("PAUSE")){
					paused = true;
					}
				if(orgData.equals("RESUME")){
					paused = false;
					}
				if(orgData.equals("STOP")){
					running = false;
					// Stopping the cue here silences it at once instead of waiting for the
					// worker's next tick.
					voicePlayer.stopPlaying();
					}
				if(orgData.equals("SKIP")){
					voicePlayer.stopPlaying();
					skipInterval = true;
					mySkipIntervalFlag = true;
					}
				if(orgData.equals("RESTART_INTERVAL")){
					voicePlayer.stopPlaying();
					restartIntervalFlag = true;
					}
				// FINISH clears running, so the segments end as with STOP, but the finish flag
				// makes workoutFinished still record the day as completed.
				if(orgData.equals("FINISH")){
					finish = true;
					running = false;
					}
				}
			}
		}
}
