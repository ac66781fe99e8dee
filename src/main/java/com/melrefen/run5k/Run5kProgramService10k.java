/*
 * Runs a timed 10k training session on a background thread inside a started Android service, with
 * the stage sequence chosen by the program key in the start intent. onStartCommand launches the
 * thread once, and startWorkout walks the sequence for that key stage by stage, playing a voice
 * cue and calling countdown for each. countdown times the stage in 500 ms steps, broadcasts
 * progress to the activity and polls volatile flags that the inner receiver sets from PAUSE,
 * RESUME, STOP, SKIP, RESTART_INTERVAL and FINISH messages. When the sequence ends or is cut
 * short, workoutFinished may mark the program done in the schedule file and preferences, and then
 * it stops the service.
 */
package com.melrefen.run5k;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.melrefen.run5k.util.NotificationCreator;
import com.melrefen.run5k.util.Vibrador;
import com.melrefen.run5k.util.VoicePlayer;

/**
 * Service for running 10k programs
 */
public class Run5kProgramService10k extends Service {

	// Action for communication with the activity
	protected final static String RUN5K_ACTION = "RUN5K_ACTION";

	// Variable to store the selected program key value
	private String selectedProgram;

	// Program thread
	private Thread workoutThread;

	// Interruption flags for the program
	private volatile boolean restartInterval, restartIntervalFlag, finish, skipInterval,
			mySkipIntervalFlag;
	// Variable to store how long is left for the entire workout
	private int totalTimeLeft;

	// Sound player
	private VoicePlayer voicePlayer;

	// Vibrator
	private Vibrador vibrador;

	// Variables to determine if the service should keep running and if it's
	// paused
	private volatile boolean running, paused;

	/**
	 * Name of the settings file that workoutFinished reads and rewrites to mark the finished
	 * program as done.
	 */
	private static final String SCHEDULEFILE = "schedule10k";
	// Variable to store the version of the Android that's running in the device
	final int sdkVersion = Integer.parseInt(Build.VERSION.SDK);

	// Counter of the workout stages
	private int counterEtapas = 0;

	// Flag to determine if workout ended gracefully
	private boolean workoutEndFlag = false;

	// Flag to determine if the foreground notification has been shown
	boolean firstNotification;

