package com.melrefen.run5k;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.melrefen.run5k.util.CheckActivityAvailable;
import com.melrefen.run5k.util.HalfWayAnnouncement;
import com.github.mrengineer13.snackbar.SnackBar;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import java.util.ArrayList;
import java.util.HashMap;

public class TimerActivity extends FragmentActivity implements Run5kLocationServiceListener, GpsStatus.Listener,
        TabHost.OnTabChangeListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, LocationListener,
        AudioManager.OnAudioFocusChangeListener {

    private Button startButton;
    private TextView countdownBeforeStart;
    private Run5kLocationService locationService = null;

    public static Run5kCountdownChronometer countdown;

    // Dual timers
    private CountDownTimer timer;
    public CountDownTimer timerNotification;

    private String selectedTraining;
    public static String selectedProgram;
    private ProgressBar totalTimeCircularProgress;
    private ImageButton restartIntervalButton;
    private ImageButton nextIntervalButton;
    private Button pauseButton;
    private ImageButton finishButton;
    private ProgressBar partialTimeCircularProgress;
    private ProgressBar intervalProgressBar;
    private TextView indoorModeText;


    // Animacion de progresos para las barras circulares
    private ObjectAnimator totalTimeCircularProgressAnimation;
    private ObjectAnimator partialTimeCircularProgressAnimation;
    ProgressAnimation stopTimerAnimation;

    private ImageView timerIconState;

    // Cancion actual que se esta reproduciendo
    private int currentSongIndex = 0;

    private MediaPlayer mp;

    // Lista donde se almacena las canciones del programa
    private ArrayList<HashMap<String, String>> songsList = new ArrayList<>();

    // Songs Manager class
    private SongsManager songManager;

    private ViewFlipper vf;
    private TabHost tabs;
    private ActionBar actionBar;
    private String startDateTime; // Fecha y hora de inicio del entrenamiento
    /**
     * Index 6 is passed to HalfWayAnnouncement, so the array must have at least seven elements
     * before startTraining runs.
     */
    private String[] separated;

    private Boolean started = false;
    private Boolean rotate = false;

    // reference to the service
    ComponentName isLocationServiceStarted;
    boolean isBind;
    boolean isLocationServiceStopped;

    public static Context context;
    public static Tracker t;
    public static boolean isLollipopOrAbove;

    private SharedPreferences prefs;
    private SharedPreferences noBackupPrefs;
    private boolean screenType;
    private PowerManager.WakeLock wakeLock;
    /**
     * True only after startTraining has created a blinker; it gates stopBlinking in stopTraining.
     */
    protected boolean blinkerPauseGpsFlag;
    private Run5kUtilities.ViewBlinker blinker;
    private boolean indoorMode;
    private long playListID;
    private int cancionesTotales;
    private ArrayList<String> existPlaylistID;
    private Handler handler = new Handler();
    private HalfWayAnnouncement halfwayAnnouce;
    private TextView startButtonText;

    /**
     * Animates a ProgressBar linearly between two values. Each frame sets fromProgress +
     * (toProgress - fromProgress) * interpolatedTime, truncated to int. For example, from 2000 to
     * 10000 at time 0.5 gives 6000.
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

    /**
     * Loads the song list on a worker thread, then posts the UI step through mHandler. A Handler
     * built with no Looper argument binds to the calling thread's Looper, so this must be called
     * on the main thread for the posted step to touch views.
     */
    public void startPlayerOnStartTraining() {
        // Kill notification if still active
        disconnectKillNotificationService();

        final Handler mHandler = new Handler();

        // Playing immedialy start
        if (prefs.getBoolean("builtInPlayer", true) && prefs.getBoolean("sincronizarReproductor", false) && !mp.isPlaying()) {

            currentSongIndex = noBackupPrefs.getInt("CANCIONACTUAL", 0);

            Runnable runnable = new Runnable() {
                public void run() {
                    // Recuperamos las canciones de la lista en un hilo separado de la UI
                    try {

                        // The list is cleared before the fetch. If either fetch throws, the
                        // exception is swallowed and the posted step still runs with an empty
                        // list, so cancionesTotales becomes 0.
                        songsList.clear();

                        playListID = noBackupPrefs.getLong("PLAYLIST_ID", 0);

                        // Saved IDs are kept as strings, so the long is converted before the
                        // lookup. An ID not in the known list falls back to all songs and resets
                        // the stored ID to 0.
                        if (!existPlaylistID.contains(String.valueOf(playListID))) {

                            // Devolvemos todas las canciones
                            songsList = songManager.getAllSongs(context);
                            // commit() writes synchronously. That is acceptable here because this
                            // runs off the UI thread.
                            noBackupPrefs.edit().putLong("PLAYLIST_ID", 0).commit();

                        } else {
                            songsList = songManager.getSongsFromPlaylist(context, playListID);

                        }

                    } catch (Exception e) {
                        // Error ya sea a recuperar la lista de canciones
                    }
                    // Counting, playback and view changes happen back on the thread that owns
                    // mHandler, only after songsList has been replaced.
                    mHandler.post(new Runnable() {

                        @SuppressLint("NewApi")
                        @Override
                        public void run() {
                            cancionesTotales = songsList.size();
                            playSong(currentSongIndex);
                            // Seteamos el icono a play para indicar que se esta reproduciendo una cancion
                            if (PlayListActivity.playIcon != null) {
                                PlayListActivity.playIcon.setImageResource(R.drawable.ic_playlist_music_play);
                            }


                            // The action bar and status bar colors are restored only while the
                            // first flipper child is shown.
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

    /**
     * Locks orientation if requested, keeps the screen on if configured, and acquires a partial
     * wake lock each time it is called. Then it either waits for GPS or starts the program service
     * at once.
     */
    void startTraining() {

        if (rotate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        }

        // Comprobamos si tenemos habilitada la opcion de no bloqueo de la pantalla
        if (screenType) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Control de wakelocks para prevenir se apage la pantalla hasta que se complete el entrenamiento
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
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
            // Marks that a blinker now exists and must be stopped when the run stops.
            blinkerPauseGpsFlag = true;

        } else { // No mostrar la ventana de espera del GPS

            // Same steps as arrancamosProgramService. Only "5km" and "10km" start a service; any
            // other value still enables the buttons and records the start time.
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


        // Half way stats announcement
        halfwayAnnouce = new HalfWayAnnouncement(this, separated[6]);

    }

    /**
     * Stops the run, either after a confirmation dialog (askToConfirm, default true) or at once.
     * The dialog path passes true so resetActivity sends STOP and stops location. The direct path
     * does those itself and passes false so they are not repeated.
     */
    void stopTraining() {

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

                            // The blinker exists only when startTraining took the wait-for-GPS
                            // branch. The flag guards against calling stopBlinking on a null
                            // blinker.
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

    /**
     * Only tab 0 animates the stop. The visible timer decides which ring fills to 10000 while the
     * interval bar drains to 0 in 250 ms. resetActivity runs when the fill animation ends. With no
     * earlier progress animator, or on another tab, the reset is only delayed: 3000 ms for the
     * partial ring, 250 ms otherwise.
     */
    private void animateStopTimers(final boolean withDialog) {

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

                    // No stop animation was created on this path, so the listener setup below must
                    // be skipped.
                    return;

                }

            }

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
     * Rebuilds the screen by finishing and relaunching its own intent with canStart set and all
     * transitions suppressed. overridePendingTransition is called both before and after finish so
     * neither the exit nor the entry animates.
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
        Intent serviceStart = new Intent(TimerActivity.this, Run5kLocationService.class);

        // reference to the service (null if it does not exist)
        isLocationServiceStarted = startService(serviceStart);

        // binding activity with service
        isBind = bindService(serviceStart, serviceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Does nothing until the service connection has set locationService. The listener is removed
     * before stop() so no updates arrive during shutdown.
     */
    public void stopLocationListener() {
        if (locationService != null) {
            locationService.removeListener(this);
            locationService.stop();

            // Stop the service
            Intent serviceStop = new Intent(TimerActivity.this, Run5kLocationService.class);

            // Only unbind if the service was bound
            if (isBind) {
                // unbindService throws if the connection is not currently bound. The failure is
                // absorbed: the rate-app prompt is suppressed and an error event is sent to
                // analytics, which may itself fail silently.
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
            // stopService is still needed after unbinding, because the service was also started
            // with startService and would otherwise keep running.
            isLocationServiceStopped = stopService(serviceStop);

        }

    }

    /**
     * Starts the service matching selectedTraining with selectedProgram as INIT_DATA, enables the
     * run controls and keeps element 1 of getDateTime() as the start time.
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

    /**
     * Request 100 returns a picked song. Request 101 returns from settings and removes the
     * preference listener for result codes 101 and 102. Any other result leaves the listener
     * registered.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100:
                if (resultCode == 100) {
                    currentSongIndex = data.getExtras().getInt("songIndex");
                    boolean albumArtNull = data.getExtras().getBoolean("ALBUMART_NULL");
                    // This is a boxed Long, but the comparison with the long below unboxes it, so
                    // values are compared numerically. A missing extra reads as 0.
                    Long playListIDfromPlayList = data.getExtras().getLong("PLAYLIST_ID");

                    playListID = noBackupPrefs.getLong("PLAYLIST_ID", 0);

                    // The list is reloaded when the playlist changed, or when it is the same
                    // playlist but album art could not be resolved. ID 0 means all songs.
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

                    // The picked playlist ID is saved even when unchanged, so the next run reopens
                    // the same list.
                    noBackupPrefs.edit().putLong("PLAYLIST_ID", playListIDfromPlayList).commit();

                    // Play selected song
                    playSong(currentSongIndex);
                }
                break;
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
     * Offers the app's details settings, where the location permission can be granted, or indoor
     * mode instead. A snackbar is shown when no activity can handle the settings intent.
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

                        indoorModeText.setText(R.string.dialog_boton_indoor_mode);
                        // Tab index 1 is assumed to exist; its icon is switched to the indoor
                        // variant.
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
     * Same as gpsPermissionDisableDialog but opens the location source settings, for when GPS is
     * off rather than not permitted.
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

}
