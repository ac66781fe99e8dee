/*
 * Shows the settings screen from R.xml.preferences and, when it is created, launches the system
 * check for text-to-speech voice data. A passing check starts engine setup with this fragment as
 * the listener. A failing check opens a dialog offering to install the data, and the install
 * result simply reruns the check. Once onSucces hands over an engine, ttsSucces is set, and each
 * move of the trainer volume slider speaks a sample phrase at the chosen volume. The public static
 * methods expose the private handlers to other classes. mActivity is only valid between onAttach
 * and onDetach.
 */
package com.melrefen.run5k.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.melrefen.run5k.R;
import com.google.android.gms.internal.measurement.v4_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import actions.DialogAction;
import callbacks.TtsInitListener;
import dialogs.LegacyDialog;
import speech.TtsInitializer;
import storage.PrefsManager;
import util.AppUtils;

public class SettingsFragment extends PreferenceFragmentCompat implements TtsInitListener {

    /**
     * Set in onAttach only when the context is an Activity, and null again after onDetach; toasts,
     * the dialog and the analytics instance all depend on it.
     */
    public Activity mActivity;
    public SeekBarPreference trainerVolumePreference;
    AudioManager audioManager;
    /**
     * Stays -1 until assigned; onDestroy abandons audio focus only when it equals
     * AUDIOFOCUS_REQUEST_GRANTED.
     */
    int isRequestGranted = -1;
    /**
     * True only after onSucces has stored an engine in tts, so every use of tts is gated on it.
     */
    private boolean ttsSucces;
    private SwitchPreferenceCompat vibrationCuePreference;
    private TextToSpeech tts;
    UtteranceProgressListener ttsListener = new TtsProgressListener(this);

