package com.melrefen.run5k;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import com.melrefen.run5k.util.HalfWayAnnouncement;
import com.melrefen.run5k.util.NotificationCreator;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity that runs a timed training made of intervals. It drives the countdown chronometers, the
 * circular progress bars and the ongoing notification, GPS tracking outside indoor mode, and the
 * built-in music player.
 */
public class TimerActivity extends FragmentActivity implements
Run5kLocationServiceListener, GpsStatus.Listener, TabHost.OnTabChangeListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, LocationListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Boxed Booleans that start as false. The `!` tests unbox them, so neither may be set to null.
     */
    private Boolean paused = false, started = false;

    private Run5kLocationService locationService = null;
    private boolean isLocationServicePausedFlag;
    private ImageView timerIconState;
    public CountDownTimer timerNotification;

    //Layout PAUSE
    private TextView pauseButtonText;

    //Layout Botones inferior
    protected int partialTimeCircularProgressValue;
    private ObjectAnimator partialTimeCircularProgressAnimation;
    private RelativeLayout botonesLayout;
    private ImageButton nextIntervalButton,restartIntervalButton;
    protected boolean blinkerPauseCronoFlag;
    private Run5kUtilities.ViewBlinker blinker;

    private String currentIntervalValue;
    private String contadorEtapaTotalSinSlash;
    protected boolean heTocadoBotonNextInterval, heTocadoBotonResumeFlag;
    private boolean heTocadoBotonRestartInterval;
    boolean heTocadoBotonFinish;

    //Layout slide to unlock
    private RelativeLayout slideToUnnlockLayout;
    private SeekBar seekBarSlideToUnlock;
    boolean fromPartialFlag = true;
    private TextView countdownBeforeStart;

    //Barra de progreso circular total
    protected int totalTimeCircularProgressValue;
    private ObjectAnimator totalTimeCircularProgressAnimation;

    //Barras de progreso circular parcial y total
    private ProgressBar partialTimeCircularProgress;
    private ProgressBar totalTimeCircularProgress;

    //Shimmer Library
    private Shimmer shimmer;
    private SharedPreferences prefs;
    private SharedPreferences noBackupPrefs;

    //Music Player
    private MediaPlayer mp;
    private SongsManager songManager;
    /**
     * An empty list is the signal, on resume, that the songs must be loaded again.
     */
    private ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
    private int currentSongIndex = 0;
    private ImageButton btnPlay;
    private Handler mHandler = new Handler();
    private long playListID;
    private ArrayList<String> existPlaylistID;

    //Analytics
    public static Tracker t;

    //Half-way announcement
    private HalfWayAnnouncement halfwayAnnouce;

    //Notification
    public int smallIcon;

    private AlertDialog intervalDialog;

    public static String selectedProgram;
    private String selectedTraining;

    public static Context context;
    public static Run5kCountdownChronometer countdown;
    public static Run5kCountdownChronometer totalCountdown;

    public static boolean isLollipopOrAbove;
    private boolean indoorMode;
    private boolean slideToUnnlockFlag;
    private ShimmerTextView seekbarShimmerText;

    /*Pausa o reanuda el entrenamiento*/
    View.OnClickListener pauseButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (!paused) {
                // "askToConfirm" defaults to true when never stored, so a confirmation dialog is
                // the default. Both branches below repeat the same pause steps, and any change
                // must be made in both.
                if(prefs.getBoolean("askToConfirm", true)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
                    builder.setTitle(R.string.dialog_titulo_pausar)
                            .setMessage(R.string.dialog_mensaje_pausar)
                            .setPositiveButton(R.string.dialog_boton_pausar, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {


                                    // The notification countdown is cancelled, and the
                                    // notification text changed to the pause label, only if a
                                    // countdown timer exists.
                                    if (timerNotification != null) {
                                        timerNotification.cancel();  // Servicio para cuenta regresiva de Ongoing Notification
                                        NotificationCreator.updateNotification(TimerActivity.this, //Context
                                                getResources().getString(R.string.boton_pause), //ContentTitle
                                                getResources().getString(R.string.boton_pause), //ContentText
                                                smallIcon); //SmallIcon
                                    }
                                    TextView gpsStatusTextPause = (TextView) findViewById(R.id.gpsTextStatusPause);
                                    gpsStatusTextPause.setVisibility(View.VISIBLE);

                                    // In indoor mode the location service is never touched and
                                    // isLocationServicePausedFlag keeps its old value. Outside
                                    // indoor mode, locationService must be non-null here.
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

                                    // Skip and restart stay disabled for the whole pause and are
                                    // enabled again only on resume.
                                    nextIntervalButton.setEnabled(false);
                                    restartIntervalButton.setEnabled(false);

                                    if(partialTimeCircularProgressAnimation != null){
                                        partialTimeCircularProgressAnimation.cancel();
                                    }

                                    if(totalTimeCircularProgressAnimation != null){
                                        totalTimeCircularProgressAnimation.cancel();
                                    }

                                    // Progress is read only after both animations are cancelled,
                                    // so the stored values are where the bars stopped. Reading
                                    // first could store a value the running animation then moves
                                    // past.
                                    partialTimeCircularProgressValue = partialTimeCircularProgress.getProgress();
                                    totalTimeCircularProgressValue = totalTimeCircularProgress.getProgress();

                                    // The service is told to pause before the on-screen
                                    // chronometers stop.
                                    sendIntent("PAUSE");

                                    countdown.stop();
                                    totalCountdown.stop();

                                    //Si active la opcion para sincronizar el reproductor de medios
                                    if(prefs.getBoolean("sincronizarReproductor", false)) {

                                        if (mp != null) {
                                            if(mp.isPlaying()){
                                                mp.pause();
                                                btnPlay.setImageResource(R.drawable.selector_btn_player_play);
                                                // Audio focus is given up only when the player was
                                                // actually playing. Resume asks for it again when it
                                                // restarts playback directly.
                                                removeAudioFocusListener();

                                                //Solo si el entrenamiento no ha iniciado se eliminan la notificación y el servicio
                                                if (!started) {
                                                    // Remove notification
                                                    NotificationCreator.removeNotification(TimerActivity.this);

                                                    // Disconnect service
                                                    disconnectKillNotificationService();
                                                }

                                                // Rebuilds the options menu so it matches the new
                                                // player state.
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

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // getButton only returns the buttons once the dialog has been shown, so
                    // create, show and then style must stay in this order.
                    Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
                    Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);

                    // Buttons are set bold only below Lollipop.
                    if(!isLollipopOrAbove){
                        positiveButton.setTypeface(null, Typeface.BOLD);
                        negativeButton.setTypeface(null, Typeface.BOLD);
                    }
                }else{

                    if (timerNotification != null) {
                        timerNotification.cancel();  // Servicio para cuenta regresiva de Ongoing Notification
                        NotificationCreator.updateNotification(TimerActivity.this, //Context
                                getResources().getString(R.string.boton_pause), //ContentTitle
                                getResources().getString(R.string.boton_pause), //ContentText
                                smallIcon); //SmallIcon
                    }
                    TextView gpsStatusTextPause = (TextView) findViewById(R.id.gpsTextStatusPause);
                    gpsStatusTextPause.setVisibility(View.VISIBLE);

                    // Same steps as the confirmed pause above, run without asking.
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

                if (timerNotification != null) {
                    // CountDownTimer.start() counts again from the duration the timer was built
                    // with, not from where cancel() stopped it.
                    timerNotification.start(); //Servicio para cuenta regresiva de Ongoing Notification
                }
                // Resume mirrors pause. The location service restarts only outside indoor mode.
                if(!indoorMode){
                    locationService.resume(); // activar la escucha de ubicacion GPS
                    isLocationServicePausedFlag = false;
                }

                paused = false;
                pauseButtonText.setText(R.string.boton_pause);
                if(halfwayAnnouce != null) halfwayAnnouce.resumeHalfwayAnnouncement();

                nextIntervalButton.setEnabled(true);
                restartIntervalButton.setEnabled(true);

                sendIntent("RESUME");
                heTocadoBotonResumeFlag = true;

                TextView gpsStatusTextPause = (TextView) findViewById(R.id.gpsTextStatusPause);
                gpsStatusTextPause.setVisibility(View.INVISIBLE);

                // "builtInPlayer" defaults to true, and "sincronizarReproductor" to false. Music
                // resumes with the training only when both are set and a player exists.
                if(prefs.getBoolean("builtInPlayer", true)) {

                    //Si active la opcion para sincronizar el reproductor de medios
                    if (prefs.getBoolean("sincronizarReproductor", false) && mp != null) {

                        /*Si la lista de reproducción está vacía tengo
                         * que volver a obtener y cargar la lista de reproduccion
                         */
                        if (songsList.isEmpty()) {
                            // This Handler is created here, on the UI thread that runs onClick, so
                            // the result posted from the worker thread below runs back on the UI
                            // thread. A Handler created inside the worker thread would have no
                            // looper to post to.
                            Handler mHandler = new Handler();

                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // Any exception while loading is swallowed, and songsList
                                    // keeps its previous empty value. The posted runnable then
                                    // sees an empty list and plays nothing.
                                    try {
                                        /*Cargar lista de reproducción*/
                                        playListID = noBackupPrefs.getLong("PLAYLIST_ID", 0);
                                        // A PLAYLIST_ID missing from existPlaylistID, including
                                        // the default 0 when none was saved, falls back to every
                                        // song on the device. Ids are kept as strings, so the long
                                        // is compared through String.valueOf. For example, 42L
                                        // becomes "42".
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
                                                          if (!songsList.isEmpty()) {

                                                              // The saved song index defaults to 0, the first song
                                                              // of the reloaded list.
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

                            // Songs are fetched off the UI thread. Only the posted runnable
                            // touches the player and views.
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
            
            // A null interval makes the skip button do nothing but report. The commit() write also
            // keeps the rate-the-app dialog from being shown afterwards.
            if(currentIntervalValue == null){// Reportar error cuando se requiere saltar un intervalo pero este es nulo

                //No mostrar el dialogo para valorar la app
                noBackupPrefs.edit().putBoolean("notShowRateApp", true).commit();

                // A null tracker or any failure while sending the report is swallowed, so the
                // error report can never crash the click.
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

                // While the controls are locked, skip and restart only shake the slide-to-unlock
                // text and change nothing.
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

                                        // Reaching the last interval, when the current value
                                        // equals the total count, finishes the training instead of
                                        // skipping. The flag and the cancellations come before the
                                        // FINISH intent. The interval value is read again here,
                                        // when the user confirms, not when the button was pressed.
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
                                })
                                .setNegativeButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        // Skip and restart share this field, so opening one dialog replaces the
                        // reference to the other.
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

                        // Same decision as the confirmed path above: SKIP for any interval but the
                        // last, FINISH on the last.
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

            // Locked controls make restart a no-op apart from the shake.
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


            // The current interval's instructions are shown only while running: started, not
            // paused, and past the pre-start countdown. In every other state the full list of
            // stages is shown.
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

            // Both layouts are looked up again on every lock and kept in fields.
            slideToUnnlockLayout = (RelativeLayout) findViewById(R.id.slide_to_unlock_layout);
            botonesLayout = (RelativeLayout) findViewById(R.id.botones);

            shimmer.start(seekbarShimmerText);
            // The seek bar is reset to 0 so every unlock starts from the left edge.
            seekBarSlideToUnlock.setProgress(0);

            slideToUnnlockLayout.setVisibility(View.VISIBLE);
            botonesLayout.setVisibility(View.INVISIBLE);
            seekbarShimmerText.setVisibility(View.VISIBLE);

            // This flag is what makes skip and restart refuse to act while locked.
            slideToUnnlockFlag = true;
        }
    };

}
