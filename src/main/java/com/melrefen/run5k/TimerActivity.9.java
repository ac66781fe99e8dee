package com.melrefen.run5k;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.melrefen.run5k.customdialogs.LogroDialog;
import com.melrefen.run5k.db.Ruta;
import com.melrefen.run5k.db.RutaSQLiteHelper;
import com.melrefen.run5k.util.DistanceProgress;
import com.melrefen.run5k.util.GetWeatherData;
import com.melrefen.run5k.util.HalfWayAnnouncement;
import com.melrefen.run5k.util.NotificationCreator;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimerActivity extends FragmentActivity implements Run5kLocationServiceListener, GpsStatus.Listener, TabHost.OnTabChangeListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, LocationListener, AudioManager.OnAudioFocusChangeListener {

	public static Context context;

	//variables para listar localizaciones
	private ArrayList<LatLng> vertices;

	public static Run5kCountdownChronometer countdown;
	public static Run5kCountdownChronometer totalCountdown;

	//Animaciones de icono y del reloj
	protected boolean blinkerPauseCronoFlag;
	protected boolean heTocadoBotonNextInterval;
	protected boolean heTocadoBotonResumeFlag;
	private boolean heTocadoBotonRestartInterval; //indica que hemos reiniciado el intervalo
	private Run5kUtilities.ViewBlinker blinker;
	private PowerManager.WakeLock wakeLock;

	//Tracking
	private String startDateTime;

	private AlertDialog intervalDialog; 

	public static Tracker t;
	private SharedPreferences noBackupPrefs;

	private TextView contadorEtapaParcial;
	private Boolean started = false;
	private Boolean skipTrainingFlag = false;

	//Progressbar dialog
	private ProgressBar intervalProgressBar;
	protected int partialTimeCircularProgressValue;
	protected int totalTimeCircularProgressValue;

	int captureProgressForAnimationBeforeEnd; //progreso parcial capturado antes de saltar o reiniciar el intervalo
	int previousTotalCircularProgress; //último progreso total asignado

	//		Reproductor de sonido
	private ImageButton btnPlay;
	private MediaPlayer mp;

	private ImageView timerIconState;
	public CountDownTimer timerNotification;
	public int smallIcon;

	boolean first;

	TextView dialog_instructions_text_current;
	TextView dialog_instructions_text_next;
	TextView dialog_instructions_text_previous;

	AlertDialog dialogInstructionsCurrent;
	String[] instructions;

	private String tableName;
	public static String selectedProgram;
	private String currentIntervalValue;
	private SharedPreferences prefs;
	private String selectedTraining;
	private int identificador;
	private TextView selectedTimerText;
	private ImageView selectedTimerDots;
	private ImageButton infoButton;
	private Button selectTimerButton;
	private ObjectAnimator partialTimeCircularProgressAnimation;
	private ObjectAnimator totalTimeCircularProgressAnimation;
	private Handler handler = new Handler();
	private ProgressBar partialTimeCircularProgress;
	private ProgressBar totalTimeCircularProgress;
	private int partialTimeProgressValue;
	private int totalTimeProgressValue;
	private String[] separated;
	private TextView intervalPercentageText;
	private HalfWayAnnouncement halfwayAnnouce;
	private boolean indoorMode;
	private LatLng firstLatLng;

	boolean alreadyDone = false;

	// Animación lineal del progreso de una ProgressBar entre dos valores
	public class ProgressAnimation extends Animation {
		private ProgressBar progressBar;
		private float fromProgress;
		private float toProgress;

		public ProgressAnimation(ProgressBar progressBar, float fromProgress, float toProgress) {
			this.progressBar = progressBar;
			this.fromProgress = fromProgress;
			this.toProgress = toProgress;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			// Linear interpolation between the two values. For example, from 2000 to 10000 at
			// interpolatedTime 0.5 gives 6000. The result is truncated to int.
			float progressValue = fromProgress + (toProgress - fromProgress) * interpolatedTime;
			progressBar.setProgress((int) progressValue);
		}
	}

	/**
	 * Handles broadcasts from the workout service that carry a string extra. A "DONE" message
	 * finishes the workout. A "SET_CURRENT" message starts the next interval. Intents without the
	 * extra are ignored.
	 */
	private class Run5kReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String orgData = intent.getStringExtra("DATA_TO_TA");

			if (orgData != null) {
				if ((orgData.contains("DONE"))) {
					// A "DONE" that arrives after results were already saved only stops location
					// updates and the service and logs an event. It never saves or shows results a
					// second time.
					if (alreadyDone == true) {
						stopLocationListener();
						sendIntent("STOP");
						// desactivamos rateMyApp
						noBackupPrefs.edit().putBoolean("notShowRateApp", true).commit();
						try {
							// guardamos el numero de linea del error
							t.send(new HitBuilders.EventBuilder()
							.setCategory("Informes")
							.setAction("Errores")
							.setLabel("TimerActivity line: " + String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber())).build());
						} catch (Exception c) {
						}
					} else {
						// Set before any other work so a repeated "DONE" cannot insert a second
						// route row or open a second achievement dialog.
						alreadyDone = true;

						//asignar el 100% en el progressbar cuando termina
						ProgressAnimation animation = new ProgressAnimation(intervalProgressBar, intervalProgressBar.getProgress(), intervalProgressBar.getMax());
						animation.setDuration(250);
						intervalProgressBar.startAnimation(animation);
						intervalPercentageText.setText("100%");
						contadorEtapaParcial.setText(separated[1]);	
						//quitar el landscape invertido
						int currentScreenOrientation = (((WindowManager)getSystemService(WINDOW_SERVICE))).getDefaultDisplay().getRotation();
						// Only the upside-down rotation is replaced by portrait before the results
						// dialog opens. Other rotations are left as they are.
						if (currentScreenOrientation == Surface.ROTATION_180) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						}

						String END_cuota_interval=orgData;

						String totalTime = "00:00";
						String v_TOTAL_distance = "0,00";
						String v_Media = "0,00";
						String v_max = "0,00";
						String avPace = "00:00";
						String calories = "0";
						String minAlt = "0,0";
						String maxAlt = "0,0";
						String ascenso = "0,0";
						String descenso = "0,0";
						// Indoor workouts have no GPS report, so the zero defaults above are what
						// gets saved.
						if (!indoorMode) {
							Run5kReport report = null;
							// If the report throws a NullPointerException, the defaults stay in
							// place and the workout is still saved.
							try {
								report = getSummaryReport();
							} catch (NullPointerException e) {
								// desactivamos rateMyApp
								noBackupPrefs.edit().putBoolean("notShowRateApp", true).commit();
								try {
									// guardamos el numero de linea del error
									t.send(new HitBuilders.EventBuilder()
									.setCategory("Informes")
									.setAction("Errores")
									.setLabel("TimerActivity line: " + String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber())).build());
								} catch (Exception c) {
								}
							}
							if (report != null) {
								totalTime = report.getTotalTimeString();
								v_TOTAL_distance = report.getTotalDistanceString();
								v_Media = report.getAvgSpeed();
								v_max = report.getMaxSpeedString();
								avPace = report.getAvPace();
								calories = report.getCalories();
								minAlt = report.getMinAltitudeString();
								maxAlt = report.getMaxAltitudeString();
								ascenso = report.getAscensoString();
								descenso = report.getDescensoString();
							}
						}

						String[] currentDateAndTime = getDateTime();
						String finishDate = currentDateAndTime[0];
						String finishTime = currentDateAndTime[1];
						String dateTimeMillis = getDateTimeIso8601();

						//lista de localizaciones a JSON
						Gson gson = new Gson();
						// Stays empty if serialising the vertices fails, and the row is saved with
						// no route.
						String kml = "";
						try {
							kml = gson.toJson(vertices);
						} catch (Exception e) {
							try {
								// guardamos el numero de linea del error
								t.send(new HitBuilders.EventBuilder()
								.setCategory("Informes")
								.setAction("Errores")
								.setLabel("TimerActivity line: " + String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber())).build());
							} catch (Exception c) {}
						}
						// retrieve current program position
						identificador = Integer.parseInt(separated[3]);
						// Stays null unless the training is "5km" or "10km".
						tableName = null;
						// set the table or program from which we're going to retrieving data
						if (selectedTraining.equals("5km")) {
							tableName = "5k";
						} 
						else if (selectedTraining.equals("10km")) {
							tableName = "10k";
						}

						// get workout end flag
						String[] cuota_interval_end = END_cuota_interval.split(";");
						//Analytics
						float distanceFloatValue = Float.parseFloat(v_TOTAL_distance.replace(",", "."));
						distanceFloatValue = distanceFloatValue*1000;
						long distanceAnalitycsValue = Math.round(distanceFloatValue);

						if (selectedTraining.equals("5km")) {
							t.send(new HitBuilders.EventBuilder()
							.setCategory("Informes")
							.setAction("Progreso entrenamiento")
							.setLabel("Rutina 5k completa")
							.setValue(distanceAnalitycsValue)
							.build());
							// Boolean.valueOf gives true only for the text "true" in any case. Any
							// other value skips the program-complete event.
							if (Boolean.valueOf(cuota_interval_end[1])) {
								t.send(new HitBuilders.EventBuilder()
								.setCategory("Informes")
								.setAction("Progreso entrenamiento")
								.setLabel("Entrenamiento 5k completo")
								.build());	
							}
						} else if (selectedTraining.equals("10km")) {
							t.send(new HitBuilders.EventBuilder()
							.setCategory("Informes")
							.setAction("Progreso entrenamiento")
							.setLabel("Rutina 10k completa")
							.setValue(distanceAnalitycsValue)
							.build());
							if (Boolean.valueOf(cuota_interval_end[1])) {
								t.send(new HitBuilders.EventBuilder()
								.setCategory("Informes")
								.setAction("Progreso entrenamiento")
								.setLabel("Entrenamiento 10k completo")
								.build());	
							}

						}
						stopLocationListener();
						sendIntent("STOP");
						// get the pace value from the workout session
						if (avPace.contains(".")) {
							avPace = avPace.replace(".", ":");
						}
						String[] avPaceTime = avPace.split(":");	
						// Remains 0 when the pace has no single colon or does not parse. That
						// leads to achievement 0 below.
						long workoutPaceInSeconds = 0;
						if (avPaceTime.length == 2) {
							try {
								long minutos = Long.parseLong(avPaceTime [0]);
								long segundos = Long.parseLong(avPaceTime [1]);
								workoutPaceInSeconds = minutos*60+segundos;						
							} catch (NumberFormatException e) {
								try {
									// guardamos el numero de linea del error
									t.send(new HitBuilders.EventBuilder()
									.setCategory("Informes")
									.setAction("Errores")
									.setLabel("TimerActivity line: " + String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()) + "; " + avPace).build());
								} catch (Exception c) {}
							}
						} else {
							try {
								// guardamos el numero de linea del error
								t.send(new HitBuilders.EventBuilder()
								.setCategory("Informes")
								.setAction("Errores")
								.setLabel("TimerActivity line: " + String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()) + "; " + avPace).build());
							} catch (Exception c) {}
						}

						//calcular el logro del entrenamiento
						int seconds = 30;

						// Achievement codes: 3 for indoor, 0 for no usable pace, 1 for a pace at
						// most 30 s slower than separated[4] (read as seconds), and 2 for slower.
						// With a target of 360, a pace of 390 gives 1 and 391 gives 2.
						int returnValue = 0;
						if (indoorMode) {
							returnValue = 3;

						} else if (workoutPaceInSeconds == 0L) {
							returnValue = 0; 
						} else if (workoutPaceInSeconds <= Long.parseLong(separated[4])+seconds) {
							returnValue = 1;
						} else {
							returnValue  = 2;
						}

						//save workout results
						RutaSQLiteHelper db = new RutaSQLiteHelper(getApplicationContext());
						// A new program position inserts a row. An existing one is overwritten,
						// and "updateSession" is then always true.
						if (!db.checkId(String.valueOf(identificador), tableName)) {
							// Insertar una nueva ruta en la DB si tenemos un identificador desconocido en la base de datos
							db.addRuta(new Ruta(kml, identificador, tableName, finishTime, finishDate, startDateTime, v_TOTAL_distance, totalTime, v_Media, v_max, avPace, calories, minAlt, maxAlt, ascenso, descenso, returnValue, 0, dateTimeMillis, null, null, null, null, null));
							if (getIntent().getBooleanExtra("oldAppVersionWithNoDataBase", false) == true) {
								noBackupPrefs.edit().putBoolean("updateSession", true).commit();
							} else {
								noBackupPrefs.edit().putBoolean("updateSession", false).commit();
							}
						} else {
							db.updateRuta(new Ruta(kml, identificador, tableName, finishTime, finishDate, startDateTime, v_TOTAL_distance, totalTime, v_Media, v_max, avPace, calories, minAlt, maxAlt, ascenso, descenso, returnValue, 0, dateTimeMillis, null, null, null, null, null));
							noBackupPrefs.edit().putBoolean("updateSession", true).commit();
						}
						//datos meteorológicos del punto de inicio
						if (indoorMode == false && firstLatLng != null) {
							// Locale.US keeps a dot as decimal separator whatever the device
							// locale, so 40.4168 becomes "40.42".
							String latitude = String.format(Locale.US, "%.2f",firstLatLng.latitude);
							String longitude = String.format(Locale.US, "%.2f",firstLatLng.longitude);
							new GetWeatherData(TimerActivity.context, identificador, tableName, latitude, longitude);
						}
						// Music is paused only if it is playing. The notification is removed here
						// only when no workout is marked as started.
						if ((mp != null) && (mp.isPlaying())) {
							mp.pause();
							btnPlay.setImageResource(R.drawable.selector_btn_player_play);
							removeAudioFocusListener();
							if (!started) {
								NotificationCreator.removeNotification(TimerActivity.this);
								disconnectKillNotificationService();
							}
							invalidateOptionsMenu();
						}
						DistanceProgress bestDistance = new DistanceProgress(TimerActivity.this, null);
						bestDistance.getDistanceFromSelectedDataBase(("ruta"+tableName));

						// Generate and dialog with the workout results
						if (dialogInstructionsCurrent != null && dialogInstructionsCurrent.isShowing()) {
							dialogInstructionsCurrent.dismiss();
						}

						LogroDialog logroDialog = new LogroDialog(TimerActivity.this, returnValue, selectedTraining, identificador, selectedProgram, tableName);
						logroDialog.show();

						//quitar flag mantener pantalla activada
						int currentFlags=getWindow().getAttributes().flags;
						// The keep-screen-on flag is cleared only if it is set.
						if((currentFlags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0){
							getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						}
						// quitar flag wake lock
						if (wakeLock != null) {
							// Released only while held. The field is then set to null so later
							// cleanup skips it.
							if (wakeLock.isHeld()) {
								wakeLock.release();
							}
							wakeLock = null;
						}

						// The skip request applies to one workout only, so it is reset once the
						// workout ends.
						if (skipTrainingFlag) {
							noBackupPrefs.edit().putBoolean("skipTraining", false).commit();
						}
						started = false;
						//cancelar el aviso de mitad de recorrido
						if (halfwayAnnouce != null) {
							halfwayAnnouce.cancelHalfwayAnnouncement();
						}
					}
				}

				// actualizar los valores locales cuando el servicio envía un nuevo intervalo
				else if (orgData.contains("SET_CURRENT")) {
					// Defaults to true when the "esperarGPS" preference was never written.
					if (prefs.getBoolean("esperarGPS", true)){
						timerIconState.setVisibility(View.VISIBLE);
					} else {
						timerIconState.clearAnimation();
					}
					String[] breakdown;
					breakdown = orgData.split(";");

					// Fields 1 and 2 are the remaining partial and total times in milliseconds.
					// Field 3 is the interval number and field 4 the state code. Each base is the
					// wall-clock time at which that countdown reaches zero.
					countdown.setBase(System.currentTimeMillis() + Integer.parseInt(breakdown[1]));
					totalCountdown.setBase(System.currentTimeMillis() + Integer.parseInt(breakdown[2]));
					contadorEtapaParcial.setText(breakdown[3]);

					countdown.start();
					totalCountdown.start();
					currentIntervalValue = breakdown[3];
					// asignar el tiempo restante a los contadores de progreso circular
					partialTimeProgressValue = Integer.parseInt(breakdown[1]);
					totalTimeProgressValue = Integer.parseInt(breakdown[2]);
					//cerramos interval dialog
					if (currentIntervalValue.equals("2") && intervalDialog != null && intervalDialog.isShowing()) {
						intervalDialog.dismiss();
					}
					//Progress bar Thread
					//no se relanza si se pulsa resume o restart
					if (heTocadoBotonResumeFlag == false && heTocadoBotonRestartInterval == false) {
						intervalProgressbar();
					}
					//capturar el progreso parcial antes de saltar al siguiente intervalo o reiniciarlo
					if (heTocadoBotonNextInterval || heTocadoBotonRestartInterval) {
						// Taken before the running partial animation is ended below, so the jump
						// animation starts from where the bar visibly was.
						captureProgressForAnimationBeforeEnd = partialTimeCircularProgress.getProgress();
					}
					//end the partial progress animation that might be running before relaunch the next interval
					if (partialTimeCircularProgressAnimation != null) {
						partialTimeCircularProgressAnimation.end();
					}

					//estado del intervalo: 0 calentamiento, 2 caminando, 3 cooldown, otro corriendo
					String currentAnimation = breakdown[4];
					String notificationStateTicker = "";
					String notificationStateText = "";
					// Only one branch runs per interval. Resume, next and restart each consume
					// their own flag, and the last branch covers a normal interval change.
					if (heTocadoBotonResumeFlag == true) {
						blinker.stopBlinking();
						blinkerPauseCronoFlag = false;
						RelativeLayout cronoLayout=(RelativeLayout)findViewById(R.id.cronoLayout);
						cronoLayout.setVisibility(View.VISIBLE);
						//end last animation so that we can set the new values after resume button has been clicked
						if (totalTimeCircularProgressAnimation != null) {
							totalTimeCircularProgressAnimation.end();
						}

						// Resume re-applies the progress values held when the pause began instead
						// of starting new animations.
						circularProgresPartialAnimation(partialTimeCircularProgressValue);
						circularProgressTotalAnimation(totalTimeCircularProgressValue);
						heTocadoBotonResumeFlag = false;
					} else if (heTocadoBotonNextInterval) {
						int totalAnimationValue = 0;
						String[] values = separated[2].split(":");
						if (values.length == 2) {
							//if mm:ss
							totalAnimationValue = (Integer.parseInt(values[0])*60);
							// Total progress is on a 0–10000 scale. With "30:00" and 900000 ms
							// left: 10000*900/1800 = 5000.
							totalAnimationValue = (int)((10000*(totalTimeProgressValue/1000))/totalAnimationValue);

						} else if (values.length == 3) {
							//if h:mm:ss
							totalAnimationValue = (Integer.parseInt(values[1])+60);
							totalAnimationValue = (totalAnimationValue*60);
							totalAnimationValue = (int)((10000*(totalTimeProgressValue/1000))/totalAnimationValue);

						}
						else {
							try {
								// guardamos el numero de linea del error
								t.send(new HitBuilders.EventBuilder()
								.setCategory("Informes")
								.setAction("Errores")
								.setLabel("TimerActivity line: " + String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()) + "; " + values).build());
							} catch (Exception c) {}
						}
						//animar el último progreso ya que no hemos pulsado el botón resume, sino next
						if (totalCountdown.getVisibility() == View.VISIBLE) {
							ProgressAnimation animation = new ProgressAnimation(totalTimeCircularProgress, totalTimeCircularProgress.getProgress(), totalAnimationValue);
							animation.setDuration(250);
							totalTimeCircularProgress.startAnimation(animation);
						} else {
							ProgressAnimation animation = new ProgressAnimation(partialTimeCircularProgress, captureProgressForAnimationBeforeEnd, 10000);
							animation.setDuration(250);
							partialTimeCircularProgress.startAnimation(animation);
						}
						//end last animation so that we can set the new values after next exercise button has been clicked
						if (totalTimeCircularProgressAnimation != null) {
							totalTimeCircularProgressAnimation.end();
						}
						circularProgressTotalAnimation(totalAnimationValue);
						circularProgresPartialAnimation(10000);
						heTocadoBotonNextInterval = false;
					} else if (heTocadoBotonRestartInterval) {
						//terminar el proceso de la animación y asignar el último progreso
						if (totalCountdown.getVisibility() == View.VISIBLE) {
							// After a restart, the total dial goes back to the value it had when
							// the interval began.
							ProgressAnimation animation = new ProgressAnimation(totalTimeCircularProgress, totalTimeCircularProgress.getProgress(), previousTotalCircularProgress);
							animation.setDuration(250);
							totalTimeCircularProgress.startAnimation(animation);
						} else {
							ProgressAnimation animation = new ProgressAnimation(partialTimeCircularProgress, captureProgressForAnimationBeforeEnd, 10000);
							animation.setDuration(250);
							partialTimeCircularProgress.startAnimation(animation);
						}
						//end last animation so that we can set the new values after restart button has been clicked
						if (totalTimeCircularProgressAnimation != null) {
							totalTimeCircularProgressAnimation.end();
						}

						circularProgressTotalAnimation(previousTotalCircularProgress);
						circularProgresPartialAnimation(10000);
						heTocadoBotonRestartInterval = false;
					} else {
						//for every new interval
						circularProgresPartialAnimation(10000);
						// for the first interval
						if (!first) {
							//asignar el progreso máximo al total en el primer intervalo
							circularProgressTotalAnimation(10000);
							first = true;
							countdown.setVisibility(View.VISIBLE);
							totalCountdown.setVisibility(View.INVISIBLE);
							selectedTimerText.setText(getString(R.string.selected_timer_text_parcial));
							selectedTimerDots.setImageResource(R.drawable.img_dots_partial);
							selectTimerButton.setEnabled(true);
							infoButton.setEnabled(true);
						}
						// asignar el último valor para el total del entrenamiento
						else if (totalTimeCircularProgressAnimation != null) {
							// The runnable reads previousTotalCircularProgress after one second,
							// so it sees the value stored just after this block, not the value at
							// the time of posting.
							totalTimeCircularProgressAnimation.cancel();
							Handler handler = new Handler(); 
							handler.postDelayed(new Runnable() { 
								public void run() { 
									circularProgressTotalAnimation(previousTotalCircularProgress);
								} 
							}, 1000);  
						}
					}

					// Saved for the next restart and for the delayed total animation above.
					previousTotalCircularProgress = totalTimeCircularProgress.getProgress();

					if (currentAnimation.equals("0")){
						timerIconState.setImageDrawable(getResources().getDrawable(R.drawable.ic_warmup));
						notificationStateTicker = getResources().getString(R.string.calentamiento);
						notificationStateText = getResources().getString(R.string.paso_ligero);
						smallIcon = R.drawable.ic_notification_bar_walking;
					}
					else if (currentAnimation.equals("2"))
					{
						timerIconState.setImageDrawable(getResources().getDrawable(R.drawable.ic_walking));
						notificationStateTicker = getResources().getString(R.string.caminando);
						notificationStateText = getResources().getString(R.string.caminar_durante);
						smallIcon = R.drawable.ic_notification_bar_walking;

					}
					else if (currentAnimation.equals("3"))
					{
						timerIconState.setImageDrawable(getResources().getDrawable(R.drawable.ic_cooldown));
						notificationStateTicker = getResources().getString(R.string.cooldown);
						notificationStateText = getResources().getString(R.string.paso_ligero);
						smallIcon = R.drawable.ic_notification_bar_walking;
					}
					else
					{
						timerIconState.setImageDrawable(getResources().getDrawable(R.drawable.ic_running));
						notificationStateTicker = getResources().getString(R.string.corriendo);
						notificationStateText = getResources().getString(R.string.correr_durante);
						smallIcon = R.drawable.ic_notification_bar_running;
					}

					//notify changes in background
					if (timerNotification != null) {
						timerNotification.cancel();
					}
					final String ticker = notificationStateTicker;
					final String message = notificationStateText;
					// Lasts as long as the remaining partial time and updates once per second.
					timerNotification = new CountDownTimer(Integer.parseInt(breakdown[1]), 1000) {
						public void onTick(long millisUntilFinished) {
							String temporizador = "";
							long minutosRestantes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
							// Seconds left within the minute: 95000 ms gives 1 minute and 95-60 =
							// 35 s, shown as "01:35".
							long segundosRestantes = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
							temporizador += String.format("%02d:%02d", minutosRestantes, segundosRestantes);
							NotificationCreator.updateNotification(TimerActivity.this, ticker, message + temporizador, smallIcon);
						}

						public void onFinish() {
							NotificationCreator.updateNotification(TimerActivity.this, ticker, message + "00:00", smallIcon);
						}
					};
					timerNotification.start();

					// Update instructions dialog text
					if (dialogInstructionsCurrent != null && dialogInstructionsCurrent.isShowing()) {
						try {
							// Instructions are indexed by interval number minus one. Interval 1
							// has no previous entry, so the lookup throws and "inicio" is shown.
							// After the last interval, the next lookup throws and "fin" is shown.
							dialog_instructions_text_previous.setText(instructions[Integer.valueOf(currentIntervalValue)-2]);
						} catch (Exception e) {
							dialog_instructions_text_previous.setText(R.string.inicio);
						}
						dialog_instructions_text_current.setText(instructions[Integer.valueOf(currentIntervalValue)-1]);
						setInstructionsColor(dialog_instructions_text_current.getText().toString());
						try {
							dialog_instructions_text_next.setText(instructions[Integer.valueOf(currentIntervalValue)]);
						} catch (Exception e) {
							dialog_instructions_text_next.setText(R.string.fin);
						}
					}
				}

			}
		}

	}
}
