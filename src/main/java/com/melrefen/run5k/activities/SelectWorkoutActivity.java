/*
 * Shows one training plan as a horizontal list of workout days, tracks which days are done, and
 * lets the user complete or clear the selected day. onCreate checks and binds the layout, loads
 * the plan by reflection from a dataset class picked by the trainer type, and sizes
 * completionFlags, dates and the chart entries to the plan. loadWorkouts then reads the stored
 * rows of that trainer's table to fill those arrays, the four stat lists and currentIndex.
 * showCurrentWorkout, setupAdapter and updateProgress render the name, description, list and
 * progress bar from that shared state. completeWorkout and clearWorkout write or delete the row
 * for selectedPosition, then reload and redraw in the same order; a unit change only reconverts
 * chart values.
 */
package com.melrefen.run5k.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.x_2;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapters.WorkoutAdapter;
import adapters.WorkoutPagerAdapter;

import b6.c0_2;
import b6.y_2;

import c0.i_2;

import com.melrefen.run5k.R;
import com.melrefen.run5k.fragments.ChartFragment;
import com.melrefen.run5k.fragments.HistoryFragment;
import com.melrefen.run5k.fragments.ProgressFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.FabOption;
import com.nambimobile.widgets.efab.Overlay;

import database.WorkoutDbHelper;

import j8.g_2;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import m2.f_2;

import models.WorkoutDay;
import models.WorkoutRecord;

import q2.j_2;
import q2.k_2;

import theme.ThemeUtils;

import ui.ActivityBinding;
import ui.LegacyDialog;

import units.DistanceUnit;

import utils.Utils;

import w.e_2;

import y.h_2;

