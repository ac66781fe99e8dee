package com.melrefen.run5k;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import com.melrefen.run5k.util.HalfWayAnnouncement;
import com.melrefen.run5k.util.NotificationCreator;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.romainpiel.shimmer.ShimmerTextView;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Hosts the running timer screen: two circular countdown bars, an interval progress bar, GPS
 * status text and the built-in music player.
 */
public class TimerActivity extends FragmentActivity implements Run5kLocationServiceListener, GpsStatus.Listener,
    TabHost.OnTabChangeListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
    LocationListener, AudioManager.OnAudioFocusChangeListener {

  // Variables Globales
  public static Context context;
  private int totalTimeProgressValue;
  private int partialTimeProgressValue;
  protected int partialTimeCircularProgressValue;
  protected int totalTimeCircularProgressValue;
  private Button selectTimerButton;
  private MediaPlayer mp;
  private Boolean paused = false;
  private Boolean started = false;
  private ImageButton btnPlay;
  private ImageView selectedTimerDots;
  private TextView selectedTimerText;
  private HalfWayAnnouncement halfwayAnnouce;

  private boolean slideToUnnlockFlag;
  private ShimmerTextView seekbarShimmerText;

  private Animation gpsAnimation;
  private TextView gpsText = null;
  private LocationManager mService;
  private GpsStatus mStatus;
  private String currentIntervalValue;
  private ObjectAnimator partialTimeCircularProgressAnimation;
  private ObjectAnimator totalTimeCircularProgressAnimation;

  private ProgressBar partialTimeCircularProgress;
  private ProgressBar totalTimeCircularProgress;

  private ProgressBar intervalProgressBar;
  private TextView intervalPercentageText;
  private boolean isGpsDisabledByUser;

  int previousPercentage = 0;
  private View menuAjustes;
  private SharedPreferences prefs;
  private SharedPreferences noBackupPrefs;

  private Run5kLocationService locationService = null;

  public static Run5kCountdownChronometer countdown; // Contador desde arriba
  public static Run5kCountdownChronometer totalCountdown; // Contador desde arriba

  public static String selectedProgram;

  // Google Analytics
  public static Tracker t;

  boolean heTocadoBotonFinish, first;
  public CountDownTimer timerNotification;
  public static boolean isLollipopOrAbove; // API 21 for Lollipop

  /**
   * Drives a ProgressBar between two values. From 0 to 300 at interpolated time 0.5 gives 150, and
   * the cast truncates any fraction.
   */
  public class ProgressAnimation extends Animation {
    private ProgressBar progressBar;
    private float from;
    private float to;

    public ProgressAnimation(ProgressBar progressBar, float from, float to) {
      super();
      this.progressBar = progressBar;
      this.from = from;
      this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
      super.applyTransformation(interpolatedTime, t);
      float value = from + (to - from) * interpolatedTime;
      progressBar.setProgress((int) value);
    }

  }

  // Listeners
  View.OnClickListener selectTimerButtonListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      // While running, the bars are being moved, so their live progress is read. While paused, the
      // values saved at pause time are used instead.
      if (!paused) {
        newPartialTimeCircularProgressValue = partialTimeCircularProgress.getProgress();
        newTotalTimeCircularProgressValue = totalTimeCircularProgress.getProgress();
      } else {
        newPartialTimeCircularProgressValue = partialTimeCircularProgressValue;
        newTotalTimeCircularProgressValue = totalTimeCircularProgressValue;
      }

      // The visible bar animates from its own value to the other bar's value in 250 ms. The two
      // bars swap visibility only in onAnimationEnd, so the switch looks continuous.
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

  int newPartialTimeCircularProgressValue, newTotalTimeCircularProgressValue;
  /**
   * Set before each swap animation starts and read in onAnimationEnd to know which bar to reveal.
   */
  boolean fromPartialFlag = true;

  Animation.AnimationListener animationListener = new Animation.AnimationListener() {
    @Override
    public void onAnimationStart(Animation animation) {
      // Disabled for the 250 ms swap so a second tap cannot start another animation that
      // overwrites fromPartialFlag.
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
        // Only when paused is the revealed bar set to the saved value; otherwise it keeps the
        // progress it already has.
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

  View.OnClickListener finishButtonListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      // While the slide-to-unlock bar is active, a tap only shakes its hint text and never
      // finishes the routine.
      if (slideToUnnlockFlag) {
        Animation shake = AnimationUtils.loadAnimation(TimerActivity.context, R.anim.slide_to_unlock_seekbar_shake);
        seekbarShimmerText.startAnimation(shake);
      } else {
        // Confirmation is asked unless the user turned it off; a missing key counts as asking.
        if (prefs.getBoolean("askToConfirm", true)) {

          AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this,R.style.MaterialAlertDialogStyle);
          builder.setTitle(R.string.dialog_titulo_finalizar_rutina).setMessage(R.string.dialog_mensaje_finalizar_rutina)
              .setPositiveButton(R.string.dialog_boton_finalizar_rutina, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                  // Both finish paths run the same steps: mark the finish, stop the notification
                  // timer and both bar animators, and only then send FINISH.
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

          // The dialog buttons are fetched after show(), because the dialog must be shown before
          // they are available.
          Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
          positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);

          Button negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
          negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);

          // Bold button text is applied only below Lollipop.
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

  private ServiceConnection serviceConn = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
      locationService = ((Run5kLocationService.DistanceServiceBinder) service).getService();
      // If start() throws IllegalStateException, addListener is skipped, so this activity gets no
      // location callbacks from that service.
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

  boolean alreadyDone = false;

  // Pauses the built-in player when it gets disabled in the settings
  private final SharedPreferences.OnSharedPreferenceChangeListener mPrefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      // Reacts only to the built-in player being switched off; switching it on does nothing here.
      if (key.equals("builtInPlayer") && !sharedPreferences.getBoolean("builtInPlayer", true)) {
        try {
          if (mp != null && mp.isPlaying()) {
            mp.pause();
            btnPlay.setImageResource(R.drawable.selector_btn_player_play);
            removeAudioFocusListener();
            // The notification and kill service are dropped only when no run has started, since a
            // running timer still needs them.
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

  @Override
  public void onGpsStatusChanged(int event) {
    // Passing the previous status object lets the manager refill it instead of allocating a new
    // one.
    mStatus = mService.getGpsStatus(mStatus);
    switch (event) {
    case GpsStatus.GPS_EVENT_STARTED:
      gpsText.setTextColor(getResources().getColor(R.color.my_orange));
      gpsText.startAnimation(gpsAnimation);
      break;

    // Orange and blinking means GPS is searching; red and steady means it stopped. Other events
    // are ignored.
    case GpsStatus.GPS_EVENT_STOPPED:
      gpsText.setTextColor(getResources().getColor(R.color.red));
      gpsText.clearAnimation();

      // Set on every stop event, whatever turned GPS off.
      isGpsDisabledByUser = true;
      break;
    }

  }

  @Override
  public void onAccuracyChange(boolean b) {
    // Green and steady when accuracy is good, orange and blinking otherwise.
    if (b) {
      gpsText.setTextColor(getResources().getColor(R.color.my_green));
      gpsText.clearAnimation();
    } else {
      gpsText.setTextColor(getResources().getColor(R.color.my_orange));
      gpsText.startAnimation(gpsAnimation);
    }
  }

  // Slides a view in from the right
  public Animation inFromRightAnimation() {

    Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT,
        0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
    inFromRight.setDuration(150);
    inFromRight.setInterpolator(new AccelerateInterpolator());
    return inFromRight;
  }

  // Slides a view in from the left
  public Animation outToLeftAnimation() {
    // Starts one parent width to the left and moves to its normal place in 150 ms.
    Animation outtoLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
        0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
    outtoLeft.setDuration(150);
    outtoLeft.setInterpolator(new AccelerateInterpolator());
    return outtoLeft;
  }

  protected void circularProgresPartialAnimation(int patialValue) {

    int whatValue;
    whatValue = 0;
    try {
      // The partial bar drains linearly from the given value to 0 over partialTimeProgressValue
      // milliseconds.
      partialTimeCircularProgressAnimation = ObjectAnimator.ofInt(partialTimeCircularProgress, "progress", patialValue,
          whatValue);
      partialTimeCircularProgressAnimation.setInterpolator(new LinearInterpolator());
      partialTimeCircularProgressAnimation.setDuration(partialTimeProgressValue);
      partialTimeCircularProgressAnimation.start();
    } catch (Exception e) {
      // Any failure stops the animator, turns off the rate-app prompt and reports the values in
      // use to Analytics. The report's own failure is swallowed, so this path never throws.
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

  protected void circularProgressTotalAnimation(int whatValue) {
    try {
      // The total bar drains linearly to 0 over totalTimeProgressValue milliseconds.
      totalTimeCircularProgressAnimation = ObjectAnimator.ofInt(totalTimeCircularProgress, "progress", whatValue, 0);
      totalTimeCircularProgressAnimation.setInterpolator(new LinearInterpolator());
      totalTimeCircularProgressAnimation.setDuration(totalTimeProgressValue);
      totalTimeCircularProgressAnimation.start();
      // The halfway announcement is scheduled only while first is set. Its failure is reported on
      // its own and leaves the started animator running.
      if (first) {
        try {
          halfwayAnnouce.getNewTimeValueInseconds(totalTimeProgressValue);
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
                + "; " + totalTimeProgressValue + "; " + whatValue + "; " + selectedProgram + "; " + currentIntervalValue)
            .build());
      } catch (Exception ex) {
        // empty catch, for sure
      }

    }
  }

  /**
   * currentIntervalValue must hold a whole-number string. Integer.valueOf throws otherwise, and
   * also on null.
   */
  public void intervalProgressbar() {
    // Getting the Number of the completed interval
    int numberOfinterval = Integer.valueOf(currentIntervalValue);

    // The current interval is not completed yet
    numberOfinterval = numberOfinterval - 1;

    // Interval 1 means nothing is completed yet, so the bar and text stay as they are.
    if (numberOfinterval != 0) { // Avoids the first case
      // Each completed interval is 100 progress units. Three completed intervals give 300.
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

  private void setMargins(View view, int left, int top, int right, int bottom) {
    // Views whose layout params carry no margins are left unchanged.
    if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      p.setMargins(left, top, right, bottom);
      view.requestLayout();
    }
  }

  public int getStatusBarHeight() {
    int result = 0;
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    // Returns 0 when the platform defines no status_bar_height dimension.
    if (resourceId > 0) {
      result = getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // The flag is committed before the showcase is built, so it is tried at most once even if
    // showing it throws.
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

}
