/*
 * Runs one workout session of an interval training plan, and also serves as its built-in music
 * player and route map. The session key, such as w1d1, picks a ';'-separated row from the 5 km or
 * 10 km table built in onCreate. That row's fields set the interval count, the total time, the
 * instruction and icon arrays, a pace threshold and the position under which results are stored.
 * Commands go out as RUN5K_ACTION broadcasts with a DATA_TO_PS extra (PAUSE, RESUME, SKIP,
 * RESTART_INTERVAL, FINISH, STOP). Replies arrive on the same action with DATA_TO_TA: SET_CURRENT
 * restarts the chronometers, circular bars and notification for each interval, and DONE stores the
 * route and results and shows the achievement dialog. Distance, pace and map drawing come from the
 * bound location service through onDistanceChange, and the heTocadoBoton flags tell the receiver
 * which button caused the next SET_CURRENT, so it can animate the bars to match.
 */
package com.melrefen.run5k;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.melrefen.run5k.customdialogs.LogroDialog;
import com.melrefen.run5k.db.Ruta;
import com.melrefen.run5k.db.RutaSQLiteHelper;
import com.melrefen.run5k.util.ArrayAdapterDialogInstructions;
import com.melrefen.run5k.util.BlurBuilder;
import com.melrefen.run5k.util.CheckActivityAvailable;
import com.melrefen.run5k.util.CheckAndroidVersion;
import com.melrefen.run5k.util.CheckPermissions;
import com.melrefen.run5k.util.ChooserListAdapter;
import com.melrefen.run5k.util.ConvertUnitsHelper;
import com.melrefen.run5k.util.DistanceProgress;
import com.melrefen.run5k.util.GetWeatherData;
import com.melrefen.run5k.util.HalfWayAnnouncement;
import com.melrefen.run5k.util.NotificationCreator;
import com.melrefen.run5k.util.SoundPoolCreator;
import com.melrefen.run5k.util.StatusBarColor;
import com.github.mrengineer13.snackbar.SnackBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Activity that runs a timed training made of intervals. It drives the countdown chronometers, the
 * circular progress bars and the ongoing notification, GPS tracking outside indoor mode, and the
 * built-in music player.
 * <p>
 * A single activity hosts the interval timer, the map tab and the music player. Its static fields
 * are overwritten by each new instance.
 * <p>
 * Run screen that joins the GPS-tracked workout (distance, time, pace, calories, route on a map)
 * with a music player and a slide-to-unlock control. It is the listener for location, GPS status,
 * tabs, track completion, seek bars and audio focus.
 */
