/*
 * Shows the settings screen built from the preferences XML and tells the caller how it closed
 * through the activity result: 102 by default, or 101 once the distance unit has been changed. The
 * distance unit, user weight and voice volume preferences each open a custom dialog that writes
 * straight to the default SharedPreferences. The stored weight is kept in the unit that matches
 * the distance unit (kg with km, lbs with miles), so changing the unit converts and rewrites the
 * weight in the same commit. The volume dialog saves every slider step at once, plays a sample
 * sound at the chosen level when the slider is released, and puts the opening value back on
 * Cancel. The public static multiplier helpers convert weight and distance from the stored unit
 * value.
 */
package com.melrefen.run5k;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.melrefen.run5k.util.CheckAndroidVersion;
import com.melrefen.run5k.util.StatusBarColor;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class PreferenciasActivity extends PreferenceActivity {
	
	/**
	 * Preferences whose summary or enabled state the dialogs update after the screen is built.
	 */
	private Preference distanceUnitPref, userWeightPref, voiceVolumePref, halfwayPref;
	private SharedPreferences prefs;
	public static final String PREF_KM = "km", PREF_MILES = "miles",
			PREF_KEY_DISTANCE_UNIT = "distanceUnit",
			PREF_KEY_WAKELOCK_TYPE = "wakelock";
	public static final int DISTANCE_UNIT_RESULT_CODE = 101,
			RETURN_FROM_PREFERENCES_RESULT_CODE = 102, DEFAULT_VOICE_VOLUME = 10, DEFAULT_USER_WEIGHT=60;
	public static Tracker t;
	private int voiceVolume;
	/**
	 * Volume picked in the open volume dialog. Cancel compares it with the value from when the
	 * dialog opened to decide whether to restore the saved setting.
	 */
	protected int newVoiceVolume;
	/**
	 * Set after the volume dialog is shown, so the seek bar listener can restyle and enable OK
	 * once the slider moves.
	 */
	private Button positiveButton;
	private AlertDialog alertDialog;
	/**
	 * Player for the sample sound in the volume dialog. It is replaced on each open and released
	 * in onDestroy.
	 */
	private MediaPlayer mp;
	private Context context = this;
	/**
	 * When the caller passes true, the GPS wait, weight and indoor mode preferences are disabled
	 * for this visit.
	 */
	private boolean desactivarCheckboxEsperarGps = false;
	/**
	 * Listener passed both when requesting audio focus for the sample sound and when giving that
	 * focus up.
	 */
	public static AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		setContentView(R.layout.activity_preferencias);
		// return from prefs intent. The caller always gets this code unless a later unit change
		// replaces it with DISTANCE_UNIT_RESULT_CODE.
		setResult(RETURN_FROM_PREFERENCES_RESULT_CODE, new Intent());
		// The starting intent must carry an extras bundle. A missing REVERSE_SCREEN key reads as
		// false, which keeps the normal orientation.
		boolean reverseScreen = getIntent().getExtras().getBoolean(
				"REVERSE_SCREEN");
		if (reverseScreen)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
		// Get variable reference to ActionBar
		ActionBar actionBar = getActionBar();
		// Show Home button on the ActionBar
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Hide title and icon from ActionBar
		actionBar.setDisplayShowHomeEnabled(false);
		
		// Asociamos imagen de back icon
        int upId = Resources.getSystem().getIdentifier("up", "id", "android");
        // getIdentifier returns 0, or the action bar has no such view, when the platform has no
        // "up" view, so the icon and padding are then left untouched.
        if (upId > 0 && findViewById(upId) != null)
        {
        	ImageView up = (ImageView) findViewById( upId );
        	up.setImageResource(R.drawable.ic_action_navigation_back);
        	
        	//Colocar padding a ambos extremos del icono para que se despegue del borde izquierdo
        	int dp= 10;
        	float scale = Resources.getSystem().getDisplayMetrics().density;
        	// Density 1.5 gives 15 px, 2.0 gives 20 px and 3.0 gives 30 px.
        	int dpAsPixels = (int) (dp * scale);
        	
        	up.setPadding(dpAsPixels, 0, dpAsPixels, 0);
        }

		// Statusbar color
		StatusBarColor statusBarColor = new StatusBarColor(this);
		statusBarColor.setColor(ContextCompat.getColor(this, R.color.statusbar_color));

		// Get google analytics tracker.
		t = ((Ga_Application) getApplication())
				.getTracker(Ga_Application.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);

		// Se pregunta por los valores dentro de las prefs
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		desactivarCheckboxEsperarGps = getIntent().getBooleanExtra("desactivarCheckboxEsperarGps", false);
		
		if ( desactivarCheckboxEsperarGps ) {
			getPreferenceScreen().findPreference("esperarGPS").setEnabled(false);
			getPreferenceScreen().findPreference("userWeight").setEnabled(false);
			getPreferenceScreen().findPreference("indoorMode").setEnabled(false);
		}

		// Get peso del usuario
		userWeightPref = findPreference("userWeight");
		// The weight is an int in kg or lbs, depending on the stored distance unit. It defaults to
		// 60 when never set.
		Integer numberPickValue = prefs.getInt("user_weight", DEFAULT_USER_WEIGHT);
		
		userWeightPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
            public boolean onPreferenceClick(Preference preference) {
				showSelectWeightDialog();
				return true;
			}
		});

		// Si el usuario ya había seleccionado factor de conversion antes se coloca el valor
		distanceUnitPref = findPreference(PREF_KEY_DISTANCE_UNIT);
		// A missing unit key counts as km. The weight summary takes its unit from the distance
		// unit, for example 60 becomes "60 kg".
		if (prefs.getString(PREF_KEY_DISTANCE_UNIT, PREF_KM).equals(PREF_KM)) {
			distanceUnitPref.setSummary(getResources().getString(R.string.kmArray));
			userWeightPref.setSummary(String.valueOf(numberPickValue)+" kg");
		} else {
			distanceUnitPref.setSummary(getResources().getString(R.string.milesArray));
			userWeightPref.setSummary(String.valueOf(numberPickValue)+" lbs");
		}
		distanceUnitPref
				.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference preference) {
						showUnitDialog();
						return true;
					}

				});
		halfwayPref = findPreference("enable_halfway");
		// The halfway preference is only usable when voice volume is above zero. The volume
		// dialog's OK button keeps this in sync afterwards.
		voiceVolume = prefs.getInt("voice_volume", DEFAULT_VOICE_VOLUME);
		
		if (voiceVolume == 0)
			halfwayPref.setEnabled(false);
		
		voiceVolumePref = findPreference("voiceVolume");
		voiceVolumePref
				.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference preference) {
						// The value is read again on each click because the volume dialog writes
						// prefs directly. Starting newVoiceVolume at the same value means a Cancel
						// with no slider movement writes nothing.
						voiceVolume = prefs.getInt("voice_volume", DEFAULT_VOICE_VOLUME);
						newVoiceVolume = voiceVolume;
						showVoiceVolumeDialog(voiceVolume);
						return true;
					}
				});
	}

	/**
	 * Index of the currently stored unit in the dialog list: 0 for km, 1 for miles. The item
	 * listener compares against it so that re-selecting the same unit does not convert the weight.
	 */
	int oldUnitValue;

	private void showUnitDialog() {
		// Create a alertDialogBuilder.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				PreferenciasActivity.this, R.style.MaterialAlertDialogStyle);
		builder.setTitle(R.string.dialog_titulo_distance_unit);
		// Load the array of units
		final String[] items = getResources().getStringArray(R.array.distanceUnits);
		
		// Get selected value
		oldUnitValue = 0; // km by default
		String distanceUnit=prefs.getString("distanceUnit", PREF_KM);
		// This assumes the distanceUnits and distanceUnitValues arrays list km at index 0 and
		// miles at index 1.
		if (distanceUnit.equals(PREF_MILES))
			oldUnitValue = 1;
		
		
		
		builder.setSingleChoiceItems(items, oldUnitValue, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int newUnitvalue) {
						// Check previos unit selection in order to do not reset weight unnecessarily
						if (oldUnitValue == newUnitvalue){
							dialog.cancel();
						}
						else
						{
							final String[] itemValues = getResources().getStringArray(R.array.distanceUnitValues);
							String unitTosave=itemValues[newUnitvalue];
							String itemSummary = items[newUnitvalue];
							distanceUnitPref.setSummary(itemSummary);
							int oldWeight = prefs.getInt("user_weight", DEFAULT_USER_WEIGHT);
							// The multiplier comes from the unit stored before this change. For
							// example, 60 kg going to miles is round(60 × 2.2046) = 132 lbs, and
							// 132 lbs going back is round(132 × 0.4535) = 60 kg.
							int newWeight = Math.round(oldWeight*getWeightMultiplierForWeightUnit(distanceUnit));
							// Se está cambiando de km a millas
							if (unitTosave.equals(PREF_MILES)){
								userWeightPref.setSummary(String.valueOf(newWeight)+" lbs");
							}
							// Se está cambiando de millas a km
							else{
								userWeightPref.setSummary(String.valueOf(newWeight)+" kg");
							}
							SharedPreferences.Editor editor = prefs.edit();
							editor.putString(PREF_KEY_DISTANCE_UNIT, unitTosave);
							editor.putInt("user_weight", newWeight);
							// The unit and the converted weight go in one commit, so they never
							// disagree in storage.
							editor.commit();
							dialog.cancel();
							Intent intent = new Intent();
							// The last setResult call wins. onCreate sets 102 when this screen
							// opens.
							setResult(DISTANCE_UNIT_RESULT_CODE, intent);
							
						}
					}
				});
		// Although this is the positive button, it is labelled Cancel. Picking a list item already
		// applies the change, so this button only closes the dialog.
		builder.setPositiveButton(R.string.dialog_boton_cancelar,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
					}
				});
		AlertDialog alertDialog = builder.create();

		alertDialog.show();
		// Dialog buttons only exist after show().
		Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
		// Before Lollipop, button text is set to bold.
		if (!CheckAndroidVersion.isLollipopOrAbove()) {
			positiveButton.setTypeface(null, Typeface.BOLD);
		}
	}

	/**
	 * The voiceVolume parameter hides the field. It keeps the volume from when the dialog opened,
	 * which Cancel uses to restore the setting.
	 */
	@SuppressLint("InflateParams") private void showVoiceVolumeDialog(final int voiceVolume) {
		final AudioManager audioManager=(AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		// A new player is created on each open, after the one from an earlier open is released.
		// The last one is released in onDestroy.
		if (mp != null)
			mp.release();
		mp=MediaPlayer.create(this, R.raw.workout_completed);
		// Create a alertDialogBuilder.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				PreferenciasActivity.this, R.style.MaterialAlertDialogStyle);
		// Get the layout inflater.
		LayoutInflater inflater = getLayoutInflater();
		
		// The view is inflated with a null root because the dialog becomes its parent. This is why
		// the lint warning is suppressed.
		View v = inflater.inflate(R.layout.dialog_voice_volume, null);
		
		builder.setView(v)
				// Set the OK button.
				.setPositiveButton(R.string.dialog_boton_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// OK does not save anything, because onProgressChanged has already
								// stored each step. It only enables or disables halfway alerts to
								// match the final volume.
								if (newVoiceVolume==0)
									halfwayPref.setEnabled(false);
								else
									halfwayPref.setEnabled(true);
								
								dialog.dismiss();
							}
						})
				.setNegativeButton(R.string.dialog_boton_cancelar,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Cancel writes back the opening volume only if the slider was
								// moved. That undoes the writes made while dragging.
								if(newVoiceVolume != voiceVolume){
									// restore previous value
									SharedPreferences.Editor editor = prefs.edit();
									editor.putInt("voice_volume", voiceVolume);
									// commit prefs change
									editor.commit();
								}
							}
						}).setTitle(R.string.dialog_titulo_volumen);

		final SeekBar voiceVolumeSeekBar = (SeekBar) v
				.findViewById(R.id.voice_volume_seekbar);
				
		// The range is 0 to 10 steps, and 10 maps to full player volume.
		voiceVolumeSeekBar.setMax(10);
		// The progress is set before the listener is attached, so it does not fire
		// onProgressChanged, which uses positiveButton before it is assigned below.
		voiceVolumeSeekBar.setProgress(voiceVolume);		
		voiceVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// reproducir sonido en volumen seleccionado al soltar el seekbar
				if (newVoiceVolume!=0)
				{
					// Focus is requested as transient with ducking, so other audio can keep
					// playing at lower volume. It is given up when the sample finishes.
					audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
						@Override
						public void onCompletion(MediaPlayer mp) {
							if (audioManager != null)
								audioManager.abandonAudioFocus(audioFocusChangeListener);
							
						}
						
					});
					// The step becomes a player gain, for example 7 gives 0.7 on both channels.
					mp.setVolume((float) newVoiceVolume/10, (float)newVoiceVolume/10);
					mp.start();
				}
					
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Every step is saved right away and enables OK. This means the stored volume
				// follows the slider even before the user confirms.
				newVoiceVolume = progress;
                positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
                positiveButton.setTextColor(getResources().getColor(R.color.actionbar_color));
				positiveButton.setEnabled(true);
				// set new value
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("voice_volume", newVoiceVolume);
				// commit prefs change
				editor.commit();
				
				
			}
		});

		alertDialog = builder.create();
		alertDialog.show();
		// OK starts dimmed and is disabled a few lines below. It only becomes usable after the
		// first slider change.
		positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.actionbar_color_alpha));
		Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
		
		if (!CheckAndroidVersion.isLollipopOrAbove()) {
			positiveButton.setTypeface(null, Typeface.BOLD);
			negativeButton.setTypeface(null, Typeface.BOLD);
		}
		positiveButton.setEnabled(false);



	}
	
	/**
	 * The picker bounds cover about the same body weights in both units: 30 × 2.2046 ≈ 66 lbs and
	 * 200 × 2.2046 ≈ 441 lbs.
	 */
	protected void showSelectWeightDialog(){

		String weightUnit;
		int maxValue, minValue;
		
		if (prefs.getString(PREF_KEY_DISTANCE_UNIT, PREF_KM).equals(PREF_MILES)){
			weightUnit=" lbs";
			maxValue = 441;
			minValue = 66;
		}
		else
		{
			weightUnit=" kg";
			maxValue = 200;
			minValue = 30;
		}
			
		// The stored weight is shown as the starting value. It is not converted, since it is
		// already kept in the current unit.
		Integer numberPickValue = prefs.getInt("user_weight", DEFAULT_USER_WEIGHT);
		
		// Contenedor del selector de peso
		RelativeLayout weightPickerLayout = new RelativeLayout(context);
		
		// Use NumberPicker
		final NumberPicker aNumberPicker = new NumberPicker(context);	
		aNumberPicker.setMaxValue(maxValue);
		aNumberPicker.setMinValue(minValue);
		aNumberPicker.setValue(numberPickValue);
		// Bloquear teclado NumberPicker
		aNumberPicker.setDescendantFocusability(android.widget.NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		RelativeLayout.LayoutParams weightPickerLayoutParams = new RelativeLayout.LayoutParams(50, 50);
		RelativeLayout.LayoutParams numPicParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		numPicParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		weightPickerLayout.setLayoutParams(weightPickerLayoutParams);
		weightPickerLayout.addView(aNumberPicker,numPicParams);
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context,R.style.MaterialAlertDialogStyle);

		// set title
		alertDialogBuilder.setTitle(getResources().getString(R.string.dialog_titulo_peso) + " (" + weightUnit.trim() + ")");
 
		// set dialog view
		alertDialogBuilder
				.setView(weightPickerLayout)
				.setPositiveButton(R.string.dialog_boton_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								// The picked value is saved as it is, in the unit shown in the
								// title, with no conversion.
								int newValue=aNumberPicker.getValue();
								SharedPreferences.Editor editor = prefs.edit();
								editor.putInt("user_weight", newValue);
								editor.commit();
								userWeightPref.setSummary(String.valueOf(newValue)+weightUnit);
							}
						})
				.setNegativeButton(R.string.dialog_boton_cancelar,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.dismiss();
							}
						});
 
	
		
		AlertDialog alertDialog=alertDialogBuilder.create();
		
			alertDialog.show();
			Button 
				positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE),
				negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			
            positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
			negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
			
			// Before Lollipop, both button labels are set to bold.
			if (!CheckAndroidVersion.isLollipopOrAbove()) {
				positiveButton.setTypeface(null, Typeface.BOLD);
				negativeButton.setTypeface(null, Typeface.BOLD);				
			}
	}
	
	/**
	 * Returns the factor that moves a weight out of the stored unit into the other one. "miles"
	 * gives lbs to kg (0.4535). Any other value, including null, gives kg to lbs (2.2046).
	 */
	public final static Float getWeightMultiplierForWeightUnit(String storedDistanceUnit){
		if (PREF_MILES.equals(storedDistanceUnit))
    		return 0.45350f; // Libras a kg

       	return 2.20460f; // Kg a libras
	}
	
	/**
	 * Returns the factor that gives kg for calorie math. Weights stored as lbs are scaled, for
	 * example 150 × 0.4535 ≈ 68 kg. Weights stored as kg are used as they are.
	 */
	public final static Float getWeightMultiplierToComputeCalories(String storedDistanceUnit){
		if (PREF_MILES.equals(storedDistanceUnit))
    		return 0.45350f; // Libras a kg

       	return 1.0f; // si está en km no se multiplica peso, ya estará en kg.
	}
	
    /**
     * A null or unknown unit counts as km. As an example, 5 km × 0.6213712 ≈ 3.11 miles.
     */
    public final static Float getDistanceMultiplierForDistanceUnit(String storedDistanceUnit){
    	// This multiplier goes from kilometers to distance unit
    	
    	if (PREF_MILES.equals(storedDistanceUnit))
    		return 0.6213712f; // Kilometers to miles

       	return 1.0f; // Kilometers to Kilometers
    }
    
    @Override
    protected void onStart() {
    	// This pairs with reportActivityStop in onStop, so analytics counts the time this screen
    	// is visible.
    	GoogleAnalytics.getInstance(this).reportActivityStart(this);
    	
		super.onStart();
    }
    
    @Override
    protected void onStop() {
    	GoogleAnalytics.getInstance(this).reportActivityStop(this);
    	super.onStop();
    }
    
    @Override
    protected void onDestroy() {
    	// Control de memoria
		if (mp != null)
			mp.release();
		super.onDestroy();
	}
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // Navigate back to last Activity
	            finish();
	            break;
	        default:
	            break;
	    }
		return super.onOptionsItemSelected(item);
	}
}
