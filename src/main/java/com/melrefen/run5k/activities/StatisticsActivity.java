/*
 * Shows the stored statistics for one workout, read by id from the per-trainer SQLite table
 * "training_" plus the trainer name. onCreate binds the views by hand, formats the row's distance,
 * duration, pace, calories, steps, weather and feeling, and picks the area under the stats: a
 * MapFragment for a stored route, or a "map not available" container. The options menu, the
 * deletion callback and onImageSelected swap that area with a log image view. They share
 * routeShown, imagePath and currentView, and onPrepareOptionsMenu reads these to decide which menu
 * item to offer. Every handler uses binding and currentView, which onCreate sets, so they need
 * onCreate to have finished; onImageDeleted also needs the menu to exist.
 */
package com.melrefen.run5k.activities;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.emoji2.text.ImageSaveRunnable;
import androidx.viewbinding.ViewBindings;

import b6.PermissionRequestBuilder;
import b6.WindowUtils;

import com.melrefen.run5k.R;
import com.melrefen.run5k.fragments.MapFragment;
import com.melrefen.run5k.utils.App;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.internal.measurement.LogImageFileInfo;
import com.google.android.gms.internal.measurement.MeasurementUnits;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import e.UndoListener;

import j8.PreferencesHelper;

import java.io.File;
import java.text.DateFormat;
import java.util.Objects;

import l8.PermissionHelper;

import oa.PrefsManager;

import q2.ClickListener;
import q2.ResultCallback;
import q2.SnackbarCallback;

import s2.WorkoutDbHelper;

import t2.ActivityStatisticsBinding;

import u5.AppUtils;

import w2.ImagePickerListener;
import w2.PhotoCaptureListener;
import w2.PhotoDeleteListener;

import x2.WorkoutRecord;

import xa.AfterPermissionGranted;

import z2.DistanceUnit;
import z2.UnitConverter;
import z2.UnitType;
import z2.WorkoutFormatter;

/**
 * The activity is its own listener for camera capture, gallery picking and image deletion, so
 * those flows call straight back into its fields and views.
 */
