/*
 * Lets the user pick a distance unit and a temperature unit, each stored as one boolean flag
 * (UNIT_IMPERIAL, UNIT_FAHRENHEIT) and shown as index 0 or 1 into a string-array resource. Tapping
 * a preference opens a single-choice dialog. Tapping an item only records a pending choice, Save
 * applies that choice if it differs from the stored index, and Cancel does nothing. Each dialog
 * clears its pending choice before it shows. The public static methods forward to the private
 * handlers so other classes can reach them.
 */
package com.melrefen.run5k.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.melrefen.run5k.R;

import storage.PrefsManager;

public class SettingsUnitsFragment extends PreferenceFragmentCompat {
    private Preference distanceUnitPreference;
    private Preference temperatureUnitPreference;
    /**
     * Null means no item was tapped in the current dialog; otherwise it holds the tapped index.
     */
    private Integer distanceChoice;
    private Integer temperatureChoice;
    private String[] distanceItems;
    private String[] temperatureItems;
    /**
     * Index of the stored unit, 0 or 1, read from the boolean flag and updated only when Save
     * changes it.
     */
    private int distanceValue;
    private int temperatureValue;

    public static void onTemperatureChoiceSelected(SettingsUnitsFragment settingUnitsFragment,
                                                   DialogInterface dialog, int which) {
        settingUnitsFragment.setTemperatureChoice(dialog, which);
    }

    public static void onTemperatureUnitConfirmed(SettingsUnitsFragment settingUnitsFragment,
                                                  DialogInterface dialog, int which) {
        settingUnitsFragment.applyTemperatureUnit(dialog, which);
    }

    public static void onTemperatureDialogCancel(DialogInterface dialog, int which) {
        doNothingTemperatureCancel(dialog, which);
    }

    public static void onDistanceChoiceSelected(SettingsUnitsFragment settingUnitsFragment,
                                                DialogInterface dialog, int which) {
        settingUnitsFragment.setDistanceChoice(dialog, which);
    }

    public static void onDistanceUnitConfirmed(SettingsUnitsFragment settingUnitsFragment,
                                               DialogInterface dialog, int which) {
        settingUnitsFragment.applyDistanceUnit(dialog, which);
    }

    public static void onDistanceDialogCancel(DialogInterface dialog, int which) {
        doNothingDistanceCancel(dialog, which);
    }

    /**
     * Cancelling stores nothing, so a pending choice is simply left behind and later cleared when
     * a dialog reopens.
     */
    private static void doNothingTemperatureCancel(DialogInterface dialog, int which) {
    }

    private static void doNothingDistanceCancel(DialogInterface dialog, int which) {
    }

    public static boolean onTemperatureUnitClicked(SettingsUnitsFragment settingUnitsFragment,
                                                   Preference preference) {
        return settingUnitsFragment.handleTemperatureUnitClicked(preference);
    }

    public static boolean onDistanceUnitClicked(SettingsUnitsFragment settingUnitsFragment,
                                                Preference preference) {
        return settingUnitsFragment.handleDistanceUnitClicked(preference);
    }

    /**
     * Returning true marks the click as handled, so the Preference framework does no default
     * action.
     */
    private boolean handleDistanceUnitClicked(Preference preference) {
        showDistanceUnitDialog();
        return true;
    }

    private boolean handleTemperatureUnitClicked(Preference preference) {
        showTemperatureDialog();
        return true;
    }

    /**
     * which is the index of the tapped list item; nothing is saved until Save is pressed.
     */
    private void setDistanceChoice(DialogInterface dialog, int which) {
        distanceChoice = which;
    }

    private void setTemperatureChoice(DialogInterface dialog, int which) {
        temperatureChoice = which;
    }

    /**
     * For example, with metric stored (0), tapping item 1 and pressing Save sets the summary to
     * distanceItems[1], writes UNIT_IMPERIAL true and sets distanceValue to 1. Pressing Save with
     * no tap, or on the current unit, writes nothing.
     */
    private void applyDistanceUnit(DialogInterface dialog, int which) {
        if (distanceChoice != null) {
            if (distanceValue != distanceChoice) {
                distanceUnitPreference.setSummary(distanceItems[distanceChoice]);
                // Any index other than 0 is stored as true.
                PrefsManager.putBoolean("UNIT_IMPERIAL", distanceChoice != 0);
                distanceValue = distanceChoice;
            }
        }
    }