public class SelectWorkoutActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    static {
        INITIAL_INDEX = 0;
    }

    public ActivityBinding binding;
    /**
     * The plan returned by the dataset class, one WorkoutDay per day; list index i is day i+1 and
     * matches table row id i+1.
     */
    public List workouts;
    /**
     * One flag per plan day, filled with FALSE in onCreate; an entry turns true when loadWorkouts
     * reads row id i+1 or completeWorkout marks it.
     */
    public Boolean[] completionFlags;
    /**
     * Short-format completion date per day; null until loadWorkouts fills it, and set to an empty
     * string by clearWorkout.
     */
    public String[] dates;
    public WorkoutAdapter adapter;
    public boolean allDone;
    public boolean showingInstructions;
    /**
     * Zero-based day that completeWorkout and clearWorkout act on; they write or delete row id
     * selectedPosition+1.
     */
    public int selectedPosition;
    public WorkoutDay currentWorkout;
    /**
     * After loadWorkouts(true) this holds the one-based id of the last row the cursor returned, so
     * used as a zero-based index it points at the following day. Example: rows 1 to 3 stored gives
     * 3, and workouts.get(3) is day 4.
     */
    public int currentIndex;
    public int workoutCount;
    public static final int INITIAL_INDEX;
    public String[] quotes;
    public String currentQuote;
    public boolean workoutStarted;
    public String trainerType;
    public WorkoutDbHelper dbHelper;
    /**
     * The four stat lists run in parallel, one element per stored row in cursor order; resetStats
     * creates or empties all of them together.
     */
    public ArrayList distances;
    public ArrayList durations;
    public ArrayList calories;
    public ArrayList steps;
    public SQLiteDatabase database;
    /**
     * True when the current workout has a duration of 0, in which case the main button shows the
     * hotel icon.
     */
    public boolean hotelIconShown;
    public x_2 adView;
    public final ActivityResultLauncher workoutLauncher;
    public int spare;
    /**
     * One chart point per plan day; x is the zero-based day, y the stored distance converted to
     * the current unit, or 0 when no row exists.
     */
    public final ArrayList entries;
    public final ActivityResultLauncher settingsLauncher;
    public ProgressFragment progressFragment;
    public ChartFragment chartFragment;
    public HistoryFragment historyFragment;
    public DistanceUnit unit;
    /**
     * Largest raw stored distance, before unit conversion, as last computed by formatMaxDistance.
     */
    public int maxDistance;

    /**
     * Both launchers are registered in the constructor because activity result registration has to
     * happen before the activity is started; the two callbacks differ only in the integer passed
     * with this.
     */
    public SelectWorkoutActivity() {
        super();
        this.entries = new ArrayList();
        this.workoutLauncher = this.registerForActivityResult(new c.g_2(), new j_2(this, 0));
        this.settingsLauncher = this.registerForActivityResult(new c.g_2(), new j_2(this, 1));
    }

    /**
     * Builds the error with the resource name of the missing ID, so a layout that lacks a required
     * view fails in onCreate with a readable message.
     */
    private static NullPointerException missingView(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Rebuilt on every call from the current flags and dates, which Arrays.asList wraps as
     * fixed-size lists; orientation 0 makes the list horizontal. Recording initialIndex as
     * selectedPosition makes later clear or complete calls target that day.
     */
    public final void setupAdapter(int initialIndex) {
        this.adapter = new WorkoutAdapter(this.workouts, Arrays.asList(this.completionFlags), Arrays.asList(this.dates), initialIndex, this.allDone);
        this.binding.rvItemList.setLayoutManager(new LinearLayoutManager(0));
        this.binding.rvItemList.setHasFixedSize(true);
        this.binding.rvItemList.setAdapter((RecyclerView.Adapter) this.adapter);
        WorkoutAdapter workoutAdapter = this.adapter;
        workoutAdapter.clickListener = new j_2(this, 4);
        workoutAdapter.selectionListener = new j_2(this, 3);
        this.selectedPosition = initialIndex;
    }

    /**
     * Takes the largest raw distance, or 0 when nothing is stored, keeps it in maxDistance and
     * returns it converted to the current unit. Example: distances 3200 and 5000 give maxDistance
     * 5000 and that value converted.
     */
    public final String formatMaxDistance() {
        int value;
        if (!this.distances.isEmpty()) {
            value = (Integer) Collections.max(this.distances);
        } else {
            value = 0;
        }
        maxDistance = value;
        return Utils.convertDistance(value, this.unit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        y_2.d0(this.getWindow(), false);
        // Defaults to "3k"; the value becomes the dataset class suffix, the table name "training_"
        // plus the value, and part of string resource names.
        this.trainerType = g_2.t("SELECTED_TRAINER", "3k");
        ThemeUtils.applyTheme(this, this.trainerType);
        View view = this.getLayoutInflater().inflate(R.layout.activity_select_workout, null, false);

        // Look up every required view in layout order; the first missing one is reported
        BottomAppBar bottomAppBar = (BottomAppBar) com.bumptech.glide.c_2.e(view, R.id.bottom_app_bar);
        if (bottomAppBar == null) {
            throw missingView(view, R.id.bottom_app_bar);
        }
        if (com.bumptech.glide.c_2.e(view, R.id.card_barChart) == null) {
            throw missingView(view, R.id.card_barChart);
        }
        if (com.bumptech.glide.c_2.e(view, R.id.card_barChart_container) == null) {
            throw missingView(view, R.id.card_barChart_container);
        }
        LinearProgressIndicator progressIndicator = (LinearProgressIndicator) com.bumptech.glide.c_2.e(view, R.id.card_progressBar);
        if (progressIndicator == null) {
            throw missingView(view, R.id.card_progressBar);
        }
        if (com.bumptech.glide.c_2.e(view, R.id.dots_selector) == null) {
            throw missingView(view, R.id.dots_selector);
        }
        Overlay overlay = (Overlay) com.bumptech.glide.c_2.e(view, R.id.efab_overlay);
        if (overlay == null) {
            throw missingView(view, R.id.efab_overlay);
        }
        ExpandableFab expandableFab = (ExpandableFab) com.bumptech.glide.c_2.e(view, R.id.expandable_fab);
        if (expandableFab == null) {
            throw missingView(view, R.id.expandable_fab);
        }
        if (com.bumptech.glide.c_2.e(view, R.id.expandable_fab_layout) == null) {
            throw missingView(view, R.id.expandable_fab_layout);
        }
        FloatingActionButton fabButton = (FloatingActionButton) com.bumptech.glide.c_2.e(view, R.id.fabButton);
        if (fabButton == null) {
            throw missingView(view, R.id.fabButton);
        }
        FabOption fabOption1 = (FabOption) com.bumptech.glide.c_2.e(view, R.id.fab_option_1);
        if (fabOption1 == null) {
            throw missingView(view, R.id.fab_option_1);
        }
        FabOption fabOption2 = (FabOption) com.bumptech.glide.c_2.e(view, R.id.fab_option_2);
        if (fabOption2 == null) {
            throw missingView(view, R.id.fab_option_2);
        }
        if (com.bumptech.glide.c_2.e(view, R.id.img_workout_description) == null) {
            throw missingView(view, R.id.img_workout_description);
        }
        MaterialToolbar toolbar = (MaterialToolbar) com.bumptech.glide.c_2.e(view, R.id.my_toolbar);
        if (toolbar == null) {
            throw missingView(view, R.id.my_toolbar);
        }
        RecyclerView itemList = (RecyclerView) com.bumptech.glide.c_2.e(view, R.id.rv_item_list);
        if (itemList == null) {
            throw missingView(view, R.id.rv_item_list);
        }
        TextView descriptionView = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_workout_description);
        if (descriptionView == null) {
            throw missingView(view, R.id.tv_workout_description);
        }
        TextView nameView = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_workout_name);
        if (nameView == null) {
            throw missingView(view, R.id.tv_workout_name);
        }
        TextView progressView = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_workout_progress);
        if (progressView == null) {
            throw missingView(view, R.id.tv_workout_progress);
        }
        if (com.bumptech.glide.c_2.e(view, R.id.viewpager) == null) {
            throw missingView(view, R.id.viewpager);
        }
        // The inflated root is cast only after every check has passed, so the binding never holds
        // a null view.
        ConstraintLayout root = (ConstraintLayout) view;
        this.binding = new ActivityBinding(root, bottomAppBar, progressIndicator, overlay, expandableFab, fabButton,
                fabOption1, fabOption2, toolbar, itemList, descriptionView, nameView, progressView);
        this.setContentView(root);

        // Keep the list clear of the navigation bar
        int navBarResId = this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and the bottom padding
        // then stays as declared.
        int navBarHeight = navBarResId > 0 ? this.getResources().getDimensionPixelSize(navBarResId) : 0;
        this.binding.rvItemList.setPaddingRelative(this.binding.rvItemList.getPaddingStart(), this.binding.rvItemList.getPaddingTop(),
                this.binding.rvItemList.getPaddingEnd(), this.binding.rvItemList.getPaddingBottom() + navBarHeight);
        // The toolbar gets the status bar height as top padding and grows by the same amount, so
        // its content sits below the status bar while its background reaches the top edge.
        int statusBarHeight = Utils.getStatusBarHeight();
        this.binding.myToolbar.setPadding(0, statusBarHeight, 0, 0);
        ViewGroup.MarginLayoutParams layoutParamsToolbar = (e_2) this.binding.myToolbar.getLayoutParams();
        layoutParamsToolbar.height = Utils.getToolbarHeight() + statusBarHeight;
        this.binding.myToolbar.setLayoutParams(layoutParamsToolbar);
        this.setSupportActionBar(this.binding.myToolbar);
        ActionBar actionBar = this.getSupportActionBar();
        // Throws a NullPointerException right away if the theme gave no action bar, instead of
        // failing on the calls that follow.
        Objects.requireNonNull(actionBar);
        actionBar.n();
        this.getSupportActionBar().m(true);
        this.getSupportActionBar().o(false);
        this.getSupportActionBar().q(this.getString(R.string.content_description_navigation_up));
        this.binding.myToolbar.setNavigationOnClickListener(new k_2(this, 0));
        // The legacy notice is shown at most once, because the flag is set to false right after
        // the dialog is shown.
        if (this.isLegacyTraining() && g_2.u("SHOW_LEGACY_DIALOG", true)) {
            String title = this.getString(R.string.dialog_title_legacy_workout);
            String message = this.getString(R.string.dialog_message_legacy_workout);
            String ok = this.getString(R.string.dialog_btn_ok);
            LegacyDialog dialog = new LegacyDialog(this, title, message, ok, null, null, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, new f_2(this, 14));
            dialog.show();
            g_2.z("SHOW_LEGACY_DIALOG", false);
        }

        // Read again in onSharedPreferenceChanged with the same expression, so both places choose
        // the unit the same way.
        this.unit = g_2.u("UNIT_IMPERIAL", p0_2.l() == p0_2.B) ? DistanceUnit.MILES : DistanceUnit.KILOMETER;
        // The workout plan is loaded from the dataset class of the selected trainer
        StringBuilder className = new StringBuilder();
        // Example: trainer "10k" with legacy training on gives
        // com.melrefen.run5k.datasets.LegacyWorkoutData10k; trainer "5k" gives
        // com.melrefen.run5k.datasets.WorkoutData5k.
        className.append("com.melrefen.run5k.datasets.");
        className.append(this.isLegacyTraining() ? "LegacyWorkoutData" : "WorkoutData");
        className.append(this.trainerType);
        List workoutData;
        try {
            // The method is invoked with this as the receiver; any lookup or invocation failure is
            // wrapped in a RuntimeException, so a missing dataset class crashes onCreate.
            workoutData = (List) Class.forName(className.toString()).getMethod("getWorkoutData").invoke(this);
        } catch (IllegalAccessException | InvocationTargetException | ClassNotFoundException | NoSuchMethodException e) {
            throw new RuntimeException(e);
        }

        this.workouts = workoutData;
        this.workoutCount = this.workouts.size();
        // Boolean[] starts as nulls, so the fill with FALSE is needed before any code unboxes a
        // flag, such as updateProgress or showCurrentWorkout.
        this.completionFlags = new Boolean[this.workoutCount];
        this.dates = new String[this.workoutCount];
        Arrays.fill(this.completionFlags, Boolean.FALSE);

        // A zero placeholder for every day lets loadWorkouts replace the point at index id-1
        // without bounds errors.
        for (int i = 0; i < this.workoutCount; ++i) {
            this.entries.add(new b4.c_2(i, 0.0F));
        }

        // Order matters: loadWorkouts sets the flags and currentIndex that showCurrentWorkout
        // reads, and the quotes must be loaded before showCurrentWorkout picks one.
        this.loadWorkouts(true);
        this.quotes = this.getResources().getStringArray(R.array.string_array_motivational_quotes);
        this.showCurrentWorkout();
        ViewPager viewPager = (ViewPager) this.findViewById(R.id.viewpager);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Three pages with empty titles; the tab layout attached below works only as a page
        // indicator.
        WorkoutPagerAdapter fragmentAdapter = new WorkoutPagerAdapter(fragmentManager);
        // Initialize the fragments
        progressFragment = new ProgressFragment();
        chartFragment = new ChartFragment();
        historyFragment = new HistoryFragment();

        // Add the fragments to the adapter
        fragmentAdapter.fragments.add(progressFragment);
        fragmentAdapter.titles.add("");
        fragmentAdapter.fragments.add(chartFragment);
        fragmentAdapter.titles.add("");
        fragmentAdapter.fragments.add(historyFragment);
        fragmentAdapter.titles.add("");

        // Set the adapter to the view pager
        viewPager.setAdapter(fragmentAdapter);

        // Initialize tab layout and attach it to view pager
        TabLayout tabLayout = findViewById(R.id.dots_selector);
        tabLayout.setupWithViewPager(viewPager);

        // Runs after loadWorkouts, so the adapter starts at the day following the last stored row.
        setupAdapter(currentIndex);
        updateProgress();

        this.binding.bottomAppBar.setOnMenuItemClickListener(new j_2(this, 2));
        // Scrolls the list so the current day is in view at the computed offset.
        int adjustedScrollOffset = c0_2.u(this);
        ((LinearLayoutManager) this.binding.rvItemList.getLayoutManager()).scrollToPositionWithOffset(this.currentIndex, adjustedScrollOffset);

        // currentWorkout is always set by this point, since both branches of showCurrentWorkout
        // assign it.
        this.hotelIconShown = this.currentWorkout.duration == 0;
        if (this.hotelIconShown) {
            this.binding.fabButton.setImageDrawable(i_2.a(this.getResources(), R.drawable.baseline_hotel_24, (Resources.Theme) null));
        }

        this.binding.fabButton.setOnClickListener(new k_2(this, 1));
        // adView stays null unless both conditions hold, and onResume checks for that.
        if (b6.c_2.e(this).f().a() && !androidx.recyclerview.widget.c_2.d) {
            this.adView = new x_2(this);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.select_workout_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.motivational_quotes) {
            this.showingInstructions = !this.showingInstructions;
            item.setVisible(true);
            this.binding.tvWorkoutDescription.setText(this.currentQuote);
            this.invalidateOptionsMenu();
        } else if (itemId == R.id.workout_instructions) {
            this.showingInstructions = !this.showingInstructions;
            item.setVisible(false);
            if (this.allDone) {
                this.binding.tvWorkoutDescription.setText(this.getString(R.string.txt_5k_completed));
            } else {
                this.binding.tvWorkoutDescription.setText(this.getInstructionText());
            }
            this.invalidateOptionsMenu();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one of the two items is visible: instructions while a quote is shown, quotes
        // while instructions are shown.
        if (this.showingInstructions) {
            menu.findItem(R.id.workout_instructions).setVisible(true);
            menu.findItem(R.id.motivational_quotes).setVisible(false);
        } else {
            menu.findItem(R.id.workout_instructions).setVisible(false);
            menu.findItem(R.id.motivational_quotes).setVisible(true);
        }

        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.c("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the unit key is handled; fragments are refreshed only when their views exist.
        // loadWorkouts(false) reconverts the chart entries without clearing the stat lists, and it
        // runs before the chart refresh so the chart reads the new values.
        if (key.equals("UNIT_IMPERIAL")) {
            this.unit = g_2.u("UNIT_IMPERIAL", p0_2.l() == p0_2.B) ? DistanceUnit.MILES : DistanceUnit.KILOMETER;
            if (this.progressFragment.binding != null) {
                this.progressFragment.refresh();
            }
            if (this.historyFragment.binding != null) {
                this.historyFragment.refresh();
            }
            this.loadWorkouts(false);
            if (this.chartFragment.chartView != null) {
                this.chartFragment.refresh();
            }
        }

    }

    /**
     * Swaps one resource string for another inside the day's description.
     */
    public final String getInstructionText() {
        return this.currentWorkout.description.replace(this.getString(R.string.txt_replace_target),
                this.getString(R.string.txt_replace_to));
    }

    public final void resetStats() {
        // All four lists are created and cleared together, so checking distances alone is enough.
        if (this.distances != null) {
            this.distances.clear();
            this.durations.clear();
            this.calories.clear();
            this.steps.clear();
        } else {
            this.distances = new ArrayList();
            this.durations = new ArrayList();
            this.calories = new ArrayList();
            this.steps = new ArrayList();
        }

    }

    /**
     * Legacy plans exist only for the "10k" trainer, and only when that option is on.
     */
    public final boolean isLegacyTraining() {
        return this.trainerType.equals("10k") && g_2.u("SHOW_LEGACY_TRAINING", false);
    }

    /**
     * Deletes the selected day's row, resets its flag and date, rebuilds every chart placeholder
     * and reloads the rest from the table, then refreshes views and the adapter; deleting an id
     * with no row removes nothing. turnOff picks the hotel icon, otherwise the run icon is shown
     * and the button made visible.
     */
    public final void clearWorkout(boolean turnOff) {
        WorkoutDbHelper dbHelper = this.dbHelper;
        String trainingId = "training_" + this.trainerType;
        String[] whereArgs = new String[]{String.valueOf(this.selectedPosition + 1)};
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The helper's table name is set to the trainer's table, as it is in completeWorkout
        // through the record.
        dbHelper.tableName = trainingId;
        db.delete(trainingId, "id = ?", whereArgs);
        db.close();
        this.completionFlags[this.selectedPosition] = false;
        this.dates[this.selectedPosition] = "";
        this.workoutStarted = false;
        this.resetStats();
        this.entries.clear();

        for (int i = 0; i < this.workoutCount; ++i) {
            this.entries.add(new b4.c_2(i, 0.0F));
        }

        int adjustedScrollOffset = c0_2.u(this);
        // The placeholders must be rebuilt before this reload, because loadWorkouts removes by
        // index and expects one point per day.
        this.loadWorkouts(true);
        if (this.chartFragment.chartView != null) {
            ((BarChart) this.chartFragment.binding.barChart).c(null, false);
        }
        this.chartFragment.reset();
        if (this.progressFragment.binding != null) {
            this.progressFragment.refresh();
        }
        if (this.historyFragment.binding != null) {
            this.historyFragment.refresh();
        }
        this.updateProgress();
        setupAdapter(this.selectedPosition);
        ((LinearLayoutManager) this.binding.rvItemList.getLayoutManager()).scrollToPositionWithOffset(this.selectedPosition, adjustedScrollOffset);

        if (turnOff) {
            this.binding.fabButton.setImageDrawable(i_2.a(this.getResources(), R.drawable.baseline_hotel_24, (Resources.Theme) null));
        } else {
            this.binding.fabButton.setImageDrawable(i_2.a(this.getResources(), R.drawable.ic_baseline_directions_run_24, (Resources.Theme) null));
            this.binding.fabButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the selected day done and stores a row with the current time in epoch milliseconds and
     * zeroed stats, then reloads and redraws. turnOff picks the delete icon, otherwise the chart
     * icon is shown and the button made visible.
     */
    public final void completeWorkout(boolean turnOff) {
        this.completionFlags[this.selectedPosition] = true;
        this.workoutStarted = true;
        if (turnOff) {
            this.binding.fabButton.setImageDrawable(i_2.a(this.getResources(), R.drawable.ic_baseline_delete_24, (Resources.Theme) null));
        } else {
            this.binding.fabButton.setImageDrawable(i_2.a(this.getResources(), R.drawable.baseline_bar_chart_24, (Resources.Theme) null));
            this.binding.fabButton.setVisibility(View.VISIBLE);
        }

        int adjustedScrollOffset = c0_2.u(this);
        this.dbHelper.addRecord(new WorkoutRecord("training_" + this.trainerType, this.selectedPosition + 1, this.currentWorkout.name, 0,
                System.currentTimeMillis(), 0, 0, 0, null, null, null, null, null, null, 3));
        this.loadWorkouts(true);
        this.updateProgress();
        if (this.chartFragment.chartView != null) {
            ((BarChart) this.chartFragment.binding.barChart).c(null, false);
        }

        setupAdapter(this.selectedPosition);
        ((LinearLayoutManager) this.binding.rvItemList.getLayoutManager()).scrollToPositionWithOffset(this.selectedPosition, adjustedScrollOffset);

        // Example: a 28-day plan with selectedPosition 27 completes the final day and shows the
        // congratulations screen.
        if (this.selectedPosition == this.workoutCount - 1) {
            this.showCongratulations();
        }
    }

    /**
     * With loadEntries true it rebuilds the stat lists, flags, dates and currentIndex from the
     * table; with false it only reconverts the chart points. The table name comes from
     * trainerType, for example "training_5k".
     */
    public final void loadWorkouts(boolean loadEntries) {
        if (loadEntries) {
            this.resetStats();
        }

        try {
            // A new helper is created on each load and replaces the field, which clearWorkout and
            // completeWorkout then use.
            dbHelper = new WorkoutDbHelper(this.getApplicationContext());
            database = dbHelper.getWritableDatabase();
            Cursor cursor = database.query("training_" + this.trainerType, WorkoutDbHelper.allColumns, null, null, null, null, null);
            if (cursor == null) {
                return;
            }

            // The caller is told when the training changes between started and not started
            String startedKey = ("training_" + this.trainerType + "_started").toUpperCase();
            if (!cursor.moveToFirst()) {
                if (g_2.u(startedKey, false)) {
                    g_2.z(startedKey, false);
                    Intent localIntentStop = new Intent();
                    localIntentStop.putExtra("isStarted", false);
                    this.setResult(128, localIntentStop);
                }
                return;
            }

            if (!g_2.u(startedKey, false)) {
                g_2.z(startedKey, true);
                Intent localIntentStart = new Intent();
                localIntentStart.putExtra("isStarted", true);
                this.setResult(128, localIntentStart);
            }

            do {
                int localId = cursor.getInt(cursor.getColumnIndex("id"));
                int distance = Integer.parseInt(cursor.getString(cursor.getColumnIndex("distance")));
                // Row id 3 replaces the placeholder at index 2 with a point whose y is the
                // converted distance parsed as a float; the list is then sorted with the given
                // comparator.
                this.entries.remove(localId - 1);
                this.entries.add(new b4.c_2(localId - 1, Float.parseFloat(Utils.convertDistance(distance, this.unit))));
                Collections.sort(this.entries, new h_2(5));
                if (loadEntries) {
                    String date = cursor.getString(cursor.getColumnIndex("date"));
                    int time = Integer.parseInt(cursor.getString(cursor.getColumnIndex("duration")));
                    int burnedCalories = Integer.parseInt(cursor.getString(cursor.getColumnIndex("calories")));
                    int stepCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex("steps")));
                    // Overwritten on every row, so the last row read decides currentIndex.
                    this.currentIndex = localId;
                    this.completionFlags[localId - 1] = true;
                    // The date column holds epoch milliseconds as text, as completeWorkout writes
                    // them. A non-numeric value throws
                    // NumberFormatException, which is not caught.
                    this.dates[localId - 1] = DateFormat.getDateInstance(DateFormat.SHORT).format(Long.valueOf(date));
                    this.distances.add(distance);
                    this.durations.add(time);
                    this.calories.add(burnedCalories);
                    this.steps.add(stepCount);
                }
            } while (cursor.moveToNext());
            cursor.close();
        } catch (SQLiteException ignored) {
            // Keep whatever was read before the database error
        } finally {
            // The finally block closes the database on every path, including the early returns.
            if (this.database != null) {
                this.database.close();
            }
        }
    }

    /**
     * Shows a generic error toast, recreates the activity and logs a bug report event whose text
     * puts index as the length. Stack frame 2 is the caller of this method, so the logged line
     * number is the caller's.
     */
    public final void reportError(int index) {
        Toast.makeText(this, this.getString(R.string.toast_error_generic), Toast.LENGTH_LONG).show();
        this.recreate();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("catch_exception", "ArrayIndexOutOfBoundsException: length=" + index + "; index=-1 ["
                + this.getClass().getSimpleName() + " (" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ")]");
        firebaseAnalytics.a(bundle, "bug_report");
    }

    /**
     * The last flag decides the screen: while the final day is not done, the day at currentIndex
     * is shown with a fresh quote, otherwise the congratulations screen is shown.
     */
    public final void showCurrentWorkout() {
        if (!this.completionFlags[this.completionFlags.length - 1]) {
            this.currentWorkout = (WorkoutDay) this.workouts.get(this.currentIndex);
            this.binding.tvWorkoutName.setText((CharSequence) c0_2.J(this.currentWorkout.name));
            this.pickRandomQuote();
            // The instructions text is written below, so the menu is switched back to offering
            // quotes to match.
            if (this.showingInstructions) {
                this.showingInstructions = false;
                this.invalidateOptionsMenu();
            }

            this.binding.tvWorkoutDescription.setText(this.getInstructionText());
        } else {
            this.showCongratulations();
        }

    }

    /**
     * Counts the true flags for the bar and text. Example: 5 of 28 days done sets max 28, progress
     * 5 and passes "5" and "28" to the format string.
     */
    public final void updateProgress() {
        int completedWorkouts = 0;

        for (int i = 0; i < this.completionFlags.length; ++i) {
            if (this.completionFlags[i]) {
                ++completedWorkouts;
            }
        }

        ((LinearProgressIndicator) this.binding.cardProgressBar).setMax(this.workoutCount);
        ((LinearProgressIndicator) this.binding.cardProgressBar).setProgress(completedWorkouts);
        String progressText = this.getString(R.string.txt_workouts_completed, String.valueOf(completedWorkouts), String.valueOf(this.workoutCount));
        this.binding.tvWorkoutProgress.setText(progressText);
    }

    public final void pickRandomQuote() {
        // A new Random per call; an empty quotes array would make nextInt throw
        // IllegalArgumentException.
        this.currentQuote = this.quotes[(new Random()).nextInt(this.quotes.length)];
    }

    public final void showCongratulations() {
        // After all days are loaded currentIndex equals the plan size, so the pre-decrement makes
        // it the last day's index. Example: 28 days gives 28, then 27.
        this.currentWorkout = (WorkoutDay) this.workouts.get(--this.currentIndex);
        this.binding.tvWorkoutName.setText(this.getString(R.string.txt_congratulations).toUpperCase());
        // The completion text is found by name, for example txt_5k_completed; getIdentifier
        // returns 0 when no such string exists, and setText with 0 then throws
        // Resources.NotFoundException.
        int congratInstruction = this.getResources().getIdentifier("txt_" + this.trainerType + "_completed", "string", this.getPackageName());
        ((TextView) this.binding.tvWorkoutDescription).setText(congratInstruction);
        this.binding.fabButton.setImageDrawable(i_2.a(this.getResources(), R.drawable.baseline_trophy_24, (Resources.Theme) null));
        this.allDone = true;
    }
}