public class StatisticsActivity extends AppCompatActivity
        implements PhotoCaptureListener, ImagePickerListener, PhotoDeleteListener {

    public static final int NONE = 0;
    /**
     * Assigned only in onCreate, and only once every required view has been found; every other
     * method dereferences it without a check.
     */
    public ActivityStatisticsBinding binding;
    /**
     * Row id of the workout, taken from the "selectedPosition" intent extra (default 1), and used
     * as the "id = ?" argument for the query and for both updates.
     */
    public int selectedPosition;
    /**
     * Holds the formatted distance string, which onCreate also parses back to a float to compute
     * the pace.
     */
    public String distance;
    public String route;
    public String mapMarkerKm;
    public String mapMarkerMiles;
    /**
     * Created only when the workout has a stored route; stays null otherwise.
     */
    public MapFragment mapFragment;
    public String duration;
    public String pace;
    public String calories;
    public String stepCount;
    /**
     * Either mapLayout or mapNotAvailableContainer, fixed in onCreate; the handlers compare it by
     * identity with mapNotAvailableContainer to decide whether the map buttons may be shown and
     * sharing enabled.
     */
    public ViewGroup currentView;
    /**
     * Its tableName field is reassigned before each use so queries and updates go to the current
     * trainer's table.
     */
    public WorkoutDbHelper dbHelper;

    public WorkoutRecord training;
    /**
     * Set in onCreateOptionsMenu; onImageDeleted calls setVisible on it, so that callback needs
     * the menu to have been created.
     */
    public MenuItem routeMenuItem;
    /**
     * True while the log image is displayed in place of the map area; onPrepareOptionsMenu then
     * offers the route item instead of the image item.
     */
    public boolean routeShown;
    /**
     * photoDir, photoName, photoUri and photoFile are filled in when a camera capture is started;
     * onImageSelected later builds imagePath and the database name from photoDir and photoName.
     */
    public File photoDir;
    public String photoName;
    /**
     * Stays null while the workout has no log image; once non-null, onPrepareOptionsMenu starts
     * toggling the image and route items.
     */
    public String imagePath;
    public Uri photoUri;
    public File photoFile;
    /**
     * When true, the next time the log image is opened from the menu the hint view is shown once
     * and the flag is cleared.
     */
    public boolean firstTimeHint = false;
    /**
     * Feeling value from the database, expected in 1..5; setFeeling compares against it to skip
     * redundant writes.
     */
    public int feelingLevel;
    public boolean isEnabled = true;
    public DistanceUnit distanceUnit; // Store the current unit preference
    /**
     * Temperature choice kept in the same enum as distance units, either FAHRENHEIT or CELSIUS.
     */
    public DistanceUnit temperatureUnit;
    /**
     * Suffix of the table name, e.g. "5k" gives "training_5k".
     */
    public String trainerName;
    public String logImageName;

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts, which the Activity Result API requires; results go to a ResultCallback
     * built with this activity and code 0.
     */
    public final ActivityResultLauncher<Intent> takePictureLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 0));

    /**
     * Launcher for selecting an image from the gallery using PickVisualMedia contract.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(), new ResultCallback(this, 1));


    /**
     * The 124 in the annotation is the same request code passed to the permission request below,
     * linking the grant result back to this method.
     */
    @AfterPermissionGranted(124)
    private void checkCameraPermission() {
        // With the camera permission held, a capture intent is built; without it, a rationale
        // dialog and a permission request follow instead.
        if (PermissionHelper.hasPermissions(this, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A null result means no app can take the picture, and then nothing is launched.
            if (intent.resolveActivity(this.getPackageManager()) != null) {
                // The directory and file name are kept in fields rather than locals because
                // onImageSelected later needs them to build imagePath and the stored file name.
                LogImageFileInfo fileInfo = LogImageFileInfo.create("/log_images");
                photoDir = (File) fileInfo.directory;
                photoName = (String) fileInfo.fileName;
                photoFile = new File(photoDir, photoName);
                // The authority must match the provider declared for the package; getUriForFile
                // throws IllegalArgumentException if the file lies outside that provider's
                // configured paths.
                photoUri = FileProvider.getUriForFile(this,
                        this.getPackageName() + ".provider", photoFile);
                // With EXTRA_OUTPUT the camera writes the full-size picture to photoFile instead
                // of returning a small bitmap in the result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                takePictureLauncher.launch(intent, null);
            }
        } else {
            // The request uses the same code 124 as the annotation, shows the camera rationale
            // string and applies the dialog style.
            PermissionRequestBuilder builder = new PermissionRequestBuilder(this,
                    new String[]{Manifest.permission.CAMERA}, 124);
            builder.rationale = getString(R.string.dialog_message_permission_camera);
            builder.negativeButtonText = "";
            builder.theme = R.style.DialogRationaleStyle;
            PermissionHelper.requestPermissions(builder.build());
        }
    }

    /**
     * Delegates back to checkCameraPermission, which re-checks the permission before launching.
     */
    @Override
    public final void onCameraPermissionGranted() {
        checkCameraPermission();
    }

    /**
     * Launches the image picker using the ActivityResultLauncher.
     */
    @Override
    public final void openImagePicker() {
        // ImageOnly limits the system picker to images; the chosen item goes to the ResultCallback
        // built with code 1.
        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build();
        // Launch the media picker with the built request.
        pickImageLauncher.launch(request, null);
    }

    @Override
    public final void onImageSaved(File imageFile) {
    }

    /**
     * Hides the image, shows the map area again and lays out the buttons for whichever area
     * currentView holds, then offers an undo snackbar.
     */
    @Override
    public final void onImageDeleted() {
        binding.imgLogImage.setVisibility(View.INVISIBLE);
        currentView.setVisibility(View.VISIBLE);

        // Handle FABs and Buttons based on Map Availability
        if (currentView == binding.mapNotAvailableContainer) {
            // No route: disable sharing and hide the map actions
            binding.fabShare.setEnabled(false);
            // 0x66 is 102 of 255, about 40% opacity, the same dimming used wherever sharing is
            // disabled.
            binding.fabShare.setImageAlpha(0x66);
            binding.fabMapMarkerGap.setVisibility(View.INVISIBLE);
            binding.fabCenterMap.setVisibility(View.INVISIBLE);
            binding.fabResizeMap.setVisibility(View.INVISIBLE);
        } else {
            // Route available: show the map actions
            binding.fabMapMarkerGap.setVisibility(View.VISIBLE);
            binding.fabCenterMap.setVisibility(View.VISIBLE);
            binding.fabResizeMap.setVisibility(View.VISIBLE);
        }

        // With the image gone there is nothing to toggle back from, so the route item is hidden.
        routeMenuItem.setVisible(false);

        // The snackbar is anchored to the coordinator layout; the undo action and the dismissal
        // callback receive this activity.
        Snackbar undoSnackbar = Snackbar.make(findViewById(R.id.coordinatorLayout),
                getString(R.string.snackbar_message_image_deleted), Snackbar.LENGTH_LONG);
        undoSnackbar.setAction(getString(R.string.snackbar_action_undo), new UndoListener(this));
        undoSnackbar.addCallback(new SnackbarCallback(this, 1));
        undoSnackbar.show();
    }

    @Override
    public final void onImageCaptureCancelled() {
    }

    /**
     * Builds the screen in a fixed order: bind views, style window and toolbar, resolve units,
     * load the row, fill the views, set up the map area, then attach click listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setLightStatusBar(StatisticsActivity.this.getWindow(), false);

        // The trainer name, default "5k", selects the table; the same key is read again and the
        // result passed to PrefsManager.saveTrainer.
        trainerName = PreferencesHelper.getString("SELECTED_TRAINER", "5k");
        String trainer = PreferencesHelper.getString("SELECTED_TRAINER", trainerName);
        PrefsManager.saveTrainer(this, trainer);
        // Inicializamos ViewBinding
        View rootView = getLayoutInflater().inflate(R.layout.activity_statistics, null, false);
        // Manual view binding: id always names the view being looked up, so when a lookup fails
        // the break leaves the block with that id and binding still null.
        int id = R.id.bgCardWorkout;
        missingId:
        {
            // Some views are only checked for presence and are not passed to the binding
            // constructor.
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.clValues;
            ConstraintLayout clValues = ViewBindings.findChildViewById(rootView, id);
            if (clValues == null) break missingId;
            CoordinatorLayout root = (CoordinatorLayout) rootView;
            id = R.id.fab_center_map;
            FloatingActionButton fabCenterMap = ViewBindings.findChildViewById(rootView, id);
            if (fabCenterMap == null) break missingId;
            id = R.id.fabFeeling;
            FloatingActionButton fabFeeling = ViewBindings.findChildViewById(rootView, id);
            if (fabFeeling == null) break missingId;
            id = R.id.fabFeelingContainer;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.fabFeelingIcon;
            ImageView fabFeelingIcon = ViewBindings.findChildViewById(rootView, id);
            if (fabFeelingIcon == null) break missingId;
            id = R.id.fab_map_marker_gap;
            FloatingActionButton fabMapMarkerGap = ViewBindings.findChildViewById(rootView, id);
            if (fabMapMarkerGap == null) break missingId;
            id = R.id.fab_resize_map;
            FloatingActionButton fabResizeMap = ViewBindings.findChildViewById(rootView, id);
            if (fabResizeMap == null) break missingId;
            id = R.id.fabSelfie;
            FloatingActionButton fabSelfie = ViewBindings.findChildViewById(rootView, id);
            if (fabSelfie == null) break missingId;
            id = R.id.fabShare;
            FloatingActionButton fabShare = ViewBindings.findChildViewById(rootView, id);
            if (fabShare == null) break missingId;
            id = R.id.iconForecast;
            TextView iconForecast = ViewBindings.findChildViewById(rootView, id);
            if (iconForecast == null) break missingId;
            id = R.id.imgLogImage;
            ImageView imgLogImage = ViewBindings.findChildViewById(rootView, id);
            if (imgLogImage == null) break missingId;
            id = R.id.mapLayout;
            FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapLayout == null) break missingId;
            id = R.id.mapNotAvailableContainer;
            LinearLayout mapNotAvailableContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapNotAvailableContainer == null) break missingId;
            id = R.id.my_toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.textView10;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) break missingId;
            id = R.id.textView12;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.textView13;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) break missingId;
            id = R.id.textView14;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) break missingId;
            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) break missingId;
            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) break missingId;
            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) break missingId;
            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) break missingId;
            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) break missingId;
            id = R.id.txtCity;
            TextView txtCity = ViewBindings.findChildViewById(rootView, id);
            if (txtCity == null) break missingId;
            id = R.id.txtTemperature;
            TextView txtTemperature = ViewBindings.findChildViewById(rootView, id);
            if (txtTemperature == null) break missingId;
            id = R.id.view2;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.weatherGroup;
            Group weatherGroup = ViewBindings.findChildViewById(rootView, id);
            if (weatherGroup == null) break missingId;
            // Reached only when every lookup succeeded.
            binding = new ActivityStatisticsBinding(root, clValues, fabCenterMap, fabFeeling,
                    fabFeelingIcon, fabMapMarkerGap, fabResizeMap, fabSelfie, fabShare, iconForecast,
                    imgLogImage, mapLayout, mapNotAvailableContainer, toolbar, textView11, textView13,
                    textView15, textView5, textView6, textView7, textView8, textView9, txtCity,
                    txtTemperature, weatherGroup);
        }
        // binding can only be null here through a break; getResourceName yields a string like
        // "com.melrefen.run5k:id/fabShare", giving a message that names the missing view.
        if (binding == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The content view is set only after the binding is complete, so a broken layout fails
        // before anything is displayed.
        setContentView(rootView);

        // Configurar ventana y barra de estado
        Window window = getWindow();
        // Clearing translucency and enabling system bar backgrounds is needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(AppUtils.resolveColor(this, R.attr.colorPrimaryDark));

        // Configurar Toolbar
        setSupportActionBar(binding.toolbar);
        // Fails fast if no action bar was installed; the calls below rely on it being non-null.
        Objects.requireNonNull(getSupportActionBar()).show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeActionContentDescription(getString(R.string.content_description_navigation_up));
        // Each ClickListener gets this activity and a code; 0 is the toolbar's navigation button.
        binding.toolbar.setNavigationOnClickListener(new ClickListener(this, 0));

        // Obtener preferencias de unidades.

        DistanceUnit systemUnit = (MeasurementUnits.currentSystem()
                == MeasurementUnits.IMPERIAL)
                ? DistanceUnit.MILES : DistanceUnit.KILOMETER;

        // Leemos la preferencia: si está marcado "UNIT_IMPERIAL", usamos Millas y sino, Kms.
        boolean isImperial = PreferencesHelper.getBoolean("UNIT_IMPERIAL", systemUnit
                == DistanceUnit.MILES);

        // Determinamos la unidad actual basada en esa preferencia de usuario
        distanceUnit = isImperial ? DistanceUnit.MILES : DistanceUnit.KILOMETER;

        // The system setting only supplies the default; a stored "UNIT_FAHRENHEIT" value wins. For
        // example, with no stored value and the US system, Fahrenheit is used.
        DistanceUnit systemTemperatureUnit = (MeasurementUnits.currentSystem()
                == MeasurementUnits.US)
                ? DistanceUnit.FAHRENHEIT : DistanceUnit.CELSIUS;
        boolean isFahrenheit = PreferencesHelper.getBoolean("UNIT_FAHRENHEIT",
                systemTemperatureUnit == DistanceUnit.FAHRENHEIT);

        temperatureUnit = isFahrenheit ? DistanceUnit.FAHRENHEIT : DistanceUnit.CELSIUS;

        // Extraer el ID del entrenamiento del Intent
        selectedPosition = getIntent().getIntExtra("selectedPosition", 1);

        // Consultar la base de datos
        dbHelper = new WorkoutDbHelper(getApplicationContext());

        // One table per trainer, e.g. "training_5k"; the helper's tableName is set to match.
        String tableName = "training_" + trainerName;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        dbHelper.tableName = tableName;
        final String[] whereArgs = {String.valueOf(selectedPosition)};
        // Selects the row whose id equals selectedPosition, returning the columns in
        // WorkoutDbHelper.COLUMNS order.
        Cursor cursor = db.query(tableName, WorkoutDbHelper.COLUMNS, " id = ?", whereArgs, null, null, null, null);
        // If no row matches, the cursor is empty and the first getString below throws
        // CursorIndexOutOfBoundsException.
        if (cursor != null) {
            cursor.moveToFirst();
        }

        // Column indexes follow COLUMNS: 0 id, 2 distance, 3 date, 4 duration, 5 calories, 6
        // steps, 7 route, 8 and 9 markers, 10 city, 11 temperature, 12 weather icon, 13 feeling,
        // 14 image name.
        training = new WorkoutRecord();
        training.id = Integer.parseInt(cursor.getString(0));
        // La columna del entrenador se lee, pero el registro conserva su valor anterior
        cursor.getString(1);
        training.trainer = training.trainer;
        training.distance = cursor.getInt(2);
        // Used below as epoch milliseconds, since DateFormat.format accepts a Number as a
        // millisecond time.
        training.date = cursor.getLong(3);
        training.duration = cursor.getInt(4);
        training.calories = cursor.getInt(5);
        training.stepCount = cursor.getInt(6);
        training.route = cursor.getString(7);
        training.mapMarkerKm = cursor.getString(8);
        training.mapMarkerMiles = cursor.getString(9);
        training.city = cursor.getString(10);
        training.temperature = cursor.getString(11);
        training.weatherIcon = cursor.getString(12);
        training.feelingIcon = cursor.getInt(13);
        training.logImageName = cursor.getString(14);
        // Every column is copied into the record before the cursor is closed, since the cursor is
        // not used afterwards.
        cursor.close();

        // Poblar las vistas con los datos del entrenamiento
        binding.dateText.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(training.date));
        // The formatted text must stay parseable by Float.parseFloat, because the pace calculation
        // below parses it back.
        distance = AppUtils.formatDistance(training.distance, distanceUnit);
        binding.distanceText.setText(distance);
        duration = WorkoutFormatter.format(training.duration);
        binding.durationText.setText(duration);
        float distanceInUnit = Float.parseFloat(distance);
        // Pace is duration per unit of distance, e.g. duration 1800 over "5.00" gives 360; zero
        // distance gives 0 instead of dividing by zero.
        int pace = (distanceInUnit > 0) ? (int) (training.duration / distanceInUnit) : 0;
        this.pace = WorkoutFormatter.format(pace);
        binding.paceText.setText(this.pace);
        calories = String.valueOf(training.calories);
        // The string resource combines the calorie count with the calorie unit symbol.
        binding.caloriesText.setText(getString(R.string.txt_calories, calories,
                DistanceUnit.CALORY.info.symbol));
        stepCount = String.valueOf(training.stepCount);
        binding.stepsText.setText(stepCount);
        // Names the unit in full, while the pace label below uses the unit's short symbol.
        binding.distanceUnitText.setText(distanceUnit == DistanceUnit.KILOMETER
                ? App.context.getString(R.string.unit_name_kilometers)
                : App.context.getString(R.string.unit_name_miles));
        binding.paceLabel.setText(getString(R.string.txt_pace, distanceUnit.info.symbol));
        // A workout without a city hides the whole weather group; otherwise the city, the icon and
        // the temperature are shown.
        if (training.city == null) {
            binding.weatherGroup.setVisibility(View.GONE);
        } else {
            binding.cityText.setText(training.city);
            // The weather icon string is drawn with this font, so its characters appear as weather
            // glyphs.
            Typeface weatherFont = ResourcesCompat.getFont(this, R.font.weather);
            binding.iconForecast.setTypeface(weatherFont);

            binding.iconForecast.setText(training.weatherIcon);
            // Temperature is stored as Celsius text, converted to the chosen unit, and the cast
            // truncates, so a converted 70.9 shows as 70.
            double tempSource = Double.parseDouble(training.temperature);
            int tempConverted = (int) new UnitConverter(UnitType.TEMPERATURE,
                    DistanceUnit.CELSIUS).convert(tempSource, temperatureUnit);
            binding.temperatureText.setText(getString(R.string.txt_temperature, String.valueOf(tempConverted),
                    temperatureUnit.info.symbol));
        }

        // Values outside 1..5 leave the feeling button's icon unchanged.
        feelingLevel = training.feelingIcon;
        showFeelingIcon(feelingLevel);

        route = training.route;
        mapMarkerKm = training.mapMarkerKm;
        mapMarkerMiles = training.mapMarkerMiles;

        // With a route, the fragment receives the route and both marker strings as arguments and
        // replaces whatever mapLayout holds.
        if (route != null) {
            currentView = binding.mapLayout;
            Bundle bundle = new Bundle();
            bundle.putString("route", route);
            bundle.putString("mapMarkerKm", mapMarkerKm);
            bundle.putString("mapMarkerMiles", mapMarkerMiles);

            mapFragment = new MapFragment();
            mapFragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mapLayout, mapFragment)
                    .commit();
        } else {
            // Without a route, the placeholder is shown, the three map buttons are hidden and
            // sharing is disabled and dimmed.
            currentView = binding.mapNotAvailableContainer;
            currentView.setVisibility(View.VISIBLE);
            binding.fabMapMarkerGap.setVisibility(View.INVISIBLE);
            binding.fabCenterMap.setVisibility(View.INVISIBLE);
            binding.fabResizeMap.setVisibility(View.INVISIBLE);
            binding.fabShare.setEnabled(false);
            binding.fabShare.setImageAlpha(0x66);
        }

        // The marker button is dimmed and disabled when the markers for the unit in use are
        // missing, e.g. kilometres with mapMarkerKm null.
        if (distanceUnit == DistanceUnit.KILOMETER && mapMarkerKm == null) {
            binding.fabMapMarkerGap.getDrawable().setAlpha(0x66);
            binding.fabMapMarkerGap.setEnabled(false);
        } else if (distanceUnit == DistanceUnit.MILES && mapMarkerMiles == null) {
            binding.fabMapMarkerGap.getDrawable().setAlpha(0x66);
            binding.fabMapMarkerGap.setEnabled(false);
        }

        // Codes 1 to 6 give each button its own code within the shared ClickListener type.
        binding.fabShare.setOnClickListener(new ClickListener(this, 1));

        binding.fabSelfie.setOnClickListener(new ClickListener(this, 2));

        binding.fabFeeling.setOnClickListener(new ClickListener(this, 3));

        // With a stored image name, imagePath points into the app's external files directory;
        // otherwise it stays null and the menu toggle stays inactive.
        logImageName = training.logImageName;
        if (logImageName != null) {
            imagePath = getExternalFilesDir("images//log_images") + "/" + logImageName;
        }

        binding.fabMapMarkerGap.setOnClickListener(new ClickListener(this, 4));

        binding.fabCenterMap.setOnClickListener(new ClickListener(this, 5));

        binding.fabResizeMap.setOnClickListener(new ClickListener(this, 6));

    } // Final do onCreate

    /**
     * Updates the user's perceived feeling for the workout. This method persists the
     * {@code feelingLevel} to the database, triggers a UI feedback animation, and
     * synchronizes the FAB icon with the corresponding emoji status.
     *
     * @param newFeelingLevel The new intensity value selected by the user (1 to 5).
     * */
    public final void setFeeling(int newFeelingLevel) {
        // Writes nothing when the level is unchanged; the icon changes first, and feelingLevel
        // changes only after the update call.
        if (newFeelingLevel != feelingLevel) {
            showFeelingIcon(newFeelingLevel);

            String workoutId = String.valueOf(selectedPosition);
            String tableName = "training_" + trainerName;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            dbHelper.tableName = tableName;
            ContentValues newValues = new ContentValues();
            newValues.put("feelingIcon", newFeelingLevel);
            // Only the feelingIcon column of the row with this id is changed.
            db.update(dbHelper.tableName, newValues, "id = ?", new String[]{workoutId});
            // Closing is safe for later use because the helper reopens the database on the next
            // getReadable or getWritable call.
            db.close();

            feelingLevel = newFeelingLevel;

            // The bounce animation plays only when the feeling actually changed.
            YoYo.with(Techniques.Tada).playOn(binding.fabFeelingIcon);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.statistics_menu, menu);

        // obtain routeMenuItem before calling onPrepareOptionMenu()
        routeMenuItem = menu.findItem(R.id.mapRoute);
        menu.findItem(R.id.logImage);
        return true;
    }

    /**
     * Swaps the two items only once an image exists; e.g. with routeShown false the image item is
     * shown and the route item hidden. Without an image both keep their menu resource visibility.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (imagePath != null) {
            if (!routeShown) {
                menu.findItem(R.id.logImage).setVisible(true);
                menu.findItem(R.id.mapRoute).setVisible(false);
            } else {
                menu.findItem(R.id.logImage).setVisible(false);
                menu.findItem(R.id.mapRoute).setVisible(true);
            }

        }
        return true;
    }

    /**
     * Both items toggle routeShown and call invalidateOptionsMenu, so onPrepareOptionsMenu swaps
     * which item is offered.
     */
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.logImage) {
            // Shows the image in place of the map area and hides the map buttons, which have no
            // meaning over an image.
            binding.imgLogImage.setVisibility(View.VISIBLE);
            currentView.setVisibility(View.INVISIBLE);
            binding.fabMapMarkerGap.setVisibility(View.INVISIBLE);
            binding.fabCenterMap.setVisibility(View.INVISIBLE);
            binding.fabResizeMap.setVisibility(View.INVISIBLE);

            // load the image from saved file
            Glide.with(this).load(imagePath)
                    .placeholder(new ColorDrawable(ContextCompat.getColor(this, R.color.white)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .override(binding.imgLogImage.getWidth(), binding.imgLogImage.getHeight())
                    .into(binding.imgLogImage);

            routeShown = !routeShown;
            // Sharing is allowed while an image is shown, even for a workout with no route.
            if (!binding.fabShare.isEnabled()) {
                binding.fabShare.setEnabled(true);
                binding.fabShare.setImageAlpha(0xff);
            }

            if (firstTimeHint) {
                firstTimeHint = false;
                binding.hintView.setVisibility(View.VISIBLE);
            }

            invalidateOptionsMenu();
        } else if (itemId == R.id.mapRoute) {
            binding.imgLogImage.setVisibility(View.INVISIBLE);
            currentView.setVisibility(View.VISIBLE);
            binding.fabMapMarkerGap.setVisibility(View.VISIBLE);
            binding.fabCenterMap.setVisibility(View.VISIBLE);
            binding.fabResizeMap.setVisibility(View.VISIBLE);

            routeShown = !routeShown;

            if (currentView == binding.mapNotAvailableContainer) {
                binding.fabMapMarkerGap.setVisibility(View.INVISIBLE);
                binding.fabCenterMap.setVisibility(View.INVISIBLE);
                binding.fabResizeMap.setVisibility(View.INVISIBLE);
                binding.fabShare.setEnabled(false);
                binding.fabShare.setImageAlpha(0x66);
            }

            invalidateOptionsMenu();
        }

        // Delegating lets the superclass handle items not matched here, as well as the two items
        // above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the helper match request code 124 and run the annotated
        // camera method once the permission is granted.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Maps 1 to 5 onto icons from very satisfied to very dissatisfied; any other value leaves the
     * current icon.
     */
    public final void showFeelingIcon(int feelingIcon) {
        switch (feelingIcon) {
            case 1:
                binding.fabFeelingIcon.setImageDrawable(ContextCompat.getDrawable(
                        this, R.drawable.baseline_sentiment_very_satisfied_24));
                break;
            case 2:
                binding.fabFeelingIcon.setImageDrawable(ContextCompat.getDrawable(
                        this, R.drawable.baseline_sentiment_satisfied_alt_24));
                break;
            case 3:
                binding.fabFeelingIcon.setImageDrawable(ContextCompat.getDrawable(
                        this, R.drawable.baseline_sentiment_neutral_24));
                break;
            case 4:
                binding.fabFeelingIcon.setImageDrawable(ContextCompat.getDrawable(
                        this, R.drawable.baseline_sentiment_dissatisfied_24));
                break;
            case 5:
                binding.fabFeelingIcon.setImageDrawable(ContextCompat.getDrawable(
                        this, R.drawable.baseline_sentiment_very_dissatisfied_24));
                break;
        }
    }

    /**
     * The view swap runs only if the map area is visible; when the image is already showing, only
     * the picture is replaced.
     */
    public final void onImageSelected(Uri uri, File photoFile) {
        // Si el mapa estaba visible, lo ocultamos y preparamos el contenedor de la imagen
        if (currentView.getVisibility() == View.VISIBLE) {
            currentView.setVisibility(View.INVISIBLE);
            binding.fabMapMarkerGap.setVisibility(View.INVISIBLE);
            binding.fabCenterMap.setVisibility(View.INVISIBLE);
            binding.fabResizeMap.setVisibility(View.INVISIBLE);

            binding.imgLogImage.setVisibility(View.VISIBLE);

            // Activamos el botón de compartir si estaba apagado
            if (!binding.fabShare.isEnabled()) {
                binding.fabShare.setEnabled(true);
                binding.fabShare.setImageAlpha(0xFF);
            }

            routeShown = true;
        }

        // The picture is loaded from the given Uri, sized to the image view, with a white
        // placeholder and a cross-fade.
        Glide.with(this)
                .load(uri) // Glide acepta el objeto Uri directamente
                .placeholder(new ColorDrawable(ContextCompat.getColor(this, R.color.white)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .override(binding.imgLogImage.getWidth(), binding.imgLogImage.getHeight())
                .into(binding.imgLogImage);


        // Si había una imagen previa, la borramos del disco
        if (imagePath != null) {
            // The previous image file is deleted before the new save starts, so each workout keeps
            // at most one file on disk.
            File file = new File(imagePath);
            if (file.exists()) {
                file.delete();
            }
        }

        // Procesamos la nueva imagen en un hilo secundario
        new Thread(new ImageSaveRunnable(this, uri, photoFile, 1)).start();

        // Control de errores si falta el nombre del archivo
        if (photoName == null) {
            // A null photoName is reported as a "bug_report" analytics event naming this class and
            // a stack frame's line number.
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("error_control", "fileName=null [" + getClass().getSimpleName()  + " (" +  Thread.currentThread().getStackTrace()[2].getLineNumber() + ")]");
            analytics.logEvent("bug_report", bundle);
        }

        // Actualizamos el registro en la Base de Datos con el nombre del nuevo archivo
        dbHelper.updateLogImage(String.valueOf(selectedPosition), "training_" + trainerName, photoName);

        // Actualizamos la ruta global y forzamos la actualización del menú de opciones
        imagePath = photoDir + "/" + photoName;
        // Rebuilding the menu lets onPrepareOptionsMenu see the now non-null imagePath and offer
        // the correct toggle item.
        invalidateOptionsMenu();
    }

}