	/**
	 * Registered in onCreate and unregistered in onDestroy; it turns the activity's command
	 * broadcasts into the flag changes that the workout thread polls.
	 */
	private Run5kReceiver myReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		myReceiver = new Run5kReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// The same action carries messages both ways. The service's own broadcasts also match this
		// filter, but the receiver ignores them because they lack the DATA_TO_PS extra.
		intentFilter.addAction(RUN5K_ACTION);
		registerReceiver(myReceiver, intentFilter);
		voicePlayer = new VoicePlayer(this);
		vibrador = new Vibrador(this);
	}

	@Override
	public void onDestroy() {
		// The interrupt makes the sleep in countdown throw, which clears running. The thread then
		// skips the remaining stages and leaves through workoutFinished, which records nothing
		// unless FINISH came earlier.
		workoutThread.interrupt();
		unregisterReceiver(myReceiver);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// The thread reads selectedProgram when it picks its branch and again in workoutFinished,
		// so a later start command that changes it affects whichever read comes after.
		selectedProgram = intent.getStringExtra("INIT_DATA");

		// running is set here, before the thread starts, so a later start command only updates
		// selectedProgram.
		if (!running) {
			running = true;

			workoutThread = new Thread() {
				@Override
				public void run() {
					startWorkout();
				}
			};

			workoutThread.start();
		}
		// The system will not recreate the service with a null intent after killing it, so intent
		// here carries INIT_DATA.
		return START_NOT_STICKY;
	}

	/**
	 * Stops the service when its task is removed
	 */
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		// stopSelf leads to onDestroy, which interrupts the workout thread and unregisters the
		// receiver.
		stopSelf();
	}

	/**
	 * Every stage follows one pattern: restartInterval is set, and while it stays true the cue is
	 * replayed and countdown is rerun, because countdown sets it again only on a restart request.
	 * The if (running) guard skips every later stage once running is cleared. The estado codes
	 * pair with the cues as follows: "0" warm-up, "1" run, "2" walk, "3" cool-down.
	 */
	private void startWorkout() {

		totalTimeLeft = 0;

		Intent myIntent = new Intent();
		myIntent.setAction(RUN5K_ACTION);
		// Tells the activity the session has begun before any stage runs; messages to the activity
		// use the DATA_TO_TA extra.
		myIntent.putExtra("DATA_TO_TA", "STARTED");
		sendBroadcast(myIntent);
		running = true;
		paused = false;
		skipInterval = false;
		// Starts true so that the first stage of whichever branch is chosen enters its loop; each
		// later stage sets it itself.
		restartInterval = true;
		// Cleared so that the first countdown puts the service in the foreground.
		firstNotification = false;
		// Weeks are tested with contains. For w3, w5 and w6 the day is then matched exactly, so a
		// key with one of those weeks but another day runs no stage. If no branch matches,
		// totalTimeLeft stays 0 and workoutFinished is reached directly with running still true.
		if (selectedProgram.contains("w1")) {
			// The total in ms equals the sum of the stages below: 5 + 3 × (10 + 1) + 10 + 5 = 53
			// minutes. countdown subtracts each stage from it.
			totalTimeLeft = 53*60*1000;
			if (running) {
				while (restartInterval) {
					restartInterval = false;
					voicePlayer.playVoiceInstruction(R.raw.warmup);
					countdown(5 * 60, "0");
				}
			}

			// Three run/walk pairs, followed by a final run with no walk after it.
			for (int i = 0; i < 3; i++) {
				// Reset before every stage, because the previous stage's loop left it false.
				restartInterval = true;
				if (running) {
					while (restartInterval) {
						restartInterval = false;
						voicePlayer.playVoiceInstruction(R.raw.run_10m);
						countdown(10 * 60, "1");
					}
				}
				restartInterval = true;
				if (running) {
					while (restartInterval) {
						restartInterval = false;
						voicePlayer.playVoiceInstruction(R.raw.walk_1m);
						countdown(1 * 60, "2");
					}
				}

			}

			restartInterval = true;
			if (running) {
				while (restartInterval) {
					restartInterval = false;
					voicePlayer.playVoiceInstruction(R.raw.run_10m);
					countdown(10 * 60, "1");
				}
			}

			restartInterval = true;
			if (running) {
				while (restartInterval) {
					restartInterval = false;
					voicePlayer.playVoiceInstruction(R.raw.cooldown);
					countdown(5 * 60, "3");
				}
			}

		} else {
			if (selectedProgram.contains("w2")) {
				// 5 + 2 × (15 + 1) + 15 + 5 = 57 minutes.
				totalTimeLeft = 57*60*1000;
				if (running) {
					while (restartInterval) {
						restartInterval = false;
						voicePlayer.playVoiceInstruction(R.raw.warmup);
						countdown(5 * 60, "0");
					}
				}

				for (int i = 0; i < 2; i++) {
					restartInterval = true;
					if (running) {
						while (restartInterval) {
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.run_15m);
							countdown(15 * 60, "1");
						}
					}
					restartInterval = true;
					if (running) {
						while (restartInterval) {
							restartInterval = false;
							voicePlayer.playVoiceInstruction(R.raw.walk_1m);
							countdown(1 * 60, "2");
						}
					}

				}

				restartInterval = true;
				if (running) {
					while (restartInterval) {
						restartInterval = false;
						voicePlayer.playVoiceInstruction(R.raw.run_15m);
						countdown(15 * 60, "1");
					}
				}

				restartInterval = true;
				if (running) {
					while (restartInterval) {
						restartInterval = false;
						voicePlayer.playVoiceInstruction(R.raw.cooldown);
						countdown(5 * 60, "3");
					}
				}

			} else {
				if (selectedProgram.contains("w3")) {
					if (selectedProgram.equals("w3d1")) {
						// 5 + 2 × (17 + 1) + 17 + 5 = 63 minutes; w3d2 and w3d3 repeat this same
						// sequence.
						totalTimeLeft = 63*60*1000;
						if (running) {
							while (restartInterval) {
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.warmup);
								countdown(5 * 60, "0");
							}
						}

						for (int i = 0; i < 2; i++) {
							restartInterval = true;
							if (running) {
								while (restartInterval) {
									restartInterval = false;
									voicePlayer.playVoiceInstruction(R.raw.run_17m);
									countdown(17 * 60, "1");
								}
							}
							restartInterval = true;
							if (running) {
								while (restartInterval) {
									restartInterval = false;
									voicePlayer.playVoiceInstruction(R.raw.walk_1m);
									countdown(1 * 60, "2");
								}
							}

						}

						restartInterval = true;
						if (running) {
							while (restartInterval) {
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_17m);
								countdown(17 * 60, "1");
							}
						}

						restartInterval = true;
						if (running) {
							while (restartInterval) {
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.cooldown);
								countdown(5 * 60, "3");
							}
						}

					} else {
						if (selectedProgram.equals("w3d2")) {
							totalTimeLeft = 63*60*1000;
							if (running) {
								while (restartInterval) {
									restartInterval = false;
									voicePlayer.playVoiceInstruction(R.raw.warmup);
									countdown(5 * 60, "0");
								}
							}

							for (int i = 0; i < 2; i++) {
								restartInterval = true;
								if (running) {
									while (restartInterval) {
										restartInterval = false;
										voicePlayer.playVoiceInstruction(R.raw.run_17m);
										countdown(17 * 60, "1");
									}
								}
								restartInterval = true;
								if (running) {
									while (restartInterval) {
										restartInterval = false;
										voicePlayer.playVoiceInstruction(R.raw.walk_1m);
										countdown(1 * 60, "2");
									}
								}

							}

							restartInterval = true;
							if (running) {
								while (restartInterval) {
									restartInterval = false;
									voicePlayer.playVoiceInstruction(R.raw.run_17m);
									countdown(17 * 60, "1");
								}
							}

							restartInterval = true;
							if (running) {
								while (restartInterval) {
									restartInterval = false;
									voicePlayer.playVoiceInstruction(R.raw.cooldown);
									countdown(5 * 60, "3");
								}
							}

						} else {
							if (selectedProgram.equals("w3d3")) {
								totalTimeLeft = 63*60*1000;
								if (running) {
									while (restartInterval) {
										restartInterval = false;
										voicePlayer.playVoiceInstruction(R.raw.warmup);
										countdown(5 * 60, "0");
									}
								}

								for (int i = 0; i < 2; i++) {
									restartInterval = true;
									if (running) {
										while (restartInterval) {
											restartInterval = false;
											voicePlayer.playVoiceInstruction(R.raw.run_17m);
											countdown(17 * 60, "1");
										}
									}
									restartInterval = true;
									if (running) {
										while (restartInterval) {
											restartInterval = false;
											voicePlayer.playVoiceInstruction(R.raw.walk_1m);
											countdown(1 * 60, "2");
										}
									}

								}

								restartInterval = true;
								if (running) {
									while (restartInterval) {
										restartInterval = false;
										voicePlayer.playVoiceInstruction(R.raw.run_17m);
										countdown(17 * 60, "1");
									}
								}

								restartInterval = true;
								if (running) {
									while (restartInterval) {
										restartInterval = false;
										voicePlayer.playVoiceInstruction(R.raw.cooldown);
										countdown(5 * 60, "3");
									}
								}
							}
						}
					}
				} else {
					if (selectedProgram.contains("w4")) {
						// 5 + 2 × (18 + 1) + 18 + 5 = 66 minutes.
						totalTimeLeft = 66*60*1000;
						if (running) {
							while (restartInterval) {
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.warmup);
								countdown(5 * 60, "0");
							}
						}

						for (int i = 0; i < 2; i++) {
							restartInterval = true;
							if (running) {
								while (restartInterval) {
									restartInterval = false;
									voicePlayer.playVoiceInstruction(R.raw.run_18m);
									countdown(18 * 60, "1");
								}
							}
							restartInterval = true;
							if (running) {
								while (restartInterval) {
									restartInterval = false;
									voicePlayer.playVoiceInstruction(R.raw.walk_1m);
									countdown(1 * 60, "2");
								}
							}

						}

						restartInterval = true;
						if (running) {
							while (restartInterval) {
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.run_18m);
								countdown(18 * 60, "1");
							}
						}

						restartInterval = true;
						if (running) {
							while (restartInterval) {
								restartInterval = false;
								voicePlayer.playVoiceInstruction(R.raw.cooldown);
								countdown(5 * 60, "3");
							}
						}

					} else {
						if (selectedProgram.contains("w5")) {
							if (selectedProgram.equals("w5d1")) {
								// 5 + 22 + 1 + 22 + 5 = 55 minutes. w5d2 and w5d3 keep this shape
								// with 25- and 30-minute runs, giving 61 and 71 minutes.
								totalTimeLeft = 55*60*1000;
								if (running) {
									while (restartInterval) {
										restartInterval = false;
										voicePlayer.playVoiceInstruction(R.raw.warmup);
										countdown(5 * 60, "0");
									}
								}

								restartInterval = true;
								if (running) {
									while (restartInterval) {
										restartInterval = false;
										voicePlayer.playVoiceInstruction(R.raw.run_22m);
										countdown(22 * 60, "1");
									}
								}
								restartInterval = true;
								if (running) {
									while (restartInterval) {
										restartInterval = false;
										voicePlayer.playVoiceInstruction(R.raw.walk_1m);
										countdown(1 * 60, "2");
									}
								}

								restartInterval = true;
								if (running) {
									while (restartInterval) {
										restartInterval = false;
										voicePlayer.playVoiceInstruction(R.raw.run_22m);
										countdown(22 * 60, "1");
									}
								}

								restartInterval = true;
								if (running) {
									while (restartInterval) {
										restartInterval = false;
										voicePlayer.playVoiceInstruction(R.raw.cooldown);
										countdown(5 * 60, "3");
									}
								}

							} else {
								if (selectedProgram.equals("w5d2")) {
									totalTimeLeft = 61*60*1000;
									if (running) {
										while (restartInterval) {
											restartInterval = false;
											voicePlayer.playVoiceInstruction(R.raw.warmup);
											countdown(5 * 60, "0");
										}
									}

									restartInterval = true;
									if (running) {
										while (restartInterval) {
											restartInterval = false;
											voicePlayer.playVoiceInstruction(R.raw.run_25m);
											countdown(25 * 60, "1");
										}
									}
									restartInterval = true;
									if (running) {
										while (restartInterval) {
											restartInterval = false;
											voicePlayer.playVoiceInstruction(R.raw.walk_1m);
											countdown(1 * 60, "2");
										}
									}

									restartInterval = true;
									if (running) {
										while (restartInterval) {
											restartInterval = false;
											voicePlayer.playVoiceInstruction(R.raw.run_25m);
											countdown(25 * 60, "1");
										}
									}

									restartInterval = true;
									if (running) {
										while (restartInterval) {
											restartInterval = false;
											voicePlayer.playVoiceInstruction(R.raw.cooldown);
											countdown(5 * 60, "3");
										}
									}
								} else {
									if (selectedProgram.equals("w5d3")) {
										totalTimeLeft = 71*60*1000;
										if (running) {
											while (restartInterval) {
												restartInterval = false;
												voicePlayer.playVoiceInstruction(R.raw.warmup);
												countdown(5 * 60, "0");
											}
										}

										restartInterval = true;
										if (running) {
											while (restartInterval) {
												restartInterval = false;
												voicePlayer.playVoiceInstruction(R.raw.run_30m);
												countdown(30 * 60, "1");
											}
										}
										restartInterval = true;
										if (running) {
											while (restartInterval) {
												restartInterval = false;
												voicePlayer.playVoiceInstruction(R.raw.walk_1m);
												countdown(1 * 60, "2");
											}
										}

										restartInterval = true;
										if (running) {
											while (restartInterval) {
												restartInterval = false;
												voicePlayer.playVoiceInstruction(R.raw.run_30m);
												countdown(30 * 60, "1");
											}
										}

										restartInterval = true;
										if (running) {
											while (restartInterval) {
												restartInterval = false;
												voicePlayer.playVoiceInstruction(R.raw.cooldown);
												countdown(5 * 60, "3");
											}
										}
									}
								}
							}
						} else {
							// w6
							if (selectedProgram.contains("w6")) {
								if (selectedProgram.equals("w6d1")) {
									// 5 + 60 + 5 = 70 minutes; all three w6 days share this
									// sequence.
									totalTimeLeft = 70*60*1000;
									if (running) {
										while (restartInterval) {
											restartInterval = false;
											voicePlayer.playVoiceInstruction(R.raw.warmup);
											countdown(5 * 60, "0");
										}
									}

									restartInterval = true;
									if (running) {
										while (restartInterval) {
											restartInterval = false;
											voicePlayer.playVoiceInstruction(R.raw.run_60m);
											countdown(60 * 60, "1");
										}
									}

									restartInterval = true;
									if (running) {
										while (restartInterval) {
											restartInterval = false;
											voicePlayer.playVoiceInstruction(R.raw.cooldown);
											countdown(5 * 60, "3");
										}
									}

								} else {

									if (selectedProgram.equals("w6d2")) {
										totalTimeLeft = 70*60*1000;
										if (running) {
											while (restartInterval) {
												restartInterval = false;
												voicePlayer.playVoiceInstruction(R.raw.warmup);
												countdown(5 * 60, "0");
											}
										}

										restartInterval = true;
										if (running) {
											while (restartInterval) {
												restartInterval = false;
												voicePlayer.playVoiceInstruction(R.raw.run_60m);
												countdown(60 * 60, "1");
											}
										}

										restartInterval = true;
										if (running) {
											while (restartInterval) {
												restartInterval = false;
												voicePlayer.playVoiceInstruction(R.raw.cooldown);
												countdown(5 * 60, "3");
											}
										}
									} else {
										if (selectedProgram.equals("w6d3")) {
											totalTimeLeft = 70*60*1000;

											if (running) {
												while (restartInterval) {
													restartInterval = false;
													voicePlayer.playVoiceInstruction(R.raw.warmup);
													countdown(5 * 60, "0");
												}
											}

											restartInterval = true;
											if (running) {
												while (restartInterval) {
													restartInterval = false;
													voicePlayer.playVoiceInstruction(R.raw.run_60m);
													countdown(60 * 60, "1");
												}
											}

											restartInterval = true;
											if (running) {
												while (restartInterval) {
													restartInterval = false;
													voicePlayer.playVoiceInstruction(R.raw.cooldown);
													countdown(5 * 60, "3");
												}
												// Set only here, when running was still true as the
												// w6d3 cool-down began. The DONE message therefore
												// carries true only for w6d3.
												workoutEndFlag = true;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached after normal completion and after STOP, FINISH or an interrupt alike;
		// workoutFinished tells these cases apart by running and finish.
		workoutFinished();
	}

	private void workoutFinished() {

		// The run is recorded only if all stages ended with running still true, or if the user
		// sent FINISH. After STOP or an interrupt the method just stops the service.
		if (running || finish) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			voicePlayer.stopPlaying();
			voicePlayer.playVoiceInstruction(R.raw.workout_completed);
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			Run5kWorkoutFileEditor wfe = new Run5kWorkoutFileEditor(this);
			String schedule = wfe.ReadSettings(SCHEDULEFILE);
			// Marks the entry by plain text replacement: for key w3d2, every "w3d2;false" becomes
			// "w3d2;true". If no such text is present, the file is written back unchanged.
			schedule = schedule.replace(selectedProgram + ";" + "false", selectedProgram
					+ ";" + "true");
			wfe.WriteSettings(SCHEDULEFILE, schedule, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("ULT_ENTREN_SELEC", "10km");
			editor.putBoolean("MOSTRAR_ANIMACION_PROGRESS", true);
			// commit stores the preferences synchronously, before the DONE broadcast below is
			// sent.
			editor.commit();
			Intent myIntent = new Intent();
			myIntent.setAction(RUN5K_ACTION);
			// The activity receives DONE;<workoutEndFlag>.
			myIntent.putExtra("DATA_TO_TA", "DONE;" + workoutEndFlag);
			sendBroadcast(myIntent);
		}
		// Called on every path, so the service stops once the workout thread reaches this point.
		stopSelf();
	}

	/**
	 * Times one stage of time seconds and reports it to the activity. It returns true only when
	 * the stage runs to its end; restart, skip and stop return false early. startWorkout acts on
	 * restartInterval and running rather than on this result. Every exit lowers totalTimeLeft so
	 * the next stage reports the remaining total.
	 */
	private boolean countdown(int time, String estado) {
		long syst = System.currentTimeMillis();
		// This is int arithmetic; the longest stage here, 3600 s, gives 3,600,000 ms, well within
		// int range.
		long systFinished = syst + time * 1000;
		long msUntilFinished = systFinished - syst;
		// The stage number sent to the activity. The restart path decrements it, so a rerun stage
		// keeps the same number.
		counterEtapas++;
		vibrador.vibrate();
		// A skip marker left from the previous stage is cleared as this stage begins.
		if (mySkipIntervalFlag) {
			mySkipIntervalFlag = false;
		}
		// Only the first stage promotes the service to the foreground. The notification text is
		// fixed to the warm-up label and 05:00, whatever the stage.
		if (!firstNotification) {
			startForeground(
					NotificationCreator.getNotificationId(),
					NotificationCreator.programServiceNotification(this,
							getResources().getString(R.string.calentamiento),
							getResources().getString(R.string.paso_ligero) + "05:00",
							R.drawable.ic_notification_bar_walking));

			firstNotification = true;
		}
		Intent myIntent = new Intent();
		myIntent.setAction(RUN5K_ACTION);
		// For example, the first w1 stage of a fresh service sends SET_CURRENT;300000;3180000;1;0.
		myIntent.putExtra("DATA_TO_TA", "SET_CURRENT;" + (time * 1000) + ";"
				+ totalTimeLeft + ";" + counterEtapas + ";" + estado);
		sendBroadcast(myIntent);
		// The test uses the time sampled before the last sleep. A stage can therefore end up to
		// about two 500 ms sleeps past its end time.
		while (systFinished - syst > 0) {
			try {
				syst = System.currentTimeMillis();
				msUntilFinished = systFinished - syst;
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// onDestroy interrupts the thread: the workout ends here as after a STOP.
				running = false;
			}
			// While paused the loop only sleeps. A STOP or FINISH during the pause ends the stage
			// here, with the full stage length taken off the total.
			if (paused) {
				while (paused) {
					try {
						if (running) {
							Thread.sleep(500);
						} else {
							totalTimeLeft -= (time * 1000);
							return false;
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						running = false;
					}
				}

				// Clamped because the last sample can fall after the end time.
				if (msUntilFinished < 0) {
					msUntilFinished = 0;
				}
				myIntent.setAction(RUN5K_ACTION);
				// The remaining total is the total at stage start minus the time spent in this
				// stage. For example, a 600 s run begun with 2,880,000 ms left and paused at
				// 200,000 ms gives 2,880,000 − 400,000 = 2,480,000. putExtra replaces the earlier
				// DATA_TO_TA value on the reused intent.
				myIntent.putExtra("DATA_TO_TA", "SET_CURRENT;"
						+ msUntilFinished + ";"
						+ (totalTimeLeft - ((time * 1000) - msUntilFinished))
						+ ";" + counterEtapas + ";" + estado);
				sendBroadcast(myIntent);
				// Pushes the end time forward by the paused span, so time spent paused does not
				// count against the stage.
				systFinished = System.currentTimeMillis() + msUntilFinished;
			}
			// A restart requested while paused takes effect only after resume. Setting
			// restartInterval makes the caller's loop replay the cue and rerun this stage.
			if (restartIntervalFlag && running && !paused) {
				restartIntervalFlag = false;
				restartInterval = true;
				counterEtapas--;
				totalTimeLeft -= (time / 1000);
				return false;
			}
			// A skip takes the full stage length off the total. restartInterval stays false, so
			// the caller moves on to the next stage.
			if (skipInterval && running && !paused) {
				skipInterval = false;
				totalTimeLeft -= (time * 1000);
				return false;
			}
			// After this early exit, every remaining stage in startWorkout is skipped by its
			// running guard.
			if (!running) {
				totalTimeLeft -= (time * 1000);
				return false;
			}
		}
		totalTimeLeft -= (time * 1000);
		return true;
	}

	/**
	 * Handles all the signals from the activity
	 */
	private class Run5kReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String orgData;
			orgData = intent.getStringExtra("DATA_TO_PS");
			// Null for the service's own broadcasts, so they fall through without effect.
			if (orgData != null) {
				if (orgData.equals("PAUSE")) {
					paused = true;
				}
				if (orgData.equals("RESUME")) {
					paused = false;
				}
				if (orgData.equals("STOP")) {
					running = false;
					voicePlayer.stopPlaying();
				}
				if (orgData.equals("SKIP")) {
					voicePlayer.stopPlaying();
					skipInterval = true;
					mySkipIntervalFlag = true;
				}
				if (orgData.equals("RESTART_INTERVAL")) {
					voicePlayer.stopPlaying();
					restartIntervalFlag = true;
				}
				if (orgData.equals("FINISH")) {
					// Clears running like STOP does, but also sets finish, so workoutFinished
					// still records the program as done.
					finish = true;
					running = false;
				}
			}
		}
	}
}
