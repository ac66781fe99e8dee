/*
 * Shows the training picker screen. After a splash screen and a resource check, it binds five
 * training cards plus profile views, gives the card stored under SELECTED_TRAINER a stroke of
 * width 8, and sends card clicks to CardClickListener and delete-button clicks to a confirmation
 * dialog. On the first launch it seeds unit and default weight preferences from the device locale,
 * then reads the profile name and image from Prefs. It asks for the notification permission and
 * passes the result back through PermissionUtils. Last, it queues a consent and ads setup task on
 * the executor held by the consent state.
 */
package com.melrefen.run5k.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.t3_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import base.CompatActivity;
import base.DeleteListener;

import callbacks.ResultCallback;

import checks.SideloadChecker;

import clicks.CardClickListener;

import com.melrefen.run5k.R;
import com.melrefen.run5k.utils.NonClickableToolbar;
import com.bumptech.glide.c_2;
import com.bumptech.glide.n_2;
import com.bumptech.glide.p_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.t4_2;
import com.google.android.gms.internal.measurement.v4_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.analytics.FirebaseAnalytics;

import consentcore.AdsCore;

import contracts.StartForResultContract;

import handlers.RequestHolder;

import imageoptions.BaseImageOptions;
import imageoptions.ImageOptions;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import listeners.InitListener;

import parameters.AdRequestConfig;

import permissions.PermissionUtils;

import prefs.Prefs;

import requests.AdsInitState;
import requests.PermissionRationale;

import results.ResultLauncher;

import settings.ConsentSettings;

import splash.SplashScreenApi31;
import splash.SplashScreenLegacy;

import storage.WorkoutDbHelper;

import tasks.AdsInitTask;

import views.LegacyDialog;
import views.TrainingBinding;

/**
 * Handles clicks itself only for the five delete buttons; card and profile clicks go to separate
 * CardClickListener instances created in onCreate.
 */
public class SelectTrainingActivity extends CompatActivity implements View.OnClickListener {

    /**
     * Assigned once in onCreate, only after every required view is found, so anything that reads
     * it must run after onCreate.
     */
    public TrainingBinding binding;

    /**
     * Key read from SELECTED_TRAINER; it must be a suffix such as 3k or 42k, because onCreate
     * turns it into a view id named cardview_<key> and resetSelectedStroke switches on it.
     */
    public String selectedTrainer;
    /**
     * Holds either a stored image path or the sentinel "default image", which means no image is
     * loaded.
     */
    public String profileImagePath;
    public String profileName;
    public static final int DEFAULT_VALUE = 0;

    public WorkoutDbHelper trainingStore;

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity reaches STARTED, as the Activity Result API requires.
     */
    public final ResultLauncher activityResultLauncher = registerForActivityResult(
            new StartForResultContract(),
            new ResultCallback(this, 1));


    public boolean pendingFlag;

    @Override
    public final void onResume() {
        super.onResume();

    }