    private void applyTemperatureUnit(DialogInterface dialog, int which) {
        if (temperatureChoice != null) {
            if (temperatureValue != temperatureChoice) {
                temperatureUnitPreference.setSummary(temperatureItems[temperatureChoice]);
                PrefsManager.putBoolean("UNIT_FAHRENHEIT", temperatureChoice != 0);
                temperatureValue = temperatureChoice;
            }
        }
    }

    /**
     * The indices are always 0 or 1, so each string array needs at least two entries.
     */
    private void setSummary() {
        distanceUnitPreference.setSummary(distanceItems[distanceValue]);
        temperatureUnitPreference.setSummary(temperatureItems[temperatureValue]);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_units, rootKey);
        // Both preferences are used without a null check, so both keys must exist in
        // R.xml.preferences_units.
        distanceUnitPreference = findPreference("DISTANCE_UNIT");
        temperatureUnitPreference = findPreference("TEMPERATURE_UNIT");
        distanceItems = getResources().getStringArray(R.array.pref_distance_unit_items);
        temperatureItems = getResources().getStringArray(R.array.pref_temperature_unit_items);
        // A missing flag reads as false, which maps to index 0.
        distanceValue = PrefsManager.getBoolean("UNIT_IMPERIAL", false) ? 1 : 0;
        temperatureValue = PrefsManager.getBoolean("UNIT_FAHRENHEIT", false) ? 1 : 0;
        setSummary();
        distanceUnitPreference.setOnPreferenceClickListener(
                new UnitPreferenceClickListener(this, 0));
        temperatureUnitPreference.setOnPreferenceClickListener(
                new UnitPreferenceClickListener(this, 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((Toolbar) requireActivity().findViewById(R.id.toolbar_settings)).setTitle(R.string.title_activity_settings_units);
        // The view's background is set to the white colour resource.
        view.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Builds the distance picker from the same string array used for the summary and hands the
     * stored index distanceValue to the builder.
     */
    public void showDistanceUnitDialog() {
        y6.b_2 builder = new y6.b_2(requireContext());
        e.k_2 params = builder.a;
        // Title, save/cancel buttons and a single-choice list of the distance units
        params.d = params.a.getText(R.string.dialog_title_distance_units);
        builder.j(getString(R.string.dialog_btn_save),
                new UnitDialogClickListener(this, 2));
        params.i = params.a.getText(R.string.dialog_btn_cancel);
        params.j = new DialogCancelListener(1);
        params.o = params.a.getResources().getTextArray(R.array.pref_distance_unit_items);
        params.q = new UnitDialogClickListener(this, 3);
        params.v = distanceValue;
        params.u = true;
        // A choice left by a cancelled dialog does not carry over to this one.
        distanceChoice = null;
        builder.a().show();
    }

    /**
     * Mirrors the distance dialog for temperature, using the temperature strings, listeners and
     * the stored index temperatureValue.
     */
    private void showTemperatureDialog() {
        y6.b_2 builder = new y6.b_2(requireContext());
        e.k_2 params = builder.a;
        // Title, save/cancel buttons and a single-choice list of the temperature units
        params.d = params.a.getText(R.string.dialog_title_temperature_unit);
        params.g = params.a.getText(R.string.dialog_btn_save);
        params.h = new UnitDialogClickListener(this, 0);
        params.i = params.a.getText(R.string.dialog_btn_cancel);
        params.j = new DialogCancelListener(0);
        params.o = params.a.getResources().getTextArray(R.array.pref_temperature_unit_items);
        params.q = new UnitDialogClickListener(this, 1);
        params.v = temperatureValue;
        params.u = true;
        // Cleared as in the distance dialog, so pressing Save with no tap keeps the stored unit.
        temperatureChoice = null;
        builder.a().show();
    }
}
