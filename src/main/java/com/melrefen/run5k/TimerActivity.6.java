package com.melrefen.run5k;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.melrefen.run5k.util.ArrayAdapterDialogInstructions;
import com.melrefen.run5k.util.CheckActivityAvailable;
import com.melrefen.run5k.util.CheckAndroidVersion;
import com.melrefen.run5k.util.CheckPermissions;
import com.melrefen.run5k.util.ConvertUnitsHelper;
import com.melrefen.run5k.util.HalfWayAnnouncement;
import com.melrefen.run5k.util.NotificationCreator;
import com.melrefen.run5k.util.SoundPoolCreator;
import com.github.mrengineer13.snackbar.SnackBar;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class TimerActivity extends FragmentActivity implements
		Run5kLocationServiceListener, GpsStatus.Listener, TabHost.OnTabChangeListener,
		MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, LocationListener,
		AudioManager.OnAudioFocusChangeListener {

	public static Context context;
	private SharedPreferences prefs;
	public static boolean isLollipopOrAbove;
	private ActionBar actionBar;

	private CharSequence actionBarTitle;
	private CharSequence actionBarSubtitle;
	private ImageButton infoButton;
	private Button startButton;
	private TextView startButtonText;
	private TextView countdownBeforeStart;

	private ViewFlipper vf;

	private Boolean started = false;

	private AudioManager mAudioManager;
	private MediaPlayer mp;
	private SoundPoolCreator dingSound;
	private HalfWayAnnouncement halfwayAnnouce;

	private String[] separated;
	private String currentIntervalValue;
	private String sessionTitle;

	private ShimmerTextView seekbarShimmerText;
	private Shimmer shimmer;
	private boolean slideToUnnlockFlag;

	private CountDownTimer timer;
	public CountDownTimer timerNotification;

	private TextView indoorModeText;
	private Run5kUtilities.ViewBlinker blinker;
	protected boolean blinkerPauseGpsFlag;
	private boolean indoorMode;
	private ImageView timerIconState;

	boolean isGpsEnabled;
	private boolean isLocationServicePausedFlag;
	private Run5kLocationService locationService = null;
	private boolean desactivarCheckboxEsperarGps = false;

	AlertDialog dialogInstructionsCurrent;

	TextView dialog_instructions_text_previous;
	TextView dialog_instructions_text_current;
	TextView dialog_instructions_text_next;
	String[] instructions;

	// Color the current instruction according to the kind of stage it describes
	public void setInstructionsColor(String input) {

		String[] warmup = {"Warmup", "Calentar", "Chauffer"};
		String[] run = {"Run", "Correr", "Courir"};
		String[] walk = {"Walk", "Caminar", "Marcher"};
		String[] cooldown = {"Cooldown", "Enfriar", "Refroidir"};

		// The first matching word wins, checked in the order warmup, run, walk, cooldown, so an
		// instruction that contains words from two groups takes the earlier group's color.
		// Matching is case-sensitive. If no word matches, the text keeps its previous color.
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
		// Relies on the static context being set before the first call. An unknown name gives 0,
		// and looking up resource 0 afterwards throws.
		return context.getResources().getIdentifier(name, "array", context.getPackageName());
	}

	// Dialog to view in detail the current instruction
	@SuppressLint("InflateParams")
	private void showDialogInstructions_current() {


		AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);

		//Define a custom layout for the dialog box
		LayoutInflater inflater = this.getLayoutInflater();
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

		// currentIntervalValue is 1-based, so interval n is at index n - 1. It must parse as an
		// integer from 1 to instructions.length, because the current-instruction line below has no
		// fallback.
		instructions = getResources().getStringArray(getStringIdentifier(separated[0]));
		// For interval 1, index -1 throws and the "start" text is shown instead.
		try {
			dialog_instructions_text_previous.setText(instructions[Integer.valueOf(currentIntervalValue) - 2]);
		} catch (Exception e) {
			dialog_instructions_text_previous.setText(R.string.inicio);
		}

		dialog_instructions_text_current.setText(instructions[Integer.valueOf(currentIntervalValue) - 1]);
		setInstructionsColor(dialog_instructions_text_current.getText().toString());

		// For the last interval, index n is past the end and the "end" text is shown instead.
		try {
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
		instructions = getResources().getStringArray(getStringIdentifier(separated[0]));

		//Get the icons ids in the correct order
		TypedArray iconsArray = getResources().obtainTypedArray(getStringIdentifier(separated[7]));
		int len = iconsArray.length();
		Integer[] resIds = new Integer[len];

		for (int i = 0; i < len; i++) {
			resIds[i] = iconsArray.getResourceId(i, 0);
		}

		// The TypedArray is released here, so the ids are copied into resIds first and the array
		// is not read after this point.
		iconsArray.recycle();

		//Create the adapter that will fill the list in the dialog and highlight the current instruction
		ArrayAdapterDialogInstructions adapter = new ArrayAdapterDialogInstructions(this, instructions, resIds, currentIntervalValue);
		//Create the dialog with the corresponding style
		AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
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


		// The shimmer is paused while the list covers the screen. On dismiss it restarts only if
		// slide-to-unlock is still on at that moment.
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
		ArrayAdapterDialogInstructions.getDialog(dialogInstructionsList);


	}

	/**
	 * Branch order matters. The stats tab is closed first. While slide-to-unlock is on, Back only
	 * shakes the slider and never leaves, even before training starts.
	 */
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

			// The flipper holds the timer view at child 0 and stats at child 1, so showNext goes
			// back to the timer view.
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
			if (mp != null && mp.isPlaying()) {
				removeAudioFocusListener();
			}
			finish();
		}
		// If the training has started then show an alertdialog asking the user
		// to click "Exit" to quit the session
		else {

			AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
			// Not cancelable, so the session ends only through the Exit button.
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
									// finish() does not return early, so the timer and the halfway
									// announcement are still cancelled after it.
									sendIntent("STOP");
									finish();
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

			// getButton returns the buttons only after show(), so they are styled here rather than
			// on the builder.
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


	/**
	 * Checks run in order: location permission, then GPS provider, then media volume. Each
	 * blocking check shows a dialog and does not start training.
	 */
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
									// Opening sound settings does not start the training; the user
									// must press Start again.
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
									// This start sequence repeats the one in the final else
									// branch, and the two must stay in step.
									desactivarCheckboxEsperarGps = true;


									startPlayerOnStartTraining();
									if (!indoorMode) {
										startLocationListener();
										// When esperarGPS is true (the default), the countdown is
										// skipped here and startTraining is called directly.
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

	protected boolean isCountdownBeforeStartFinishFlag;

	/**
	 * Starts a 5 second countdown that will be displayed on the
	 * screen.
	 */
	public void countdownBeforeStartTrainingIndoorMode() {

		//Create notification
		NotificationCreator notificatinCreator = new NotificationCreator(this);
		notificatinCreator.indoorModeNotification(this);


		// Each animation shrinks and fades over 1000 ms around the view's center, matching the 1 s
		// tick, so each digit vanishes before the next one appears.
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

		// Marked started before the countdown runs, so Back during the countdown asks for
		// confirmation instead of quitting.
		started = true;
		// Change the Start button to "Stop" and change it's
		// background color to red
		startButtonText.setText(R.string.boton_detener);
		startButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.selector_btn_timer_stop));


			// Countdown to start the session
			timer = new CountDownTimer(5000L, 1000) {
				// Same timing as countdownBeforeStartTraining: seconds 4, 3, 2 show 3, 2, 1, and
				// second 1 starts the training. A reading of 5 from a first tick at the full 5000
				// ms matches no branch.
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
			// Ticks arrive just under each whole second, so the integer seconds read 4, 3, 2, 1
			// and the screen shows 3, 2, 1. A first tick at exactly 5000 ms would read 5 and match
			// no branch. Training starts on the tick with about one second left, not in onFinish,
			// which is left empty.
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
					// With waitForGps the program service is started and the location service
					// resumed, so locationService must already be non-null here. Only the other
					// path sets isCountdownBeforeStartFinishFlag.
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

}
