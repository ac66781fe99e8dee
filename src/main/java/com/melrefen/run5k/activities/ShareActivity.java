/*
 * Shows a finished run ready to be shared as an image. The run's statistics arrive as intent
 * string extras and are laid over one of two backgrounds: a saved log image loaded with Glide, or
 * a ShareMapFragment that draws the route. The isLogImage flag is read once in onCreate and picks
 * the mode. That flag decides what the share button does, whether the statistics switch recenters
 * the map, and whether the center-map menu item is shown. A written PNG reaches shareFile either
 * through onFileSaved or through saveBitmap, and shareFile hands it to a system chooser as a
 * FileProvider content URI.
 */
package com.melrefen.run5k.activities;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.melrefen.run5k.R;
import com.melrefen.run5k.fragments.ShareMapFragment;
import com.melrefen.run5k.utils.App;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.v4_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import databinding.ActivityShareBinding;

import helpers.CommonHelpers;

import listeners.FileSaveListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import preferences.PreferenceStore;

import theme.ThemeHelper;

import ui.WindowInsetsHelper;

import units.DistanceUnit;

public class ShareActivity extends AppCompatActivity implements FileSaveListener {
    /**
     * Built by hand in onCreate from views found in the inflated layout. Every handler below reads
     * its views through it, so it has to be set before setContentView and before any listener is
     * attached.
     */
    public ActivityShareBinding binding;

    /**
     * Chosen from the UNIT_IMPERIAL preference. It picks the unit name shown and the abbreviation
     * inserted into the pace label.
     */
    public DistanceUnit unit;
    /**
     * Set only when isLogImage is true. It is both the Glide source for the preview and the path
     * handed over on the share click.
     */
    public String logImagePath;
    /**
     * True when the intent asks to share a log image instead of a map. In that mode mapFragment
     * stays null, so every map call below is guarded by this flag or by hiding the menu item that
     * triggers it.
     */
    public boolean isLogImage;

    /**
     * Map offset used when the statistics overlay is hidden, so the map centers on its full
     * height.
     */
    private static final int NO_OFFSET = 0;
    /**
     * Created only in map mode; it stays null when a log image is shared.
     */
    public ShareMapFragment mapFragment;
    /**
     * Mirrors the statistics switch and starts true. It decides whether recentering leaves room
     * for the overlay's pixel height.
     */
    public boolean statisticsOverlayVisible = true;
    /**
     * These three strings are copied from the intent and passed unchanged into the map fragment's
     * arguments.
     */
    public String route;
    public String mapMarkerKm;
    public String mapMarkerMiles;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowInsetsHelper.setDecorFitsSystemWindows(getWindow(), false);
        // Runs before the layout is inflated below, with "5k" used as the trainer when none is
        // stored.
        ThemeHelper.applyTheme(this, PreferenceStore.getString("SELECTED_TRAINER", "5k"));