public class TimerActivity extends FragmentActivity implements
Run5kLocationServiceListener, GpsStatus.Listener, TabHost.OnTabChangeListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, LocationListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * started becomes true when a pre-start countdown or startTraining begins, and only the DONE
     * handler sets it back to false. paused is toggled only by the pause button. Both are boxed
     * Booleans, read through unboxing in the if tests.
     */
    private Boolean paused = false, started = false;

    /**
     * Set when the bound Run5kLocationService connects through serviceConn and null until then.
     * Indoor mode never calls startLocationListener, so the pause and resume paths check
     * !indoorMode before touching it, and stopLocationListener checks it for null.
     */
    private Run5kLocationService locationService = null;
    /**
     * Records whether this activity last paused the location service.
     * countdownBeforeStartTraining(false) reads it to resume tracking once its countdown ends. It
     * is set wherever pause() is called and cleared wherever resume() is called.
     */
    private boolean isLocationServicePausedFlag;
    /**
     * Centre icon that shows the interval kind (warm-up, walk, cool-down or run), the pause symbol
     * or the GPS-wait symbol. The layout listener in onCreate sizes it to 29% of the shorter side
     * of the timer view.
     */
    private ImageView timerIconState;
    /**
     * Counts down the current interval for the ongoing notification. It is rebuilt on every
     * SET_CURRENT with that interval's remaining milliseconds, cancelled on pause and started
     * again on resume. CountDownTimer.start() always counts from the length given at construction,
     * not from where it was cancelled.
     */
    public CountDownTimer timerNotification;

    //Layout PAUSE
    private TextView pauseButtonText;

    //Layout Botones inferior
    protected int partialTimeCircularProgressValue;
    /**
     * Runs the partial bar from its current value down to 0 over the interval's remaining time.
     * Each call to circularProgresPartialAnimation replaces it, and pause, finish and stop cancel
     * it so the bar freezes in place.
     */
    private ObjectAnimator partialTimeCircularProgressAnimation;
    /**
     * Bottom row of controls. The lock button looks it up each time it is pressed, and it is
     * swapped with the slide-to-unlock layout while the controls are locked.
     */
    private RelativeLayout botonesLayout;
    /**
     * Skip and restart buttons. They stay disabled until the program service is started, and again
     * while paused.
     */
    private ImageButton nextIntervalButton,restartIntervalButton;
    /**
     * True while the chronometer layout blinks for a pause. onResume and onPause use it, together
     * with blinkerPauseGpsFlag, to restart and stop the shared blinker, and the resume branch of
     * SET_CURRENT clears it.
     */
    protected boolean blinkerPauseCronoFlag;
    /**
     * A single blinker serves both the pause state and the GPS-wait state. Each state creates a
     * new one over its own view, so onPause, onResume and the receiver always act on whichever was
     * made last.
     */
    private Run5kUtilities.ViewBlinker blinker;

    /**
     * Number of the current interval, as text, taken from field 3 of each SET_CURRENT message. It
     * is null until the first such message arrives, which is why the skip button checks it before
     * comparing.
     */
    private String currentIntervalValue;
    // Textview Total de Intervalos sin slash
    private String contadorEtapaTotalSinSlash;
    /**
     * Set by the skip and resume buttons and read by the next SET_CURRENT to choose how the
     * circular bars restart. The receiver clears each flag once it has handled it.
     */
    protected boolean heTocadoBotonNextInterval, heTocadoBotonResumeFlag;
    //indica que hemos reiniciado el intervalo
    private boolean heTocadoBotonRestartInterval;
    /**
     * Set whenever a FINISH is sent, from either the skip button on the last interval or the
     * finish button.
     */
    boolean heTocadoBotonFinish;

    //Layout slide to unlock
    private RelativeLayout slideToUnnlockLayout;
    /**
     * Unlock slider. Releasing it at 75 or more unlocks the controls; releasing it below 75
     * returns the thumb to 0.
     */
    private SeekBar seekBarSlideToUnlock;
    /**
     * Tells animationListener which circle the selector animation is leaving: true when the
     * partial bar gives way to the total bar.
     */
    boolean fromPartialFlag = true;
    // Textview de cuenta atrás antes de empezar la sesión
    private TextView countdownBeforeStart;

    //Barra de progreso circular total
    protected int totalTimeCircularProgressValue;
    /**
     * Same role as the partial animator but for the whole workout. Its duration is the total
     * remaining time from the latest SET_CURRENT.
     */
    private ObjectAnimator totalTimeCircularProgressAnimation;

    //Barras de progreso circular parcial y total
    // Barra de progreso del tiempo del intervalo actual
    private ProgressBar partialTimeCircularProgress;
    // Barra de progreso del tiempo total (todos los intervalos)
    private ProgressBar totalTimeCircularProgress;

    //Shimmer Library
    private Shimmer shimmer;
    /**
     * Default preferences that hold the user's settings, such as askToConfirm, esperarGPS,
     * indoorMode, the player options and the map type.
     */
    private SharedPreferences prefs;
    /**
     * Separate preferences file for run state: CANCIONACTUAL and PLAYLIST_ID for the player, plus
     * skipTraining, notShowRateApp and updateSession.
     */
    private SharedPreferences noBackupPrefs;

    //Music Player
    private MediaPlayer mp;
    /**
     * Loads songs either from a MediaStore playlist id or from the whole device. Each song is a
     * map, and this class reads the keys songPath, songTitle, songArtist and songAlbumArt from it.
     */
    private SongsManager songManager;
    /**
     * Background loader threads replace this list rather than edit it. An empty list makes
     * prepareSong disable the player controls.
     */
    private ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
    // Cancion actual que se esta reproduciendo
    private int currentSongIndex = 0;
    private ImageButton btnPlay;
    // Handler to update UI timer, progress bar etc,.
    private Handler mHandler = new Handler();
    /**
     * Playlist id read from PLAYLIST_ID. The value 0, or any id not found in existPlaylistID,
     * makes the loaders fetch all songs instead.
     */
    private long playListID;
    /**
     * Ids of the device's playlists, stored as strings and filled once in onCreate. The field
     * stays null if the playlist query returns no cursor.
     */
    private ArrayList<String> existPlaylistID;

    //Analytics
    public static Tracker t;

    //Half-way announcement
    private HalfWayAnnouncement halfwayAnnouce;

    //Notification
    public int smallIcon;

    /**
     * Last skip or restart confirmation dialog shown. The SET_CURRENT handler closes it if it is
     * still open when interval 2 begins.
     */
    private AlertDialog intervalDialog;

    // Variable para guardar la semana/día/intervalo actual
    public static String selectedProgram;
    /**
     * Plan name from the intent, either 5km or 10km. It selects the table rows, the bar colours,
     * the program service class and the database table name.
     */
    private String selectedTraining;

    /**
     * Static reference to the latest instance. getStringIdentifier and the song loader threads use
     * it as their Context.
     */
    public static Context context;
    // Cronómetro Tiempo Progreso Parcial
    public static Run5kCountdownChronometer countdown;
    // Cronómetro Tiempo Progreso Total
    public static Run5kCountdownChronometer totalCountdown;

    // API 21 for Lollipop
    public static boolean isLollipopOrAbove;
    /**
     * onResume reads this from preferences only while no workout is running, so a change made
     * mid-workout applies to the next one. The indoor-mode buttons of the two GPS dialogs also set
     * it.
     */
    private boolean indoorMode;
    /**
     * True while the controls are locked. Every control that respects the lock shakes the slider
     * text instead of acting.
     */
    private boolean slideToUnnlockFlag;
    private ShimmerTextView seekbarShimmerText;

    /*Pausa o reanuda el entrenamiento*/
    View.OnClickListener pauseButtonListener = new View.OnClickListener() {

        // The first press pauses and the second resumes. With askToConfirm on, which is the
        // default, pausing waits for the dialog's positive button; the confirmed path and the
        // unconfirmed path below perform the same steps.
        @Override
        public void onClick(View v) {

            if (!paused) {
                if(prefs.getBoolean("askToConfirm", true)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
                    builder.setTitle(R.string.dialog_titulo_pausar)
                            .setMessage(R.string.dialog_mensaje_pausar)
                            .setPositiveButton(R.string.dialog_boton_pausar, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {


                                    // The notification countdown stops and the notification
                                    // switches to a fixed pause text. The small icon stays the one
                                    // set for the interrupted interval.
                                    if (timerNotification != null) {
                                        timerNotification.cancel();  // Servicio para cuenta regresiva de Ongoing Notification
                                        NotificationCreator.updateNotification(TimerActivity.this, //Context
                                                getResources().getString(R.string.boton_pause), //ContentTitle
                                                getResources().getString(R.string.boton_pause), //ContentText
                                                smallIcon); //SmallIcon
                                    }
                                    // Shows the pause marker next to the GPS status; the resume
                                    // branch hides it again.
                                    TextView gpsStatusTextPause = (TextView) findViewById(R.id.gpsTextStatusPause);
                                    gpsStatusTextPause.setVisibility(View.VISIBLE);

                                    if(!indoorMode){
                                        locationService.pause();  // terminar la escucha de ubicacion de GPS.
                                        isLocationServicePausedFlag = true;
                                    }

                                    paused = true; // cambiar el estado de la variable paused a true
                                    pauseButtonText.setText(R.string.boton_continuar);
                                    if(halfwayAnnouce != null) halfwayAnnouce.pauseHalfwayAnnouncement();
                                    timerIconState.setImageDrawable(getResources().getDrawable(R.drawable.ic_training_pause));

                                    // The chronometer layout blinks every 500 ms while paused. The
                                    // resume branch of the SET_CURRENT handler stops the blinking
                                    // and makes the layout visible again.
                                    RelativeLayout cronoLayout = (RelativeLayout) findViewById(R.id.cronoLayout);
                                    blinker = new Run5kUtilities.ViewBlinker(cronoLayout, 500);
                                    blinker.startBlinking();
                                    blinkerPauseCronoFlag = true;

                                    nextIntervalButton.setEnabled(false);
                                    restartIntervalButton.setEnabled(false);

                                    // Cancelling the animators freezes both bars where they stand.
                                    // The next two lines save those values, so the SET_CURRENT
                                    // resume branch and the selector button can continue from
                                    // them.
                                    if(partialTimeCircularProgressAnimation != null){
                                        partialTimeCircularProgressAnimation.cancel();
                                    }

                                    if(totalTimeCircularProgressAnimation != null){
                                        totalTimeCircularProgressAnimation.cancel();
                                    }

                                    partialTimeCircularProgressValue = partialTimeCircularProgress.getProgress();
                                    totalTimeCircularProgressValue = totalTimeCircularProgress.getProgress();

                                    // Tells the program service to pause. The chronometers are
                                    // stopped here because only the SET_CURRENT handler starts
                                    // them again.
                                    sendIntent("PAUSE");

                                    countdown.stop();
                                    totalCountdown.stop();

                                    //Si active la opcion para sincronizar el reproductor de medios
                                    if(prefs.getBoolean("sincronizarReproductor", false)) {

                                        // With the sync option on, the built-in player pauses
                                        // along with the workout and gives up audio focus.
                                        if (mp != null) {
                                            if(mp.isPlaying()){
                                                mp.pause();
                                                btnPlay.setImageResource(R.drawable.selector_btn_player_play);
                                                removeAudioFocusListener();

                                                //Solo si el entrenamiento no ha iniciado se eliminan la notificación y el servicio
                                                if (!started) {
                                                    // Remove notification
                                                    NotificationCreator.removeNotification(TimerActivity.this);

                                                    // Disconnect service
                                                    disconnectKillNotificationService();
                                                }

                                                // Rebuilds the menu so the player icon shows the
                                                // stopped state.
                                                invalidateOptionsMenu();
                                            }
                                        }
                                    }

                                }
                            })
                            .setNegativeButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    // getButton returns the dialog's buttons only after show() has built them, so
                    // the styling must come after show(). The bold text is applied only below
                    // Lollipop.
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
                    Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);

                    if(!isLollipopOrAbove){
                        positiveButton.setTypeface(null, Typeface.BOLD);
                        negativeButton.setTypeface(null, Typeface.BOLD);
                    }
                }else{

                    // No confirmation requested: these are the same pause steps as the dialog's
                    // positive button above.
                    if (timerNotification != null) {
                        timerNotification.cancel();  // Servicio para cuenta regresiva de Ongoing Notification
                        NotificationCreator.updateNotification(TimerActivity.this, //Context
                                getResources().getString(R.string.boton_pause), //ContentTitle
                                getResources().getString(R.string.boton_pause), //ContentText
                                smallIcon); //SmallIcon
                    }
                    TextView gpsStatusTextPause = (TextView) findViewById(R.id.gpsTextStatusPause);
                    gpsStatusTextPause.setVisibility(View.VISIBLE);

                    if(!indoorMode){
                        locationService.pause();  // terminar la escucha de ubicacion de GPS.
                        isLocationServicePausedFlag = true;
                    }

                    paused = true; // cambiar el estado de la variable paused a true
                    pauseButtonText.setText(R.string.boton_continuar);
                    if(halfwayAnnouce != null) halfwayAnnouce.pauseHalfwayAnnouncement();
                    timerIconState.setImageDrawable(getResources().getDrawable(R.drawable.ic_training_pause));

                    RelativeLayout cronoLayout = (RelativeLayout) findViewById(R.id.cronoLayout);
                    blinker = new Run5kUtilities.ViewBlinker(cronoLayout, 500);
                    blinker.startBlinking();
                    blinkerPauseCronoFlag = true;

                    nextIntervalButton.setEnabled(false);
                    restartIntervalButton.setEnabled(false);

                    if(partialTimeCircularProgressAnimation != null){
                        partialTimeCircularProgressAnimation.cancel();
                    }

                    if(totalTimeCircularProgressAnimation != null){
                        totalTimeCircularProgressAnimation.cancel();
                    }

                    partialTimeCircularProgressValue = partialTimeCircularProgress.getProgress();
                    totalTimeCircularProgressValue = totalTimeCircularProgress.getProgress();

                    sendIntent("PAUSE");

                    countdown.stop();
                    totalCountdown.stop();

                    //Si active la opcion para sincronizar el reproductor de medios
                    if(prefs.getBoolean("sincronizarReproductor", false)) {

                        if (mp != null) {
                            if(mp.isPlaying()){
                                mp.pause();
                                btnPlay.setImageResource(R.drawable.selector_btn_player_play);
                                removeAudioFocusListener();

                                //Solo si el entrenamiento no ha iniciado se eliminan la notificación y el servicio
                                if (!started) {
                                    // Remove notification
                                    NotificationCreator.removeNotification(TimerActivity.this);

                                    // Disconnect service
                                    disconnectKillNotificationService();
                                }

                                invalidateOptionsMenu();
                            }
                        }
                    }
                }


            } else {

                // start() counts from the full length this timer was created with. The next
                // SET_CURRENT cancels and replaces it with the correct remaining time.
                if (timerNotification != null) {
                    timerNotification.start(); //Servicio para cuenta regresiva de Ongoing Notification
                }
                if(!indoorMode){
                    locationService.resume(); // activar la escucha de ubicacion GPS
                    isLocationServicePausedFlag = false;
                }

                // Buttons disabled at pause come back, and the blinker keeps running until the
                // SET_CURRENT resume branch stops it.
                paused = false;
                pauseButtonText.setText(R.string.boton_pause);
                if(halfwayAnnouce != null) halfwayAnnouce.resumeHalfwayAnnouncement();

                nextIntervalButton.setEnabled(true);
                restartIntervalButton.setEnabled(true);

                // RESUME goes to the service. The flag makes the next SET_CURRENT restart both
                // bars from the values saved at pause, rather than from full, and keeps
                // intervalProgressbar from advancing the percentage.
                sendIntent("RESUME");
                heTocadoBotonResumeFlag = true;

                TextView gpsStatusTextPause = (TextView) findViewById(R.id.gpsTextStatusPause);
                gpsStatusTextPause.setVisibility(View.INVISIBLE);

                // The player resumes only when both the built-in player and the sync option are
                // enabled.
                if(prefs.getBoolean("builtInPlayer", true)) {

                    //Si active la opcion para sincronizar el reproductor de medios
                    if (prefs.getBoolean("sincronizarReproductor", false) && mp != null) {

                        /*Si la lista de reproducción está vacía tengo
                         * que volver a obtener y cargar la lista de reproduccion
                         */
                        if (songsList.isEmpty()) {
                            // Created on the main thread, so the UI update posted from the worker
                            // thread below runs on the main thread.
                            Handler mHandler = new Handler();

                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        /*Cargar lista de reproducción*/
                                        playListID = noBackupPrefs.getLong("PLAYLIST_ID", 0);
                                        // A saved id that is not among the device's playlists
                                        // means all songs are loaded.
                                        if (!existPlaylistID.contains(String.valueOf(playListID))) {
                                            songsList = songManager.getAllSongs(context);

                                        } else {
                                            songsList = songManager.getSongsFromPlaylist(context, playListID);
                                        }
                                    } catch (Exception e) {
                                    }


                                    // Update UI information from the UI thread
                                    mHandler.post(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                          // If the reload still finds no songs, the player is
                                                          // left as it is.
                                                          if (!songsList.isEmpty()) {

                                                              currentSongIndex = noBackupPrefs.getInt("CANCIONACTUAL", 0);
                                                              playSong(currentSongIndex);
                                                              btnPlay.setImageResource(R.drawable.selector_btn_player_pause);
                                                              invalidateOptionsMenu();

                                                          }
                                                      }
                                                  }
                                    );
                                }
                            };

                            // The reload runs off the main thread because the MediaStore queries
                            // can be slow.
                            Thread mythread = new Thread(runnable);
                            mythread.start();
                        } else {
                            /*La lista de reproducción contiene canciones*/

                            mp.start();
                            btnPlay.setImageResource(R.drawable.selector_btn_player_pause);
                            requestAudioFocusListener();
                            invalidateOptionsMenu();

                        }
                    }
                }
            }
        }
    };

    /*Salta al siguiente intervalo o finaliza el entrenamiento si es el ultimo*/
    View.OnClickListener nextIntervalButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            
            // currentIntervalValue is null until the first SET_CURRENT arrives. A press before
            // that only reports the state to analytics and turns off the rate prompt.
            if(currentIntervalValue == null){// Reportar error cuando se requiere saltar un intervalo pero este es nulo

                //No mostrar el dialogo para valorar la app
                noBackupPrefs.edit().putBoolean("notShowRateApp", true).commit();

                try {
                    //Reportar Error
                    t.send(new HitBuilders.EventBuilder()
                            .setCategory("Informes")
                            .setAction("Errores")
                            .setLabel("TimerActivity line: " +
                                    String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()) + "; " +
                                    String.valueOf(started) + "; " +
                                    String.valueOf(paused) + "; " +
                                    selectedTraining + "; " +
                                    selectedProgram)
                            .build()
                    );
                } catch (Exception e) {
                    /*NO REPORTAR ERROR*/
                }

            }else{

                // While locked, the press only shakes the slider text as a reminder.
                if (slideToUnnlockFlag) { //Si el boton bloqueo de pantalla fue presionado animar el texto slide-to-unlock
                    Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_to_unlock_seekbar_shake);
                    seekbarShimmerText.startAnimation(shakeAnimation);
                }else{

                    if (prefs.getBoolean("askToConfirm", true)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
                        builder.setTitle(R.string.dialog_titulo_saltar_etapa)
                                .setMessage(R.string.dialog_mensaje_saltar_etapa)
                                .setPositiveButton(R.string.dialog_boton_saltar_etapa, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                        // A skip on the last interval finishes the workout
                                        // instead. The interval number is compared as text with
                                        // the total count, so with 17 intervals, interval 17 sends
                                        // FINISH while interval 16 sends SKIP.
                                        if (!currentIntervalValue.equals(contadorEtapaTotalSinSlash)) {

                                            sendIntent("SKIP");
                                            heTocadoBotonNextInterval = true;

                                        } else {

                                            // The notification countdown and both animators stop
                                            // before FINISH is sent, so nothing keeps updating the
                                            // screen while the service winds down.
                                            heTocadoBotonFinish = true;

                                            //Finalizar timerCountdown
                                            if (timerNotification != null) timerNotification.cancel();

                                            //Cancelar cualquier animacion
                                            if (partialTimeCircularProgressAnimation != null) {
                                                partialTimeCircularProgressAnimation.cancel();
                                            }

                                            //Cancelar cualquier animacion
                                            if (totalTimeCircularProgressAnimation != null) {
                                                totalTimeCircularProgressAnimation.cancel();
                                            }

                                            sendIntent("FINISH");
                                        }

                                    }
                                })
                                .setNegativeButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        // Kept in a field so the SET_CURRENT handler can dismiss it when interval
                        // 2 begins.
                        intervalDialog = builder.create();
                        intervalDialog.show();

                        Button positiveButton = intervalDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
                        Button negativeButton = intervalDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);

                        if (!isLollipopOrAbove) {
                            positiveButton.setTypeface(null, Typeface.BOLD);
                            negativeButton.setTypeface(null, Typeface.BOLD);
                        }

                    } else {

                        // Same branch without confirmation: skip unless this is the last interval,
                        // which finishes instead.
                        if (!currentIntervalValue.equals(contadorEtapaTotalSinSlash)) {

                            sendIntent("SKIP");
                            heTocadoBotonNextInterval = true;

                        } else {

                            heTocadoBotonFinish = true;

                            //Finalizar timerCountdown
                            if (timerNotification != null) timerNotification.cancel();

                            //Cancelar cualquier animacion
                            if (partialTimeCircularProgressAnimation != null) {
                                partialTimeCircularProgressAnimation.cancel();
                            }

                            //Cancelar cualquier animacion
                            if (totalTimeCircularProgressAnimation != null) {
                                totalTimeCircularProgressAnimation.cancel();
                            }

                            sendIntent("FINISH");
                        }

                    }
                }
            }
        }
    };

    /*Reinicia el intervalo actual*/
    View.OnClickListener restartIntervalButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Restarting is blocked while locked, in the same way as skip and finish.
            if (slideToUnnlockFlag) { //Si el boton bloqueo de pantalla fue presionado animar el texto slide-to-unlock
                Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_to_unlock_seekbar_shake);
                seekbarShimmerText.startAnimation(shakeAnimation);
            }else{
                if (prefs.getBoolean("askToConfirm", true)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
                    builder.setTitle(R.string.dialog_titulo_reiniciar_etapa)
                            .setMessage(R.string.dialog_mensaje_reiniciar_etapa)
                            .setPositiveButton(R.string.dialog_boton_reiniciar_etapa, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    // RESTART_INTERVAL goes to the service. The flag makes the
                                    // next SET_CURRENT keep the interval percentage unchanged and
                                    // redraw the total bar from the value saved at the previous
                                    // interval.
                                    sendIntent("RESTART_INTERVAL");
                                    heTocadoBotonRestartInterval = true;

                                }
                            })
                            .setNegativeButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    intervalDialog = builder.create();
                    intervalDialog.show();
                    Button positiveButton = intervalDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
                    Button negativeButton = intervalDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);

                    if (!isLollipopOrAbove) {
                        positiveButton.setTypeface(null, Typeface.BOLD);
                        negativeButton.setTypeface(null, Typeface.BOLD);
                    }
                }else{
                    sendIntent("RESTART_INTERVAL");
                    heTocadoBotonRestartInterval = true;
                }

            }

        }
    };

    /*Muestra las instrucciones del intervalo actual o la lista de etapas*/
    View.OnClickListener infoButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {


            // The current-instruction dialog indexes the instruction array by
            // currentIntervalValue, so it needs a running, unpaused workout past the pre-start
            // countdown. In every other state the whole list is shown.
            if(started && !paused && !countdownBeforeStart.isShown()) {

                showDialogInstructions_current();

                //Enviar evento en Analytics sobre la apertura del dialogo de rutina
                t.send(new HitBuilders.EventBuilder()
                        .setCategory("Interacciones")
                        .setAction("Dialogo rutina")
                        .setLabel("Intervalo actual")
                        .build());

            }else{

                showDialogInstructionsList();

                //Enviar evento en Analytics sobre la apertura del dialogo de rutina
                if(paused) {
                    // Only openings made during a pause are reported to analytics.
                    t.send(new HitBuilders.EventBuilder()
                            .setCategory("Interacciones")
                            .setAction("Dialogo rutina")
                            .setLabel("Lista etapas (pausa)")
                            .build());
                }
            }
        }
    };

    /*Bloquea los controles y muestra el slide_to_unlock*/
    View.OnClickListener lockButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The two layouts are found here; onStopTrackingTouch swaps them back, so unlocking
            // relies on this having run first.
            slideToUnnlockLayout = (RelativeLayout) findViewById(R.id.slide_to_unlock_layout);
            botonesLayout = (RelativeLayout) findViewById(R.id.botones);

            shimmer.start(seekbarShimmerText);
            // The slider starts at 0 each time the controls are locked.
            seekBarSlideToUnlock.setProgress(0);

            slideToUnnlockLayout.setVisibility(View.VISIBLE);
            botonesLayout.setVisibility(View.INVISIBLE);
            seekbarShimmerText.setVisibility(View.VISIBLE);

            // From here on the skip, restart, finish, Up and Back controls only shake the slider
            // text.
            slideToUnnlockFlag = true;
        }
    };

    /*Empieza el entrenamiento, o lo detiene si ya ha empezado*/
    View.OnClickListener mStartListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The same button stops a running workout. Before a start, canStartThisTimer (the
            // intent extra canStart, default true) decides whether a warning about the earlier
            // workout is shown first.
            if (started) {
                stopTraining();
            } else if (canStartThisTimer) {
                prepareStartTraining();
            } else {
                // The previous workout of the plan is not done yet. Starting this one anyway is
                // remembered as a skip under "skipTraining" until the workout ends.
                AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
                builder.setTitle(R.string.dialog_titulo_rutina_anterior)
                        .setMessage(R.string.dialog_mensaje_rutina_anterior)
                        .setPositiveButton(R.string.dialog_boton_empezar_igualmente, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                skipTrainingFlag = true;
                                noBackupPrefs.edit().putBoolean("skipTraining", true).commit();
                                prepareStartTraining();
                            }
                        })
                        .setNegativeButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
                Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);

                if (!isLollipopOrAbove) {
                    positiveButton.setTypeface(null, Typeface.BOLD);
                    negativeButton.setTypeface(null, Typeface.BOLD);
                }
            }
        }
    };

  /**
   * Remaining total time and interval time in ms, from fields 2 and 1 of the latest SET_CURRENT.
   * They serve as the durations of the circular bar animators.
   */
  private int totalTimeProgressValue;
  private int partialTimeProgressValue;
  // Botón Seleccionar intervalo
  private Button selectTimerButton;
  /**
   * Dots image and caption that say which chronometer, interval or total, the circle currently
   * shows.
   */
  private ImageView selectedTimerDots;
  private TextView selectedTimerText;

  /**
   * Endless half-second fade, used to make the GPS text blink while the fix is missing or
   * inaccurate.
   */
  private Animation gpsAnimation;
  private TextView gpsText = null;
  /**
   * LocationManager registered for GPS status callbacks in onCreate and unregistered in onDestroy.
   * mStatus is refreshed on each callback.
   */
  private LocationManager mService;
  private GpsStatus mStatus;

  // Barra de progreso de el/los intervalo/s
  private ProgressBar intervalProgressBar;
  // Textview del porcentaje de progreso (del interlvalo)
  private TextView intervalPercentageText;
  /**
   * Set when the GPS stops. The next distance update turns the GPS text green again and clears the
   * flag.
   */
  private boolean isGpsDisabledByUser;

  /**
   * Running percentage shown under the interval bar. Each new interval adds the same step to it;
   * see intervalProgressbar.
   */
  int previousPercentage = 0;
  private View menuAjustes;

  /**
   * False until the first SET_CURRENT has started the total bar. It selects the first-interval
   * setup in the receiver and lets circularProgressTotalAnimation pass the time left to the
   * halfway announcement.
   */
  boolean first;

  // Listeners
  View.OnClickListener selectTimerButtonListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      // While running, the live bar values are used. While paused, the bars were frozen and their
      // values saved at pause, so the saved values are used instead.
      if (!paused) {
        newPartialTimeCircularProgressValue = partialTimeCircularProgress.getProgress();
        newTotalTimeCircularProgressValue = totalTimeCircularProgress.getProgress();
      } else {
        newPartialTimeCircularProgressValue = partialTimeCircularProgressValue;
        newTotalTimeCircularProgressValue = totalTimeCircularProgressValue;
      }

      // The visible chronometer tells which circle is on screen. The leaving circle animates from
      // its own value to the other circle's in 250 ms, for example a partial 3000 rising to a
      // total 7000, and then animationListener swaps their visibility.
      if (countdown.getVisibility() == View.VISIBLE) {
        fromPartialFlag = true;
        ProgressAnimation anim = new ProgressAnimation(partialTimeCircularProgress,
            newPartialTimeCircularProgressValue, newTotalTimeCircularProgressValue);
        anim.setDuration(250);
        anim.setAnimationListener(animationListener);
        partialTimeCircularProgress.startAnimation(anim);
        countdown.setVisibility(View.INVISIBLE);
        totalCountdown.setVisibility(View.VISIBLE);
        selectedTimerText.setText(R.string.selected_timer_text_total);
        selectedTimerDots.setImageResource(R.drawable.img_dots_total);
      } else {
        fromPartialFlag = false;
        ProgressAnimation anim = new ProgressAnimation(totalTimeCircularProgress, newTotalTimeCircularProgressValue,
            newPartialTimeCircularProgressValue);
        anim.setDuration(250);
        anim.setAnimationListener(animationListener);
        totalTimeCircularProgress.startAnimation(anim);
        countdown.setVisibility(View.VISIBLE);
        totalCountdown.setVisibility(View.INVISIBLE);
        selectedTimerText.setText(R.string.selected_timer_text_parcial);
        selectedTimerDots.setImageResource(R.drawable.img_dots_partial);
      }
    }
  };

  /**
   * Target values for the selector animation, captured by selectTimerButtonListener and read again
   * in animationListener.
   */
  int newPartialTimeCircularProgressValue, newTotalTimeCircularProgressValue;

  /**
   * The selector is disabled for the 250 ms of the swap, so presses cannot stack animations.
   */
  Animation.AnimationListener animationListener = new Animation.AnimationListener() {
    @Override
    public void onAnimationStart(Animation animation) {
      selectTimerButton.setEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      selectTimerButton.setEnabled(true);

      if (fromPartialFlag) {
        partialTimeCircularProgress.setVisibility(View.INVISIBLE);
        totalTimeCircularProgress.setVisibility(View.VISIBLE);
        // While paused the animators are stopped, so the newly shown bar is set to its saved value
        // by hand. While running, its own animator keeps it current.
        if (paused) {
          totalTimeCircularProgress.setProgress(newTotalTimeCircularProgressValue);
        }
      } else {
        totalTimeCircularProgress.setVisibility(View.INVISIBLE);
        partialTimeCircularProgress.setVisibility(View.VISIBLE);
        if (paused) {
          partialTimeCircularProgress.setProgress(newPartialTimeCircularProgressValue);
        }
      }

    }
  };

  /**
   * Same lock and confirmation pattern as the skip button. The workout ends by sending FINISH
   * after the notification countdown and both animators are cancelled.
   */
  View.OnClickListener finishButtonListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      if (slideToUnnlockFlag) {
        Animation shake = AnimationUtils.loadAnimation(TimerActivity.context, R.anim.slide_to_unlock_seekbar_shake);
        seekbarShimmerText.startAnimation(shake);
      } else {
        if (prefs.getBoolean("askToConfirm", true)) {

          AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this,R.style.MaterialAlertDialogStyle);
          builder.setTitle(R.string.dialog_titulo_finalizar_rutina).setMessage(R.string.dialog_mensaje_finalizar_rutina)
              .setPositiveButton(R.string.dialog_boton_finalizar_rutina, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                  heTocadoBotonFinish = true;
                  if (timerNotification != null)
                    timerNotification.cancel();

                  if (partialTimeCircularProgressAnimation != null)
                    partialTimeCircularProgressAnimation.cancel();
                  if (totalTimeCircularProgressAnimation != null)
                    totalTimeCircularProgressAnimation.cancel();

                  sendIntent("FINISH");
                }
              }).setNegativeButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                  dialog.cancel();
                }
              });
          AlertDialog alert = builder.create();
          alert.show();

          Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
          positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);

          Button negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
          negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);

          if (!isLollipopOrAbove) {
            positiveButton.setTypeface(null, Typeface.BOLD);
            negativeButton.setTypeface(null, Typeface.BOLD);
          }

        } else {
          heTocadoBotonFinish = true;
          if (timerNotification != null)
            timerNotification.cancel();
          if (partialTimeCircularProgressAnimation != null)
            partialTimeCircularProgressAnimation.cancel();
          if (totalTimeCircularProgressAnimation != null)
            totalTimeCircularProgressAnimation.cancel();

          sendIntent("FINISH");
        }
      }
    }
  };

  /**
   * On connect, the location service is started and this activity is added as its listener. An
   * IllegalStateException from start() is ignored, which leaves the listener unregistered.
   */
  private ServiceConnection serviceConn = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
      // The binder is cast to the service's own binder class to reach the instance directly.
      locationService = ((Run5kLocationService.DistanceServiceBinder) service).getService();
      try {
        locationService.start();
        locationService.addListener(TimerActivity.this);
      } catch (IllegalStateException e) {
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
    }
  };

  /**
   * Makes the DONE handling run once. A second DONE only stops tracking and the program service
   * and reports an error.
   */
  boolean alreadyDone = false;

  // Pauses the built-in player when it gets disabled in the settings
  private final SharedPreferences.OnSharedPreferenceChangeListener mPrefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      // Only a change of builtInPlayer to false acts; all other keys, and turning the player on,
      // are ignored.
      if (key.equals("builtInPlayer") && !sharedPreferences.getBoolean("builtInPlayer", true)) {
        try {
          if (mp != null && mp.isPlaying()) {
            mp.pause();
            btnPlay.setImageResource(R.drawable.selector_btn_player_play);
            removeAudioFocusListener();
            // With no workout running, the song notification and its cleanup service exist only
            // for the music, so they are removed as well.
            if (!started) {
              NotificationCreator.removeNotification(TimerActivity.this);
              disconnectKillNotificationService();
            }
            invalidateOptionsMenu();
          }
        } catch (IllegalStateException e) {
        }
      }
    }
  };

  /**
   * GPS started turns the text orange and blinking, until onAccuracyChange reports an accurate
   * fix. GPS stopped turns it red and steady and sets isGpsDisabledByUser.
   */
  @Override
  public void onGpsStatusChanged(int event) {
    mStatus = mService.getGpsStatus(mStatus);
    switch (event) {
    case GpsStatus.GPS_EVENT_STARTED:
      gpsText.setTextColor(getResources().getColor(R.color.my_orange));
      gpsText.startAnimation(gpsAnimation);
      break;

    case GpsStatus.GPS_EVENT_STOPPED:
      gpsText.setTextColor(getResources().getColor(R.color.red));
      gpsText.clearAnimation();

      isGpsDisabledByUser = true;
      break;
    }

  }

  @Override
  public void onAccuracyChange(boolean isAccurate) {
    // An accurate fix gives steady green text; losing accuracy returns it to orange and blinking.
    if (isAccurate) {
      gpsText.setTextColor(getResources().getColor(R.color.my_green));
      gpsText.clearAnimation();
    } else {
      gpsText.setTextColor(getResources().getColor(R.color.my_orange));
      gpsText.startAnimation(gpsAnimation);
    }
  }

  // Slides a view in from the right
  public Animation inFromRightAnimation() {

    // Starts one full parent width to the right and ends in place, over 150 ms with acceleration.
    // onTabChanged uses it for the map tab.
    Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT,
        0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
    inFromRight.setDuration(150);
    inFromRight.setInterpolator(new AccelerateInterpolator());
    return inFromRight;
  }

  // Slides a view in from the left
  public Animation inFromLeftAnimation() {
    // Mirror of inFromRightAnimation: starts one parent width to the left, for the routine tab.
    Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
        0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
    inFromLeft.setDuration(150);
    inFromLeft.setInterpolator(new AccelerateInterpolator());
    return inFromLeft;
  }

  /**
   * Animates the partial bar from patialValue down to 0 over partialTimeProgressValue ms, the
   * interval's remaining time, so the bar empties as the interval ends. From 10000 with 60000 ms
   * left, it loses about 167 per second. Any failure, such as a negative duration from a bad
   * message, cancels the animator, turns off the rate prompt and reports both values.
   */
  protected void circularProgresPartialAnimation(int patialValue) {

    try {
      partialTimeCircularProgressAnimation = ObjectAnimator.ofInt(partialTimeCircularProgress, "progress", patialValue,
          0);
      partialTimeCircularProgressAnimation.setInterpolator(new LinearInterpolator());
      partialTimeCircularProgressAnimation.setDuration(partialTimeProgressValue);
      partialTimeCircularProgressAnimation.start();
    } catch (Exception e) {
      if (partialTimeCircularProgressAnimation != null)
        partialTimeCircularProgressAnimation.cancel();

      // To delete Rate App
      noBackupPrefs.edit().putBoolean("notShowRateApp", true).commit();

      // Analytics error Hub
      try {
        t.send(new HitBuilders.EventBuilder().setCategory("Informes").setAction("Errores")
            .setLabel("TimerActivity line: " + String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber())
                + "; " + partialTimeProgressValue + "; " + patialValue)
            .build());
      } catch (Exception ex) {
        // empty catch, for sure
      }
    }

  }

  /**
   * Same as the partial animation but for the whole workout, with totalTimeProgressValue as the
   * duration. The SET_CURRENT handler calls it with 10000 on the first interval, and with saved or
   * computed values after resume, skip and restart.
   */
  protected void circularProgressTotalAnimation(int totalValue) {
    try {
      totalTimeCircularProgressAnimation = ObjectAnimator.ofInt(totalTimeCircularProgress, "progress", totalValue, 0);
      totalTimeCircularProgressAnimation.setInterpolator(new LinearInterpolator());
      totalTimeCircularProgressAnimation.setDuration(totalTimeProgressValue);
      totalTimeCircularProgressAnimation.start();
      // Skipped on the call for the first interval, because the receiver sets first only after
      // that call. Later calls keep the halfway announcement in step with the total time left.
      if (first) {
        try {
          halfwayAnnouce.setTimeLeftMillis(totalTimeProgressValue);
        } catch (Exception e) {
          // To delete Rate App
          noBackupPrefs.edit().putBoolean("notShowRateApp", true).commit();

          // Analytics Error Hub
          try {
            t.send(new HitBuilders.EventBuilder().setCategory("Informes").setAction("Errores")
                .setLabel("TimerActivity line: " + String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber())
                    + "; " + halfwayAnnouce)
                .build());
          } catch (Exception ex) {
            // empty catch, for sure
          }
        }
      }
    } catch (Exception e) {

      if (totalTimeCircularProgressAnimation != null)
        totalTimeCircularProgressAnimation.cancel();

      // To delete Rate App
      noBackupPrefs.edit().putBoolean("notShowRateApp", true).commit();

      // Analytics Error Hub
      try {
        t.send(new HitBuilders.EventBuilder().setCategory("Informes").setAction("Errores")
            .setLabel("TimerActivity line: " + String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber())
                + "; " + totalTimeProgressValue + "; " + totalValue + "; " + selectedProgram + "; " + currentIntervalValue)
            .build());
      } catch (Exception ex) {
        // empty catch, for sure
      }

    }
  }

  /**
   * Moves the interval bar (max = intervals × 100) to the number of completed intervals × 100, and
   * adds a fixed step to the percentage text. The SET_CURRENT handler skips it after a resume or
   * restart, so it advances only when an interval really ends or is skipped.
   */
  public void intervalProgressbar() {
    // Getting the Number of the completed interval
    int numberOfinterval = Integer.valueOf(currentIntervalValue);

    // The current interval is not completed yet
    numberOfinterval = numberOfinterval - 1;

    // At interval 1 nothing has been completed, so the bar and the text stay at 0.
    if (numberOfinterval != 0) { // Avoids the first case
      ProgressAnimation anim = new ProgressAnimation(intervalProgressBar, intervalProgressBar.getProgress(),
          numberOfinterval * 100);
      anim.setDuration(250);
      intervalProgressBar.startAnimation(anim);

      // Setting the percentage text
      int percentage = (int) Math.ceil(100.0 / (intervalProgressBar.getMax() / 100));
      int percentagetext = percentage + previousPercentage;

      intervalPercentageText.setText(percentagetext + "%");
      previousPercentage = percentagetext;

    }
  }

  /**
   * Only views whose layout params carry margins are changed; any other view is left as it is.
   */
  private void setMargins(View view, int left, int top, int right, int bottom) {
    if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      p.setMargins(left, top, right, bottom);
      view.requestLayout();
    }
  }

  /**
   * Reads the platform's status_bar_height dimension, returning 0 when the id is not found.
   */
  public int getStatusBarHeight() {
    int result = 0;
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  /**
   * One-time showcase that points at the settings menu item. The flag is saved before showing, so
   * a failure is reported once and not tried again.
   */
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (!prefs.getBoolean("menuAjustesShowcase", false) && hasFocus) {
      prefs.edit().putBoolean("menuAjustesShowcase", true).commit();
      try {
        menuAjustes = findViewById(R.id.menuAjustes);
        new MaterialShowcaseView.Builder(this).setTarget(menuAjustes).setDismissText(R.string.showcaseButtonGotIt)
            .setContentText(R.string.showcaseTextMenuAjustes).setDelay(100).setDismissOnTouch(true).show();

      } catch (Exception e) {
        try {
          t.send(new HitBuilders.EventBuilder().setCategory("Informes").setAction("Errores")
              .setLabel("TimerActivity line: " + String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()))
              .build());
        } catch (Exception ex) {
          // empty catch, for sure
        }
      }
    }
  }

	/**
	 * Holds the tab bar. On Lollipop and up, onCreate gives it a top margin equal to the status
	 * bar height.
	 */
	private LinearLayout tabsLayout;

	// Botón empezar
	private Button startButton;
	private TextView startButtonText;

	// Botón pausa
	private Button pauseButton;

	// Textview del Intervalo Actual
	private TextView contadorEtapaParcial;

	// Textview Total de Intervalos
	private TextView contadorEtapaTotal;

	// Información Bara Superior
	private TextView timeText = null;

	// Boton de Información
	private ImageButton infoButton;
	private TextView distanceText = null;
	private TextView distanceUnit = null;
	private TextView avgSpeedText = null;
	private TextView avgSpeedUnit = null;
	private TextView paceText;
	private TextView paceUnit;
	private TextView pacePlusSymbol;
	private TextView caloriesText;
	private TextView indoorModeText;

	// Boton de finalizar
	private ImageButton finishButton;

	// Botón bloqueo
	private ImageButton lockButton;

	/**
	 * Set only inside onCreate's playlist-cursor branch. removeAudioFocusListener checks it for
	 * null.
	 */
	private AudioManager mAudioManager;

	/**
	 * Unit label for the chosen distance unit; set by setDistanceParameters and onResume.
	 */
	private String distanceSuffix;
	/**
	 * Extra BTN_CONTINUAR_PROGRAMA: when true, the session key is read from CONTINUAR_PROGRAMA
	 * instead of selectedProgram.
	 */
	private boolean btnContinuarPrograma;
	private String continuarPrograma;
	private String sessionTitle;

	/**
	 * From the intent extra canStart, default true. When false, the start button shows a lock and
	 * asks before starting; resetActivity always restarts with true.
	 */
	private boolean canStartThisTimer;

	// w1d1 => "instrucciones;intervalos;tiempo total;..." separados por ';'
	private HashMap<String, String> hashMap = new HashMap<String, String>();

	/**
	 * Fields of the table row: 0 the instruction array name, 1 the interval count, 2 the total
	 * time text, 3 the stored position, 4 a pace threshold in seconds (565 matches 9:25 in field
	 * 5), 6 half the total in seconds (855 for 28:30), 7 the icon array name.
	 */
	private String[] separated;// Array con los valores para la sesión actual

	/**
	 * Main-thread handler to which playerDuck's worker threads post each volume change.
	 */
	private Handler handler = new Handler();
	private TabHost tabs;
	// Flipper objects
	private ViewFlipper vf;
	/**
	 * Time formats loaded once and passed to the Run5kUtilities formatters.
	 */
	private String hoursStr = null;
	private String timeElapsedStr = null;
	/**
	 * Set when the player screen is requested before the song list is ready. The loader thread
	 * then opens the player by itself.
	 */
	private boolean waitForPrepareSong;
	/**
	 * Key used to save and restore the session key in noBackupPrefs.
	 */
	public String SELECTED_PROGRAM = "selectedProgram";

	// Variables Reproductor
	private ImageView albumArt;
	private ImageView blurAlbumArt;
	private ImageView blurAlbumArtColorFilter;
	/**
	 * Current album art, shown directly and used as the source for the blurred background.
	 * onDestroy recycles it.
	 */
	private Bitmap bitmap;
	private ImageButton btnNext;
	private ImageButton btnPrevious;
	private ImageButton btnRepeat;
	private ImageButton btnShuffle;
	private SeekBar songProgressBar;
	private TextView songTitleLabel;
	private TextView songArtistLabel;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;
	private TextView playerErrorText;
	private TextView playerErrorRefreshText;
	private String songTitle;
	private String songArtist;
	// Variables Swipe
	private RelativeLayout slideTabRutina;
	private LinearLayout slideTabMapa;
	private Utilities utils;
	/**
	 * Song count used as the denominator of the player subtitle, for example 3/12.
	 */
	private int cancionesTotales;
	private boolean isShuffle;
	private boolean isRepeat;
	/**
	 * Set by the loader thread once the saved song is prepared. The player menu opens straight
	 * away only when this is true.
	 */
	private boolean isPrepapreSongReady;

	/**
	 * Instance used only for getCurrentPace; the other helpers are static.
	 */
	private Run5kUtilities util;
	private Run5kReceiver run5kReceiver;

	public ChangeTrackListener changeTrackListener;
	private AdView adView;
	private RelativeLayout playerHeader;

	private SupportMapFragment fm;

	private GoogleMap googleMap;
	//variables para listar localizaciones
	private ArrayList<LatLng> vertices;
	private int actionBarHeight;
	private ActionBar actionBar;
	private CharSequence actionBarTitle;
	private CharSequence actionBarSubtitle;
	private SoundPoolCreator dingSound;

	/**
	 * Reads the session key, builds the screen and the plan table, sets up the player, map, tabs
	 * and receiver, and loads the songs on a worker thread. The start button gets its listener
	 * only once that thread has prepared a song.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		/* Get selected planning */
		btnContinuarPrograma = getIntent().getBooleanExtra("BTN_CONTINUAR_PROGRAMA", false);

		// The caller's continue-program button passes the key under its own extra.
		if (btnContinuarPrograma) {
			continuarPrograma = getIntent().getStringExtra("CONTINUAR_PROGRAMA");
			selectedProgram = continuarPrograma;
		} else {
			selectedProgram = getIntent().getStringExtra("selectedProgram");
		}

		// Si no se ha recibido el programa, recuperarlo de las preferencias
		// y reportar el error si tampoco está guardado
		if (selectedProgram == null) {

			// Opened here because the normal setup further down is skipped when this path ends in
			// an error.
			noBackupPrefs = getSharedPreferences("noBackupPreferences", Context.MODE_PRIVATE);
			noBackupPrefs.edit().putBoolean("notShowRateApp", true).commit();
			
			// "error" is the default, so a missing saved program and a stored "error" are treated
			// alike. Without "selectedTraining" the saved program is of no use either (w1d1 is in
			// both plans), so it counts as "error" too, which onDestroy also reads.
			selectedProgram = getIntent().getStringExtra("selectedTraining") == null ? "error"
					: noBackupPrefs.getString(SELECTED_PROGRAM, "error");

			// Only the error case stops here; a key restored from preferences carries on with the
			// normal setup.
			if (selectedProgram == null || selectedProgram.equals("error")) {
				/**
				 * Analytics
				 */
				t = ((Ga_Application) getApplication())
						.getTracker(Ga_Application.TrackerName.APP_TRACKER);
				t.enableAdvertisingIdCollection(true);
				try {
					String errorMessage = "TimerActivity line: " + Thread.currentThread()
							.getStackTrace()[2].getLineNumber() + "; " + selectedProgram;

					t.send(new HitBuilders.EventBuilder().setCategory("Informes").setAction("Errores")
							.setLabel(errorMessage).build());

				} catch (Exception e){}
				GoogleAnalytics.getInstance(this).reportActivityStop(this);

				new SnackBar.Builder(this)
						.withMessageId(R.string.toast_error_open_activity)
						.show();

				// onDestroy sees selectedProgram equal to error and only calls super, because the
				// receiver, GPS listener and player below were never set up.
				finish();

				return;
			}
		}

		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}

		setContentView(R.layout.player_flipper_view);

		playerHeader = (RelativeLayout) findViewById(R.id.player_header_bg);
		tabsLayout = (LinearLayout) findViewById(R.id.tabs_layout);
		// Barra de progreso que aparece en el action bar
		ProgressBar mProgressBarInActionBar = null;
		// Looks up the platform's own action-bar progress spinner by id and pads it 36 px on the
		// right. Both steps are skipped if the id or the view is missing.
		Resources res2 = Resources.getSystem();
		int id = res2.getIdentifier("progress_circular", "id", "android");
		View internal = findViewById(id);
		if (internal != null && internal instanceof ProgressBar) {
			mProgressBarInActionBar = (ProgressBar) internal;
		}
		if (mProgressBarInActionBar != null) {
			mProgressBarInActionBar.setPadding(0, 0, 36, 0);
		}

		vf = (ViewFlipper) findViewById(R.id.flipper);
		vf.setDisplayedChild(R.id.first);

		final View view = findViewById(R.id.timerRelativeLayout);
		// Sizes the circles and texts from the shorter side of the timer view once it has been
		// measured. For 1080 × 1500 that side is 1080: the icon is 313 px, the chronometers 270
		// px, the pre-start number 302 px and the caption 64 px.
		Run5kUtilities.notifyWhenMeasured(view, new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int viewWidth = view.getMeasuredWidth();
				int viewHeight = view.getMeasuredHeight();
				// Usar el lado más corto de la vista
				int displaySize = viewHeight;
				if (viewHeight > viewWidth) {
					displaySize = viewWidth;
				}

				// Adjust progress bar parameters
				RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
						displaySize, displaySize);
				// The same params object is shared by both progress
				// bars and the select button, so all three are centred at the same size.
				layout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				// One params object is given to both bars and the selector button.
				partialTimeCircularProgress.setLayoutParams(layout);
				totalTimeCircularProgress.setLayoutParams(layout);

				// Adjust select timer button layout parameters
				selectTimerButton.setLayoutParams(layout);

				// Adjust timerIconState parameters
				timerIconState.getLayoutParams().height = (int) (displaySize*.29);
				timerIconState.getLayoutParams().width = (int) (displaySize*.29);

				// Adjust timer parameters
				countdown.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						(float) (displaySize*.25));
				totalCountdown.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						(float) (displaySize*.25));
				countdownBeforeStart.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						(float) (displaySize*.28));

				// Adjust text size of fonts
				selectedTimerText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						(float) (displaySize*.06));
				distanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						(float) (displaySize*.25));
				distanceUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						(float) (displaySize*.08));

				// The left margin of the skip button is 92% of the shorter side. When that exceeds
				// the row width minus both buttons, it becomes that width instead: with a 1080 row
				// and 150 px buttons the width is 780, 780/.92 gives 847, and 847 × .92 gives 779.
				int intervalButtonsMargin = displaySize;
				LinearLayout intervalButtonLayout = (LinearLayout) findViewById(R.id.interval_btn_layout);
				int deviceWidth = intervalButtonLayout.getWidth() -
						(nextIntervalButton.getWidth()*2);

				if (intervalButtonsMargin > deviceWidth) {
					intervalButtonsMargin = (int) (deviceWidth / .92);
				}

				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
						nextIntervalButton.getLayoutParams();
				lp.setMargins((int) (intervalButtonsMargin*.92), 0, 0, 0);
				nextIntervalButton.setLayoutParams(lp);

			}
		});

		// Cached in a static field for the many places that make dialog buttons bold below
		// Lollipop.
		isLollipopOrAbove = CheckAndroidVersion.isLollipopOrAbove();

		dingSound = new SoundPoolCreator(this);
		// The one MediaPlayer of this activity. playSong and prepareSong reset it for each song,
		// and onDestroy releases it.
		mp = new MediaPlayer();
		songManager = new SongsManager();
		utils = new Utilities();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		noBackupPrefs = getSharedPreferences("noBackupPreferences", Context.MODE_PRIVATE);

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);

		// Up Button
		Resources res = Resources.getSystem();
		int upId = res.getIdentifier("up", "id", "android");
		// getIdentifier returns 0 when the system has no such id, and the action bar may have no
		// such view; the up-button restyle is then skipped.
		if (upId > 0 && findViewById(upId) != null) {
			ImageView up = (ImageView) findViewById(upId);
			up.setImageResource(R.drawable.ic_action_navigation_back);
			int dpValue = 10; // margin in dips
			float density = Resources.getSystem().getDisplayMetrics().density;
			// 1.5 gives 15 px and 2.625 gives 26 px.
			int margin = (int) (dpValue * density);
			up.setPadding(margin, 0, margin, 0);
		}

		// Lollipop change statusbar color
		StatusBarColor statusBarColor = new StatusBarColor(this);
		statusBarColor.setColor(ContextCompat.getColor(this, R.color.statusbar_color));

		// Tracker
		t = ((Ga_Application) getApplication()).getTracker(Ga_Application.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);

		// AdMob
		// if not premium version
		if (!prefs.getBoolean("RemoveAds", false)) {
			adView = (AdView) findViewById(R.id.adMob);
			// Requests from the emulator and from the listed devices are served as test ads.
			final AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("FBE7D1254214D96D67CB7A1586034809")
					.addTestDevice("81AA1BC5383C71412AC034030482031F")
					.addTestDevice("BC81B1667CF8E04AD04CB7C0638983D6")
					.build();
			adView.loadAd(adRequest);
		} else {
			LinearLayout bannerLayoutTimer = (LinearLayout) findViewById(R.id.bannerLayoutTimer);
			bannerLayoutTimer.setVisibility(View.GONE);
		}

		// GPS Service
		mService = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// The activity receives GPS start and stop events through onGpsStatusChanged.
		mService.addGpsStatusListener(this);

		gpsAnimation = new AlphaAnimation(1, 0); // Change alpha from solid to invisible
		gpsAnimation.setDuration(500); // duration - half a second
		gpsAnimation.setInterpolator(new LinearInterpolator()); // do not alter
		// animation
		// rate
		gpsAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation
		// infinitely
		gpsAnimation.setRepeatMode(Animation.REVERSE); // Reverse animation at
		// the end so the
		// button will fade
		// back in

		// Setup Tabs
		tabs = (TabHost) findViewById(android.R.id.tabhost);
		// A TabHost found by id must have setup() called before tabs are added.
		tabs.setup();

		TabHost.TabSpec spec = tabs.newTabSpec("mitab1");
		spec.setContent(R.id.tab1);
		spec.setIndicator(null, getResources().getDrawable(R.drawable.selector_tab_timer));
		tabs.addTab(spec);

		spec = tabs.newTabSpec("mitab3");
		spec.setContent(R.id.tab3);
		spec.setIndicator(null, getResources().getDrawable(R.drawable.selector_tab_mapa));
		tabs.addTab(spec);

		// Map tab can't be opened in indoor mode
		tabs.getTabWidget().getChildAt(1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!indoorMode) {
					tabs.setCurrentTab(1);
				} else {
					Animation shake = AnimationUtils.loadAnimation(context, R.anim.slide_to_unlock_seekbar_shake);
					indoorModeText.startAnimation(shake);
				}
			}
		});
		tabs.setCurrentTab(0);

		tabs.setOnTabChangedListener(this);

		// Adjust player header to statusbar
		TypedValue tv = new TypedValue();
		// Action bar height from the theme, used to push the player header below an overlaid
		// action bar.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources()
					.getDisplayMetrics());
		}

		// On Lollipop and up the layout draws under the status bar, because of the flags set
		// above, so the header and tabs are moved down by the status bar height as well.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			int totalMargin = getStatusBarHeight()+
					actionBarHeight;
			setMargins(playerHeader, 0, totalMargin, 0, 0);
			setMargins(tabsLayout, 0, getStatusBarHeight(), 0, 0);
		} else {
			setMargins(playerHeader, 0, actionBarHeight, 0, 0);
		}

		// Runs before the unit labels below, which read distanceSuffix.
		setDistanceParameters();

		// Run5kUtilities
		util = new Run5kUtilities();

		// Broadcast receiver
		run5kReceiver = new Run5kReceiver();
		// sendIntent uses the same action but puts its data under DATA_TO_PS. When this receiver
		// gets the activity's own broadcasts, it finds no DATA_TO_TA and ignores them.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("RUN5K_ACTION");
		registerReceiver(run5kReceiver, intentFilter);

		// Training program
		selectedTraining = getIntent().getStringExtra("selectedTraining");

		// selectedTraining must be 5km or 10km. Each branch picks its own coloured bars, button
		// drawables and table rows.
		if (selectedTraining.equals("5km")) {

			/* initialize Timers */
			partialTimeCircularProgress = (ProgressBar) findViewById(R.id.circularProgressPartialTimerVerde);
			totalTimeCircularProgress = (ProgressBar) findViewById(R.id.circularProgressTotalTimerVerde);

			partialTimeCircularProgress.setVisibility(View.VISIBLE);

			/* set infoButton */
			infoButton = (ImageButton) findViewById(R.id.infoBtn);
			infoButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_btn_info_verde));

			/* set finishButton */
			finishButton = (ImageButton) findViewById(R.id.finishBtn);
			finishButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_btn_finish_verde));

			// 5km
			hashMap.put("w1d1", "workout_instructions_5k_w1;17;28:30;1;565;9:25;855;workout_icons_5k_w1");
			hashMap.put("w1d2", "workout_instructions_5k_w1;17;28:30;2;565;9:25;855;workout_icons_5k_w1");
			hashMap.put("w1d3", "workout_instructions_5k_w1;17;28:30;3;565;9:25;855;workout_icons_5k_w1");

			hashMap.put("w2d1", "workout_instructions_5k_w2;13;29:00;4;550;9:10;870;workout_icons_5k_w2");
			hashMap.put("w2d2", "workout_instructions_5k_w2;13;29:00;5;550;9:10;870;workout_icons_5k_w2");
			hashMap.put("w2d3", "workout_instructions_5k_w2;13;29:00;6;550;9:10;870;workout_icons_5k_w2");

			hashMap.put("w3d1", "workout_instructions_5k_w3;9;25:00;7;530;8:50;750;workout_icons_5k_w3");
			hashMap.put("w3d2", "workout_instructions_5k_w3;9;25:00;8;530;8:50;750;workout_icons_5k_w3");
			hashMap.put("w3d3", "workout_instructions_5k_w3;9;25:00;9;530;8:50;750;workout_icons_5k_w3");

			hashMap.put("w4d1", "workout_instructions_5k_w4;9;31:30;10;480;8:00;945;workout_icons_5k_w3");
			hashMap.put("w4d2", "workout_instructions_5k_w4;9;31:30;11;480;8:00;945;workout_icons_5k_w3");
			hashMap.put("w4d3", "workout_instructions_5k_w4;9;31:30;12;480;8:00;945;workout_icons_5k_w3");

			hashMap.put("w5d1", "workout_instructions_5k_w5d1;7;31:00;13;490;8:10;930;workout_icons_5k_w5d1");
			hashMap.put("w5d2", "workout_instructions_5k_w5d2;5;31:00;14;480;8:00;930;workout_icons_5k_w5d2");
			hashMap.put("w5d3", "workout_instructions_5k_w5d3;3;30:00;15;430;7:10;900;workout_icons_5k_w5d3");

			hashMap.put("w6d1", "workout_instructions_5k_w6d1;7;34:00;16;470;7:50;1020;workout_icons_5k_w5d1");
			hashMap.put("w6d2", "workout_instructions_5k_w6d2;5;33:00;17;450;7:30;990;workout_icons_5k_w5d2");
			hashMap.put("w6d3", "workout_instructions_5k_w6d3;3;32:00;18;430;7:10;960;workout_icons_5k_w5d3");

			hashMap.put("w7d1", "workout_instructions_5k_w7;3;35:00;19;420;7:00;1050;workout_icons_5k_w5d3");
			hashMap.put("w7d2", "workout_instructions_5k_w7;3;35:00;20;420;7:00;1050;workout_icons_5k_w5d3");
			hashMap.put("w7d3", "workout_instructions_5k_w7;3;35:00;21;420;7:00;1050;workout_icons_5k_w5d3");

			hashMap.put("w8d1", "workout_instructions_5k_w8;3;38:00;22;420;7:00;1140;workout_icons_5k_w5d3");
			hashMap.put("w8d2", "workout_instructions_5k_w8;3;38:00;23;420;7:00;1140;workout_icons_5k_w5d3");
			hashMap.put("w8d3", "workout_instructions_5k_w8;3;38:00;24;420;7:00;1140;workout_icons_5k_w5d3");

			hashMap.put("w9d1", "workout_instructions_5k_w9;3;40:00;25;410;6:50;1200;workout_icons_5k_w5d3");
			hashMap.put("w9d2", "workout_instructions_5k_w9;3;40:00;26;410;6:50;1200;workout_icons_5k_w5d3");
			hashMap.put("w9d3", "workout_instructions_5k_w9;3;40:00;27;410;6:50;1200;workout_icons_5k_w5d3");
			/* Finaliza Training Program de 5k */

		} else if (selectedTraining.equals("10km")) {

			/* initialize Timers */
			partialTimeCircularProgress = (ProgressBar) findViewById(R.id.circularProgressPartialTimerNaranja);
			totalTimeCircularProgress = (ProgressBar) findViewById(R.id.circularProgressTotalTimerNaranja);
			partialTimeCircularProgress.setVisibility(View.VISIBLE);

			/* set infoButton */
			infoButton = (ImageButton) findViewById(R.id.infoBtn);
			infoButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_btn_info_naranja));

			/* set finishButton */
			finishButton = (ImageButton) findViewById(R.id.finishBtn);
			finishButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_btn_finish_naranja));

			// 10k
			hashMap.put("w1d1", "workout_instructions_10k_w1;9;53:00;1;410;6:50;1590;workout_icons_5k_w3");
			hashMap.put("w1d2", "workout_instructions_10k_w1;9;53:00;2;410;6:50;1590;workout_icons_5k_w3");
			hashMap.put("w1d3", "workout_instructions_10k_w1;9;53:00;3;410;6:50;1590;workout_icons_5k_w3");

			hashMap.put("w2d1", "workout_instructions_10k_w2;7;57:00;4;400;6:40;1710;workout_icons_5k_w5d1");
			hashMap.put("w2d2", "workout_instructions_10k_w2;7;57:00;5;400;6:40;1710;workout_icons_5k_w5d1");
			hashMap.put("w2d3", "workout_instructions_10k_w2;7;57:00;6;400;6:40;1710;workout_icons_5k_w5d1");

			hashMap.put("w3d1", "workout_instructions_10k_w3;7;1:03:00;7;400;6:40;1890;workout_icons_5k_w5d1");
			hashMap.put("w3d2", "workout_instructions_10k_w3;7;1:03:00;8;400;6:40;1890;workout_icons_5k_w5d1");
			hashMap.put("w3d3", "workout_instructions_10k_w3;7;1:03:00;9;400;6:40;1890;workout_icons_5k_w5d1");

			hashMap.put("w4d1", "workout_instructions_10k_w4;7;1:06:00;10;400;6:40;1980;workout_icons_5k_w5d1");
			hashMap.put("w4d2", "workout_instructions_10k_w4;7;1:06:00;11;400;6:40;1980;workout_icons_5k_w5d1");
			hashMap.put("w4d3", "workout_instructions_10k_w4;7;1:06:00;12;400;6:40;1980;workout_icons_5k_w5d1");

			hashMap.put("w5d1", "workout_instructions_10k_w5d1;5;55:00;13;400;6:40;1650;workout_icons_5k_w5d2");
			hashMap.put("w5d2", "workout_instructions_10k_w5d2;5;1:01:00;14;400;6:40;1830;workout_icons_5k_w5d2");
			hashMap.put("w5d3", "workout_instructions_10k_w5d3;5;1:11:00;15;390;6:30;2130;workout_icons_5k_w5d2");

			hashMap.put("w6d1", "workout_instructions_10k_w6;3;1:10:00;16;390;6:30;2100;workout_icons_5k_w5d3");
			hashMap.put("w6d2", "workout_instructions_10k_w6;3;1:10:00;17;390;6:30;2100;workout_icons_5k_w5d3");
			hashMap.put("w6d3", "workout_instructions_10k_w6;3;1:10:00;18;390;6:30;2100;workout_icons_5k_w5d3");
			/* Finaliza Training Program de 10k */

		}

		context = this;
		canStartThisTimer = getIntent().getBooleanExtra("canStart", true);
		// The key must exist in the chosen table. separated then feeds the bar maximum, the
		// labels, the dialogs and the stored results.
		separated = hashMap.get(selectedProgram).split(";");

		countdownBeforeStart = (TextView) findViewById(R.id.countdown_before_start);
		countdown = (Run5kCountdownChronometer) findViewById(R.id.cronoParcial);
		startButton = (Button) findViewById(R.id.startBtn);
		timerIconState = (ImageView) findViewById(R.id.timer_icon_state);
		// A locked start button marks a session whose previous workout is not yet done;
		// mStartListener asks before starting it.
		if (canStartThisTimer) {
			startButton.setBackground(getResources().getDrawable(R.drawable.selector_btn_timer_start));
		} else {
			startButton.setBackground(getResources().getDrawable(R.drawable.selector_btn_timer_lock));
		}

		pauseButton = (Button) findViewById(R.id.pauseBtn);
		pauseButton.setOnClickListener(pauseButtonListener);
		// Pause, skip, restart, finish and the selector all start disabled. startTraining or
		// arrancamosProgramService enables the first four, and the first SET_CURRENT enables the
		// selector.
		pauseButton.setEnabled(false);

		nextIntervalButton = (ImageButton) findViewById(R.id.next_interval_btn);
		restartIntervalButton = (ImageButton) findViewById(R.id.restart_interval_btn);
		nextIntervalButton.setOnClickListener(nextIntervalButtonListener);
		restartIntervalButton.setOnClickListener(restartIntervalButtonListener);
		nextIntervalButton.setEnabled(false);
		restartIntervalButton.setEnabled(false);

		infoButton.setOnClickListener(infoButtonListener);

		finishButton.setOnClickListener(finishButtonListener);
		finishButton.setEnabled(false);

		selectTimerButton = (Button) findViewById(R.id.select_timer_button);
		selectTimerButton.setOnClickListener(selectTimerButtonListener);
		selectTimerButton.setEnabled(false);

		lockButton = (ImageButton) findViewById(R.id.lock_button);
		lockButton.setOnClickListener(lockButtonListener);

		intervalProgressBar = (ProgressBar) findViewById(R.id.interval_progressbar);
		// One hundred units per interval: 17 intervals give a maximum of 1700, and each completed
		// interval fills 100 of it.
		intervalProgressBar.setMax(Integer.parseInt(separated[1]) * 100);

		intervalPercentageText = (TextView) findViewById(R.id.progressPercentage);

		totalCountdown = (Run5kCountdownChronometer) findViewById(R.id.cronoTotal);
		// Shows the plan's total time, such as 28:30, until the first SET_CURRENT sets the
		// chronometer's base.
		totalCountdown.setText(separated[2]);

		/* Get Proper Title */
		sessionTitle = selectedProgram.replace("w", getResources().getString(R.string.semana));
		sessionTitle = sessionTitle.replace("d", getResources().getString(R.string.rutina));
		// Keys such as "w1d1" contain no " - ". titleParts[1] exists only if the substituted
		// resource text supplies that separator.
		String[] titleParts = sessionTitle.split(" - ");
		actionBarTitle = titleParts[0];
		actionBarSubtitle = titleParts[1];
		actionBar.setTitle(actionBarTitle);
		actionBar.setSubtitle(actionBarSubtitle);

		contadorEtapaParcial = (TextView) findViewById(R.id.contadorParcial);
		contadorEtapaTotal = (TextView) findViewById(R.id.contadorTotal);

		contadorEtapaTotal.setText("/" + separated[1]);
		// Kept without the slash so the skip button can compare it with the current interval
		// number.
		contadorEtapaTotalSinSlash = separated[1];

		selectedTimerText = (TextView) findViewById(R.id.selectedTimerText);
		startButtonText = (TextView) findViewById(R.id.startButtonText);
		pauseButtonText = (TextView) findViewById(R.id.pauseButtonText);
		selectedTimerDots = (ImageView) findViewById(R.id.selected_timer_dots);
		indoorModeText = (TextView) findViewById(R.id.indoor_mode_text);

		/**
		 * Info header - the first view
		 */
		// GPS Text Status (On, Fine, None)
		gpsText = (TextView) findViewById(R.id.gpsTextStatus);

		// TextView de la distancia recorrida
		distanceText = (TextView) findViewById(R.id.distance);

		// TextView de la unidad de distancia
		distanceUnit = (TextView) findViewById(R.id.distanceUnit);
		distanceUnit.setText(distanceSuffix);

		// TextView de la media de velocidad
		avgSpeedText = (TextView) findViewById(R.id.avSpeed);

		// TextView de la unidad de medida de la media de velocidad
		avgSpeedUnit = (TextView) findViewById(R.id.avgSpeedUnit);
		// Speed unit, for example km/h, built from the distance suffix and the hour label.
		avgSpeedUnit.setText(distanceSuffix
				+ "/" + getString(R.string.Hr));
		// TextView del ritmo de carrera
		paceText = (TextView) findViewById(R.id.paceText);

		// TextView de la unidad de medida de ritmo
		paceUnit = (TextView) findViewById(R.id.paceUnit);
		// Pace unit: minutes per distance unit.
		paceUnit.setText("m/" + distanceSuffix);

		// TextView del simbolo +
		pacePlusSymbol = (TextView) findViewById(R.id.PlusSymbol);

		// TextView de las calorías
		caloriesText = (TextView) findViewById(R.id.calories);

		// TextView del tiempo del entreno
		timeText = (TextView) findViewById(R.id.timeElapsed);
		timeElapsedStr = getString(R.string.timeElapsedFormat);
		hoursStr = getString(R.string.Hr);

		seekBarSlideToUnlock = (SeekBar) findViewById(R.id.slide_to_unlock);
		// The activity is the listener for both seek bars, and its callbacks branch on the view
		// id.
		seekBarSlideToUnlock.setOnSeekBarChangeListener(this);

		// Shimmer text
		shimmer = new Shimmer();
		shimmer.setDuration(2000);

		seekbarShimmerText = (ShimmerTextView) findViewById(R.id.slider_text);

		Typeface objTypeface = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Light.ttf");
		seekbarShimmerText.setTypeface(objTypeface);

		// TAB REPRODUCTOR
		// Reproductor
		btnPlay = (ImageButton) findViewById(R.id.btnPlay);
		btnNext = (ImageButton) findViewById(R.id.btnNext);
		btnPrevious = (ImageButton) findViewById(R.id.btnPrevious);
		btnRepeat = (ImageButton) findViewById(R.id.btnRepeat);
		btnShuffle = (ImageButton) findViewById(R.id.btnShuffle);

		songProgressBar = (SeekBar) findViewById(R.id.songProgressBar);
		songTitleLabel = (TextView) findViewById(R.id.songTitle);
		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
		albumArt = (ImageView) findViewById(R.id.songThumbnail);
		blurAlbumArt = (ImageView) findViewById(R.id.blur_albumArt);
		songArtistLabel = (TextView) findViewById(R.id.songArtist);
		blurAlbumArtColorFilter = (ImageView) findViewById(R.id.blur_albumArt_color_filter);

		playerErrorText = (TextView) findViewById(R.id.player_error_text);
		playerErrorRefreshText = (TextView) findViewById(R.id.player_error_refresh);

		slideTabRutina = (RelativeLayout) findViewById(R.id.slideTabRutina);
		slideTabMapa = (LinearLayout) findViewById(R.id.slideTabMapa);

		songProgressBar.setOnSeekBarChangeListener(this); // Important
		mp.setOnCompletionListener(this); // Important

		// Get change track listener
		changeTrackListener = ChangeTrackListener.getInstance();

		// Set shuffle and repeat variables
		isShuffle = prefs.getBoolean("SHUFFLE", false);
		isRepeat = prefs.getBoolean("REPEAT", false);

		if (isShuffle) {
			btnShuffle.setImageResource(R.drawable.selector_btn_player_shuffle_focused);
		}

		if (isRepeat) {
			btnRepeat.setImageResource(R.drawable.selector_btn_player_repeat_focused);
		}

		// Toggles playback. With no workout running, playing also binds the cleanup service and
		// posts the song notification, and pausing removes both. During a workout those steps are
		// skipped.
		btnPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (mp.isPlaying()) {
					if (mp != null) {
						mp.pause();
						btnPlay.setImageResource(R.drawable.selector_btn_player_play);

						removeAudioFocusListener();

						if (!started) {

							NotificationCreator.removeNotification(TimerActivity.this);

							disconnectKillNotificationService();
						}

					}
				} else {
					if (mp != null) {
						mp.start();
						btnPlay.setImageResource(R.drawable.selector_btn_player_pause);
						requestAudioFocusListener();

						if (!started) {
							Intent notificationServiceIntent = new Intent(
									TimerActivity.this, KillNotificationsService.class);
							bindService(notificationServiceIntent,
									killNotificationsServiceConnection,
									BIND_AUTO_CREATE);

							NotificationCreator.songNotification(TimerActivity.this, bitmap, songTitle, songArtist);
						}

					}
				}

			}
		});

		// Without shuffle the index moves forward and wraps from the last song to the first. If a
		// song is playing the next one plays; otherwise it is only prepared.
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// check for already playing
				if (!isShuffle) {
					// With 12 songs, index 11 is the last, so the next press goes back to 0.
					if (currentSongIndex < (songsList.size() - 1)) {
						if (mp.isPlaying()) {
							playSong(currentSongIndex + 1);
							currentSongIndex = currentSongIndex + 1;
						} else {
							// prepare next song
							prepareSong(currentSongIndex + 1);
							currentSongIndex = currentSongIndex + 1;
						}

					} else {
						if (mp.isPlaying()) {
							playSong(0);
							currentSongIndex = 0;
						} else {
							// prepare first song
							prepareSong(0);
							currentSongIndex = 0;
						}

					}
				} else {
					Random rand = new Random();
					// Picks any index from 0 to size-1, which may repeat the current song. An empty
					// list (still loading, or no songs) gives 0, which prepareSong and playSong handle.
					currentSongIndex = rand.nextInt(Math.max(songsList.size() - 1, 0)
							- 0 + 1) + 0;
					if (mp.isPlaying()) {
						playSong(currentSongIndex);
					} else {
						// prepare random song
						prepareSong(currentSongIndex);
					}
				}

				// The subtitle shows the 1-based position, for example 4/12.
				actionBar.setSubtitle(String.valueOf(currentSongIndex + 1) + "/"
						+ String.valueOf(cancionesTotales));

			}

		});

		// Mirror of the next button: moves back and wraps from the first song to the last.
		btnPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// check for already playing
				if (!isShuffle) {
					if (currentSongIndex > 0) {
						if (mp.isPlaying()) {
							playSong(currentSongIndex - 1);
							currentSongIndex = currentSongIndex - 1;
						} else {
							// prepare previous song
							prepareSong(currentSongIndex - 1);
							currentSongIndex = currentSongIndex - 1;
						}

					} else {
						if (mp.isPlaying()) {
							playSong(songsList.size() - 1);
							currentSongIndex = songsList.size() - 1;
						} else {
							// prepare last song
							prepareSong(songsList.size() - 1);
							currentSongIndex = songsList.size() - 1;
						}

					}
				} else {
					Random rand = new Random();
					currentSongIndex = rand.nextInt(Math.max(songsList.size() - 1, 0)
							- 0 + 1) + 0;
					if (mp.isPlaying()) {
						playSong(currentSongIndex);
					} else {
						// prepare random song
						prepareSong(currentSongIndex);
					}
				}

				actionBar.setSubtitle(String.valueOf(currentSongIndex + 1) + "/"
						+ String.valueOf(cancionesTotales));

			}

		});

		// Turning repeat on also turns shuffle off. The second commit on the same editor writes
		// the shuffle change.
		btnRepeat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Update repeat variable
				if (isRepeat) {
					isRepeat = false;

					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("REPEAT", isRepeat);
					editor.commit();

					btnRepeat.setImageResource(R.drawable.selector_btn_player_repeat);
				} else {
					// make repeat to true
					isRepeat = true;

					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("REPEAT", isRepeat);
					editor.commit();

					// make shuffle to false
					isShuffle = false;

					editor.putBoolean("SHUFFLE", isShuffle);
					editor.commit();

					btnRepeat.setImageResource(R.drawable.selector_btn_player_repeat_focused);
					btnShuffle.setImageResource(R.drawable.selector_btn_player_shuffle);
				}

			}

		});

		// Turning shuffle on also turns repeat off, mirroring the repeat button.
		btnShuffle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Update shuffle variable
				if (isShuffle) {
					isShuffle = false;

					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("SHUFFLE", isShuffle);
					editor.commit();

					btnShuffle.setImageResource(R.drawable.selector_btn_player_shuffle);
				} else {
					// make shuffle to true
					isShuffle = true;

					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("SHUFFLE", isShuffle);
					editor.commit();

					// make repeat to false
					isRepeat = false;

					editor.putBoolean("REPEAT", isRepeat);
					editor.commit();

					btnShuffle.setImageResource(R.drawable.selector_btn_player_shuffle_focused);
					btnRepeat.setImageResource(R.drawable.selector_btn_player_repeat);
				}

			}

		});


		playerErrorRefreshText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Reloads the song list after a player error; see refreshPlayer.
				refreshPlayer();

			}
		});
		
		/**
		 * Collect the ids of the playlists on the device
		 */
		ContentResolver provider = getContentResolver();
		// Only the playlist ids are needed, to check that a saved playlist still exists.
		String[] projection = { MediaStore.Audio.Playlists._ID };
		Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;

		Cursor playLists = provider.query(uri, projection, null, null, null);

		// Everything below depends on this cursor: the playlist ids, the map, the song loader that
		// wires the start button, and the audio manager.
		if (playLists != null) {

			existPlaylistID = new ArrayList<String>();

			if (playLists.moveToFirst()) {
				do {
					existPlaylistID.add(playLists.getString(playLists
							.getColumnIndex(MediaStore.Audio.Playlists._ID)));
				} while (playLists.moveToNext());

			}

			vertices = new ArrayList<LatLng>();

			// The map is set up only when Google Play services are available; otherwise googleMap
			// stays null and the route is tracked without drawing.
			if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext()) == ConnectionResult.SUCCESS) {

				fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.Map);
				googleMap = fm.getMap();
				googleMap.getUiSettings().setMapToolbarEnabled(false);
				// Before any route exists, the camera shows the last known position.
				lastKnowLocation();
				// Oculta los controles de zoom y desactiva los gestos del mapa
				googleMap.getUiSettings().setZoomControlsEnabled(false);
				// Gestures stay off while the map is small; animateMapView turns them on when the
				// map expands.
				googleMap.getUiSettings().setAllGesturesEnabled(false);
				googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
					@Override
					public void onMapClick(LatLng point) {
						animateMapView();
					}
				});
				// While the map is collapsed, a marker tap expands it and consumes the event.
				// While expanded, returning false leaves the map's default marker handling in
				// place.
				googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

					@Override
					public boolean onMarkerClick(Marker marker) {
						if (!getMapViewStatus()) {
							animateMapView();
							return true;
						} else {
							return false;
						}
					}
				});
				// Restores the map type chosen in the layers dialog.
				googleMap.setMapType(prefs.getInt("TIPO_MAPA", GoogleMap.MAP_TYPE_NORMAL));
			}

			/**
			 * Fill the ArrayList with songs on a separated thread
			 */
			final Handler handler = new Handler();

			// Song loading runs off the main thread. Everything that touches views is posted back
			// to it.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Compile songs in list
					songsList.clear();
					// Check playLlistId exists
					playListID = noBackupPrefs.getLong("PLAYLIST_ID", 0);
					// A saved playlist that no longer exists falls back to all songs and resets
					// PLAYLIST_ID to 0.
					if (existPlaylistID.contains(String.valueOf(playListID))) {

						songsList = songManager.getSongsFromPlaylist(context,
								playListID);

					} else {

						songsList = songManager.getAllSongs(context);
						noBackupPrefs.edit().putLong("PLAYLIST_ID", 0).commit();

					}

					currentSongIndex = noBackupPrefs.getInt("CANCIONACTUAL", 0);

					// prepareSong touches views, so it runs through the main-thread handler. The
					// start button is wired only after it, so a workout cannot begin before the
					// player is ready.
					handler.post(new Runnable() {
						@Override
						public void run() {

							prepareSong(currentSongIndex); // Get ready with
							// current song
							isPrepapreSongReady = true;
							// Set onclick listener after the preparation of the
							// song
							startButton.setOnClickListener(mStartListener);
						}
					});

					// If the player screen was requested while loading, it is opened now.
					if (waitForPrepareSong) {
						runOnUiThread(new Runnable() {
							public void run() {
								playerView();
							}
						});
					}

				}
			}).start();

			mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}
	}

	/**
	 * Factor from metres to the chosen display unit, taken from PreferenciasActivity.
	 * setDistanceParameters and onResume refresh it.
	 */
	private float multiplier = 1.0f;
		
	// Expanded state of the MapView
	private boolean mMapViewExpanded = false;
		
	/**
	 * Whether the cleanup service is bound. disconnectKillNotificationService relies on it so it
	 * never unbinds twice.
	 */
	protected boolean isKillNotificationsServiceBounded;
    
    /****************************************************************
     * Connection to KillNotificationsService. Once bound, the service is
     * also started: if the app's process dies with the notification up,
     * the system restarts it unbound and it removes the notification.
     ****************************************************************/
    private ServiceConnection killNotificationsServiceConnection = new ServiceConnection() {
    	@Override
    	public void onServiceConnected(ComponentName className, IBinder binder) {
    		((KillNotificationsService.KillBinder) binder).service.startService(
    				new Intent(TimerActivity.this, KillNotificationsService.class));
    		isKillNotificationsServiceBounded = true;
    	}

    	@Override
    	public void onServiceDisconnected(ComponentName className) {
    		isKillNotificationsServiceBounded = false;
    	}
    };
    
    /****************************************************************
     * Function to disconnect KillNotificationService
     ****************************************************************/
    public void disconnectKillNotificationService() {
    	// Si lo hay desconectamos el KillNotificationsService
        if(isKillNotificationsServiceBounded) {
        	// Unbinding alone would leave the started service running, so it is stopped as well.
        	// Unbinding a connection that is not bound throws, which the flag prevents.
        	Intent KillNotificationsServiceStop =  new Intent(this, KillNotificationsService.class);
            this.unbindService(killNotificationsServiceConnection);
            this.stopService(KillNotificationsServiceStop); 
            isKillNotificationsServiceBounded = false;  
        }
    }
    
    private void requestAudioFocusListener() {
		// Por si paramos y reanudamos la cancion restauramos el volumen del reproductor
		mp.setVolume(1.0f, 1.0f);
		// The activity itself is the focus listener, so focus changes arrive at
		// onAudioFocusChange.
		mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
        		AudioManager.AUDIOFOCUS_GAIN);
	}
    
    private void removeAudioFocusListener () {
    	if (mAudioManager != null) {
    		mAudioManager.abandonAudioFocus(this);
    	}
    }
    
    /**
     * Shared with playerDuck's worker threads. onAudioFocusChange resets both values before
     * handling each change.
     */
    private float duckVolume = 1.0f, resumeVolume = 0.1f;
    
	/**
	 * Focus gain ramps the volume back up, a loss that allows ducking drops it to 0.1, and a full
	 * or transient loss pauses the player. With no workout running, the last two also remove the
	 * song notification.
	 */
	@Override
	public void onAudioFocusChange(int focusChange) {
		resumeVolume  = 0.1f;
		duckVolume  = 1.0f;
		switch (focusChange)
        {                    
			case AudioManager.AUDIOFOCUS_GAIN:
				// Call by the Phone Manager
				playerDuck(false);
	            break;
	        case AudioManager.AUDIOFOCUS_LOSS:
	            try {
	            	if (mp != null) {
		            	if (mp.isPlaying()) {
		            		mp.pause();
		            	}
					}
				} catch (IllegalStateException e) {
				}
            	// With no workout running, the song notification and its cleanup service go along
            	// with the paused music.
            	if (!started) {
            		NotificationCreator.removeNotification(this);
                	disconnectKillNotificationService();
            	}
	        	removeAudioFocusListener();
	            break;
             
	        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
	        	// Call by the Notification Service
	        	playerDuck(true);
	            break;
	            
	        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
	            try {
	            	if (mp != null) {
		            	if (mp.isPlaying()) {
		            		mp.pause();
		            	}
					}
				} catch (IllegalStateException e) {
				}
            	if (!started) {
            		NotificationCreator.removeNotification(this);
                	disconnectKillNotificationService();
            	}
	        	removeAudioFocusListener();
	            break;
        }
	}

	/**
	 * Acts only when voice_volume is above 0 (default 10). Ducking runs its loop once: duckVolume
	 * is set to 0.1, which equals resumeVolume and ends the loop. Un-ducking raises resumeVolume
	 * by 0.1 every 50 ms from 0.1 up to duckVolume 1.0, about nine or ten steps in half a second,
	 * and posts each new value to the main thread.
	 */
	synchronized public void playerDuck(boolean duck)
	{
		try {
			if (mp != null) {
				// Si el volumen esta en 0 no hacemos ducking
				if (prefs.getInt("voice_volume", 10) > 0) {
					if (duck)
				    {
				        new Thread(new Runnable() {
				            public void run()
				            {
				                while (duckVolume > resumeVolume)
				                {
				                    duckVolume = 0.1f;
				                    Runnable r = new Runnable() {
				                        public void run()
				                        {
				                            try {
				                                mp.setVolume(duckVolume, duckVolume);
				                            } catch (Exception e) {}
				                        }
				                    };
				                    handler.post(r);
				                }
				            }
				        }
				        ).start();
				    } else
				    {
				        new Thread(new Runnable() {
				            public void run()
				            {
				                // Subimos el volumen poco a poco hasta recuperar el original
				                while (resumeVolume < duckVolume)
				                {

				                    resumeVolume = resumeVolume + 0.1f;

				                    try 
				                    {
				                        Thread.sleep(50);
				                    } catch (InterruptedException e) 
				                    {
				                        e.printStackTrace();
				                    }

				                    Runnable r = new Runnable() {
				                        public void run()
				                        {
				                            try {
				                                mp.setVolume(resumeVolume, resumeVolume);
				                            } catch (Exception e) {}            
				                        }
				                    };
				                    handler.post(r);
				                }
				            }}).start();
				    }
				}
			}
		} 
		catch (Exception e) {
		}
	}
    
    /**
     * Uses the best enabled provider for an empty Criteria. With no provider or no cached fix, the
     * camera is left unchanged.
     */
    public void lastKnowLocation () {
    	
    	LocationManager locationManager = (LocationManager)
    			getSystemService(Context.LOCATION_SERVICE);
    	Criteria criteria = new Criteria();
    	String bestProvider = locationManager.getBestProvider(criteria, true);
    	Location location = null;
    	if (bestProvider != null) {
    		location = locationManager.getLastKnownLocation(bestProvider);
    	}
    	if (location != null) {
    		double latitud = location.getLatitude();
    		double longitud = location.getLongitude();
    		LatLng lastKnowLocationLatLng = new LatLng(latitud, longitud);
    		CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(lastKnowLocationLatLng)
					.zoom(15)
			        .bearing(0)
			        .tilt(0)
					.build();
        
        	// Animates to the fix over one second at zoom 15, facing north and without tilt.
        	googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 
        			1000, null);
    	}
    }
    
    /**
     * Centres on the newest route point. It needs at least one vertex, which animateMapView checks
     * before calling it.
     */
    public void currentPosition () {
    	
    	LatLng currentPositionLatLng = vertices.get(vertices.size() - 1);

        CameraPosition cameraPosition = new CameraPosition.Builder()
				.target(currentPositionLatLng)
				.zoom(15)
		        .bearing(0)
		        .tilt(0)
				.build();
    
    	googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 
    			1000, null);
    }
 
    /**
     * Toggles between a small map under the statistics and a full map. Expanding fades the
     * statistics out over 250 ms, removes them and enables gestures. Collapsing fades them back,
     * disables gestures and recentres the camera 150 ms later.
     */
    private void animateMapView() {
    	
    	final LinearLayout estadisticasLayout = (LinearLayout)findViewById(R.id.estadisticasLayout);
    	
    	if (!getMapViewStatus()) {
    		mMapViewExpanded = true;
            googleMap.getUiSettings().setAllGesturesEnabled(true);
			AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		    fadeOut.setInterpolator(new AccelerateInterpolator());
		    fadeOut.setDuration(250);
		    fadeOut.setAnimationListener(new Animation.AnimationListener() {
		        public void onAnimationEnd(Animation animation) {
		        	estadisticasLayout.setVisibility(View.GONE);
		        	// The menu is rebuilt once the statistics are gone, so the layers item appears
		        	// while the map is expanded.
		        	invalidateOptionsMenu();
		        }
		        public void onAnimationRepeat(Animation animation) {}
		        public void onAnimationStart(Animation animation) {}
		    });
		    estadisticasLayout.startAnimation(fadeOut);
    	}
    	else {
    		mMapViewExpanded = false;
    		invalidateOptionsMenu();
    		estadisticasLayout.setVisibility(View.VISIBLE);
    		AlphaAnimation fadeOut = new AlphaAnimation(0.0f, 1.0f);
	    	fadeOut.setInterpolator(new AccelerateInterpolator());
	    	fadeOut.setDuration(250);
	    	estadisticasLayout.startAnimation(fadeOut);
	    	googleMap.getUiSettings().setAllGesturesEnabled(false);
	    	Handler handler = new Handler();
	    	// Recentres on the last route point, or on the last known fix when no route exists
	    	// yet.
	    	handler.postDelayed(new Runnable() {
	         	  public void run() {
	         		if (!vertices.isEmpty()) {
		           		currentPosition();	
	         		}
	         		else {
	         			lastKnowLocation();
	         		}
	         	  }
	        	}, 150);
    		
    	}
    }
    
    private boolean getMapViewStatus() {
    	return mMapViewExpanded;
    }

    
    @Override
    protected void onStart() {
	    // Paired with reportActivityStop in onStop for Google Analytics screen tracking.
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	    super.onStart();
    }
    
    @Override
    protected void onResume() {
		// While the player screen is showing, the subtitle is refreshed from the saved song index.
		cancionesTotales = songsList.size();
	   	if ((vf.getDisplayedChild() == 1) && (cancionesTotales != 0)) {	   		
    	   	currentSongIndex = noBackupPrefs.getInt("CANCIONACTUAL", 0);
    	   	actionBar.setSubtitle(String.valueOf(currentSongIndex + 1) + "/" + String.valueOf(cancionesTotales));
   		}
    	
	    /**********************************************************
	     * Obtenemos las distancias en kilómetros o en millas.
	     * Calculamos la velocidad, distancia y el ritmo en función
	     * de las unidades que tenga seleccionadas el usuario.
	     * Definimos el sufijo correspondiente
	     **********************************************************/
		String selectedMetric = prefs.getString("distanceUnit", "km"); // en km/miles
		// Units are re-read on every resume because the settings screen can change them.
		multiplier = PreferenciasActivity.getDistanceMultiplierForDistanceUnit(selectedMetric);
		float multiplierForCalories = PreferenciasActivity.getWeightMultiplierToComputeCalories(selectedMetric);
	    if ("km".equals(selectedMetric)) {
	    	distanceSuffix = getString(R.string.km);
	    }
	    else if ("miles".equals(selectedMetric)) {
	    	distanceSuffix = getString(R.string.miles);
	    }
	    
    	distanceUnit = (TextView)findViewById(R.id.distanceUnit);	    	
	    distanceUnit.setText(distanceSuffix);
	    
	    avgSpeedUnit = (TextView)findViewById(R.id.avgSpeedUnit);	    	
	    avgSpeedUnit.setText(distanceSuffix + "/" + hoursStr);
	    
	    paceUnit = (TextView)findViewById(R.id.paceUnit);
	    paceUnit.setText("m/" + distanceSuffix);
    	
	    /*************************************************************
	     * Preparamos las preferencias en función de las 
	     * elegidas por el usuario
	     *************************************************************/
	    prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    rotate = prefs.getBoolean("rotate", false);
	    if (!started) {
    		// Weight is the stored value (default 60) times the unit factor, rounded, so with a
    		// factor of 1.0 it stays 60. Like indoorMode, it is fixed once the workout has
    		// started.
    		userWeightInKg = Math.round(prefs.getInt("user_weight", 60) * multiplierForCalories);
    		indoorMode = prefs.getBoolean("indoorMode", false);
    	}
		// A change to keep-screen-on is applied to the window at once only during a workout;
		// before one, startTraining applies it.
		screenType = prefs.getBoolean("screenType", false);
		if (screenType != oldScreenType) {
			if (started) {
				if (screenType) {
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}
			oldScreenType = screenType;
		}
	    
	    // The map tab's icon shows whether indoor mode has disabled the map.
	    ImageView mapIconView = (ImageView) tabs.getTabWidget().getChildTabViewAt(1).findViewById(android.R.id.icon);
	    

	    if (indoorMode) {
	    	if (!started) {
	    		tabs.setCurrentTab(0);
	    		indoorModeText.setText(R.string.dialog_boton_indoor_mode);
	    		mapIconView.setImageResource(R.drawable.selector_tab_mapa_indoor_mode);
	    	}
	    	
	    }
	    else {
	    	if (!started) {
	    		indoorModeText.setText("");
	    		mapIconView.setImageResource(R.drawable.selector_tab_mapa);
	    	}
	    	
	    }
	    
	    // Blinking stopped in onPause is restarted here when a pause or GPS wait is still in
	    // progress.
	    if (blinkerPauseCronoFlag || blinkerPauseGpsFlag) {
	    	blinker.startBlinking();
	    }
	    
	    invalidateOptionsMenu();
	    
	    if(adView!=null) adView.resume();
    	
	    super.onResume();
    }
    
    @Override
    protected void onPause() {
    	// The ad is paused before super.onPause and resumed at the end of onResume.
    	if(adView!=null) adView.pause();
	    super.onPause();
	    if (blinkerPauseCronoFlag || blinkerPauseGpsFlag) {
	    	blinker.stopBlinking();
	    }
    }
    
    @Override
    protected void onStop() {
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    super.onStop();
    }
    
    
    
    @SuppressLint("Wakelock")
	@Override
    protected void onDestroy() {
    	// The keep-screen-on flag and the wake lock are released whether or not the session got
    	// past onCreate.
    	int appFlags = getWindow().getAttributes().flags;
    	if ((appFlags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0) {
    		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	}
    	if (wakeLock != null) {
	    	if(wakeLock.isHeld()){
	    		wakeLock.release();
	    	}
	    	wakeLock = null;
    	}
    	
    	// The error key means onCreate returned before registering the receiver, the GPS listener
    	// and the player, so only super runs.
    	if (selectedProgram != null) {
    		if (selectedProgram.equals("error")) {
    			super.onDestroy();
    		}
    		else {
		    	if (timerNotification != null) {
		    		timerNotification.cancel();
		    	}
		    	unregisterReceiver(run5kReceiver);	
		    	mService.removeGpsStatusListener(this);
		    	if(adView!=null) adView.destroy();
		    	// Song progress updates stop before the player they read from is released.
		    	mHandler.removeCallbacks(mUpdateTimeTask);
		    	mp.release(); 
		    	if (dingSound != null) {
		    		dingSound.soundPoolRelease();
		    	}
		    	if (bitmap != null) {
		    		bitmap.recycle();
		    	}
		    	if (blurredBitmap != null) {
		    		blurredBitmap.recycle();
		    	}
		    	NotificationCreator.removeNotification(this);
		    	disconnectKillNotificationService();
		    	super.onDestroy();
    		}
    	}
    	else {
    		super.onDestroy();
    	}
	    	
    }
    
    //**********************************************************************************************//
    //*************************************REPRODUCTOR**********************************************//
    //**********************************************************************************************//
    
    //Reproductor de música
	private String albumArtUri;
	private Bitmap blurredBitmap, compareBitmap;

	
	private boolean isRenderScriptNull, iOExceptionFlag;
	
	
	private PowerManager.WakeLock wakeLock;
	
	
	
	/**
	 * Loads and starts songsList[songIndex]. It saves the index, resets and prepares the player
	 * synchronously, fills title, artist and album art (falling back to a bundled image), blurs
	 * the art for the background, then starts playback with focus and the 100 ms progress updates.
	 * With no workout running, it also binds the cleanup service and posts the song notification.
	 */
	@SuppressLint("NewApi")
	public void playSong(int songIndex){
		//Limpiamos la imagen de fondo y la imagen en primer plano
		bitmap = null;
		blurredBitmap = null;
		// The old background and bitmaps are cleared first, so art from the previous song cannot
		// remain after a failure.
		blurAlbumArt.setImageBitmap(blurredBitmap);
		// Ocultamos, si estaban visibles, los errores del reproductor
		if (playerErrorText.getVisibility() == View.VISIBLE) {
			playerErrorText.setText("");
			playerErrorText.setVisibility(View.INVISIBLE);
			if (playerErrorRefreshText.getVisibility() == View.VISIBLE) {
				playerErrorRefreshText.setVisibility(View.GONE);
			}
		}
		
		//Almacenamos el index de la canción actual
    	SharedPreferences.Editor editor = getSharedPreferences("noBackupPreferences", Context.MODE_PRIVATE).edit();
		// The index is saved before loading, so it is stored even if loading then fails.
		editor.putInt("CANCIONACTUAL", songIndex);
		editor.commit();
		
		// Play song
		try {
			// The two inner blocks catch IllegalArgumentException and IllegalStateException
			// without any handling. Only IOException, IndexOutOfBoundsException and other
			// exceptions reach the outer handlers below.
			try {
				try {
					// reset() returns the player to the idle state that setDataSource requires.
					mp.reset();
					mp.setDataSource(songsList.get(songIndex).get("songPath"));

					 // mp.prepare() may fail
					mp.prepare();
					
					
					//Recuperamos los datos que nos interesan de la canción
					songTitle = songsList.get(songIndex).get("songTitle");
					songTitleLabel.setText(songTitle);
					songArtist = songsList.get(songIndex).get("songArtist");
					songArtistLabel.setText(songArtist);
					albumArtUri = songsList.get(songIndex).get("songAlbumArt");
					
					//Ponemos la imagen del álbum en la interfaz de usuario
					try {
						// Any failure here, including a missing art URI, falls back to the bundled
						// no_albumart_image.
						Uri albumArtImageUri = Uri.parse(albumArtUri);
						bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), albumArtImageUri);
			        } 
					catch (Exception e) {
						try {
			    			bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.no_albumart_image);
			    		} catch (Exception e1) {
			    			try {
								t.send(new HitBuilders.EventBuilder()
							     .setCategory("Informes")
							     .setAction("Errores")
							     .setLabel("TimerActivity line: " + String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()))
							     .build());
							} catch (Exception e2) {}
			    		}
			        }
					
					/**********************************************************************************************************************************
					* En muchos moviles, debido al tamaño de la imagen y a ciertas características de los mixers no se consigue hacer el filtro
					* Generamos una excepcion que recogemos y ponemos la imagen por defecto, blanca, en vez de intentar mostrar el bitmap a blurear
					***********************************************************************************************************************************/
					try {
						//Generamos el albumArt con efecto blur
						blurredBitmap = BlurBuilder.blur(this,bitmap);
						if (blurredBitmap != null) {
							blurAlbumArt.setImageBitmap(blurredBitmap);
							blurAlbumArtColorFilter.setBackgroundColor(Color.argb(32, 0, 0, 0));
							isRenderScriptNull = false;
						}
						else {
							blurAlbumArt.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
							blurAlbumArtColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));
							isRenderScriptNull = true;
						}
					}
					catch(Exception e) {
						isRenderScriptNull = true;
						blurAlbumArt.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
						blurAlbumArtColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));	
					}
					if (bitmap != null) {
						// The background fades in only when the art differs from the last one
						// faded in and the blur worked, so consecutive tracks of one album do not
						// flash.
						if (bitmap.sameAs(compareBitmap) || isRenderScriptNull) {}
						else {
							compareBitmap = bitmap;
							Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_blur_albumart);
							blurAlbumArt.startAnimation(fadeInAnimation);
						}
						albumArt.setImageBitmap(bitmap);
					} 
					else {
						albumArt.setImageBitmap(null);	
						playerErrorText.setText(R.string.txt_album_art_error);
						playerErrorText.setVisibility(View.VISIBLE);	
					}
					
					// Changing Button Image to pause image
					
					mp.start();
					btnPlay.setImageResource(R.drawable.selector_btn_player_pause);
					requestAudioFocusListener();

					// set Progress bar values
					songProgressBar.setProgress(0);
					songProgressBar.setMax(100);
					
					// Updating progress bar
					updateProgressBar();
					// With no workout running, playing music gets its own notification, and the
					// cleanup service removes it if the process dies.
					if (!started) {
						bindService(new Intent(this, KillNotificationsService.class), 
		    					killNotificationsServiceConnection, Context.BIND_AUTO_CREATE);
						NotificationCreator.songNotification(this, bitmap, songTitle, songArtist);
					}
					iOExceptionFlag = false;
					btnPlay.setEnabled(true);
					btnNext.setEnabled(true);
					btnPrevious.setEnabled(true);
					btnRepeat.setEnabled(true);
					btnShuffle.setEnabled(true);
					songProgressBar.setEnabled(true);
				} catch (IllegalArgumentException e) {
				}
			} catch (IllegalStateException e) {
			}
		} catch (IOException e) {
			updateUiPlayerException();
			iOExceptionFlag = true;
			if (!started) {
				NotificationCreator.removeNotification(this);
				disconnectKillNotificationService();
			}
		} catch (IndexOutOfBoundsException e) {
			mHandler.removeCallbacks(mUpdateTimeTask);
			// Musica se ha acabado se ponen los valores a cero
			prepareSong(0);
			//Ponemos el botón en estado play
	    	btnPlay.setImageResource(R.drawable.selector_btn_player_play);
	    	if (!started) {
				NotificationCreator.removeNotification(this);
				disconnectKillNotificationService();
			}
	    	if (vf.getDisplayedChild() == 1) {
	    		currentSongIndex = noBackupPrefs.getInt("CANCIONACTUAL", 0);
	    		if (currentSongIndex != 0) {
		    		actionBar.setSubtitle(String.valueOf(currentSongIndex + 1) + "/" + String.valueOf(cancionesTotales));
		    		new SnackBar.Builder(this).withMessageId(R.string.toast_error_load_song).show();
	    		}
	    	}
		} catch (Exception e) {
			// Any other failure puts the player in its error state and marks it for refreshPlayer.
			iOExceptionFlag = true;
			updateUiPlayerException();
			if (!started) {
				NotificationCreator.removeNotification(this);
				disconnectKillNotificationService();
			}
		}
	       
	}
	/**
	 * True while the GPS-wait icon blinks after startTraining. countdownBeforeStartTraining clears
	 * it when the first fix arrives.
	 */
	protected boolean blinkerPauseGpsFlag;
	/**
	 * Weight passed to the calorie helpers; set in onResume before a workout starts.
	 */
	private int userWeightInKg;
	/**
	 * screenType is the keep-screen-on preference. oldScreenType remembers the last value, so
	 * onResume changes the window only when the preference changes.
	 */
	private boolean screenType;
	private boolean oldScreenType = false;
	
    // For orientation
    private Boolean rotate = false;

    /**
     * Start point, set only on the first fix when a map exists. It places the start marker and is
     * the location used for the weather lookup on DONE.
     */
    private LatLng firstLatLng;
    /**
     * Marks that the first distance update has been handled, in either the map or the no-map
     * branch.
     */
    boolean firstLocation;
    public Polyline line;
    /**
     * Slider position at the last accepted move, used to reject jumps; see onProgressChanged.
     */
    private int originalProgress;
    /**
     * One-shot flag from playerView that forces the player version of the menu on the next menu
     * pass.
     */
    private boolean refreshOptionsMenuFromPlayerView;
    // For setProgressIndeterminateVisibility
    private boolean showPlayerProgress;
    private String visualDistance;
    private String visualTime;
    /**
     * Cumulative distance at the last point added to the route; see the 10 m rule in
     * onDistanceChange.
     */
    float oldDistanceInMeters = 0.0F;
	
	/**
	 * Units other than km and miles keep the previous suffix; the multiplier is always refreshed.
	 */
	private void setDistanceParameters() {
		String distance_unit_id = prefs.getString("distanceUnit", "km");
		multiplier = PreferenciasActivity.getDistanceMultiplierForDistanceUnit(distance_unit_id);
		if ("km".equals(distance_unit_id)) {
			this.distanceSuffix = getString(R.string.km);
		}
		else if ("miles".equals(distance_unit_id)) {
			this.distanceSuffix = getString(R.string.miles);
		}
	}
	
	    /**
	     * Called by the location service for each update. The first update sets up the map and
	     * holds tracking until the workout really starts. Later updates add a route point every 10
	     * m, and every update refreshes distance, speed, time, calories and pace.
	     */
	    @Override
	    public void onDistanceChange(float distanceInMeters, long timeInSecs, Location location) {
	    	// The first update after GPS comes back turns the status text green again.
	    	if (isGpsDisabledByUser) {
	    		gpsText.setTextColor(getResources().getColor(R.color.my_green));
	    		gpsText.clearAnimation();
	    		isGpsDisabledByUser = false;
	    	}

            // If the map has been instantiated
            if(null != googleMap) {
            	// First location
            	if (!firstLocation) {
            		// Any points left from before are cleared, so the route starts at this fix.
            		vertices.clear();
            		
            		double latitude = location.getLatitude();
                    double longitude = location.getLongitude();          
                    firstLatLng = new LatLng(latitude, longitude);
                    
                    CameraPosition camPos = new CameraPosition.Builder()
                    .target(firstLatLng)   // Sets the center of the map to the first location
                    .zoom(15)                   // Sets the zoom
                    .bearing(0)                // Sets the orientation of the camera to north
                    .tilt(0)                   // Sets the tilt of the camera to 0 degrees
                    .build();                   // Creates a CameraPosition from the builder
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPos), 2000, null);
                    
                    addStartMarker();
                    addMyPositionMarker(firstLatLng);
                    
                    vertices.add(firstLatLng);
                    firstLocation = true;
                    
                	// With esperarGPS on, which is the default, the first fix starts the workout.
                	// Tracking pauses, the 5 s countdown runs, and at its end the program service
                	// starts and tracking resumes.
                	if (prefs.getBoolean("esperarGPS", true)) {
                		locationService.pause();
                        isLocationServicePausedFlag = true;
                		countdownBeforeStartTraining(true);
                		return;
                	}
                	else if (!isCountdownBeforeStartFinishFlag) {
                		locationService.pause();
                        isLocationServicePausedFlag = true;
                		return;
                	}
				}
				// Tenemos que dibujar en el mapa porque ya corrimos al menos 10m
            	if (distanceInMeters >= oldDistanceInMeters + 10) {
        			oldDistanceInMeters = distanceInMeters;
        			double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    
                    final LatLng latLng = new LatLng(latitude, longitude);
                    
                    vertices.add(latLng);

                    redrawLine(latLng);
					
					// Mueve la cámara a la última posición
                    googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
						@Override
						public void onMapLoaded() {
							googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
						}
					});
                }
            }
        	else if (!firstLocation) {
        		// Establecemos una bandera porque la distancia acaba de comenzar
                firstLocation = true;
                // Si se va a esperar el GPS
            	if (prefs.getBoolean("esperarGPS", true)) {
            		locationService.pause();
                    isLocationServicePausedFlag = true;
            		countdownBeforeStartTraining(true);
            		return;
            	}
            	else if (!isCountdownBeforeStartFinishFlag) {
            		locationService.pause();
                    isLocationServicePausedFlag = true;
            		return;
            	}
			}
            
	        // Decimal commas from the formatters are turned into dots for display.
	        visualDistance = Run5kUtilities.getDistance(distanceInMeters, multiplier, distanceSuffix);
	        
		    distanceText.setText(visualDistance.replace(",", "."));
		    
		    String currentSpeed = Run5kUtilities.getAverageSpeed(distanceInMeters, timeInSecs, multiplier);
		    avgSpeedText.setText(currentSpeed.replace(",", "."));
		    
		    visualTime = Run5kUtilities.getVisualTime(timeInSecs, timeElapsedStr);
			timeText.setText(visualTime);
			
			String calories = Run5kUtilities.getCalories(distanceInMeters, userWeightInKg);
            caloriesText.setText(calories);
            
            String pace = util.getCurrentPace(distanceInMeters, multiplier, timeInSecs, timeElapsedStr);
            paceText.setText(pace);
            
            // A pace of exactly 59:59 shows a plus sign next to it.
            if (pace.equals("59:59")) {
            	pacePlusSymbol.setVisibility(View.VISIBLE);
            }
            else {
            	pacePlusSymbol.setVisibility(View.INVISIBLE);
            }
	    }
	    
	    /**
	     * Clears the map and redraws everything from vertices: a blue, 10 px, geodesic line plus
	     * both markers. The work grows with the number of points.
	     */
	    private void redrawLine(LatLng latLng) {
	    	googleMap.clear();
            // Add polyline options to the map
            PolylineOptions options = new PolylineOptions().width(10).color(Color.BLUE).geodesic(true); 
            for (int i = 0; i < vertices.size(); i++) {
            	LatLng point = vertices.get(i);
            	options.add(point);
            }
            addMyPositionMarker(latLng);
            addStartMarker();
            line = googleMap.addPolyline(options);
	    }
	    
	    private void addStartMarker() {
	    	  // Green marker at the first fix. redrawLine adds it again after each clear.
	    	  MarkerOptions marker = new MarkerOptions().position(firstLatLng);
	    	  marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_verde));
              googleMap.addMarker(marker);
	    }

	    private void addMyPositionMarker(LatLng latLng) {
	    	// Position marker anchored at its centre, so the icon sits on the point itself.
	    	MarkerOptions marker = new MarkerOptions().position(latLng).anchor(0.5f, 0.5f);
            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_position));
            googleMap.addMarker(marker);
		}
		
		/**
		 * Tab 0 slides the routine panel in only outside indoor mode, and tab 1 slides the map
		 * in. The menu is rebuilt for every tab.
		 */
		@Override
		public void onTabChanged(String tabId) {

			// Tab 0 animates in only outside indoor mode.
			switch (tabs.getCurrentTab()) {
			case 0:
				if (!indoorMode) {
					slideTabRutina.setAnimation(inFromLeftAnimation());
				}
				break;

			case 1:
				slideTabMapa.setAnimation(inFromRightAnimation());
				break;
			default:
				break;
			}
			invalidateOptionsMenu();
			
		}
		
		/**
		 * At the end of a song: repeat plays it again, shuffle plays a random one, and otherwise
		 * the next song plays, wrapping to 0 after the last. The new track is then passed to
		 * changeTrackListener.
		 */
		@SuppressLint("NewApi")
		@Override
		public void onCompletion(MediaPlayer arg0) {    // check for repeat is ON or OFF
			if(isRepeat){    
				// repeat is on play same song again
				playSong(currentSongIndex);
			} else if(isShuffle){
				// shuffle is on - play a random song
				Random rand = new Random();
				// With 12 songs this is nextInt(12), giving 0 to 11; with none, nextInt(1), giving 0.
				currentSongIndex = rand.nextInt((Math.max(songsList.size() - 1, 0) - 0) + 1) + 0;
				playSong(currentSongIndex);
			} else{
				// no repeat or shuffle ON - play next song
				if(currentSongIndex < (songsList.size() - 1)){
					playSong(currentSongIndex + 1);	
					currentSongIndex = currentSongIndex + 1;
				}
				else{
					// play first song
					playSong(0);
					currentSongIndex = 0;
				}
			}
			// changeTrackListener is told the new index, title, artist and art URI.
			changeTrackListener.changeCancion(currentSongIndex);
			changeTrackListener.changeTitle(songTitle);
			changeTrackListener.changeArtist(songArtist);
			changeTrackListener.changeAlbumArt(albumArtUri);
			// The song counter in the subtitle is updated only while the player screen is showing.
			if (vf.getDisplayedChild() == 1 ) {
				actionBar.setSubtitle(String.valueOf(currentSongIndex+1) + "/" + String.valueOf(cancionesTotales));
			}
		}
		
		/**
		 * Only the unlock slider reacts here. The song bar changes nothing until the user releases
		 * it.
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
			switch (seekBar.getId()) {
			case R.id.slide_to_unlock:
				if (fromTouch) {
					// A move of up to 25 from the last accepted position is kept; anything larger
					// is undone. From 20, a move to 40 is kept and 60 is rejected, so the thumb
					// must be dragged rather than tapped far ahead.
					if (progress <= originalProgress + 25 && progress >= originalProgress - 25) {
						originalProgress = progress;
						seekbarShimmerText.setVisibility(View.INVISIBLE);
					}
					else {
						seekBarSlideToUnlock.setProgress(originalProgress);
					}
				}
				break;
			case R.id.songProgressBar:
				break;
			default:
				break;
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			switch (seekBar.getId()) {
			case R.id.slide_to_unlock:
				// The drag starts from the current position, which becomes the reference for the
				// 25-step rule.
				originalProgress = seekBar.getProgress();
				break;
			case R.id.songProgressBar:
				// remove message Handler from updating progress bar
				mHandler.removeCallbacks(mUpdateTimeTask);
				break;
			default:
				break;
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			switch (seekBar.getId()) {
			case R.id.slide_to_unlock:
				// Released below 75, the slider returns to 0 and the hint starts shimmering again.
				if (seekBar.getProgress() < 75) {
					seekBar.setProgress(0);
					seekbarShimmerText.setVisibility(View.VISIBLE);
					shimmer.start(seekbarShimmerText);
					break;
				}
				else {
					// Released at 75 or more, the slider snaps to the end, the slider layout fades
					// out, the buttons fade in and the lock is cleared.
					seekBar.setProgress(100);
					final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out_slide_to_unlock);
					slideToUnnlockLayout.startAnimation(fadeOutAnimation);
					final Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_slide_to_unlock);
					botonesLayout.startAnimation(fadeInAnimation);
					slideToUnnlockLayout.setVisibility(View.INVISIBLE);
					botonesLayout.setVisibility(View.VISIBLE);
					slideToUnnlockFlag = false;
					invalidateOptionsMenu();
					shimmer.cancel();
					break;
				}
			case R.id.songProgressBar:
				// remove message Handler from updating progress bar
				mHandler.removeCallbacks(mUpdateTimeTask);
				// The bar position is converted into a song position in ms. The song seeks there
				// and the progress updates resume.
				int totalDuration = mp.getDuration();
				int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
				// forward or backward to certain seconds
				mp.seekTo(currentPosition);
				// update timer progress again
				updateProgressBar();
				break;
			default:
				break;
			}
		}
		
	    /**
	     * Schedules the first run of mUpdateTimeTask 100 ms later; the task then reschedules
	     * itself until removed.
	     */
	    public void updateProgressBar() {
	    	mHandler.postDelayed(mUpdateTimeTask, 100);
	    }
	    
	    /**
	     * Shows the elapsed and total time of the song and moves the song bar, whose max is 100,
	     * to the percentage played. It runs again every 100 ms until removed.
	     */
	    private Runnable mUpdateTimeTask = new Runnable() {
	    	public void run() {
	    		long totalDuration = mp.getDuration();
	    		long currentDuration = mp.getCurrentPosition();
	    		
	    		songTotalDurationLabel.setText(utils.milliSecondsToTimer(totalDuration));
	    		songCurrentDurationLabel.setText(utils.milliSecondsToTimer(currentDuration));
	    		songProgressBar.setProgress(utils.getProgressPercentage(currentDuration, totalDuration));
	    		
	    		// Removing the callbacks, as updateUiPlayerException and onDestroy do, is what
	    		// ends this loop.
	    		mHandler.postDelayed(this, 100);
	    	}
	    };
		
				/**
				 * Same loading steps as playSong, but it leaves the player prepared and paused
				 * with the play icon, and it sends every failure to the player error state. An
				 * index past the end with songs present falls back to song 0. With no songs at
				 * all, it disables the controls and shows the default art.
				 */
				@SuppressLint("NewApi")
				public void prepareSong(int songIndex) {
					
					// Resetear el layout del background para que no puedan haber imágenes "sobrevivientes"
					bitmap = null;
					blurredBitmap = null;
					blurAlbumArt.setImageBitmap(null);
					// Ocultar mensaje de error al reproducir
					if (playerErrorText.getVisibility() == View.VISIBLE) {
						playerErrorText.setText("");
						playerErrorText.setVisibility(View.INVISIBLE);
						if (playerErrorRefreshText.getVisibility() == View.VISIBLE) {
							playerErrorRefreshText.setVisibility(View.GONE);
						}
					}

					// The index is saved before loading, so it is stored even when loading fails.
					// commit() writes synchronously.
					SharedPreferences.Editor editor = getSharedPreferences("noBackupPreferences", Context.MODE_PRIVATE).edit();
					editor.putInt("CANCIONACTUAL", songIndex);
					editor.commit();	
					
					// Preparar y reproducir una canción
					try {
						mp.reset();
						mp.setDataSource(songsList.get(songIndex).get("songPath"));
						mp.prepare();

						// Display the new song data
						songTitle = songsList.get(songIndex).get("songTitle");
						songTitleLabel.setText(songTitle);

						songArtist = songsList.get(songIndex).get("songArtist");
						songArtistLabel.setText(songArtist);
						
						albumArtUri = songsList.get(songIndex).get("songAlbumArt");
						
						try {
							Uri uri = Uri.parse(albumArtUri);
							bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
						} catch (Exception e) {
							try {
								bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_albumart_image);
							} catch (Exception e2) {
					    		try {
					    			// Report the error line to analytics
					    			t.send(new HitBuilders.EventBuilder()
				        			.setCategory("Informes")
				        			.setAction("Errores")
				        			.setLabel("TimerActivity line: " + String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()))
				        			.build());
					    		} catch (Exception e3) {
									
								}
					        }
						}
		        		try {
							blurredBitmap = BlurBuilder.blur(this, bitmap);
							if (blurredBitmap != null) {
								blurAlbumArt.setImageBitmap(blurredBitmap);
								blurAlbumArtColorFilter.setBackgroundColor(Color.argb(32, 0, 0, 0));
								isRenderScriptNull = false;
							}
							else {
								blurAlbumArt.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
		        				blurAlbumArtColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));
								isRenderScriptNull = true;
							}
						} catch (Exception e) {
		        			isRenderScriptNull = true;
		        			blurAlbumArt.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
		        			blurAlbumArtColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));
						}
				        
						if (bitmap != null) {
			        		if (!bitmap.sameAs(compareBitmap) && !isRenderScriptNull) {
			        			compareBitmap = bitmap;
				        		Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_blur_albumart);
				        		blurAlbumArt.startAnimation(fadeInAnimation);
			        		}
		        			albumArt.setImageBitmap(bitmap);
		        		}
			        	else {
		        			albumArt.setImageBitmap(null);
		        			// Set the error text
		        			playerErrorText.setText(R.string.txt_album_art_error);
		        			playerErrorText.setVisibility(View.VISIBLE);
		        		}
						
						// set Progress bar values
						songProgressBar.setProgress(0);
						songProgressBar.setMax(100);

						// Updating progress bar
						updateProgressBar();
						
						iOExceptionFlag = false;
						
						// Habilitar botones otra vez por si habían sido deshabilitados al cargar una lista que venía vacía
						btnPlay.setEnabled(true);
						btnNext.setEnabled(true);
						btnPrevious.setEnabled(true);
						btnRepeat.setEnabled(true);
						btnShuffle.setEnabled(true);
						songProgressBar.setEnabled(true);

						// Cambiar el botón del player
						btnPlay.setImageResource(R.drawable.selector_btn_player_play);
					} catch (IllegalArgumentException e) {
						iOExceptionFlag = true;
						updateUiPlayerException();
					} catch (IllegalStateException e) {
						iOExceptionFlag = true;
						updateUiPlayerException();
					} catch (IOException e) {
						iOExceptionFlag = true;
						updateUiPlayerException();
					} catch (IndexOutOfBoundsException e) {
						// Cuando el almacenamiento está vacío
						if (songsList.size() == 0) {
							// Deshabilitar botones del player
							btnPlay.setEnabled(false);
							btnNext.setEnabled(false);
							btnPrevious.setEnabled(false);
							btnRepeat.setEnabled(false);
							btnShuffle.setEnabled(false);
							songProgressBar.setEnabled(false);
							// Cambiar el botón del player
							btnPlay.setImageResource(R.drawable.btn_music_play);
							try {
								bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_albumart_image);
								albumArt.setImageBitmap(bitmap);
								blurredBitmap = BlurBuilder.blur(this, bitmap);
								if (blurredBitmap != null) {
									blurAlbumArt.setImageBitmap(blurredBitmap);
									blurAlbumArtColorFilter.setBackgroundColor(Color.argb(32, 0, 0, 0));
									isRenderScriptNull = false;
								}
								else {
									blurAlbumArt.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
			        				blurAlbumArtColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));
									isRenderScriptNull = true;
								}
							} catch (Exception e3) {
								if (bitmap == null) {
									albumArt.setImageBitmap(null);
				        			// Set the error text
				        			playerErrorText.setText(R.string.txt_album_art_error);
				        			playerErrorText.setVisibility(View.VISIBLE);
								}
	        					isRenderScriptNull = true;
	        					blurAlbumArt.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
	        					blurAlbumArtColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));
							}
	        				songTitleLabel.setText("");
	        				songArtistLabel.setText("");
	        				songProgressBar.setProgress(0);
	        				songTotalDurationLabel.setText("");
	        				songCurrentDurationLabel.setText("");
						}
						else {
							// The recursion ends because index 0 exists in a non-empty list. The
							// subtitle then shows the saved index, which is now 0.
							prepareSong(0);
							currentSongIndex = noBackupPrefs.getInt("CANCIONACTUAL", 0);
							actionBar.setSubtitle(String.valueOf(currentSongIndex+1) + "/" + String.valueOf(cancionesTotales));
						}
					}
					catch (Exception e1) {
						iOExceptionFlag = true;
						updateUiPlayerException();
					}
				}

				/**
				 * Puts the player in its error state: progress updates stop, play and the song bar
				 * are disabled, the art is cleared and the refresh link shown. refreshPlayer is
				 * the way out of this state.
				 */
				private void updateUiPlayerException() {
					mHandler.removeCallbacks(mUpdateTimeTask);
					btnPlay.setEnabled(false);
					songProgressBar.setEnabled(false);
					btnPlay.setImageResource(R.drawable.btn_music_play_pressed);
					blurAlbumArt.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
					blurAlbumArtColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));
					albumArt.setImageBitmap(null);
					playerErrorText.setText(R.string.txt_player_error);
					playerErrorText.setVisibility(View.VISIBLE);
					playerErrorRefreshText.setVisibility(View.VISIBLE);
					songTitleLabel.setText("");
    				songArtistLabel.setText("");
    				songProgressBar.setProgress(0);
    				songTotalDurationLabel.setText("");
    				songCurrentDurationLabel.setText("");
				}

		@SuppressLint("NewApi")
		private void playerView(){
			// Hides the loading spinner if the player was opened after waiting for songs.
			if (showPlayerProgress) {
            	setProgressBarIndeterminateVisibility(false);
            	showPlayerProgress = false;
			}
			// The player view slides in from the top.
			vf.setInAnimation(context, R.anim.from_top_to_down);
			actionBar.setTitle(R.string.title_activity_PlayerActivity);
			noBackupPrefs = getSharedPreferences("noBackupPreferences", Context.MODE_PRIVATE);
			// Obtener el último número de canción en reproducción
			currentSongIndex = noBackupPrefs.getInt("CANCIONACTUAL",0);
			cancionesTotales = songsList.size();
			if (cancionesTotales == 0) {
				actionBar.setSubtitle(R.string.txt_actionbar_subtitle_0_canciones);
			}
			else {
				actionBar.setSubtitle(String.valueOf(currentSongIndex+1) + "/" + String.valueOf(cancionesTotales));
			}
			// Transparent action bar and a translucent black status bar over the album background;
			// onBackPressed and Up restore the timer colours.
			actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,
	                android.R.color.transparent)));
	        if(isLollipopOrAbove == true) {
	            // Lollipop and above: tint the status bar with a translucent black
	            getWindow().setStatusBarColor(Color.argb(32,0,0,0));
	        }
			// Forces the player version of the menu, even if the menu pass runs before the flipper
			// has moved.
			refreshOptionsMenuFromPlayerView = true;
			invalidateOptionsMenu();
			vf.showNext();
		}
		
		/**
		 * Set when a pre-start countdown without GPS waiting reaches its last tick. Until then,
		 * onDistanceChange keeps tracking paused.
		 */
		protected boolean isCountdownBeforeStartFinishFlag;
		
        /**
         * Broadcast that the program service reads under DATA_TO_PS. Replies come back on the same
         * action under DATA_TO_TA.
         */
        private void sendIntent(String data) {
    		Intent i = new Intent();
    		i.setAction("RUN5K_ACTION"); 
    		i.putExtra("DATA_TO_PS", data);     
            sendBroadcast(i);
    	}

	/**
	 * Pre-start countdown timer. Stop and exit cancel it so a pending start cannot fire
	 * afterwards.
	 */
	private CountDownTimer timer;

	/**
	 * Result of the GPS provider check made in prepareStartTraining.
	 */
	boolean isGpsEnabled;
	// Flag to enable/disable checkbox on PreferenciasActivity
	private boolean desactivarCheckboxEsperarGps = false;

	/**
	 * Open current-instruction dialog and its three text views. The SET_CURRENT handler updates
	 * them while the dialog shows.
	 */
	AlertDialog dialogInstructionsCurrent;

	TextView dialog_instructions_text_previous;
	TextView dialog_instructions_text_current;
	TextView dialog_instructions_text_next;
	String[] instructions;

	// Color the current instruction according to the kind of stage it describes
	public void setInstructionsColor(String input) {

		// Words are checked as substrings, case-sensitively, in the order warm-up, run, walk,
		// cool-down, and the first match sets the colour. "Correr 8 min" turns red; text with no
		// match keeps its colour.
		String[] warmup = {"Warmup", "Calentar", "Chauffer"};
		String[] run = {"Run", "Correr", "Courir"};
		String[] walk = {"Walk", "Caminar", "Marcher"};
		String[] cooldown = {"Cooldown", "Enfriar", "Refroidir"};

		for(String code: warmup)
		{
			if(input.contains(code)) {
				dialog_instructions_text_current.setTextColor(getResources().getColor(R.color.my_orange));
				return;
			}
		}
		for(String code: run)
		{
			if(input.contains(code)) {
				dialog_instructions_text_current.setTextColor(getResources().getColor(R.color.red));
				return;
			}
		}
		for(String code: walk)
		{
			if(input.contains(code)) {
				dialog_instructions_text_current.setTextColor(getResources().getColor(R.color.my_green));
				return;
			}
		}
		for(String code: cooldown)
		{
			if(input.contains(code)) {
				dialog_instructions_text_current.setTextColor(getResources().getColor(R.color.my_blue));
				return;
			}
		}
	}

	// Get the string array associated with the training plan selected
	public static int getStringIdentifier(String name) {
		// Finds an array resource by name in this package. getIdentifier returns 0 when no such
		// array exists.
		return context.getResources().getIdentifier(name, "array", context.getPackageName());
	}

	// Dialog to view in detail the current instruction
	@SuppressLint("InflateParams")
	private void showDialogInstructions_current() {


		AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);

		//Define a custom layout for the dialog box
		LayoutInflater inflater = this.getLayoutInflater();
		// A custom layout with three lines: previous, current and next instruction.
		View dialogView = inflater.inflate(R.layout.dialog_instrucciones_current, null);
		builder.setView(dialogView);

		//Define a custom tittle for the dialog box
		TextView title = new TextView(context);
		title.setTextColor(ContextCompat.getColor(context,R.color.black));
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int titlePadding = ConvertUnitsHelper.dpToPx(20, context);
		title.setPadding(0, titlePadding, 0,titlePadding);
		title.setLayoutParams(lp);
		title.setText(R.string.dialog_titulo_etapa_actual);
		title.setGravity(Gravity.CENTER);


		//Fill up the fields of the dialog box with the corresponding instruction
		dialog_instructions_text_previous = (TextView) dialogView.findViewById(R.id.textView1);
		dialog_instructions_text_current = (TextView) dialogView.findViewById(R.id.textView2);
		dialog_instructions_text_next = (TextView) dialogView.findViewById(R.id.textView3);

		dialog_instructions_text_previous.setTextColor(ContextCompat.getColor(context, R.color.list_text_color));
		dialog_instructions_text_next.setTextColor(ContextCompat.getColor(context,R.color.list_text_color));

		// Field 0 of the row names the instruction array; instruction n of the workout is at index
		// n-1.
		instructions = getResources().getStringArray(getStringIdentifier(separated[0]));
		try {
			// At interval 1 the index is -1, which throws and shows the start label instead.
			dialog_instructions_text_previous.setText(instructions[Integer.valueOf(currentIntervalValue) - 2]);
		} catch (Exception e) {
			dialog_instructions_text_previous.setText(R.string.inicio);
		}

		dialog_instructions_text_current.setText(instructions[Integer.valueOf(currentIntervalValue) - 1]);
		setInstructionsColor(dialog_instructions_text_current.getText().toString());

		try {
			// On the last interval, for example 17 of 17, index 17 is past the end, so the end
			// label is shown.
			dialog_instructions_text_next.setText(instructions[Integer.valueOf(currentIntervalValue)]);
		} catch (Exception e) {
			dialog_instructions_text_next.setText(R.string.fin);
		}

		// Create the alertDialog and show the current instruction
		dialogInstructionsCurrent = builder.create();
		dialogInstructionsCurrent.setCustomTitle(title);
		dialogInstructionsCurrent.setCanceledOnTouchOutside(true);
		dialogInstructionsCurrent.show();

		// Dismiss the dialog when clicked
		dialogView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialogInstructionsCurrent.dismiss();
			}
		});

	}
	AlertDialog dialogInstructionsList;

	//Dialog to view all the instructions in detail
	private void showDialogInstructionsList() {
		// Shows every instruction with its icon, using the arrays named in fields 0 and 7 of the
		// row.
		instructions = getResources().getStringArray(getStringIdentifier(separated[0]));

		//Get the icons ids in the correct order
		TypedArray iconsArray = getResources().obtainTypedArray(getStringIdentifier(separated[7]));
		int len = iconsArray.length();
		Integer[] resIds = new Integer[len];

		for (int i = 0; i < len; i++) {
			// A missing icon entry yields 0 rather than throwing.
			resIds[i] = iconsArray.getResourceId(i, 0);
		}

		// TypedArray must be recycled after use; the ids are copied out before that.
		iconsArray.recycle();

		//Create the adapter that will fill the list in the dialog and highlight the current instruction
		ArrayAdapterDialogInstructions adapter = new ArrayAdapterDialogInstructions(this, instructions, resIds, currentIntervalValue);
		//Create the dialog with the corresponding style
		AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
		// No item listener is set here; the adapter receives the dialog through setDialog below.
		builder.setAdapter(adapter,
				null);

		//Define a custom tittle for the dialog box
		TextView title = new TextView(context);
		title.setTextColor(ContextCompat.getColor(context, R.color.black));
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int titlePadding = ConvertUnitsHelper.dpToPx(20, context);
		title.setPadding(0, titlePadding, 0,titlePadding);
		title.setLayoutParams(lp);
		title.setText(sessionTitle);
		title.setGravity(Gravity.CENTER);

		// Create the alertDialog and show the instructions list
		dialogInstructionsList = builder.create();
		dialogInstructionsList.setCustomTitle(title);
		dialogInstructionsList.setCanceledOnTouchOutside(true);
		dialogInstructionsList.show();


		// While locked, the slider shimmer pauses under the dialog and restarts when it closes, if
		// still locked.
		if (slideToUnnlockFlag) {
			// Cancel the shimmer animation when the dialog is visible
			shimmer.cancel();
			// When the dialog is closed, reactivate the shimmer effect on the seekbar text
			dialogInstructionsList
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							if (slideToUnnlockFlag) {
								shimmer.start(seekbarShimmerText);
							}

						}
					});
		}
		adapter.setDialog(dialogInstructionsList);


	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {

		// If the stats tab is visible return to the timer tab
		if (vf.getDisplayedChild() == 1) {
			vf.setInAnimation(this, R.anim.from_down_to_top);
			setProgressBarIndeterminateVisibility(false);
			actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.actionbar_color)));
			if (isLollipopOrAbove) {

				getWindow().setStatusBarColor(
						getResources().getColor(R.color.statusbar_color));
			}
			actionBar.setTitle(actionBarTitle);
			actionBar.setSubtitle(actionBarSubtitle);

			vf.showNext();
			invalidateOptionsMenu();
		}

		// If Slide to start option is enabled then play shake animation to remind the
		// user
		else if(slideToUnnlockFlag){
			Animation shakeAnimation = AnimationUtils.loadAnimation(TimerActivity.this,
					R.anim.slide_to_unlock_seekbar_shake);
			seekbarShimmerText.startAnimation(shakeAnimation);


		}

		// If the training has not started then exit the session
		else if (!started) {
			// Audio focus is released, while music is playing, before the screen closes.
			if (mp != null && mp.isPlaying()) {
				removeAudioFocusListener();
			}
			finish();
		}
		// If the training has started then show an alertdialog asking the user
		// to click "Exit" to quit the session
		else {

			AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
			builder.setTitle(R.string.dialog_titulo_salir)
					.setMessage(R.string.dialog_mensaje_salir).setCancelable(false)
					.setPositiveButton(R.string.dialog_boton_salir,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									if (mp != null && mp.isPlaying()) {
										removeAudioFocusListener();
									}
									if (timerNotification != null) {
										timerNotification.cancel();
									}
									stopLocationListener();
									// STOP tells the program service to end; tracking is stopped
									// just before that.
									sendIntent("STOP");
									finish();
									// finish() only schedules the close, so the pending timers and
									// announcements are still cancelled after it.
									if (timer != null) {
										timer.cancel();
									}


									if (halfwayAnnouce != null) {
										halfwayAnnouce.cancelHalfwayAnnouncement();
									}

								}
							})
					.setNegativeButton(R.string.dialog_boton_cancelar,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});

			AlertDialog alertDialog = builder.create();

			alertDialog.show();

			Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
			Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
			if (!TimerActivity.isLollipopOrAbove) {
				positiveButton.setTypeface(null, Typeface.BOLD);
				negativeButton.setTypeface(null, Typeface.BOLD);

			}
		}
	}


	void prepareStartTraining() {


		//If the indoor mode is enabled don't check for gps permissions.
		if (!indoorMode && CheckAndroidVersion.isKitKatOrAbove()){
			if(!
					CheckPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)){
				gpsPermissionDisableDialog();
				return;
			}
		}

		//Check whether the gps provider is enabled
		LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// Indoor mode starts even with GPS off.
		isGpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

		if (!isGpsEnabled && !indoorMode) {
			gpsDisableDialog();


		} else if (prefs.getInt("voice_volume", 10) > 0
				&& mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < 3) {

			AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
			builder.setTitle(R.string.dialog_titulo_volumen_multimedia)
					.setMessage(R.string.dialog_mensaje_volumen_multimedia)
					.setNegativeButton(R.string.dialog_boton_configurar,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									Intent intent = new Intent(
											Settings.ACTION_SOUND_SETTINGS);

									// Check if the activity that we are going to call exists
									if (CheckActivityAvailable.isActivityAvailable(context, intent)) {
										startActivityForResult(intent, 0);
									} else {
										new SnackBar.Builder(TimerActivity.this)
												.withMessageId(R.string.toast_error_open_activity)
												.show();

									}
								}
							})
					.setPositiveButton(R.string.dialog_boton_entendido,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// Choosing to continue starts exactly as the final else branch
									// does.
									desactivarCheckboxEsperarGps = true;


									startPlayerOnStartTraining();
									if (!indoorMode) {
										startLocationListener();
										// With esperarGPS on, startTraining only arms the GPS
										// wait; the countdown comes with the first fix, in
										// onDistanceChange.
										if (prefs.getBoolean("esperarGPS", true)) {
											startTraining();
										} else

											countdownBeforeStartTraining(false);
									}
									else

										countdownBeforeStartTrainingIndoorMode();

								}
							});

			AlertDialog alertDialog = builder.create();

			alertDialog.show();

			Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
			Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
			if (!TimerActivity.isLollipopOrAbove) {
				positiveButton.setTypeface(null, Typeface.BOLD);
				negativeButton.setTypeface(null, Typeface.BOLD);

			}
		} else {


			desactivarCheckboxEsperarGps = true;

			startPlayerOnStartTraining();
			if (!indoorMode) {
				startLocationListener();
				if (prefs.getBoolean("esperarGPS", true)) {
					startTraining();
				} else

					countdownBeforeStartTraining(false);
			}
			else

				countdownBeforeStartTrainingIndoorMode();
		}
	}

	/**
	 * Starts a 5 second countdown that will be displayed on the
	 * screen.
	 */
	public void countdownBeforeStartTrainingIndoorMode() {

		//Create notification
		NotificationCreator notificatinCreator = new NotificationCreator(this);
		// Indoor runs get their own notification, since no GPS tracking is running.
		notificatinCreator.indoorModeNotification(this);


		// Shrink and fade to nothing over one second, replayed on each tick below.
		Animation scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		Animation alphaAnimation = new AlphaAnimation(1, 0);

		scaleAnimation.setDuration(1000);
		alphaAnimation.setDuration(1000);

		// add the two animation to the animation set
		final AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);

		countdownBeforeStart.setAnimation(animationSet);

		// Disable the info button
		infoButton.setEnabled(false);

		// started is set when the countdown begins, so the start button already acts as stop
		// during it.
		started = true;
		// Change the Start button to "Stop" and change it's
		// background color to red
		startButtonText.setText(R.string.boton_detener);
		startButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.selector_btn_timer_stop));


			// Countdown to start the session
			timer = new CountDownTimer(5000L, 1000) {
				// millisUntilFinished / 1000 equal to 4 or 3 shows 3 or 2 with the normal ding, 2
				// shows 1 with the high ding, and 1 starts the workout. onFinish does nothing, so
				// the workout starts about a second before the timer ends.
				public void onTick(long millisUntilFinished) {

					// If there are more than 2 seconds left, play a "normal"
					// tone every second
					if (millisUntilFinished / 1000 <= 4
							&& millisUntilFinished / 1000 > 2) {

						dingSound.playDingSound();
						countdownBeforeStart.startAnimation(animationSet);
						countdownBeforeStart.setText(String
								.valueOf((millisUntilFinished / 1000) - 1));

					}
					// When there are 2 seconds left then play a "higher" tone
					else if (millisUntilFinished / 1000 == 2) {

						dingSound.playDingSoundAgudo();
						countdownBeforeStart.startAnimation(animationSet);
						countdownBeforeStart.setText(String
								.valueOf((millisUntilFinished / 1000) - 1));
					}
					// When there is only 1 second left, then stop the
					// animation, make the "countdown" text invisible and
					// start the training session
					else if (millisUntilFinished/1000 == 1) {

							countdownBeforeStart.clearAnimation();
							countdownBeforeStart.setVisibility(View.INVISIBLE);
							startTraining();
							isCountdownBeforeStartFinishFlag = true;

					}
				}

				public void onFinish() {
				}

			}.start();
	}

	public void countdownBeforeStartTraining(final boolean waitForGps) {

		// Same countdown as the indoor version. The last tick either starts the program service
		// after a GPS fix or calls startTraining.
		Animation scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		Animation alphaAnimation = new AlphaAnimation(1, 0);

		scaleAnimation.setDuration(1000);
		alphaAnimation.setDuration(1000);

		// add the two animation to the animation set
		final AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		countdownBeforeStart.setAnimation(animationSet);

		// If we were waiting for a good gps signal before the start of the
		// training session then stop the gps waiting indicators
		if (waitForGps) {
			// If the flag is true, stop blinking, turn off the blinker flag,
			// hide the timer icon and clear the indoor mode text
			if (blinkerPauseGpsFlag) {
				blinker.stopBlinking();
				blinkerPauseGpsFlag = false;
				timerIconState.setVisibility(View.INVISIBLE);
				indoorModeText.setText("");

			}



			// If the interval list is visible then close it
			if (dialogInstructionsList != null
					&& dialogInstructionsList.isShowing()) {
				dialogInstructionsList.cancel();
			}
		}

		// Disable the info button
		infoButton.setEnabled(false);

		started = true;
		// Change the Start button to "Stop" and change it's
		// background color to red
		startButtonText.setText(R.string.boton_detener);
		startButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.selector_btn_timer_stop));

		// Countdown to start the session
		timer = new CountDownTimer(5000L, 1000) {
			public void onTick(long millisUntilFinished) {

				// If there are more than 2 seconds left, play a "normal"
				// tone every second
				if (millisUntilFinished / 1000 <= 4
						&& millisUntilFinished / 1000 > 2) {

					dingSound.playDingSound();
					countdownBeforeStart.startAnimation(animationSet);
					countdownBeforeStart.setText(String
							.valueOf((millisUntilFinished / 1000) - 1));

				}
				// When there are 2 seconds left then play a "higher" tone
				else if (millisUntilFinished / 1000 == 2) {

					dingSound.playDingSoundAgudo();
					countdownBeforeStart.startAnimation(animationSet);
					countdownBeforeStart.setText(String
							.valueOf((millisUntilFinished / 1000) - 1));
				}
				// When there is only 1 second left, then stop the
				// animation, make the "countdown" text invisible and
				// start the program service or the training session
				else if (millisUntilFinished / 1000 == 1) {

					countdownBeforeStart.clearAnimation();
					countdownBeforeStart.setVisibility(View.INVISIBLE);
					// After waiting for GPS, startTraining has already run. Only the program
					// service is still to start, and tracking, paused at the first fix, resumes.
					if (waitForGps) {
						arrancamosProgramService();
						locationService.resume();
						isLocationServicePausedFlag = false;
					} else {
						startTraining();
						isCountdownBeforeStartFinishFlag = true;
						//Resume the location service in case it was paused
						if(isLocationServicePausedFlag){
							locationService.resume();
							isLocationServicePausedFlag = false;
						}
					}
				}
			}

			public void onFinish() {
			}

		}.start();
	}

    /**
     * Bar animation that animateStopTimers starts; its end listener resets the activity.
     */
    ProgressAnimation stopTimerAnimation;
    /**
     * Start date and time text from getDateTime, stored with the route on DONE.
     */
    private String startDateTime; // Fecha y hora de inicio del entrenamiento

    // reference to the service
    ComponentName locationServiceComponent;
    boolean isBind;
    boolean isLocationServiceStopped;

    /**
     * Animation that only drives a ProgressBar's progress; it leaves the view's transformation
     * alone. The value is from + (to − from) × t, so from 2000 to 10000 at t = 0.5 sets 6000.
     */
    public class ProgressAnimation extends Animation {
        private ProgressBar progressBar;
        private float fromProgress;
        private float toProgress;

        public ProgressAnimation(ProgressBar progressBar, float fromProgress, float toProgress) {
            super();
            this.progressBar = progressBar;
            this.fromProgress = fromProgress;
            this.toProgress = toProgress;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            float value = fromProgress + (toProgress - fromProgress) * interpolatedTime;
            progressBar.setProgress((int) value);
        }

    }

    public void startPlayerOnStartTraining() {
        // Kill notification if still active
        disconnectKillNotificationService();

        // Created on the main thread so the posted block below runs there.
        final Handler mHandler = new Handler();

        // Playing immedialy start
        if (prefs.getBoolean("builtInPlayer", true) && prefs.getBoolean("sincronizarReproductor", false) && !mp.isPlaying()) {

            currentSongIndex = noBackupPrefs.getInt("CANCIONACTUAL", 0);

            Runnable runnable = new Runnable() {
                public void run() {
                    // Recuperamos las canciones de la lista en un hilo separado de la UI
                    try {

                        songsList.clear();

                        playListID = noBackupPrefs.getLong("PLAYLIST_ID", 0);

                        if (!existPlaylistID.contains(String.valueOf(playListID))) {

                            // Devolvemos todas las canciones
                            songsList = songManager.getAllSongs(context);
                            noBackupPrefs.edit().putLong("PLAYLIST_ID", 0).commit();

                        } else {
                            songsList = songManager.getSongsFromPlaylist(context, playListID);

                        }

                    } catch (Exception e) {
                        // Error ya sea a recuperar la lista de canciones
                    }
                    mHandler.post(new Runnable() {

                        @SuppressLint("NewApi")
                        @Override
                        public void run() {
                            // The song count and playback are updated on the main thread once the
                            // list is reloaded.
                            cancionesTotales = songsList.size();
                            playSong(currentSongIndex);
                            // Seteamos el icono a play para indicar que se esta reproduciendo una cancion
                            if (PlayListActivity.playIcon != null) {
                                PlayListActivity.playIcon.setImageResource(R.drawable.ic_playlist_music_play);
                            }


                            // On the timer screen, the action bar and status bar keep the timer
                            // colours.
                            if (vf.getDisplayedChild() == 0) {
                                actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(TimerActivity.this,
                                        R.color.actionbar_color)));
                                // Setemos el color de fondo de la barra de notificacion para Android 5+
                                if (isLollipopOrAbove) {
                                    getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_color));
                                }
                            }

                            invalidateOptionsMenu();

                        }
                    });
                }
            };

            // Create a thread from runnable
            Thread mythread = new Thread(runnable);

            // Start the execution of thread
            mythread.start();
        }
    }

    void startTraining() {

        // With the rotate preference on, the workout runs upside down in reverse portrait.
        if (rotate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        }

        // Comprobamos si tenemos habilitada la opcion de no bloqueo de la pantalla
        if (screenType) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Control de wakelocks para prevenir se apage la pantalla hasta que se complete el entrenamiento
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off until the workout ends or
        // the activity is destroyed.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");

        wakeLock.acquire();

        started = true;

        // Cambiamos el texto al boton de comenzar porque si arrancamos el programa y cambiamos de orientacion porque
        // sin tener el GPS activo, esto solo sucede cuando no tenemos el GPS activado
        startButtonText.setText(R.string.boton_detener);

        startButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_btn_timer_stop));

        // Comprobamos si tenemos habilitado esperar a que se active el GPS
        if (prefs.getBoolean("esperarGPS", true) && !indoorMode) {

            // Mostramos la imagen del GPS en la parte central de la pantalla y el texto
            timerIconState.setImageDrawable(getResources().getDrawable(R.drawable.ic_gps));
            indoorModeText.setText(R.string.esperar_gps);

            // Mostramos el estado del GPS a traves del icono produciendo efecto parpadeo
            blinker = new Run5kUtilities.ViewBlinker(timerIconState, 500);

            // Animacion Fadeout
            blinker.startBlinking();
            blinkerPauseGpsFlag = true;

        } else { // No mostrar la ventana de espera del GPS

            // Each plan has its own service class, and both get the session key as INIT_DATA.
            if (selectedTraining.equals("5km")) {
                Intent svcIntent = new Intent(TimerActivity.this, Run5kProgramService.class);
                svcIntent.putExtra("INIT_DATA", selectedProgram);
                startService(svcIntent);

            } else if (selectedTraining.equals("10km")) {
                Intent svcIntent = new Intent(TimerActivity.this, Run5kProgramService10k.class);
                svcIntent.putExtra("INIT_DATA", selectedProgram);
                startService(svcIntent);
            }

            // Habilitamos los botones
            pauseButton.setEnabled(true);
            nextIntervalButton.setEnabled(true);
            restartIntervalButton.setEnabled(true);
            finishButton.setEnabled(true);

            // Index 1 holds date and time together.
            String[] result = getDateTime();
            // Obtenemos su valor para almacenarla posteriormente
            startDateTime = result[1];

        }


        // Half way stats announcement
        halfwayAnnouce = new HalfWayAnnouncement(this, separated[6]);

    }

    void stopTraining() {

        // With confirmation, STOP and the tracking stop happen later, in resetActivity(true).
        // Without confirmation they happen here, and resetActivity(false) only restarts the
        // screen.
        if (prefs.getBoolean("askToConfirm", true)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
            builder.setTitle(R.string.dialog_titulo_detener)
                    .setMessage(R.string.dialog_mensaje_detener)
                    .setPositiveButton(R.string.dialog_boton_detener, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // Liberamos el AudioFocus para permitir que otras app de reproduccion puedan continuar reproduciendo (Ejem: Spotify, Deezer, etc)
                            if (mp != null && mp.isPlaying()) {
                                removeAudioFocusListener();
                            }

                            if (timerNotification != null) {
                                timerNotification.cancel();
                            }

                            countdownBeforeStart.clearAnimation();
                            countdownBeforeStart.setVisibility(View.INVISIBLE);

                            if (blinkerPauseGpsFlag) {
                                blinker.stopBlinking();
                                timerIconState.setVisibility(View.INVISIBLE);
                                indoorModeText.setText("");
                            }

                            if (timer != null) {
                                timer.cancel();
                            }

                            // Cancel halfway stats announcement
                            if (halfwayAnnouce != null) {
                                halfwayAnnouce.cancelHalfwayAnnouncement();
                            }

                            // The bar animation runs first; the activity is reset when it ends.
                            animateStopTimers(true);

                        }
                    })
                    .setNegativeButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            // Set background to Dialog Buttons
            Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);

            if (!isLollipopOrAbove) {
                // Bold font for Dialog Buttons
                positiveButton.setTypeface(null, Typeface.BOLD);
                negativeButton.setTypeface(null, Typeface.BOLD);
            }

        } else {

            if (mp != null && mp.isPlaying()) {
                removeAudioFocusListener();
            }

            if (timerNotification != null) {
                timerNotification.cancel();
            }

            sendIntent("STOP");
            stopLocationListener();

            if (timer != null) {
                timer.cancel();
            }

            countdownBeforeStart.clearAnimation();
            countdownBeforeStart.setVisibility(View.INVISIBLE);

            if (blinkerPauseGpsFlag) {
                blinker.stopBlinking();
                timerIconState.setVisibility(View.INVISIBLE);
                indoorModeText.setText("");
            }

            // Cancel halfway stats announcement
            if (halfwayAnnouce != null) {
                halfwayAnnouce.cancelHalfwayAnnouncement();
            }

            animateStopTimers(false);

        }

    }

    private void animateStopTimers(final boolean withDialog) {

        // On the timer tab, the visible bar fills to 10000 over 250 ms before the reset. On any
        // other tab, the reset comes 250 ms later without animation.
        if (tabs.getCurrentTab() == 0) {
            if (countdown.getVisibility() == View.VISIBLE) {
                if (partialTimeCircularProgressAnimation != null) {
                    partialTimeCircularProgressAnimation.cancel();

                    // Empezamos la animacion
                    stopTimerAnimation = new ProgressAnimation(partialTimeCircularProgress, partialTimeCircularProgress
                            .getProgress(), 10000.0F);
                    partialTimeCircularProgress.startAnimation(stopTimerAnimation);

                    // Ponemos a cero el contador del intervalo
                    ProgressAnimation stopIntervalAnimation = new ProgressAnimation(intervalProgressBar, intervalProgressBar.getProgress(), 0.0F);
                    stopIntervalAnimation.setDuration(250);
                    intervalProgressBar.startAnimation(stopIntervalAnimation);

                } else {
                    // No animator exists yet, for example during the pre-start countdown, so the
                    // reset waits 3 s with the start button disabled.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Handler handler = new Handler();
                            startButton.setEnabled(false);
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    resetActivity(withDialog);
                                }

                            }, 3000L);

                        }
                    });

                    // No stop animation was created on this path either, so the listener setup
                    // below must be skipped.
                    return;
                }

            } else {
                if (totalTimeCircularProgressAnimation != null) {
                    totalTimeCircularProgressAnimation.cancel();

                    // Empezamos la animacion
                    stopTimerAnimation = new ProgressAnimation(totalTimeCircularProgress, totalTimeCircularProgress
                            .getProgress(), 10000.0F);
                    totalTimeCircularProgress.startAnimation(stopTimerAnimation);

                    // Ponemos a cero el contador del intervalo
                    ProgressAnimation stopIntervalAnimation = new ProgressAnimation(intervalProgressBar, intervalProgressBar.getProgress(), 0.0F);
                    stopIntervalAnimation.setDuration(250);
                    intervalProgressBar.startAnimation(stopIntervalAnimation);

                } else {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Handler handler = new Handler();
                            startButton.setEnabled(false);
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    resetActivity(withDialog);
                                }

                            }, 250);

                        }
                    });

                    return;

                }

            }

            // Shared by both animated branches; the listener resets the activity when the fill
            // ends.
            stopTimerAnimation.setDuration(250);

            // Cuando acabe reseteamos la actividad
            stopTimerAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    startButton.setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    resetActivity(withDialog);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else { // Reseteamos la actividad, ya no hay animacion porque no es visible uno de los timers

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Handler handler = new Handler();
                    startButton.setEnabled(false);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            resetActivity(withDialog);
                        }

                    }, 250L);

                }
            });
        }

    }

    /**
     * Restarts this activity from its own intent with canStart set to true, so the new screen can
     * start without the earlier-workout warning. overridePendingTransition around finish and
     * startActivity removes the transitions.
     */
    private void resetActivity(boolean withDialog) {
        // Reiniciamos la activity y el layout
        if (withDialog) { // El servicio ha sido detenido por el usuario
            // Mandamos la orden para detener el servicio
            sendIntent("STOP");

            // Reiniciamos el layout
            Intent intent = getIntent();
            overridePendingTransition(0, 0);
            intent.putExtra("canStart", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);

            // Detenemos la updates del listener de la localizacion
            stopLocationListener();

        } else { // El servicio ha sido detenido normalmente porque se ha completado el entrenamiento

            Intent intent = getIntent();
            overridePendingTransition(0, 0);
            intent.putExtra("canStart", true);

            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();

            overridePendingTransition(0, 0);
            startActivity(intent);
        }
    }

    // LOCATION
    public void startLocationListener() {
        // The service is both started and bound: starting keeps it alive beyond the binding, and
        // binding hands the instance to serviceConn.
        Intent serviceStart = new Intent(TimerActivity.this, Run5kLocationService.class);

        // reference to the service (null if it does not exist)
        locationServiceComponent = startService(serviceStart);

        // binding activity with service
        isBind = bindService(serviceStart, serviceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Does nothing until the service has connected. Otherwise it removes the listener, stops
     * tracking, unbinds if bound and stops the service.
     */
    public void stopLocationListener() {
        if (locationService != null) {
            locationService.removeListener(this);
            locationService.stop();

            // Stop the service
            Intent serviceStop = new Intent(TimerActivity.this, Run5kLocationService.class);

            // Only unbind if the service was bound
            if (isBind) {
                try {
                    unbindService(serviceConn);

                } catch (Exception e) {

                    // Para evitar que se muestre el dialog para pedir valorar App
                    noBackupPrefs.edit().putBoolean("notShowRateApp", true).commit();

                    // Record into analytics
                    try {
                        t.send(new HitBuilders.EventBuilder()
                                .setCategory("Informes")
                                .setAction("Errores")
                                .setLabel("TimerActivity line: " + String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()))
                                .build());
                    } catch (Exception ex) {
                        // Analytics error
                    }

                }
            }
            // stopService returns whether a running service was found.
            isLocationServiceStopped = stopService(serviceStop);

        }

    }

    /**
     * The program service start, button enabling and start time from startTraining's non-waiting
     * branch, used after the GPS countdown.
     */
    private void arrancamosProgramService() {

        // Arrancamos el servicio del programa
        if (selectedTraining.equals("5km")) {
            Intent svcIntent = new Intent(TimerActivity.this, Run5kProgramService.class);
            svcIntent.putExtra("INIT_DATA", selectedProgram);
            startService(svcIntent);

        } else if (selectedTraining.equals("10km")) {
            Intent svcIntent = new Intent(TimerActivity.this, Run5kProgramService10k.class);
            svcIntent.putExtra("INIT_DATA", selectedProgram);
            startService(svcIntent);
        }

        // Habilitamos los botones
        pauseButton.setEnabled(true);
        nextIntervalButton.setEnabled(true);
        restartIntervalButton.setEnabled(true);
        finishButton.setEnabled(true);

        String[] result = getDateTime();
        // Obtenemos su valor para almacenarla posteriormente
        startDateTime = result[1];
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request 100 is the playlist screen. Result 100 carries the chosen song index, the
            // playlist id and whether its art could not be read.
            case 100:
                if (resultCode == 100) {
                    currentSongIndex = data.getExtras().getInt("songIndex");
                    boolean albumArtNull = data.getExtras().getBoolean("ALBUMART_NULL");
                    Long playListIDfromPlayList = data.getExtras().getLong("PLAYLIST_ID");

                    playListID = noBackupPrefs.getLong("PLAYLIST_ID", 0);

                    // A different playlist reloads the list. With the same playlist, a missing-art
                    // flag reloads it too; otherwise the current list is kept.
                    if (playListIDfromPlayList != playListID) {
                        if (playListIDfromPlayList != 0) {
                            songsList.clear();
                            songsList = songManager.getSongsFromPlaylist(context, playListIDfromPlayList);
                        } else {
                            songsList.clear();
                            songsList = songManager.getAllSongs(context);
                        }
                    } else
                        // Tenemos un problema de ID como no podemos recuperar la caratula de la cancion, simplemente
                        // Recuperamos de la lista de canciones
                        if (albumArtNull) {
                            if (playListIDfromPlayList != 0) {
                                songsList.clear();
                                songsList = songManager.getSongsFromPlaylist(context, playListIDfromPlayList);
                            } else {
                                songsList.clear();
                                songsList = songManager.getAllSongs(context);
                            }
                        }

                    // The chosen playlist becomes the saved one before the chosen song plays.
                    noBackupPrefs.edit().putLong("PLAYLIST_ID", playListIDfromPlayList).commit();

                    // Play selected song
                    playSong(currentSongIndex);
                }
                break;
            // Request 101 is the settings screen. Result 101 refreshes the distance unit. Results
            // 101 and 102 drop the listener registered before opening settings.
            case 101:
                if (resultCode == 102) {
                    prefs.unregisterOnSharedPreferenceChangeListener(mPrefsListener);
                    break;
                }
                if (resultCode == 101) {
                    setDistanceParameters();
                    prefs.unregisterOnSharedPreferenceChangeListener(mPrefsListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Offers the app's system settings page to grant location, or a switch to indoor mode.
     * indoorMode takes commit()'s result, which is true when the preference write succeeds.
     */
    private void gpsPermissionDisableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
        builder.setTitle(R.string.dialog_titulo_gps_permiso_desactivado)
                .setMessage(R.string.dialog_mensaje_gps_permiso_apagado)
                .setPositiveButton(R.string.dialog_boton_configuracion, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent configuracionProviderIntent =
                                new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", getPackageName(), null));

                        if (CheckActivityAvailable.isActivityAvailable(context, configuracionProviderIntent)) {
                            startActivity(configuracionProviderIntent);

                        } else {
                            new SnackBar.Builder(TimerActivity.this).withMessageId(R.string.toast_error_open_activity).show();
                        }

                    }
                })
                .setNegativeButton(R.string.dialog_boton_indoor_mode, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Set Indoor mode on
                        indoorMode = prefs.edit().putBoolean("indoorMode", true).commit();

                        // Volvemos al primer tab
                        tabs.setCurrentTab(0);

                        // Marks the indoor state on screen and gives the map tab its disabled
                        // icon.
                        indoorModeText.setText(R.string.dialog_boton_indoor_mode);
                        ImageView tabIconImageView = (ImageView) tabs.getTabWidget().getChildTabViewAt(1).findViewById(android.R.id.icon);
                        tabIconImageView.setImageResource(R.drawable.selector_tab_mapa_indoor_mode);

                    }
                });
        // Create the AlertDialog object and show it
        AlertDialog alertDialog = builder
                .create();
        alertDialog.show();

        // Set background to Dialog Buttons
        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);


        if (!isLollipopOrAbove) {
            // Bold font for Dialog Buttons
            positiveButton.setTypeface(null, Typeface.BOLD);
            negativeButton.setTypeface(null, Typeface.BOLD);
        }

    }

    /**
     * Same dialog shape as the permission one, but its positive button opens the location source
     * settings.
     */
    private void gpsDisableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
        builder.setTitle(R.string.dialog_titulo_gps_desactivado)
                .setMessage(R.string.dialog_mensaje_gps_apagado)
                .setPositiveButton(R.string.dialog_boton_activar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent configuracionProviderIntent =
                                new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                        if (CheckActivityAvailable.isActivityAvailable(context, configuracionProviderIntent)) {
                            startActivity(configuracionProviderIntent);

                        } else {
                            new SnackBar.Builder(TimerActivity.this).withMessageId(R.string.toast_error_open_activity).show();
                        }

                    }
                })
                .setNegativeButton(R.string.dialog_boton_indoor_mode, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Set Indoor mode on
                        indoorMode = prefs.edit().putBoolean("indoorMode", true).commit();

                        // Volvemos al primer tab
                        tabs.setCurrentTab(0);

                        indoorModeText.setText(R.string.dialog_boton_indoor_mode);
                        ImageView tabIconImageView = (ImageView) tabs.getTabWidget().getChildTabViewAt(1).findViewById(android.R.id.icon);
                        tabIconImageView.setImageResource(R.drawable.selector_tab_mapa_indoor_mode);

                    }
                });
        // Create the AlertDialog object and show it
        AlertDialog alertDialog = builder
                .create();
        alertDialog.show();

        // Set background to Dialog Buttons
        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);


        if (!isLollipopOrAbove) {
            // Bold font for Dialog Buttons
            positiveButton.setTypeface(null, Typeface.BOLD);
            negativeButton.setTypeface(null, Typeface.BOLD);
        }
    }

	/**
	 * Controls whether the playlist menu item is enabled and at full opacity; faded items use
	 * alpha 130.
	 */
	private boolean showActionBarPlaylistIcon = true;
	
	/**
	 * Returns two strings in the device's locale formats: index 0 is the date, index 1 the date
	 * and time.
	 */
	public String[] getDateTime() {
		
		String DateTime;        
    	DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(this);
    	DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(this);
                
        Date currentDate = Calendar.getInstance().getTime();
        String formattedCurrentDate = dateFormat.format(currentDate);
        String formattedCurrentTime = timeFormat.format(currentDate);
        DateTime = formattedCurrentDate + " " + formattedCurrentTime;
        
        return new String[] {formattedCurrentDate, DateTime};
	}
	
	@SuppressLint("SimpleDateFormat")
	public String getDateTimeIso8601() {
		
		TimeZone tz = TimeZone.getTimeZone("UTC");
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'"); // Quoted "Z" to indicate UTC, no timezone offset
		df.setTimeZone(tz);
		return df.format(new Date());
	    
	}
	
	/**
	 * Fills the display strings of the service's report. It throws NullPointerException when the
	 * location service never connected, which the DONE handler catches.
	 */
	@SuppressLint("SimpleDateFormat")
	private Run5kReport getSummaryReport() {
		
		// The raw totals come from the service; the rest of this method only derives and formats
		// from them.
		Run5kReport report = locationService.getSummaryReport();
		
		report.setTotalDistanceString(Run5kUtilities.getDistanceForReport(report.getTotalDistance()));
		report.setTotalTimeString(Run5kUtilities.getTimeForReport(report.getTotalTime()));
		report.setMaxSpeedString(Run5kUtilities.getSpeedForReport(report.getMaxSpeed()));
		
		// Average Speed
		report.setAvgSpeed(Run5kUtilities.getAverageSpeedForReport(report.getTotalDistance(), report.getTotalTime()));
				
		// Average Pace
		report.setAvPace(Run5kUtilities.getAveragePace(report.getTotalDistance(), report.getTotalTime(), timeElapsedStr));
		
		// Calories
		report.setCalories(Run5kUtilities.getCalories(report.getTotalDistance(), userWeightInKg));
		
		report.setMinAltitudeString(Run5kUtilities.getVisualCurrentAltitude(report.getMinAltitude()));
		report.setMaxAltitudeString(Run5kUtilities.getVisualCurrentAltitude(report.getMaxAltitude()));
		report.setAscensoString(Run5kUtilities.getVisualCurrentAltitude(report.getAscenso()));
		report.setDescensoString(Run5kUtilities.getVisualCurrentAltitude(report.getDescenso()));
		
		// Current time on end
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
		report.setCurrentTime(sdf.format(System.currentTimeMillis()));
		
		return report;

	}
	
	/**
	 * Reloads the song list on a worker thread with the spinner showing. The player resets to song
	 * 0 only when the count changed and the current index no longer fits, only one song remains,
	 * or the last load failed.
	 */
	private void refreshPlayer() {
		
		// Actualizar lista usando un Thread
		final Handler mHandler = new Handler();
		final int cancionesAntesDeRefrescar = songsList.size();
		
		setProgressBarIndeterminateVisibility(true);
		
		// Empezar el Thread
		Runnable runnable = new Runnable() {

	        @Override
			public void run()
	        {
	            // Obtener la lista de musica
	        	try {
	        		
	        		// A short pause before the reload.
	        		Thread.sleep(250);
	        		
				} catch (InterruptedException e) {
					
				}
	        	
	        	try {
					
					playListID = noBackupPrefs.getLong("PLAYLIST_ID", 0);
					songsList.clear();
					
					if (existPlaylistID.contains(String.valueOf(playListID))) {
						songsList = songManager.getSongsFromPlaylist(TimerActivity.context, playListID);	
					} else {
						songsList = songManager.getAllSongs(TimerActivity.context);
						noBackupPrefs.edit().putLong("PLAYLIST_ID", 0).commit();
					}
				} catch (Exception e) {
					
				}
	        	
				
	        	// Refrescar el interfaz
				mHandler.post(new Runnable() {
	                @Override
					public void run()
	                {
	                	
	                	// Numero total de canciones
						cancionesTotales = songsList.size();
						
						if (cancionesAntesDeRefrescar != cancionesTotales) {
							
							// With 8 songs now and the current index at 9, 10 > 8 resets the
							// player to the first song; with index 3 only the subtitle changes.
							if (currentSongIndex + 1 > cancionesTotales || cancionesTotales == 1 || iOExceptionFlag) {
								
								// Reset the error flag
								if (iOExceptionFlag)
									iOExceptionFlag = false;
								
								if (!started) {
									NotificationCreator.removeNotification(TimerActivity.this);
									disconnectKillNotificationService();
								}
								
								removeCallbacks();
								
								// Reset the current song and refresh
								if (cancionesTotales == 0 ) {
									albumArtUri = null;
									actionBar.setSubtitle(R.string.txt_actionbar_subtitle_0_canciones);
								} else {
									actionBar.setSubtitle("1/" + String.valueOf(cancionesTotales));
								}
								
								prepareSong(0);
								
							} else {
								actionBar.setSubtitle(String.valueOf(currentSongIndex + 1) + "/" + String.valueOf(cancionesTotales));
							}
							
							new SnackBar.Builder(TimerActivity.this)
								.withMessageId(R.string.toast_musica_actualizada_correctamente)
								.show();
							
						} else {
							
							// An unchanged count counts as nothing to refresh.
							new SnackBar.Builder(TimerActivity.this)
								.withMessageId(R.string.toast_no_hay_musica_que_actualizar)
								.show();
							
						}
							
						setProgressBarIndeterminateVisibility(false);
	                }
				});
	        
	    }
	 };
	
	 Thread mythread = new Thread(runnable);
	 mythread.start();

		
	}
	
	private void removeCallbacks() {
		// Stops the song progress loop.
		mHandler.removeCallbacks(mUpdateTimeTask);
	}
	
	/**
	 * Lists the installed music players when the built-in one is off, and launches the chosen one.
	 * When none is found, only a message is shown.
	 */
	public void showCustomChooserPlayer() {

		final ChooserListAdapter chooserPlayerAdapter = new ChooserListAdapter(this, "player"); 
		
		if(chooserPlayerAdapter.noAppFoundToPerformAction) {
			
			new SnackBar.Builder(this)
				.withMessageId(R.string.toast_no_music_player_found)
				.show();
			
		} else {
			
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			android.view.WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
			WMLP.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(WMLP);
			
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			
			dialog.setContentView(R.layout.popup_chooser_listview_player);
			
			ListView listView = (ListView) dialog.findViewById(R.id.chooserListview);
			listView.setAdapter(chooserPlayerAdapter);   
			  
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					
					final ResolveInfo launchable = chooserPlayerAdapter.getItem(position);

					final ActivityInfo activity = launchable.activityInfo;
					final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

					final Intent musicPlayer = new Intent(Intent.CATEGORY_APP_MUSIC);
					musicPlayer.addCategory(Intent.CATEGORY_LAUNCHER);
					// Launching from the application context requires a new task.
					musicPlayer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					musicPlayer.setComponent(name);

					getApplicationContext().startActivity(musicPlayer);
					
					dialog.dismiss();

				}
			});
			
			Display display = getWindowManager().getDefaultDisplay();
			// Caps the dialog at 60% of the display height, for example 1152 px on a 1920 px
			// screen. The actual height is checked only once the dialog is shown.
			final int maxDialogHeight = (int) (display.getHeight() * 0.6);
			
			final Window myDialogWindow = dialog.getWindow();
			
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			    @Override
			    public void onShow(final DialogInterface dialog) {

			        final int dialogHeight = myDialogWindow.getDecorView().getHeight();
			        if (dialogHeight > maxDialogHeight) {
			            myDialogWindow.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, maxDialogHeight);
			        }

			    }
			});
			dialog.show();
		}
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{        
	    /* List of Buttons */
		MenuItem menuPlayer = menu.findItem(R.id.menuPlayer);
		MenuItem menuRotar = menu.findItem(R.id.menu_rotar);
		MenuItem menuPlaylist = menu.findItem(R.id.menu_playList);
		MenuItem menuRefrescar = menu.findItem(R.id.menu_refrescar);
		MenuItem menuAjustes = menu.findItem(R.id.menuAjustes);
		MenuItem menuCapas = menu.findItem(R.id.menuCapas);
		
		// Just change the image to tell the user what will happen
		if (mp != null) {
			if(mp.isPlaying())
				menuPlayer.setIcon(R.drawable.ic_action_music_play);
			else
				menuPlayer.setIcon(R.drawable.ic_action_music_player);
		}
		
		if(rotate)
			menuRotar.setIcon(R.drawable.ic_action_device_screen_auto_rotation);
		else
			menuRotar.setIcon(R.drawable.ic_action_device_screen_rotation);
		
		// The player screen shows refresh and hides the timer items. The one-shot flag from
		// playerView is cleared here.
		if(vf.getDisplayedChild() == 1 || refreshOptionsMenuFromPlayerView) {
			
			refreshOptionsMenuFromPlayerView = false;
			menuPlayer.setVisible(false);
			menuRotar.setVisible(false);
			menuRefrescar.setVisible(true);
			menuAjustes.setVisible(false);
			menuCapas.setVisible(false);
			
		} else {
			
			menuRotar.setVisible(true);
			menuPlaylist.setVisible(false);
			menuRefrescar.setVisible(false);
			menuAjustes.setVisible(true);
			
			// On the map tab, the player item and the layers item swap according to whether the
			// map is expanded.
			if (tabs.getCurrentTab() == 1) {
				if(mMapViewExpanded) {
					menuPlayer.setVisible(false);
					menuCapas.setVisible(true);
				} else {
					menuPlayer.setVisible(true);
					menuCapas.setVisible(false);
				}
				
			} else {
				menuPlayer.setVisible(true);
				menuCapas.setVisible(false);
			}
			
		}
		
		if(!showActionBarPlaylistIcon) {
			menuPlaylist.setEnabled(false);
			menuPlaylist.getIcon().setAlpha(130);
		} else {
			menuPlaylist.getIcon().setAlpha(255);
			menuPlaylist.setEnabled(true);
		}
		
		// While songs load, the player item is hidden so it cannot be pressed again.
		if(showPlayerProgress) {
			menuPlayer.setVisible(false);
		}
	    
	    return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_timer, menu);
		return true;
		
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId())
		{
		case R.id.menuPlayer:

			// The built-in player opens at once if a song is prepared. Otherwise a spinner shows,
			// and the loader thread opens the player when it is ready.
			if (prefs.getBoolean("builtInPlayer", true)) {
				
				if (isPrepapreSongReady) {
					playerView();
				} else {
					showPlayerProgress = true;
					invalidateOptionsMenu();
					setProgressBarIndeterminateVisibility(true);
					waitForPrepareSong = true;
				}
				
			} else {
				
				showCustomChooserPlayer();
				t.send((new HitBuilders.EventBuilder().setCategory("Interacciones").setAction("Reproductor").setLabel("Seleccionar reproductor")).build());
				
			}

			return true;
			
		// Flips between portrait and reverse portrait according to the current rotation.
		case R.id.menu_rotar:
			
			// Rotar al otro lado la orientacion portrait
			Display display3 = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();  
	        int orientation3 = display3.getRotation();
			
	        if (orientation3 == Surface.ROTATION_0) {
	        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
	        } else {
	        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        }
						
			return true;
			
		// Opens settings with request code 101. An upside-down screen is passed on so the settings
		// open the same way.
		case R.id.menuAjustes:
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();  
	        int orientation = display.getRotation();
			
			Intent myIntent = new Intent(this, PreferenciasActivity.class);
			myIntent.putExtra("desactivarCheckboxEsperarGps", desactivarCheckboxEsperarGps);
			
			// Reverse screen 180 degrees
			if (orientation == Surface.ROTATION_180) 
				myIntent.putExtra("REVERSE_SCREEN", true);
			
			// Activar listener en los valores cambiados por el usuario en el PreferenciasActivity
			prefs.registerOnSharedPreferenceChangeListener(mPrefsListener);
			startActivityForResult(myIntent, 101);
			
			return true;
			
		// Opens the playlist screen with the current song's details and request code 100.
		case R.id.menu_playList:
			Display display2 = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();  
	        int orientation2 = display2.getRotation();
			playListID = noBackupPrefs.getLong("PLAYLIST_ID", 0);
			currentSongIndex = noBackupPrefs.getInt("CANCIONACTUAL", 0);
			
			Intent i = new Intent(getApplicationContext(), PlayListActivity.class);
			i.putExtra("TITULO", songTitle);
			i.putExtra("ARTISTA", songArtist);
			i.putExtra("STRING", albumArtUri);
			i.putExtra("ISPLAYING", mp.isPlaying());
			i.putExtra("CANCIONACTUAL", currentSongIndex);
			i.putExtra("PLAYLIST_ID", playListID);
            
			// Reverse screen 180 degrees
			if (orientation2 == Surface.ROTATION_180) 
				i.putExtra("REVERSE_SCREEN", true);
			
			startActivityForResult(i, 100);
			
            return true;
            
		case R.id.menu_refrescar:
			
			refreshPlayer();
			return true;
			
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			
			if (vf.getDisplayedChild() == 1) {
				
				vf.setInAnimation(this, R.anim.from_down_to_top);
				setProgressBarIndeterminateVisibility(false);
				
				// Volver a poner la ActionBar
				actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.actionbar_color)));
				
				if (isLollipopOrAbove) {
					TimerActivity.this.getWindow().setStatusBarColor(TimerActivity.this.getResources().getColor(R.color.statusbar_color));
				}
				
				actionBar.setTitle(actionBarTitle);
				actionBar.setSubtitle(actionBarSubtitle);
				
				vf.showNext(); // retroceder del player a la actividad
				
				invalidateOptionsMenu();
				
				break;
				
			} else {
				
				if (slideToUnnlockFlag) {
					Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_to_unlock_seekbar_shake);
					seekbarShimmerText.startAnimation(shakeAnimation);
					return true;
				}
				
			}
			
			// Si la actividad no esta activa
			if (!started) {
				
				// Cancel audio focus
				if(mp != null && mp.isPlaying())
					removeAudioFocusListener();
					
				// finish activity
				finish();
					
			// If Activity is STARTED
			} else {

				AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
						
				builder.setTitle(R.string.dialog_titulo_salir)
					.setMessage(R.string.dialog_mensaje_salir)
					.setCancelable(false)
					.setPositiveButton(R.string.dialog_boton_si, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							
							// Release audio focus if the MediaPlayer was playing
							if (mp != null && mp.isPlaying())
								removeAudioFocusListener();
							
							// timerNotification may be null
							if (timerNotification != null) {
								timerNotification.cancel();
							}
							
							stopLocationListener();
							
							sendIntent("STOP");
							
							finish();
								
							// Cancel the timer
							if (timer != null) {
								timer.cancel();
							}
   	
							// Cancel the halfway announcement
			                if (halfwayAnnouce != null)
			                	halfwayAnnouce.cancelHalfwayAnnouncement();
			                
						}
					})
					.setNegativeButton(R.string.dialog_boton_no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
					
				// Mostrar el dialog
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
					
				// Posicion 0 del AlertDialog Button
				Button button0 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
				button0.setBackgroundResource(R.drawable.selector_btn_alertdialog);
					
				// Posicion 1 del AlertDialog Button
				Button button1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
				button1.setBackgroundResource(R.drawable.selector_btn_alertdialog);
					
				// NO usar setTypeface si estamos en Android 5.0 o superior
				if (!isLollipopOrAbove) {
					button0.setTypeface(null, Typeface.BOLD);
					button1.setTypeface(null, Typeface.BOLD);
				}
					
				break;
					
			}
			
			break;
			
		case R.id.menuCapas:
			
			if (googleMap != null) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
				builder.setTitle(R.string.dialog_titulo_seleccionar_capa);
				String[] items = getResources().getStringArray(R.array.dialog_tipo_mapa);
				
				// Dialog positions are 0 normal, 1 hybrid and 2 terrain; any other map type
				// preselects 0.
				int actual = 0;
				switch (googleMap.getMapType()) {
					case GoogleMap.MAP_TYPE_TERRAIN:
						actual = 2;
						break;
					case GoogleMap.MAP_TYPE_HYBRID:
						actual = 1;
						break;
					case GoogleMap.MAP_TYPE_NORMAL:
						break;
					default:
						break;
				}

				builder.setSingleChoiceItems(items, actual, new DialogInterface.OnClickListener() {
				    @Override
					public void onClick(DialogInterface dialog, int n) {
				        
				        if (n == 0) {
				            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				        }
				        if (n == 1) {
				            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				        }
				        if (n == 2) {
				            googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
				        }
				        
				        // Guardar el valor seleccionado
						SharedPreferences.Editor editor = prefs.edit();
						// The selected type is saved as TIPO_MAPA, which onCreate restores.
						editor.putInt("TIPO_MAPA", googleMap.getMapType());
						editor.commit();
				        
				        dialog.cancel();
				    }

				});
				
				builder.setPositiveButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
			        @Override
                    public void onClick(DialogInterface dialog, int which) {
			        	dialog.dismiss();
			        }
			    });
				
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
				
				Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
				button.setBackground(getResources().getDrawable(R.drawable.selector_btn_alertdialog));
				
				if (!isLollipopOrAbove) 
					button.setTypeface(null, Typeface.BOLD);
				
				
			}
			
			return true;
		
		}
		
		return super.onOptionsItemSelected(item);
		
	}
	
	/**
	 * Required by LocationListener; distance updates come through onDistanceChange instead.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Not interesting for us
	}

	@Override
	public void onProviderEnabled(String provider) {
		// Not interesting for us
	}

	@Override
	public void onProviderDisabled(String provider) {
		// Not interesting for us
	}

	/**
	 * True when this run was started despite the earlier-workout warning. DONE sets skipTraining
	 * back to false in preferences when it is true.
	 */
	private Boolean skipTrainingFlag = false;

	int captureProgressForAnimationBeforeEnd; //progreso parcial capturado antes de saltar o reiniciar el intervalo
	int previousTotalCircularProgress; //último progreso total asignado

	/**
	 * Database table (5k or 10k) and position (field 3 of the row) under which DONE stores the
	 * route.
	 */
	private String tableName;
	private int identificador;

	/**
	 * Receives the program service's replies. SET_CURRENT starts each interval on screen, and DONE
	 * ends the workout and saves the results. Other messages on the action are ignored.
	 */
	private class Run5kReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String orgData = intent.getStringExtra("DATA_TO_TA");

			if (orgData != null) {
				// DONE carries an extra field after ';', read below as whether the whole plan is
				// complete.
				if ((orgData.contains("DONE"))) {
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
						// From here on, any repeated DONE only stops tracking and the service.
						alreadyDone = true;

						//asignar el 100% en el progressbar cuando termina
						ProgressAnimation animation = new ProgressAnimation(intervalProgressBar, intervalProgressBar.getProgress(), intervalProgressBar.getMax());
						animation.setDuration(250);
						intervalProgressBar.startAnimation(animation);
						intervalPercentageText.setText("100%");
						contadorEtapaParcial.setText(separated[1]);	
						//quitar el landscape invertido
						int currentScreenOrientation = (((WindowManager)getSystemService(WINDOW_SERVICE))).getDefaultDisplay().getRotation();
						if (currentScreenOrientation == Surface.ROTATION_180) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						}

						// These defaults are stored in indoor mode, or when no report is
						// available.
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
						if (!indoorMode) {
							Run5kReport report = null;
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
						// Stays empty if serialising the route fails.
						String routeJson = "";
						try {
							routeJson = gson.toJson(vertices);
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
						tableName = null;
						// set the table or program from which we're going to retrieving data
						if (selectedTraining.equals("5km")) {
							tableName = "5k";
						} 
						else if (selectedTraining.equals("10km")) {
							tableName = "10k";
						}

						// get workout end flag
						String[] cuota_interval_end = orgData.split(";");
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

						int logro = 0;
						if (indoorMode) {
							logro = 3;

						} else if (workoutPaceInSeconds == 0L) {
							logro = 0; 
						} else if (workoutPaceInSeconds <= Long.parseLong(separated[4])+seconds) {
							logro = 1;
						} else {
							logro  = 2;
						}

						//save workout results
						RutaSQLiteHelper db = new RutaSQLiteHelper(getApplicationContext());
						// A position already stored is updated; a new one is inserted.
						if (!db.checkId(String.valueOf(identificador), tableName)) {
							// Insertar una nueva ruta en la DB si tenemos un identificador desconocido en la base de datos
							db.addRuta(new Ruta(routeJson, identificador, tableName, finishTime, finishDate, startDateTime, v_TOTAL_distance, totalTime, v_Media, v_max, avPace, calories, minAlt, maxAlt, ascenso, descenso, logro, 0, dateTimeMillis, null, null, null, null, null));
							// updateSession records whether a stored session was replaced, or the
							// intent flagged an older app version without a database.
							if (getIntent().getBooleanExtra("oldAppVersionWithNoDataBase", false) == true) {
								noBackupPrefs.edit().putBoolean("updateSession", true).commit();
							} else {
								noBackupPrefs.edit().putBoolean("updateSession", false).commit();
							}
						} else {
							db.updateRuta(new Ruta(routeJson, identificador, tableName, finishTime, finishDate, startDateTime, v_TOTAL_distance, totalTime, v_Media, v_max, avPace, calories, minAlt, maxAlt, ascenso, descenso, logro, 0, dateTimeMillis, null, null, null, null, null));
							noBackupPrefs.edit().putBoolean("updateSession", true).commit();
						}
						//datos meteorológicos del punto de inicio
						if (indoorMode == false && firstLatLng != null) {
							String latitude = String.format(Locale.US, "%.2f",firstLatLng.latitude);
							String longitude = String.format(Locale.US, "%.2f",firstLatLng.longitude);
							new GetWeatherData(TimerActivity.context, identificador, tableName, latitude, longitude);
						}
						// Music stops with the workout.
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
						// Refreshes distance progress from the plan's route table, for example
						// ruta5k.
						DistanceProgress bestDistance = new DistanceProgress(TimerActivity.this, null);
						bestDistance.getDistanceFromSelectedDataBase(("ruta"+tableName));

						// Generate and dialog with the workout results
						if (dialogInstructionsCurrent != null && dialogInstructionsCurrent.isShowing()) {
							dialogInstructionsCurrent.dismiss();
						}

						LogroDialog logroDialog = new LogroDialog(TimerActivity.this, logro, selectedTraining, identificador, selectedProgram, tableName);
						logroDialog.show();

						//quitar flag mantener pantalla activada
						int currentFlags=getWindow().getAttributes().flags;
						if((currentFlags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0){
							getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						}
						// quitar flag wake lock
						if (wakeLock != null) {
							if (wakeLock.isHeld()) {
								wakeLock.release();
							}
							wakeLock = null;
						}

						if (skipTrainingFlag) {
							noBackupPrefs.edit().putBoolean("skipTraining", false).commit();
						}
						// Only here does started become false, so Back and Up exit directly
						// afterwards.
						started = false;
						//cancelar el aviso de mitad de recorrido
						if (halfwayAnnouce != null) {
							halfwayAnnouce.cancelHalfwayAnnouncement();
						}
					}
				}

				// actualizar los valores locales cuando el servicio envía un nuevo intervalo
				else if (orgData.contains("SET_CURRENT")) {
					// The centre icon is shown only when GPS waiting is on; otherwise only its
					// animation is cleared.
					if (prefs.getBoolean("esperarGPS", true)){
						timerIconState.setVisibility(View.VISIBLE);
					} else {
						timerIconState.clearAnimation();
					}
					String[] breakdown;
					breakdown = orgData.split(";");

					// The chronometers count down to now plus the remaining ms; with 90000 ms left
					// the partial one shows 1:30.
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
					// After a resume, blinking stops and both bars continue from the values saved
					// at pause, each over its new remaining time.
					if (heTocadoBotonResumeFlag == true) {
						blinker.stopBlinking();
						blinkerPauseCronoFlag = false;
						RelativeLayout cronoLayout=(RelativeLayout)findViewById(R.id.cronoLayout);
						cronoLayout.setVisibility(View.VISIBLE);
						//end last animation so that we can set the new values after resume button has been clicked
						if (totalTimeCircularProgressAnimation != null) {
							totalTimeCircularProgressAnimation.end();
						}

						circularProgresPartialAnimation(partialTimeCircularProgressValue);
						circularProgressTotalAnimation(totalTimeCircularProgressValue);
						heTocadoBotonResumeFlag = false;
					} else if (heTocadoBotonNextInterval) {
						int totalAnimationValue = 0;
						String[] values = separated[2].split(":");
						if (values.length == 2) {
							//if mm:ss
							totalAnimationValue = (Integer.parseInt(values[0])*60);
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
							totalTimeCircularProgressAnimation.cancel();
							Handler handler = new Handler(); 
							handler.postDelayed(new Runnable() { 
								public void run() { 
									circularProgressTotalAnimation(previousTotalCircularProgress);
								} 
							}, 1000);  
						}
					}

					// Saves the total bar's value as it stands now; the restart and regular
					// branches of the next SET_CURRENT start from it.
					previousTotalCircularProgress = totalTimeCircularProgress.getProgress();

					// State codes: 0 warm-up, 2 walking, 3 cool-down, anything else running. Each
					// sets the icon, the notification texts and the small icon.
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
					// Ticks once per second, formatting the remaining time as mm:ss: 95000 ms
					// gives 1 minute and 95 − 60 = 35 seconds, shown as 01:35 after the message.
					timerNotification = new CountDownTimer(Integer.parseInt(breakdown[1]), 1000) {
						public void onTick(long millisUntilFinished) {
							String temporizador = "";
							long minutosRestantes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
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