    /**
     * Sets the stroke width of the selected card to zero, undoing the width 8 applied in onCreate.
     * Any key other than 5k, 10k, 21k or 42k, including 3k, clears cardview3k. selectedTrainer
     * must be non-null, because a switch on a null String throws NullPointerException.
     */
    public final void resetSelectedStroke() {

        switch (selectedTrainer) {
            case "5k":
                binding.cardview5k.setStrokeWidth(0);
                break;
            case "10k":
                binding.cardview10k.setStrokeWidth(0);
                break;
            case "21k":
                binding.cardview21k.setStrokeWidth(0);
                break;
            case "42k":
                binding.cardview42k.setStrokeWidth(0);
                break;
            default:
                binding.cardview3k.setStrokeWidth(0);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Only the five delete-button ids are handled; a click on any other view falls through
        // with no effect.
        switch (v.getId()) {
            case R.id.fab_delete_training_3k:
            case R.id.fab_delete_training_5k:
            case R.id.fab_delete_training_10k:
            case R.id.fab_delete_training_21k:
            case R.id.fab_delete_training_42k:

                // The button's tag is cast to String and passed, with the button itself, to the
                // DeleteListener attached to the confirmation dialog.
                String trainerId = (String) v.getTag();
                LegacyDialog dialog = new LegacyDialog(this, getString(R.string.dialog_title_delete_training),
                        getString(R.string.dialog_message_delete_training), getString(R.string.dialog_btn_delete), getString(R.string.dialog_btn_cancel),
                        null, true, true, false, true, new DeleteListener(this, v, trainerId, 13));
                dialog.show();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SplashScreenLegacy splashScreen;
        // Android 12 (API 31, VERSION_CODES.S) and later get SplashScreenApi31, older versions get
        // SplashScreenLegacy; install runs before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen = new SplashScreenApi31(this);
        } else {
            splashScreen = new SplashScreenLegacy(this);
        }
        splashScreen.install();

        super.onCreate(savedInstanceState);
        boolean thirdParty = true;
        // If the drawable passed here cannot be found, SideloadChecker.check throws
        // Resources.NotFoundException. The catch then logs a bug_report analytics event, closes
        // this screen without a transition animation and opens SideloadCheckerActivity.
        try {
            SideloadChecker.check(this, R.drawable.sideload_checker_pixel);
        } catch (Resources.NotFoundException e) {
            thirdParty = false;
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();
            params.putString("catch_exception",
                    "Resources.NotFoundException: R.drawable.sideload_checker_pixel [SideloadCheckerActivity ("
                    + Thread.currentThread().getStackTrace()[2].getLineNumber() + ")]");
            analytics.a(params, "bug_report");
            finish();
            overridePendingTransition(0, 0);
            startActivity(new Intent(this, SideloadCheckerActivity.class));
        }
        // Leaves onCreate after that redirect, so no layout setup runs on an activity that is
        // already finishing.
        if (!thirdParty) {
            return;
        }

        // Bind the layout's views, remembering the id of the first one that is missing
        View root = getLayoutInflater().inflate(R.layout.activity_select_training, null, false);
        // missingId is updated before each lookup. When a lookup gives null, the labeled break
        // leaves the block with missingId naming that view; for example, a missing cardview_5k
        // leaves missingId at R.id.cardview_5k.
        int missingId = R.id.appbar;
        TrainingBinding inflated = null;
        findViews:
        {
            // Views checked only for presence (app bar, collapsing toolbar, scroll view, toolbar
            // and the three level labels) are not kept; only the views TrainingBinding takes are
            // held in locals.
            if ((AppBarLayout) c_2.e(root, R.id.appbar) == null) break findViews;
            missingId = R.id.card_training_10k;
            View card10kView = c_2.e(root, R.id.card_training_10k);
            if (card10kView == null) break findViews;
            // Each card container found is passed to t3_2.g. onCreate later reads fields e, f, g
            // and a of each result, casting them to ImageView and TextView.
            t3_2 card10k = t3_2.g(card10kView);
            missingId = R.id.card_training_21k;
            View card21kView = c_2.e(root, R.id.card_training_21k);
            if (card21kView == null) break findViews;
            t3_2 card21k = t3_2.g(card21kView);
            missingId = R.id.card_training_3k;
            View card3kView = c_2.e(root, R.id.card_training_3k);
            if (card3kView == null) break findViews;
            t3_2 card3k = t3_2.g(card3kView);
            missingId = R.id.card_training_42k;
            View card42kView = c_2.e(root, R.id.card_training_42k);
            if (card42kView == null) break findViews;
            t3_2 card42k = t3_2.g(card42kView);
            missingId = R.id.card_training_5k;
            View card5kView = c_2.e(root, R.id.card_training_5k);
            if (card5kView == null) break findViews;
            t3_2 card5k = t3_2.g(card5kView);
            missingId = R.id.cardview_10k;
            MaterialCardView cardview10k = (MaterialCardView) c_2.e(root, R.id.cardview_10k);
            if (cardview10k == null) break findViews;
            missingId = R.id.cardview_21k;
            MaterialCardView cardview21k = (MaterialCardView) c_2.e(root, R.id.cardview_21k);
            if (cardview21k == null) break findViews;
            missingId = R.id.cardview_3k;
            MaterialCardView cardview3k = (MaterialCardView) c_2.e(root, R.id.cardview_3k);
            if (cardview3k == null) break findViews;
            missingId = R.id.cardview_42k;
            MaterialCardView cardview42k = (MaterialCardView) c_2.e(root, R.id.cardview_42k);
            if (cardview42k == null) break findViews;
            missingId = R.id.cardview_5k;
            MaterialCardView cardview5k = (MaterialCardView) c_2.e(root, R.id.cardview_5k);
            if (cardview5k == null) break findViews;
            missingId = R.id.collapsigToolbar;
            if ((CollapsingToolbarLayout) c_2.e(root, R.id.collapsigToolbar) == null) break findViews;
            missingId = R.id.fab_delete_training_10k;
            FloatingActionButton fabDelete10k = (FloatingActionButton) c_2.e(root, R.id.fab_delete_training_10k);
            if (fabDelete10k == null) break findViews;
            missingId = R.id.fab_delete_training_21k;
            FloatingActionButton fabDelete21k = (FloatingActionButton) c_2.e(root, R.id.fab_delete_training_21k);
            if (fabDelete21k == null) break findViews;
            missingId = R.id.fab_delete_training_3k;
            FloatingActionButton fabDelete3k = (FloatingActionButton) c_2.e(root, R.id.fab_delete_training_3k);
            if (fabDelete3k == null) break findViews;
            missingId = R.id.fab_delete_training_42k;
            FloatingActionButton fabDelete42k = (FloatingActionButton) c_2.e(root, R.id.fab_delete_training_42k);
            if (fabDelete42k == null) break findViews;
            missingId = R.id.fab_delete_training_5k;
            FloatingActionButton fabDelete5k = (FloatingActionButton) c_2.e(root, R.id.fab_delete_training_5k);
            if (fabDelete5k == null) break findViews;
            missingId = R.id.iv_profile_image;
            ShapeableImageView profileImage = (ShapeableImageView) c_2.e(root, R.id.iv_profile_image);
            if (profileImage == null) break findViews;
            missingId = R.id.profile_container;
            LinearLayout profileContainer = (LinearLayout) c_2.e(root, R.id.profile_container);
            if (profileContainer == null) break findViews;
            missingId = R.id.scrollView;
            if ((NestedScrollView) c_2.e(root, R.id.scrollView) == null) break findViews;
            missingId = R.id.toolbar;
            if ((NonClickableToolbar) c_2.e(root, R.id.toolbar) == null) break findViews;
            missingId = R.id.tv_advanced;
            if ((TextView) c_2.e(root, R.id.tv_advanced) == null) break findViews;
            missingId = R.id.tv_beginners;
            if ((TextView) c_2.e(root, R.id.tv_beginners) == null) break findViews;
            missingId = R.id.tv_intermediate;
            if ((TextView) c_2.e(root, R.id.tv_intermediate) == null) break findViews;
            missingId = R.id.tv_profile_name;
            TextView profileNameView = (TextView) c_2.e(root, R.id.tv_profile_name);
            if (profileNameView == null) break findViews;
            // Reached only when every lookup above succeeded. The root is cast to
            // CoordinatorLayout, so the layout's top-level view must be one.
            inflated = new TrainingBinding((CoordinatorLayout) root, card10k, card21k, card3k, card42k,
                    card5k, cardview10k, cardview21k, cardview3k, cardview42k,
                    cardview5k, fabDelete10k, fabDelete21k, fabDelete3k,
                    fabDelete42k, fabDelete5k, profileImage, profileContainer,
                    profileNameView);
        }
        // inflated stays null exactly when a break fired, and the message then gives the resource
        // name stored in missingId.
        if (inflated == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }
        binding = inflated;

        setContentView(root);

        Window w = getWindow();
        // Clearing translucent status and enabling system bar backgrounds lets setStatusBarColor
        // take effect; the transparent bar together with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives
        // dark status icons drawn over the layout.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        String[] permission = {Manifest.permission.POST_NOTIFICATIONS};
        // Request code 120 comes back in onRequestPermissionsResult, which hands it to
        // PermissionUtils.onResult.
        PermissionRationale permissionRequest = new PermissionRationale(this, permission, 120);
        permissionRequest.message = getString(R.string.dialog_message_permission_notification);
        permissionRequest.title = "";
        permissionRequest.themeStyle = R.style.DialogRationaleStyle;
        PermissionUtils.requestPermissions(permissionRequest.build());

        // The sentinel is also the default value, so an unset preference and a stored sentinel
        // both skip the image load.
        profileImagePath = Prefs.getString("PROFILE_IMAGE_PATH", "default image");

        if (!profileImagePath.equals("default image")) {

            // The white placeholder fills the view until the stored image loads. centerCrop and
            // resize fit the image to the image_width by image_height dimensions, which the int
            // cast truncates to whole pixels.
            BaseImageOptions requestOptions = new ImageOptions()
                    .placeholder(new ColorDrawable(v4_2.f(this, R.color.white)))
                    .centerCrop()
                    .resize((int) getResources().getDimension(R.dimen.image_width),
                            (int) getResources().getDimension(R.dimen.image_height));

            p_2 requestManager = com.bumptech.glide.b_2.b(this).c(this);
            // The request is built from the stored path and the options above, and its result goes
            // into binding.profileImage.
            new n_2(requestManager.t, requestManager, Drawable.class, requestManager.u).B(profileImagePath)
                    .v(requestOptions)
                    .y(binding.profileImage);
        }

        // Runs only while UNIT_IMPERIAL has never been stored, so later user choices are not
        // overwritten; all four unit and weight preferences are seeded together.
        if (!Prefs.keys.contains("UNIT_IMPERIAL")) {
            //weight and temperature unit specification
            boolean defaultSystem = p0_2.l() == p0_2.B;
            Prefs.putBoolean("UNIT_IMPERIAL", defaultSystem);

            String country = Locale.getDefault().getCountry();
            // Country codes LR, MM and US map to p0_2.D and every other code maps to p0_2.E, so
            // fahrenheit is true only for those three. For example, a US locale stores
            // UNIT_FAHRENHEIT true and a DE locale stores false.
            boolean fahrenheit = switch (country) {
                case "LR", "MM", "US" -> p0_2.D;
                default -> p0_2.E;
            } == p0_2.D;
            Prefs.putBoolean("UNIT_FAHRENHEIT", fahrenheit);

            p0_2 unit = p0_2.m();
            // The weight label and the default weight both depend on whether p0_2.m() equals
            // p0_2.F: lb goes with 132 and kg with 60.
            Prefs.putString("PROFILE_WEIGHT_UNIT", getString(unit == p0_2.F ? R.string.txt_unit_lb : R.string.txt_unit_kg));
            Prefs.putInt("PROFILE_WEIGHT", p0_2.m() == p0_2.F ? 132 : 60);
        }


        // Falls back to the txt_profile_name string when no name has been saved.
        profileName = Prefs.getString("PROFILE_NAME", getString(R.string.txt_profile_name));

        binding.profileName.setText(profileName);

        // Defaults to 3k when nothing is stored, so cardview_3k gets the highlight on first run.
        selectedTrainer = Prefs.getString("SELECTED_TRAINER", "3k");

        // The id is looked up by name, so 21k becomes cardview_21k. The stored key must match one
        // of the five cardview ids, because getIdentifier returns 0 for an unknown name and the
        // stroke call below then has no view to act on.
        MaterialCardView selectedTrainerCardView = findViewById(getResources().getIdentifier(
                "cardview_" + selectedTrainer, "id", getPackageName()));

        selectedTrainerCardView.setStrokeWidth(8);


        ((ImageView) binding.card3k.e).setImageResource(R.drawable.back_3k);
        ((ImageView) binding.card3k.f).setImageResource(R.drawable.ic_3k);
        ((TextView) binding.card3k.g).setText(getString(R.string.card_title_3k));
        ((TextView) binding.card3k.a).setText(getString(R.string.card_message_3k));
        // The stroke color is set per card, while the border width comes from the selection step
        // above and from resetSelectedStroke.
        binding.cardview3k.setStrokeColor(getResources().getColor(R.color.c3kColorPrimary));

        // Listener indices 0 to 4 follow the cards in the order 3k, 5k, 10k, 21k, 42k, and index 5
        // is used for the profile container.
        binding.cardview3k.setOnClickListener(new CardClickListener(this, 0));

        ((ImageView) binding.card5k.e).setImageResource(R.drawable.back_5k);
        ((ImageView) binding.card5k.f).setImageResource(R.drawable.ic_5k_3);
        ((TextView) binding.card5k.g).setText(getString(R.string.card_title_5k));
        ((TextView) binding.card5k.a).setText(getString(R.string.card_message_5k));
        binding.cardview5k.setStrokeColor(getResources().getColor(R.color.c5kColorPrimary));

        binding.cardview5k.setOnClickListener(new CardClickListener(this, 1));

        ((ImageView) binding.card10k.e).setImageResource(R.drawable.back_10);
        ((ImageView) binding.card10k.f).setImageResource(R.drawable.ic_10k_3);
        ((TextView) binding.card10k.g).setText(getString(R.string.card_title_10k));
        ((TextView) binding.card10k.a).setText(getString(R.string.card_message_10k));
        binding.cardview10k.setStrokeColor(getResources().getColor(R.color.c10kColorPrimary));

        binding.cardview10k.setOnClickListener(new CardClickListener(this, 2));


        ((ImageView) binding.card21k.e).setImageResource(R.drawable.back_21);
        ((ImageView) binding.card21k.f).setImageResource(R.drawable.ic_21k_3);
        ((TextView) binding.card21k.g).setText(getString(R.string.card_title_21k));
        ((TextView) binding.card21k.a).setText(getString(R.string.card_message_21k));
        binding.cardview21k.setStrokeColor(getResources().getColor(R.color.c21kColorPrimary));

        binding.cardview21k.setOnClickListener(new CardClickListener(this, 3));


        ((ImageView) binding.card42k.e).setImageResource(R.drawable.back_42);
        ((ImageView) binding.card42k.f).setImageResource(R.drawable.ic_42k_3);
        ((TextView) binding.card42k.g).setText(getString(R.string.card_title_42k));
        ((TextView) binding.card42k.a).setText(getString(R.string.card_message_42k));
        binding.cardview42k.setStrokeColor(getResources().getColor(R.color.c42kColorPrimary));

        binding.cardview42k.setOnClickListener(new CardClickListener(this, 4));

        binding.profileContainer.setOnClickListener(new CardClickListener(this, 5));

        // All five delete buttons share this activity as their listener, and onClick tells them
        // apart by view id.
        binding.fabDelete3k.setOnClickListener(this);
        binding.fabDelete5k.setOnClickListener(this);
        binding.fabDelete10k.setOnClickListener(this);
        binding.fabDelete21k.setOnClickListener(this);
        binding.fabDelete42k.setOnClickListener(this);

        // A delete button is shown only once its TRAINING_<key>_STARTED flag is true. INVISIBLE
        // rather than GONE keeps the button's space in the layout, so the cards do not shift.
        binding.fabDelete3k.setVisibility(Prefs.getBoolean("TRAINING_3K_STARTED", false)
                ? View.VISIBLE
                : View.INVISIBLE);

        binding.fabDelete5k.setVisibility(Prefs.getBoolean("TRAINING_5K_STARTED", false)
                ? View.VISIBLE
                : View.INVISIBLE);

        binding.fabDelete10k.setVisibility(Prefs.getBoolean("TRAINING_10K_STARTED", false)
                ? View.VISIBLE
                : View.INVISIBLE);

        binding.fabDelete21k.setVisibility(Prefs.getBoolean("TRAINING_21K_STARTED", false)
                ? View.VISIBLE
                : View.INVISIBLE);

        binding.fabDelete42k.setVisibility(Prefs.getBoolean("TRAINING_42K_STARTED", false)
                ? View.VISIBLE
                : View.INVISIBLE);


        // Request a consent information update; the debug settings are built but not passed on
        t4_2 consentHelper = new t4_2(this);
        RequestHolder consentCallback = new RequestHolder(8);
        Activity hostActivity = (Activity) consentHelper.u;
        ConsentSettings debugSettings = new ConsentSettings(hostActivity);
        debugSettings.debugGeography = 1;
        ((List) debugSettings.testDeviceIds).add("148F86A3141C18DBC7BF49136A849306");
        debugSettings.build();
        AdRequestConfig requestConfigBuilder = new AdRequestConfig();
        requestConfigBuilder.underAgeOfConsent = false;
        AdRequestConfig requestConfig = new AdRequestConfig(requestConfigBuilder);
        AdsInitState consentState = (AdsInitState) consentHelper.v;
        Activity requestActivity = (Activity) consentHelper.u;
        // Success and failure are split into two listeners, both of which report into the same
        // RequestHolder.
        InitListener successListener = new InitListener(consentHelper, 1, consentCallback);
        ResultCallback failureListener = new ResultCallback(consentCallback, 2);
        // requestInProgress is set under consentState.lock before the task is queued, so it is
        // already true by the time the task can run.
        synchronized (consentState.lock) {
            consentState.requestInProgress = true;
        }
        AdsCore adsCore = consentState.core;
        // onCreate does not wait for this task; its outcome arrives only through the two
        // listeners.
        AdsInitTask initTask = new AdsInitTask(adsCore, requestActivity, requestConfig, successListener, failureListener);
        ((Executor) adsCore.executor).execute(initTask);
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that PermissionUtils can match request code 120 from onCreate and act on
        // the grant results for this activity.
        PermissionUtils.onResult(requestCode, permissions, grantResults, this);
    }

}