        // Bind the layout's views, failing on the first one that is missing
        View root = getLayoutInflater().inflate(R.layout.activity_share, null, false);
        MaterialButton btnShare = (MaterialButton) com.bumptech.glide.c_2.e(root, R.id.btnShare);
        if (btnShare == null) {
            throw missingView(root, R.id.btnShare);
        }
        ConstraintLayout containerStatistics = (ConstraintLayout) com.bumptech.glide.c_2.e(root, R.id.containerStatistics);
        if (containerStatistics == null) {
            throw missingView(root, R.id.containerStatistics);
        }
        MaterialCardView containerSteps = (MaterialCardView) com.bumptech.glide.c_2.e(root, R.id.containerSteps);
        if (containerSteps == null) {
            throw missingView(root, R.id.containerSteps);
        }
        // Views that are only checked for presence, and not kept in the binding, must still exist
        // in the layout.
        if (com.bumptech.glide.c_2.e(root, R.id.coordinatorLayout) == null) {
            throw missingView(root, R.id.coordinatorLayout);
        }
        MaterialCardView cvShareContainer = (MaterialCardView) com.bumptech.glide.c_2.e(root, R.id.cvShareContainer);
        if (cvShareContainer == null) {
            throw missingView(root, R.id.cvShareContainer);
        }
        ImageView imageView = (ImageView) com.bumptech.glide.c_2.e(root, R.id.imageView);
        if (imageView == null) {
            throw missingView(root, R.id.imageView);
        }
        if (com.bumptech.glide.c_2.e(root, R.id.imageView2) == null) {
            throw missingView(root, R.id.imageView2);
        }
        if (com.bumptech.glide.c_2.e(root, R.id.imageView3) == null) {
            throw missingView(root, R.id.imageView3);
        }
        if (com.bumptech.glide.c_2.e(root, R.id.linearLayout) == null) {
            throw missingView(root, R.id.linearLayout);
        }
        if (com.bumptech.glide.c_2.e(root, R.id.mapLayout) == null) {
            throw missingView(root, R.id.mapLayout);
        }
        Toolbar myToolbar = (Toolbar) com.bumptech.glide.c_2.e(root, R.id.my_toolbar);
        if (myToolbar == null) {
            throw missingView(root, R.id.my_toolbar);
        }
        SwitchMaterial swIncludeStatistics = (SwitchMaterial) com.bumptech.glide.c_2.e(root, R.id.swIncludeStatistics);
        if (swIncludeStatistics == null) {
            throw missingView(root, R.id.swIncludeStatistics);
        }
        SwitchMaterial swIncludeSteps = (SwitchMaterial) com.bumptech.glide.c_2.e(root, R.id.swIncludeSteps);
        if (swIncludeSteps == null) {
            throw missingView(root, R.id.swIncludeSteps);
        }
        if (com.bumptech.glide.c_2.e(root, R.id.textView10) == null) {
            throw missingView(root, R.id.textView10);
        }
        TextView textView11 = (TextView) com.bumptech.glide.c_2.e(root, R.id.textView11);
        if (textView11 == null) {
            throw missingView(root, R.id.textView11);
        }
        TextView textView6 = (TextView) com.bumptech.glide.c_2.e(root, R.id.textView6);
        if (textView6 == null) {
            throw missingView(root, R.id.textView6);
        }
        TextView textView7 = (TextView) com.bumptech.glide.c_2.e(root, R.id.textView7);
        if (textView7 == null) {
            throw missingView(root, R.id.textView7);
        }
        TextView textView8 = (TextView) com.bumptech.glide.c_2.e(root, R.id.textView8);
        if (textView8 == null) {
            throw missingView(root, R.id.textView8);
        }
        TextView textView9 = (TextView) com.bumptech.glide.c_2.e(root, R.id.textView9);
        if (textView9 == null) {
            throw missingView(root, R.id.textView9);
        }
        TextView tvCalories = (TextView) com.bumptech.glide.c_2.e(root, R.id.tvCalories);
        if (tvCalories == null) {
            throw missingView(root, R.id.tvCalories);
        }
        if (com.bumptech.glide.c_2.e(root, R.id.tvIncludeStatistics) == null) {
            throw missingView(root, R.id.tvIncludeStatistics);
        }
        if (com.bumptech.glide.c_2.e(root, R.id.tvIncludeSteps) == null) {
            throw missingView(root, R.id.tvIncludeSteps);
        }
        TextView tvSteps = (TextView) com.bumptech.glide.c_2.e(root, R.id.tvSteps);
        if (tvSteps == null) {
            throw missingView(root, R.id.tvSteps);
        }
        // The inflated root is itself the ConstraintLayout that becomes both the binding's root
        // and the content view.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        binding = new ActivityShareBinding(rootLayout, btnShare, containerStatistics, containerSteps,
                cvShareContainer, imageView, myToolbar, swIncludeStatistics, swIncludeSteps, textView11,
                textView6, textView7, textView8, textView9, tvCalories, tvSteps);
        setContentView(rootLayout);
        Window window = this.getWindow();

        // Clearing translucency and enabling bar backgrounds lets setStatusBarColor take effect.
        // The color comes from the theme's colorPrimaryDark attribute.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(CommonHelpers.getColorFromAttr(this, R.attr.colorPrimaryDark));

        // The toolbar has to be installed as the support action bar before getSupportActionBar is
        // used below; requireNonNull fails fast if it is not.
        setSupportActionBar(binding.myToolbar);

        Objects.requireNonNull(getSupportActionBar()).n();
        getSupportActionBar().m(true);
        getSupportActionBar().q(getString(R.string.content_description_navigation_up));

        // Up navigation just finishes this activity, returning to whichever screen started it.
        binding.myToolbar.setNavigationOnClickListener(v -> finish());

        // The statistics arrive already formatted as strings and are shown exactly as given.
        binding.textView6.setText(getIntent().getStringExtra("distance"));
        binding.textView7.setText(getIntent().getStringExtra("duration"));
        binding.textView8.setText(getIntent().getStringExtra("pace"));
        binding.tvSteps.setText(getIntent().getStringExtra("steps"));
        binding.tvCalories.setText(getIntent().getStringExtra("calories"));


        // When no UNIT_IMPERIAL choice is stored, the default is imperial only when the two p0_2
        // values compare equal.
        unit = (PreferenceStore.getBoolean("UNIT_IMPERIAL", p0_2.l() == p0_2.B)) ? DistanceUnit.MILES : DistanceUnit.KILOMETER;
        binding.textView9.setText(unit == DistanceUnit.KILOMETER ? App.instance.getString(R.string.unit_name_kilometers) : App.instance.getString(R.string.unit_name_miles));
        // The pace label is the txt_pace format string filled with the unit's abbreviation.
        binding.textView11.setText(getString(R.string.txt_pace, unit.label.abbreviation));

        isLogImage = getIntent().getBooleanExtra("isLogImageFlag", false);
        // Log-image mode shows the saved image in imageView. The share button passes the path to
        // BitmapHelper.loadAndSave together with this activity, which implements FileSaveListener.
        if (isLogImage) {
            logImagePath = getIntent().getStringExtra("logImagePath");

            binding.btnShare.setOnClickListener(v -> BitmapHelper.loadAndSave(this, this, logImagePath, this));

            // The Glide request loads logImagePath, is sized to imageView's current width and
            // height, and draws into imageView.
            RequestManager requestManager = com.bumptech.glide.b_2.b(this).c(this);
            new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context)
                    .load(logImagePath)
                    .j(new ColorDrawable(v4_2.f(this, R.color.white)))
                    .D(m3.c_2.b())
                    .override(binding.imageView.getWidth(), binding.imageView.getHeight())
                    .into(binding.imageView);
        } else {
            // Map mode passes the route and both marker strings to ShareMapFragment as arguments.
            // It also passes the container_statistics pixel height as heightOverlay, the same
            // offset used later when recentering.
            route = getIntent().getStringExtra("route");
            mapMarkerKm = getIntent().getStringExtra("mapMarkerKm");
            mapMarkerMiles = getIntent().getStringExtra("mapMarkerMiles");
            Bundle mapBundle = new Bundle();
            mapBundle.putString("route", route);
            mapBundle.putString("mapMarkerKm", mapMarkerKm);
            mapBundle.putString("mapMarkerMiles", mapMarkerMiles);
            mapBundle.putInt("heightOverlay", getResources().getDimensionPixelSize(R.dimen.container_statistics));

            mapFragment = new ShareMapFragment();
            mapFragment.setArguments(mapBundle);
            FragmentManager fm = getSupportFragmentManager();
            // The fragment is placed into the mapLayout container through a BackStackRecord on the
            // support fragment manager.
            BackStackRecord fragmentTransaction = new BackStackRecord(fm);
            fragmentTransaction.e(mapFragment, R.id.mapLayout);
            fragmentTransaction.g();

            // Sharing in map mode goes through BitmapHelper.takeScreenShot, again with this
            // activity as the FileSaveListener.
            binding.btnShare.setOnClickListener(v -> BitmapHelper.takeScreenShot(this, this, this));
        }

        // One listener serves both switches: the steps switch only toggles containerSteps, and any
        // other caller is treated as the statistics switch. For example, turning statistics off
        // hides the overlay and, in map mode, recenters with offset 0 instead of the container
        // height.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
            if (buttonView == binding.swIncludeSteps) {
                binding.containerSteps.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                return;
            }
            statisticsOverlayVisible = isChecked;
            binding.containerStatistics.setVisibility(statisticsOverlayVisible ? View.VISIBLE : View.GONE);
            // Skipped in log-image mode because mapFragment was never created there.
            if (!isLogImage) {
                mapFragment.centerMap(statisticsOverlayVisible ? getResources().getDimensionPixelSize(R.dimen.container_statistics) : NO_OFFSET, true);
            }
        };

        binding.swIncludeStatistics.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.swIncludeSteps.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Builds the exception thrown when the layout lacks a required view. The message carries the
     * full resource name of the missing id.
     */
    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // share_menu holds the centerMap item that is handled and hidden below.
        inflater.inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Recenters using the same offset rule as the statistics switch. This is reachable only in
        // map mode, since onPrepareOptionsMenu hides the item otherwise.
        if (item.getItemId() == R.id.centerMap) {
            mapFragment.centerMap(statisticsOverlayVisible ? getResources().getDimensionPixelSize(R.dimen.container_statistics) : NO_OFFSET, true);
        }
        // Every item, including centerMap, still reaches the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // There is no map to center in log-image mode, so the item is hidden. Otherwise it keeps
        // the visibility defined in the menu.
        if (isLogImage) {
            boolean isMapAvailable = false;
            MenuItem centerMap = menu.findItem(R.id.centerMap);
            centerMap.setVisible(isMapAvailable);
        }
        return true;
    }

    /**
     * Wraps the file in a content URI under the app's FileProvider authority, which has to match
     * the provider declared for the app. The URI is set as both EXTRA_STREAM and ClipData, so the
     * read-permission flag covers it. The chooser has no title and lets the user pick the
     * receiving app.
     */
    public final void shareFile(File file) {
        Uri uri = FileProvider.getUriForFile(this, "com.melrefen.run5k.provider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setClipData(ClipData.newRawUri("", uri));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("image/png");
        startActivity(Intent.createChooser(share, null));
    }

    @Override
    public final void onFileSaved(File file) {
        shareFile(file);
    }

    /**
     * Creates dir if needed, writes the bitmap as a PNG named from the current time down to the
     * second, then shares it. An IOException skips sharing and is only printed.
     */
    public final void saveBitmap(File dir, Bitmap bitmap) {
        try {
            CommonHelpers.ensureDirectory(dir);
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String name = timeStamp + ".png";
            File outputFile = new File(dir, name);
            // try-with-resources closes the stream before the file is handed to shareFile.
            try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                outputStream.flush();
            }
            shareFile(outputFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing to undo when a save is cancelled; the screen stays as it is.
     */
    @Override
    public final void onSaveCancelled() {

    }
}
