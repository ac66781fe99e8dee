/*
 * Hosts the settings screen. It themes itself from the stored trainer key, binds a toolbar whose
 * up button acts as back, and on first creation places SettingsFragment into the settings
 * container. When a preference names a fragment, onPreferenceStartFragment creates that fragment
 * from the preference's class name and extras and swaps it into the same container with
 * animations.
 */
package com.melrefen.run5k.activities;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.q0_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import base.CompatActivity;

import com.melrefen.run5k.R;
import com.melrefen.run5k.fragments.SettingsFragment;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.v4_2;

import prefs.Prefs;

import java.util.Objects;

import theming.ThemeHelper;

/**
 * Activity, die die Einstellungen darstellt
 */
public class SettingsActivity extends CompatActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default key here is 5k; the theme is applied before inflation and before the
        // colorPrimaryDark lookup below.
        ThemeHelper.applyTheme(this, Prefs.getString("SELECTED_TRAINER", "5k"));

        // Referenzieren der benötigten Views
        View root = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        // missingId starts at the container and moves to toolbar_settings only if the container
        // exists but the toolbar does not, so the exception always names the first view missing.
        int missingId = R.id.settings_container;
        FrameLayout settingsContainer = (FrameLayout) c_2.e(root, R.id.settings_container);
        if (settingsContainer != null) {
            Toolbar toolbarSettings = (Toolbar) c_2.e(root, R.id.toolbar_settings);
            if (toolbarSettings != null) {
                LinearLayout linearLayout = (LinearLayout) root;

                setContentView(linearLayout);

                TypedValue typedValue = new TypedValue();
                // With resolveRefs true, typedValue.resourceId holds the color resource the theme
                // attribute points to, and that resource supplies the status bar color.
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);

                int colorStatusBar = v4_2.f(this, typedValue.resourceId);

                Window w = getWindow();
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.setStatusBarColor(colorStatusBar);

                setSupportActionBar(toolbarSettings);

                // requireNonNull makes a missing action bar fail right here instead of at a later
                // call.
                Objects.requireNonNull(getSupportActionBar()).configureDisplay();
                getSupportActionBar().setHomeAsUpEnabled(true);
                getSupportActionBar().setHomeContentDescription(getString(R.string.content_description_navigation_up));

                // The up arrow behaves exactly like the back button.
                toolbarSettings.setNavigationOnClickListener(v -> onBackPressed());

                // SettingsFragment is added only on first creation; after recreation the
                // FragmentManager restores the fragments it already held, so adding it again would
                // stack a second copy.
                if (savedInstanceState == null) {
                    FragmentManager fm = getSupportFragmentManager();
                    a_2 fragmentTransaction = new a_2(fm);
                    SettingsFragment settingsFragment = new SettingsFragment();
                    fragmentTransaction.e(settingsFragment, R.id.settings_container);
                    fragmentTransaction.g();
                }
                return;
            }
            missingId = R.id.toolbar_settings;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        // Instantiate the new Fragment
        final Bundle args = pref.getExtras();

        // The fragment is created from its class name through the FragmentManager's factory;
        // requireNonNull fails at once when the preference names no fragment.
        q0_2 fragmentFactory = getSupportFragmentManager().E();
        getClassLoader();
        final Fragment fragment = fragmentFactory.a(Objects.requireNonNull(pref.getFragment()));

        // The preference's extras become the new fragment's arguments, and caller is set as its
        // target with request code 0.
        fragment.setArguments(args);
        fragment.setTargetFragment(caller, 0);
        // Replace the existing Fragment with the new Fragment
        FragmentManager fm = getSupportFragmentManager();
        a_2 ft = new a_2(fm);
        // Four animation resources are stored on the transaction before the new fragment is placed
        // in the container.
        ft.b = R.anim.slide_in;
        ft.c = R.anim.fade_out;
        ft.d = R.anim.fade_in;
        ft.e = R.anim.slide_out;
        ft.e(fragment, R.id.settings_container);

        ft.c();
        ft.g();
        // Returning true tells the preference framework that the navigation was handled here.
        return true;
    }

}