    /**
     * Both launchers are registered as field initializers because AndroidX requires
     * registerForActivityResult to be called before the fragment is created; registering later
     * throws.
     */
    ActivityResultLauncher<Intent> checkTtsDataResultLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new SettingsCallback(this, 0));

    ActivityResultLauncher<Intent> installTtsDataResultLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new SettingsCallback(this, 1));

    /**
     * These static forwarders let code outside the class reach the private handlers with an
     * explicit fragment instance.
     */
    public static void onInstallTtsResult(SettingsFragment settingsFragment, ActivityResult result) {
        settingsFragment.handleInstallTtsResult(result);
    }

    public static void showVolumeError(SettingsFragment settingsFragment) {
        settingsFragment.showVolumeErrorToast();
    }

    public static void onCheckTtsResult(SettingsFragment settingsFragment, ActivityResult result) {
        settingsFragment.handleCheckTtsResult(result);
    }

    public static boolean onPreferenceChanged(SettingsFragment settingsFragment, Preference preference,
                                              Object newValue) {
        return settingsFragment.handlePreferenceChanged(preference, newValue);
    }

    /**
     * Only the pass and fail codes are handled; any other result code, such as a cancelled check,
     * does nothing.
     */
    private void handleCheckTtsResult(ActivityResult activityResult) {
        int resultCode = activityResult.getResultCode();
        switch (resultCode) {
            case TextToSpeech.Engine.CHECK_VOICE_DATA_PASS:
                // Passes this fragment as the TtsInitListener, so onSucces or onFailure below
                // receives the outcome.
                new TtsInitializer(mActivity, AppUtils.getTtsLocale(), this);
                break;
            case TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL:
                // Voice data is missing: offer to install it
                new LegacyDialog(
                        mActivity,
                        getString(R.string.dialog_tiitle_tts_missing),
                        getString(R.string.dialog_message_tts_missing),
                        getString(R.string.dialog_btn_install),
                        getString(R.string.dialog_btn_cancel),
                        null,
                        true,
                        true,
                        false,
                        true,
                        new DialogAction(this, 17)
                ).show();
                break;
        }
    }

    /**
     * Starts the voice data check; the result arrives later through checkTtsDataResultLaunch, and
     * a missing check activity is caught, reported and shown as a toast instead of crashing.
     */
    private void checkTtsDataIntent() {
        try {
            Intent checkTTsIntent = new Intent();
            checkTTsIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            checkTtsDataResultLaunch.launch(checkTTsIntent, null);
        } catch (ActivityNotFoundException e) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
            Bundle bundle = new Bundle();
            // The report text names the intent action and adds a line number taken from the
            // current thread's stack trace.
            bundle.putString("catch_exception", "ActivityNotFoundException: TextToSpeech.Engine" +
                    ".ACTION_CHECK_TTS_DATA [SettingsFragment (" +
                    Thread.currentThread().getStackTrace()[2].getLineNumber() + ")]");
            firebaseAnalytics.a(bundle, "bug_report");
            Toast.makeText(mActivity, R.string.toast_error_tts_not_available, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same pattern as the check, but for installing voice data, with the result delivered through
     * installTtsDataResultLaunch.
     */
    public final void installTtsDataIntent() {
        try {
            Intent installTtsIntent = new Intent();
            installTtsIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            installTtsDataResultLaunch.launch(installTtsIntent, null);
        } catch (ActivityNotFoundException e) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
            Bundle bundle = new Bundle();
            bundle.putString("catch_exception", "ActivityNotFoundException: TextToSpeech.Engine" +
                    ".ACTION_INSTALL_TTS_DATA [SettingsFragment (" +
                    Thread.currentThread().getStackTrace()[2].getLineNumber() + ")]");
            firebaseAnalytics.a(bundle, "bug_report");
            Toast.makeText(mActivity, R.string.toast_error_tts_install, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The result code is ignored: after any install attempt the check runs again, which either
     * starts the engine or offers the install dialog once more.
     */
    private void handleInstallTtsResult(ActivityResult result) {
        checkTtsDataIntent();
    }

    /**
     * Always returns true, which tells the Preference framework to store the new value.
     */
    private boolean handlePreferenceChanged(Preference preference, Object newValue) {
        if (preference.getKey().equals("TRAINER_VOLUME")) {
            // The slider value is treated as a percentage; for example, 40 gives the summary "40%"
            // and a volume of 0.4f.
            int audioVolumeValue = ((Integer) newValue);
            preference.setSummary(audioVolumeValue + "%");
            float volumeLevel = (float) audioVolumeValue / (float) 100;
            // A preview plays only when an engine exists, and at 0 it is skipped, because a silent
            // sample would tell the user nothing.
            if ((ttsSucces) && (volumeLevel != 0)) {
                Bundle params = new Bundle();
                params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volumeLevel);
                // The 250 ms silent utterance flushes anything still queued, and the phrase is
                // queued after it with the volume parameter; both utterance ids reach ttsListener.
                tts.playSilentUtterance(250, TextToSpeech.QUEUE_FLUSH, "requestFocusId");
                tts.speak(getString(R.string.voice_workout_completed), TextToSpeech.QUEUE_ADD, params,
                        "abandonFocusId");
            }
        } else if (preference.getKey().equals("VIBRATION_CUE") && !vibrationCuePreference.isChecked()) {
            v4_2.u();
        }
        return true;
    }

    private void showVolumeErrorToast() {
        Toast.makeText(mActivity, R.string.toast_error_trainer_volume, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The voice data check starts right away so an engine is ready by the time the user moves
        // the slider.
        setPreferencesFromResource(R.xml.preferences, rootKey);
        checkTtsDataIntent();
        // One listener instance serves both preferences; handlePreferenceChanged tells them apart
        // by key.
        SettingsCallback listener = new SettingsCallback(this, 2);
        // Defaults to 100 when nothing is stored yet; the summary is set by hand because the
        // slider does not show a percentage on its own.
        int trainerVolumeValue = PrefsManager.getInt(100, "TRAINER_VOLUME");
        trainerVolumePreference = (SeekBarPreference) findPreference("TRAINER_VOLUME");
        // findPreference returns null if the key is missing from the XML, so both setups are
        // guarded.
        if (trainerVolumePreference != null) {
            trainerVolumePreference.setSummary(trainerVolumeValue + "%");
            trainerVolumePreference.setOnPreferenceChangeListener(listener);
        }
        vibrationCuePreference = (SwitchPreferenceCompat) findPreference("VIBRATION_CUE");
        if (vibrationCuePreference != null) {
            vibrationCuePreference.setOnPreferenceChangeListener(listener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // tts is only non-null after onSucces, so shutdown runs only when an engine was delivered.
        if (ttsSucces) {
            tts.shutdown();
            if (isRequestGranted == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                audioManager.abandonAudioFocus(null);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * Disabling the slider stops volume changes that could never be previewed.
     */
    @Override
    public void onFailure(TextToSpeech tts) {
        trainerVolumePreference.setEnabled(false);
        mActivity.runOnUiThread(new androidx.activity.m_2(this, 6));
    }

    @Override
    public void onSucces(TextToSpeech tts) {
        this.tts = tts;
        // The flag is set together with the engine, so later checks of ttsSucces can use tts
        // safely.
        ttsSucces = true;
        // Routes the requestFocusId and abandonFocusId utterances to ttsListener.
        tts.setOnUtteranceProgressListener(ttsListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((Toolbar) requireActivity().findViewById(R.id.toolbar_settings)).setTitle(R.string.title_activity_settings);
    }

}
