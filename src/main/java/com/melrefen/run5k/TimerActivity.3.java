package com.melrefen.run5k;
import android.app.ActionBar;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.melrefen.run5k.util.CheckAndroidVersion;
import com.melrefen.run5k.util.NotificationCreator;
import com.melrefen.run5k.util.SoundPoolCreator;
import com.melrefen.run5k.util.StatusBarColor;
import com.github.mrengineer13.snackbar.SnackBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * A single activity hosts the interval timer, the map tab and the music player. Its static fields
 * are overwritten by each new instance.
 */
public class TimerActivity extends FragmentActivity implements Run5kLocationServiceListener,
		GpsStatus.Listener, TabHost.OnTabChangeListener, MediaPlayer.OnCompletionListener,
		SeekBar.OnSeekBarChangeListener, LocationListener, AudioManager.OnAudioFocusChangeListener {

	private LinearLayout tabsLayout;

	public static Context context;
	// Flag para detectar lollipop
	public static boolean isLollipopOrAbove;

	// Barra de progreso del tiempo del intervalo actual
	private ProgressBar partialTimeCircularProgress;
	// Barra de progreso del tiempo total (todos los intervalos)
	private ProgressBar totalTimeCircularProgress;

	// Textview de cuenta atrás antes de empezar la sesión
	private TextView countdownBeforeStart;

	// Botón empezar
	private Button startButton;
	private TextView startButtonText;

	// Botón pausa
	private Button pauseButton;
	private TextView pauseButtonText;

	// Botón siguiente intervalo
	private ImageButton nextIntervalButton;

	// Botón volver al inicio del intervalo
	private ImageButton restartIntervalButton;

	// Botón Seleccionar intervalo
	private Button selectTimerButton;
	private TextView selectedTimerText;

	// Barra de progreso de el/los intervalo/s
	private ProgressBar intervalProgressBar;

	// Textview del porcentaje de progreso (del interlvalo)
	private TextView intervalPercentageText;

	// Textview del Intervalo Actual
	private TextView contadorEtapaParcial;

	// Textview Total de Intervalos
	private TextView contadorEtapaTotal;

	// Textview Total de Intervalos sin slash
	private String contadorEtapaTotalSinSlash;

	// Cronómetro Tiempo Progreso Parcial
	public static Run5kCountdownChronometer countdown;

	// Cronómetro Tiempo Progreso Total
	public static Run5kCountdownChronometer totalCountdown;

	// Información Bara Superior
	private TextView timeText = null;
	private TextView gpsText = null;

	// Boton de Información
	private ImageButton infoButton;
	private TextView distanceText = null;
	private TextView distanceUnit = null;
	private TextView avgSpeedText = null;
	private TextView avgSpeedUnit = null;
	private TextView paceText;
	private TextView paceUnit;
	private TextView pacePlusSymbol;
	private TextView caloriesText;
	private Animation gpsAnimation;
	private TextView indoorModeText;
	private boolean indoorMode;

	// Boton de finalizar
	private ImageButton finishButton;

	// Botón bloqueo
	private ImageButton lockButton;

	private AudioManager mAudioManager;

	private String distanceSuffix;

	// Variable para guardar la semana/día/intervalo actual
	public static String selectedProgram;
	private boolean btnContinuarPrograma;
	private String continuarPrograma;
	private String selectedTraining;
	private String sessionTitle;

	private boolean canStartThisTimer;

	// w1d1 => "instrucciones;intervalos;tiempo total;..." separados por ';'
	private HashMap<String, String> hashMap = new HashMap<String, String>();

	private String[] separated;// Array con los valores para la sesión actual

	private Handler handler = new Handler();

	private LocationManager mService;
	private TabHost tabs;
	private ViewFlipper vf;
	private ImageView timerIconState;
	private Boolean started = false;
	private String hoursStr = null;
	private String timeElapsedStr = null;
	private ImageView selectedTimerDots;
	private boolean waitForPrepareSong;
	boolean first;

	public static Tracker t;

	private SharedPreferences noBackupPrefs;
	public String SELECTED_PROGRAM = "selectedProgram";

	// Variables Reproductor
	private ImageView albumArt;
	private ImageView blurAlbumArt;
	private ImageView blurAlbumArtColorFilter;
	private Bitmap bitmap;
	private ImageButton btnPlay;
	private ImageButton btnNext;
	private ImageButton btnPrevious;
	private ImageButton btnRepeat;
	private ImageButton btnShuffle;
	private SeekBar songProgressBar;
	private TextView songTitleLabel;
	private TextView songArtistLabel;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;
	private TextView playerErrorText;
	private TextView playerErrorRefreshText;
	private String songTitle;
	private String songArtist;
	// Variables Swipe
	private RelativeLayout slideTabRutina;
	private LinearLayout slideTabMapa;
	// Media Player
	private MediaPlayer mp;
	// Utilidades del reproductor
	private SongsManager songManager;
	private Utilities utils;
	private int cancionesTotales;
	// Index de la canción
	private int currentSongIndex = 0;
	private boolean isShuffle;
	private boolean isRepeat;
	// Lista de canciones
	private ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	/**
	 * 0 is the stored value after a missing playlist, and the loader then uses all songs.
	 */
	private long playListID;// Get from preferences
	private ArrayList<String> existPlaylistID;
	private boolean isPrepapreSongReady;

	private SharedPreferences prefs;

	private Run5kUtilities util;
	private Run5kReceiver run5kReceiver;

	public ChangeTrackListener changeTrackListener;
	private AdView adView;
	private RelativeLayout playerHeader;

	private SupportMapFragment fm;
	private Shimmer shimmer;
	private ShimmerTextView seekbarShimmerText;

	private GoogleMap googleMap;
	private ArrayList<LatLng> vertices;
	private SeekBar seekBarSlideToUnlock;
	private int actionBarHeight;
	private ActionBar actionBar;
	private CharSequence actionBarTitle;
	private CharSequence actionBarSubtitle;
	private SoundPoolCreator dingSound;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		/* Get selected planning */
		btnContinuarPrograma = getIntent().getBooleanExtra("BTN_CONTINUAR_PROGRAMA", false);

		if (btnContinuarPrograma) {
			continuarPrograma = getIntent().getStringExtra("CONTINUAR_PROGRAMA");
			selectedProgram = continuarPrograma;
		} else {
			selectedProgram = getIntent().getStringExtra("selectedProgram");
		}

		// Si no se ha recibido el programa, recuperarlo de las preferencias
		// y reportar el error si tampoco está guardado
		if (selectedProgram == null) {

			noBackupPrefs = getSharedPreferences("noBackupPreferences", Context.MODE_PRIVATE);
			// Opening without a program in the intent also suppresses the rate-app prompt.
			noBackupPrefs.edit().putBoolean("notShowRateApp", true).commit();
			
			// "error" is the default, so a missing saved program and a stored "error" are treated
			// alike.
			selectedProgram = noBackupPrefs.getString(SELECTED_PROGRAM, "error");

			if (selectedProgram == null || selectedProgram.equals("error")) {
				/**
				 * Analytics
				 */
				t = ((Ga_Application) getApplication())
						.getTracker(Ga_Application.TrackerName.APP_TRACKER);
				t.enableAdvertisingIdCollection(true);
				try {
					// The line number is read from a fixed frame of the current stack. The empty
					// catch keeps a failed report from blocking the snackbar and finish.
					String errorMessage = "TimerActivity line: " + Thread.currentThread()
							.getStackTrace()[2].getLineNumber() + "; " + selectedProgram;

					t.send(new HitBuilders.EventBuilder().setCategory("Informes").setAction("Errores")
							.setLabel(errorMessage).build());

				} catch (Exception e){}
				GoogleAnalytics.getInstance(this).reportActivityStop(this);

				new SnackBar.Builder(this)
						.withMessageId(R.string.toast_error_open_activity)
						.show();

				// The return stops the rest of onCreate, which needs a program key, from running
				// after finish.
				finish();

				return;
			}
		}

		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}

		setContentView(R.layout.player_flipper_view);

		playerHeader = (RelativeLayout) findViewById(R.id.player_header_bg);
		tabsLayout = (LinearLayout) findViewById(R.id.tabs_layout);
		// Barra de progreso que aparece en el action bar
		ProgressBar mProgressBarInActionBar = null;
		Resources res2 = Resources.getSystem();
		int id = res2.getIdentifier("progress_circular", "id", "android");
		View internal = findViewById(id);
		if (internal != null && internal instanceof ProgressBar) {
			mProgressBarInActionBar = (ProgressBar) internal;
		}
		if (mProgressBarInActionBar != null) {
			mProgressBarInActionBar.setPadding(0, 0, 36, 0);
		}

		vf = (ViewFlipper) findViewById(R.id.flipper);
		vf.setDisplayedChild(R.id.first);

		final View view = findViewById(R.id.timerRelativeLayout);
		// Measured sizes are only known after layout, which happens after onCreate returns. By
		// then the progress bars, countdowns and text views used here have been assigned further
		// down.
		Run5kUtilities.notifyWhenMeasured(view, new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int viewWidth = view.getMeasuredWidth();
				int viewHeight = view.getMeasuredHeight();
				// Usar el lado más corto de la vista
				int displaySize = viewHeight;
				if (viewHeight > viewWidth) {
					displaySize = viewWidth;
				}

				// Adjust progress bar parameters
				RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
						displaySize, displaySize);
				// -1 is RelativeLayout.TRUE. The same params object is shared by both progress
				// bars and the select button, so all three are centred at the same size.
				layout.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
				partialTimeCircularProgress.setLayoutParams(layout);
				totalTimeCircularProgress.setLayoutParams(layout);

				// Adjust select timer button layout parameters
				selectTimerButton.setLayoutParams(layout);

				// Adjust timerIconState parameters
				timerIconState.getLayoutParams().height = (int) (displaySize*.29);
				timerIconState.getLayoutParams().width = (int) (displaySize*.29);

				// Adjust timer parameters
				countdown.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						(float) (displaySize*.25));
				totalCountdown.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						(float) (displaySize*.25));
				countdownBeforeStart.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						(float) (displaySize*.28));

				// Adjust text size of fonts
				selectedTimerText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						(float) (displaySize*.06));
				distanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						(float) (displaySize*.25));
				distanceUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						(float) (displaySize*.08));

				// The free width is the layout width minus two button widths. When the display
				// size exceeds it, dividing by .92 makes the later *.92 margin land on the free
				// width. Example: free 840 gives a margin of 913, then 913*.92 = 839.
				int intervalButtonsMargin = displaySize;
				LinearLayout intervalButtonLayout = (LinearLayout) findViewById(R.id.interval_btn_layout);
				int deviceWidth = intervalButtonLayout.getWidth() -
						(nextIntervalButton.getWidth()*2);

				if (intervalButtonsMargin > deviceWidth) {
					intervalButtonsMargin = (int) (deviceWidth / .92);
				}

				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
						nextIntervalButton.getLayoutParams();
				lp.setMargins((int) (intervalButtonsMargin*.92), 0, 0, 0);
				nextIntervalButton.setLayoutParams(lp);

			}
		});

		isLollipopOrAbove = CheckAndroidVersion.isLollipopOrAbove();

		dingSound = new SoundPoolCreator(this);
		mp = new MediaPlayer();
		songManager = new SongsManager();
		utils = new Utilities();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		noBackupPrefs = getSharedPreferences("noBackupPreferences", Context.MODE_PRIVATE);

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);

		// Up Button
		Resources res = Resources.getSystem();
		int upId = res.getIdentifier("up", "id", "android");
		// getIdentifier returns 0 when the system has no such id, so the up-button restyle is
		// skipped.
		if (upId > 0) {
			ImageView up = (ImageView) findViewById(upId);
			up.setImageResource(R.drawable.ic_action_navigation_back);
			int dpValue = 10; // margin in dips
			float d = Resources.getSystem().getDisplayMetrics().density;
			// The density is truncated to an int before multiplying. 1.5 gives 10 px and 2.625
			// gives 20 px.
			int margin = dpValue * (int) d;
			up.setPadding(margin, 0, margin, 0);
		}

		// Lollipop change statusbar color
		StatusBarColor statusBarColor = new StatusBarColor(this);
		statusBarColor.setColor(ContextCompat.getColor(this, R.color.statusbar_color));

		// Tracker
		t = ((Ga_Application) getApplication()).getTracker(Ga_Application.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);

		// AdMob
		// if not premium version
		if (!prefs.getBoolean("RemoveAds", false)) {
			adView = (AdView) findViewById(R.id.adMob);
			final AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("FB09897AE25FF40AB3966D726ED66DC7")
					.addTestDevice("815E2945612E2849F3C00297C0F3E87F")
					.addTestDevice("BC2E392D359314EBE0EB00D104F27D0E")
					.build();
			adView.loadAd(adRequest);
		} else {
			LinearLayout bannerLayoutTimer = (LinearLayout) findViewById(R.id.bannerLayoutTimer);
			bannerLayoutTimer.setVisibility(View.GONE);
		}

		// GPS Service
		mService = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		mService.addGpsStatusListener(this);

		// 500 ms per fade with reverse and infinite repeat gives a one-second blink cycle.
		gpsAnimation = new AlphaAnimation(1, 0); // Change alpha from solid to invisible
		gpsAnimation.setDuration(500); // duration - half a second
		gpsAnimation.setInterpolator(new LinearInterpolator()); // do not alter
		// animation
		// rate
		gpsAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation
		// infinitely
		gpsAnimation.setRepeatMode(Animation.REVERSE); // Reverse animation at
		// the end so the
		// button will fade
		// back in

		// Setup Tabs
		tabs = (TabHost) findViewById(android.R.id.tabhost);
		tabs.setup();

		TabHost.TabSpec spec = tabs.newTabSpec("mitab1");
		spec.setContent(R.id.tab1);
		spec.setIndicator(null, getResources().getDrawable(R.drawable.selector_tab_timer));
		tabs.addTab(spec);

		spec = tabs.newTabSpec("mitab3");
		spec.setContent(R.id.tab3);
		spec.setIndicator(null, getResources().getDrawable(R.drawable.selector_tab_mapa));
		tabs.addTab(spec);

		// Map tab can't be opened in indoor mode
		tabs.getTabWidget().getChildAt(1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!indoorMode) {
					tabs.setCurrentTab(1);
				} else {
					// The static context is set later in onCreate, before any click can arrive.
					Animation shake = AnimationUtils.loadAnimation(context, R.anim.slide_to_unlock_seekbar_shake);
					indoorModeText.startAnimation(shake);
				}
			}
		});
		tabs.setCurrentTab(0);

		// Registered after setCurrentTab(0), so the initial selection does not reach onTabChanged.
		tabs.setOnTabChangedListener(this);

		// Adjust player header to statusbar
		TypedValue tv = new TypedValue();
		// If the attribute does not resolve, actionBarHeight stays 0 and the header gets no action
		// bar offset.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources()
					.getDisplayMetrics());
		}

		// On Lollipop and above the layout is drawn under the status bar (see the flags above), so
		// the status bar height is added too.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			int totalMargin = getStatusBarHeight()+
					actionBarHeight;
			setMargins(playerHeader, 0, totalMargin, 0, 0);
			setMargins(tabsLayout, 0, getStatusBarHeight(), 0, 0);
		} else {
			setMargins(playerHeader, 0, actionBarHeight, 0, 0);
		}

		// Must run before the unit labels below, which read distanceSuffix.
		setDistanceParameters();

		// Run5kUtilities
		util = new Run5kUtilities();

		// Broadcast receiver
		run5kReceiver = new Run5kReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("RUN5K_ACTION");
		registerReceiver(run5kReceiver, intentFilter);

		// Training program
		selectedTraining = getIntent().getStringExtra("selectedTraining");

		// The intent must carry "selectedTraining". Only "5km" and "10km" fill the table and pick
		// the progress bars, info and finish buttons that are used below.
		if (selectedTraining.equals("5km")) {

			/* initialize Timers */
			partialTimeCircularProgress = (ProgressBar) findViewById(R.id.circularProgressPartialTimerVerde);
			totalTimeCircularProgress = (ProgressBar) findViewById(R.id.circularProgressTotalTimerVerde);

			partialTimeCircularProgress.setVisibility(View.VISIBLE);

			/* set infoButton */
			infoButton = (ImageButton) findViewById(R.id.infoBtn);
			infoButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_btn_info_verde));

			/* set finishButton */
			finishButton = (ImageButton) findViewById(R.id.finishBtn);
			finishButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_btn_finish_verde));

			// 5km
			hashMap.put("w1d1", "workout_instructions_5k_w1;17;28:30;1;565;9:25;855;workout_icons_5k_w1");
			hashMap.put("w1d2", "workout_instructions_5k_w1;17;28:30;2;565;9:25;855;workout_icons_5k_w1");
			hashMap.put("w1d3", "workout_instructions_5k_w1;17;28:30;3;565;9:25;855;workout_icons_5k_w1");

			hashMap.put("w2d1", "workout_instructions_5k_w2;13;29:00;4;550;9:10;870;workout_icons_5k_w2");
			hashMap.put("w2d2", "workout_instructions_5k_w2;13;29:00;5;550;9:10;870;workout_icons_5k_w2");
			hashMap.put("w2d3", "workout_instructions_5k_w2;13;29:00;6;550;9:10;870;workout_icons_5k_w2");

			hashMap.put("w3d1", "workout_instructions_5k_w3;9;25:00;7;530;8:50;750;workout_icons_5k_w3");
			hashMap.put("w3d2", "workout_instructions_5k_w3;9;25:00;8;530;8:50;750;workout_icons_5k_w3");
			hashMap.put("w3d3", "workout_instructions_5k_w3;9;25:00;9;530;8:50;750;workout_icons_5k_w3");

			hashMap.put("w4d1", "workout_instructions_5k_w4;9;31:30;10;480;8:00;945;workout_icons_5k_w3");
			hashMap.put("w4d2", "workout_instructions_5k_w4;9;31:30;11;480;8:00;945;workout_icons_5k_w3");
			hashMap.put("w4d3", "workout_instructions_5k_w4;9;31:30;12;480;8:00;945;workout_icons_5k_w3");

			hashMap.put("w5d1", "workout_instructions_5k_w5d1;7;31:00;13;490;8:10;930;workout_icons_5k_w5d1");
			hashMap.put("w5d2", "workout_instructions_5k_w5d2;5;31:00;14;480;8:00;930;workout_icons_5k_w5d2");
			hashMap.put("w5d3", "workout_instructions_5k_w5d3;3;30:00;15;430;7:10;900;workout_icons_5k_w5d3");

			hashMap.put("w6d1", "workout_instructions_5k_w6d1;7;34:00;16;470;7:50;1020;workout_icons_5k_w5d1");
			hashMap.put("w6d2", "workout_instructions_5k_w6d2;5;33:00;17;450;7:30;990;workout_icons_5k_w5d2");
			hashMap.put("w6d3", "workout_instructions_5k_w6d3;3;32:00;18;430;7:10;960;workout_icons_5k_w5d3");

			hashMap.put("w7d1", "workout_instructions_5k_w7;3;35:00;19;420;7:00;1050;workout_icons_5k_w5d3");
			hashMap.put("w7d2", "workout_instructions_5k_w7;3;35:00;20;420;7:00;1050;workout_icons_5k_w5d3");
			hashMap.put("w7d3", "workout_instructions_5k_w7;3;35:00;21;420;7:00;1050;workout_icons_5k_w5d3");

			hashMap.put("w8d1", "workout_instructions_5k_w8;3;38:00;22;420;7:00;1140;workout_icons_5k_w5d3");
			hashMap.put("w8d2", "workout_instructions_5k_w8;3;38:00;23;420;7:00;1140;workout_icons_5k_w5d3");
			hashMap.put("w8d3", "workout_instructions_5k_w8;3;38:00;24;420;7:00;1140;workout_icons_5k_w5d3");

			hashMap.put("w9d1", "workout_instructions_5k_w9;3;40:00;25;410;6:50;1200;workout_icons_5k_w5d3");
			hashMap.put("w9d2", "workout_instructions_5k_w9;3;40:00;26;410;6:50;1200;workout_icons_5k_w5d3");
			hashMap.put("w9d3", "workout_instructions_5k_w9;3;40:00;27;410;6:50;1200;workout_icons_5k_w5d3");
			/* Finaliza Training Program de 5k */

		} else if (selectedTraining.equals("10km")) {

			/* initialize Timers */
			partialTimeCircularProgress = (ProgressBar) findViewById(R.id.circularProgressPartialTimerNaranja);
			totalTimeCircularProgress = (ProgressBar) findViewById(R.id.circularProgressTotalTimerNaranja);
			partialTimeCircularProgress.setVisibility(View.VISIBLE);

			/* set infoButton */
			infoButton = (ImageButton) findViewById(R.id.infoBtn);
			infoButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_btn_info_naranja));

			/* set finishButton */
			finishButton = (ImageButton) findViewById(R.id.finishBtn);
			finishButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_btn_finish_naranja));

			// 10k
			hashMap.put("w1d1", "workout_instructions_10k_w1;9;53:00;1;410;6:50;1590;workout_icons_5k_w3");
			hashMap.put("w1d2", "workout_instructions_10k_w1;9;53:00;2;410;6:50;1590;workout_icons_5k_w3");
			hashMap.put("w1d3", "workout_instructions_10k_w1;9;53:00;3;410;6:50;1590;workout_icons_5k_w3");

			hashMap.put("w2d1", "workout_instructions_10k_w2;7;57:00;4;400;6:40;1710;workout_icons_5k_w5d1");
			hashMap.put("w2d2", "workout_instructions_10k_w2;7;57:00;5;400;6:40;1710;workout_icons_5k_w5d1");
			hashMap.put("w2d3", "workout_instructions_10k_w2;7;57:00;6;400;6:40;1710;workout_icons_5k_w5d1");

			hashMap.put("w3d1", "workout_instructions_10k_w3;7;1:03:00;7;400;6:40;1890;workout_icons_5k_w5d1");
			hashMap.put("w3d2", "workout_instructions_10k_w3;7;1:03:00;8;400;6:40;1890;workout_icons_5k_w5d1");
			hashMap.put("w3d3", "workout_instructions_10k_w3;7;1:03:00;9;400;6:40;1890;workout_icons_5k_w5d1");

			hashMap.put("w4d1", "workout_instructions_10k_w4;7;1:06:00;10;400;6:40;1980;workout_icons_5k_w5d1");
			hashMap.put("w4d2", "workout_instructions_10k_w4;7;1:06:00;11;400;6:40;1980;workout_icons_5k_w5d1");
			hashMap.put("w4d3", "workout_instructions_10k_w4;7;1:06:00;12;400;6:40;1980;workout_icons_5k_w5d1");

			hashMap.put("w5d1", "workout_instructions_10k_w5d1;5;55:00;13;400;6:40;1650;workout_icons_5k_w5d2");
			hashMap.put("w5d2", "workout_instructions_10k_w5d2;5;1:01:00;14;400;6:40;1830;workout_icons_5k_w5d2");
			hashMap.put("w5d3", "workout_instructions_10k_w5d3;5;1:11:00;15;390;6:30;2130;workout_icons_5k_w5d2");

			hashMap.put("w6d1", "workout_instructions_10k_w6;3;1:10:00;16;390;6:30;2100;workout_icons_5k_w5d3");
			hashMap.put("w6d2", "workout_instructions_10k_w6;3;1:10:00;17;390;6:30;2100;workout_icons_5k_w5d3");
			hashMap.put("w6d3", "workout_instructions_10k_w6;3;1:10:00;18;390;6:30;2100;workout_icons_5k_w5d3");
			/* Finaliza Training Program de 10k */

		}

		context = this;
		canStartThisTimer = getIntent().getBooleanExtra("canStart", true);
		// Fields come from the table above, split on ';'. For "w1d1" in 5km, separated[1] is "17"
		// (interval count) and separated[2] is "28:30" (total time text). The selected program
		// must be a key of that table.
		separated = hashMap.get(selectedProgram).split(";");

		countdownBeforeStart = (TextView) findViewById(R.id.countdown_before_start);
		countdown = (Run5kCountdownChronometer) findViewById(R.id.cronoParcial);
		startButton = (Button) findViewById(R.id.startBtn);
		timerIconState = (ImageView) findViewById(R.id.timer_icon_state);
		// Only the start drawable differs when this timer cannot start. The start listener is
		// attached the same way in both cases.
		if (canStartThisTimer) {
			startButton.setBackground(getResources().getDrawable(R.drawable.selector_btn_timer_start));
		} else {
			startButton.setBackground(getResources().getDrawable(R.drawable.selector_btn_timer_lock));
		}

		pauseButton = (Button) findViewById(R.id.pauseBtn);
		pauseButton.setOnClickListener(pauseButtonListener);
		pauseButton.setEnabled(false);

		nextIntervalButton = (ImageButton) findViewById(R.id.next_interval_btn);
		restartIntervalButton = (ImageButton) findViewById(R.id.restart_interval_btn);
		nextIntervalButton.setOnClickListener(nextIntervalButtonListener);
		restartIntervalButton.setOnClickListener(restartIntervalButtonListener);
		nextIntervalButton.setEnabled(false);
		restartIntervalButton.setEnabled(false);

		infoButton.setOnClickListener(infoButtonListener);

		finishButton.setOnClickListener(finishButtonListener);
		finishButton.setEnabled(false);

		selectTimerButton = (Button) findViewById(R.id.select_timer_button);
		selectTimerButton.setOnClickListener(selectTimerButtonListener);
		selectTimerButton.setEnabled(false);

		lockButton = (ImageButton) findViewById(R.id.lock_button);
		lockButton.setOnClickListener(lockButtonListener);

		intervalProgressBar = (ProgressBar) findViewById(R.id.interval_progressbar);
		// Gives each interval 100 steps. 17 intervals give a max of 1700.
		intervalProgressBar.setMax(Integer.parseInt(separated[1]) * 100);

		intervalPercentageText = (TextView) findViewById(R.id.progressPercentage);

		totalCountdown = (Run5kCountdownChronometer) findViewById(R.id.cronoTotal);
		totalCountdown.setText(separated[2]);

		/* Get Proper Title */
		sessionTitle = selectedProgram.replace("w", getResources().getString(R.string.semana));
		sessionTitle = sessionTitle.replace("d", getResources().getString(R.string.rutina));
		// Keys such as "w1d1" contain no " - ". s[1] exists only if the substituted resource text
		// supplies that separator.
		String[] s = sessionTitle.split(" - ");
		actionBarTitle = s[0];
		actionBarSubtitle = s[1];
		actionBar.setTitle(actionBarTitle);
		actionBar.setSubtitle(actionBarSubtitle);

		contadorEtapaParcial = (TextView) findViewById(R.id.contadorParcial);
		contadorEtapaTotal = (TextView) findViewById(R.id.contadorTotal);

		contadorEtapaTotal.setText("/" + separated[1]);
		contadorEtapaTotalSinSlash = separated[1];

		selectedTimerText = (TextView) findViewById(R.id.selectedTimerText);
		startButtonText = (TextView) findViewById(R.id.startButtonText);
		pauseButtonText = (TextView) findViewById(R.id.pauseButtonText);
		selectedTimerDots = (ImageView) findViewById(R.id.selected_timer_dots);
		indoorModeText = (TextView) findViewById(R.id.indoor_mode_text);

		/**
		 * Info header - the first view
		 */
		// GPS Text Status (On, Fine, None)
		gpsText = (TextView) findViewById(R.id.gpsTextStatus);

		// TextView de la distancia recorrida
		distanceText = (TextView) findViewById(R.id.distance);

		// TextView de la unidad de distancia
		distanceUnit = (TextView) findViewById(R.id.distanceUnit);
		distanceUnit.setText(distanceSuffix);

		// TextView de la media de velocidad
		avgSpeedText = (TextView) findViewById(R.id.avSpeed);

		// TextView de la unidad de medida de la media de velocidad
		avgSpeedUnit = (TextView) findViewById(R.id.avgSpeedUnit);
		avgSpeedUnit.setText(distanceSuffix
				+ "/" + getString(R.string.Hr));
		// TextView del ritmo de carrera
		paceText = (TextView) findViewById(R.id.paceText);

		// TextView de la unidad de medida de ritmo
		paceUnit = (TextView) findViewById(R.id.paceUnit);
		// With a suffix of "km" this reads "m/km".
		paceUnit.setText("m/" + distanceSuffix);

		// TextView del simbolo +
		pacePlusSymbol = (TextView) findViewById(R.id.PlusSymbol);

		// TextView de las calorías
		caloriesText = (TextView) findViewById(R.id.calories);

		// TextView del tiempo del entreno
		timeText = (TextView) findViewById(R.id.timeElapsed);
		timeElapsedStr = getString(R.string.timeElapsedFormat);
		hoursStr = getString(R.string.Hr);

		seekBarSlideToUnlock = (SeekBar) findViewById(R.id.slide_to_unlock);
		seekBarSlideToUnlock.setOnSeekBarChangeListener(this);

		// Shimmer text
		shimmer = new Shimmer();
		shimmer.setDuration(2000);

		seekbarShimmerText = (ShimmerTextView) findViewById(R.id.slider_text);

		Typeface objTypeface = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Light.ttf");
		seekbarShimmerText.setTypeface(objTypeface);

		// TAB REPRODUCTOR
		// Reproductor
		btnPlay = (ImageButton) findViewById(R.id.btnPlay);
		btnNext = (ImageButton) findViewById(R.id.btnNext);
		btnPrevious = (ImageButton) findViewById(R.id.btnPrevious);
		btnRepeat = (ImageButton) findViewById(R.id.btnRepeat);
		btnShuffle = (ImageButton) findViewById(R.id.btnShuffle);

		songProgressBar = (SeekBar) findViewById(R.id.songProgressBar);
		songTitleLabel = (TextView) findViewById(R.id.songTitle);
		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
		albumArt = (ImageView) findViewById(R.id.songThumbnail);
		blurAlbumArt = (ImageView) findViewById(R.id.blur_albumArt);
		songArtistLabel = (TextView) findViewById(R.id.songArtist);
		blurAlbumArtColorFilter = (ImageView) findViewById(R.id.blur_albumArt_color_filter);

		playerErrorText = (TextView) findViewById(R.id.player_error_text);
		playerErrorRefreshText = (TextView) findViewById(R.id.player_error_refresh);

		slideTabRutina = (RelativeLayout) findViewById(R.id.slideTabRutina);
		slideTabMapa = (LinearLayout) findViewById(R.id.slideTabMapa);

		songProgressBar.setOnSeekBarChangeListener(this); // Important
		mp.setOnCompletionListener(this); // Important

		// Get change track listener
		changeTrackListener = ChangeTrackListener.getInstance();

		// Set shuffle and repeat variables
		isShuffle = prefs.getBoolean("SHUFFLE", false);
		isRepeat = prefs.getBoolean("REPEAT", false);

		if (isShuffle) {
			btnShuffle.setImageResource(R.drawable.selector_btn_player_shuffle_focused);
		}

		if (isRepeat) {
			btnRepeat.setImageResource(R.drawable.selector_btn_player_repeat_focused);
		}

		btnPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// When no session is running, the player owns the notification. Playing binds
				// KillNotificationsService and posts the song notification; pausing removes both.
				if (mp.isPlaying()) {
					if (mp != null) {
						mp.pause();
						btnPlay.setImageResource(R.drawable.selector_btn_player_play);

						removeAudioFocusListener();

						if (!started) {

							NotificationCreator.removeNotification(TimerActivity.this);

							disconnectKillNotificationService();
						}

					}
				} else {
					if (mp != null) {
						mp.start();
						btnPlay.setImageResource(R.drawable.selector_btn_player_pause);
						requestAudioFocusListener();

						if (!started) {
							Intent notificationServiceIntent = new Intent(
									TimerActivity.this, KillNotificationsService.class);
							bindService(notificationServiceIntent,
									killNotificationsServiceConnection,
									BIND_AUTO_CREATE);

							NotificationCreator.songNotification(TimerActivity.this, bitmap, songTitle, songArtist);
						}

					}
				}

			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// check for already playing
				if (!isShuffle) {
					// Without shuffle, next wraps from the last song to 0, and previous wraps from
					// 0 to the last. The index is updated after the play or prepare call, which
					// receives the new index as its argument.
					if (currentSongIndex < (songsList.size() - 1)) {
						if (mp.isPlaying()) {
							playSong(currentSongIndex + 1);
							currentSongIndex = currentSongIndex + 1;
						} else {
							// prepare next song
							prepareSong(currentSongIndex + 1);
							currentSongIndex = currentSongIndex + 1;
						}

					} else {
						if (mp.isPlaying()) {
							playSong(0);
							currentSongIndex = 0;
						} else {
							// prepare first song
							prepareSong(0);
							currentSongIndex = 0;
						}

					}
				} else {
					Random rand = new Random();
					// Picks any index from 0 to size-1, which may repeat the current song.
					currentSongIndex = rand.nextInt((songsList.size() - 1)
							- 0 + 1) + 0;
					if (mp.isPlaying()) {
						playSong(currentSongIndex);
					} else {
						// prepare random song
						prepareSong(currentSongIndex);
					}
				}

				// The subtitle shows a 1-based position over cancionesTotales.
				actionBar.setSubtitle(String.valueOf(currentSongIndex + 1) + "/"
						+ String.valueOf(cancionesTotales));

			}

		});

		btnPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// check for already playing
				if (!isShuffle) {
					if (currentSongIndex > 0) {
						if (mp.isPlaying()) {
							playSong(currentSongIndex - 1);
							currentSongIndex = currentSongIndex - 1;
						} else {
							// prepare previous song
							prepareSong(currentSongIndex - 1);
							currentSongIndex = currentSongIndex - 1;
						}

					} else {
						if (mp.isPlaying()) {
							playSong(songsList.size() - 1);
							currentSongIndex = songsList.size() - 1;
						} else {
							// prepare last song
							prepareSong(songsList.size() - 1);
							currentSongIndex = songsList.size() - 1;
						}

					}
				} else {
					Random rand = new Random();
					currentSongIndex = rand.nextInt((songsList.size() - 1)
							- 0 + 1) + 0;
					if (mp.isPlaying()) {
						playSong(currentSongIndex);
					} else {
						// prepare random song
						prepareSong(currentSongIndex);
					}
				}

				actionBar.setSubtitle(String.valueOf(currentSongIndex + 1) + "/"
						+ String.valueOf(cancionesTotales));

			}

		});

		btnRepeat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Update repeat variable
				if (isRepeat) {
					isRepeat = false;

					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("REPEAT", isRepeat);
					editor.commit();

					btnRepeat.setImageResource(R.drawable.selector_btn_player_repeat);
				} else {
					// make repeat to true
					isRepeat = true;

					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("REPEAT", isRepeat);
					editor.commit();

					// make shuffle to false
					isShuffle = false;

					editor.putBoolean("SHUFFLE", isShuffle);
					editor.commit();

					btnRepeat.setImageResource(R.drawable.selector_btn_player_repeat_focused);
					btnShuffle.setImageResource(R.drawable.selector_btn_player_shuffle);
				}

			}

		});

		btnShuffle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Update shuffle variable
				if (isShuffle) {
					isShuffle = false;

					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("SHUFFLE", isShuffle);
					editor.commit();

					btnShuffle.setImageResource(R.drawable.selector_btn_player_shuffle);
				} else {
					// make shuffle to true
					isShuffle = true;

					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("SHUFFLE", isShuffle);
					editor.commit();

					// make repeat to false
					isRepeat = false;

					editor.putBoolean("REPEAT", isRepeat);
					editor.commit();

					btnShuffle.setImageResource(R.drawable.selector_btn_player_shuffle_focused);
					btnRepeat.setImageResource(R.drawable.selector_btn_player_repeat);
				}

			}

		});


		playerErrorRefreshText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				refreshPlayer();

			}
		});
		
		/**
		 * Collect the ids of the playlists on the device
		 */
		ContentResolver provider = getContentResolver();
		String[] projection = { MediaStore.Audio.Playlists._ID };
		Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;

		Cursor playLists = provider.query(uri, projection, null, null, null);

		// A null cursor skips the playlist, map, song-loading and audio-manager setup. It also
		// skips the posted runnable that attaches the start listener, so start then does nothing.
		if (playLists != null) {

			existPlaylistID = new ArrayList<String>();

			if (playLists.moveToFirst()) {
				do {
					existPlaylistID.add(playLists.getString(playLists
							.getColumnIndex(MediaStore.Audio.Playlists._ID)));
				} while (playLists.moveToNext());

			}

			vertices = new ArrayList<LatLng>();

			// The map is set up only when Play Services reports success. Otherwise fm and
			// googleMap stay null.
			if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext()) == ConnectionResult.SUCCESS) {

				fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.Map);
				googleMap = fm.getMap();
				googleMap.getUiSettings().setMapToolbarEnabled(false);
				lastKnowLocation();
				// Oculta los controles de zoom y desactiva los gestos del mapa
				googleMap.getUiSettings().setZoomControlsEnabled(false);
				googleMap.getUiSettings().setAllGesturesEnabled(false);
				googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
					@Override
					public void onMapClick(LatLng point) {
						animateMapView();
					}
				});
				googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

					@Override
					public boolean onMarkerClick(Marker marker) {
						// Returning true consumes the click, so the map's default marker handling
						// does not run until the map view status is true.
						if (!getMapViewStatus()) {
							animateMapView();
							return true;
						} else {
							return false;
						}
					}
				});
				googleMap.setMapType(prefs.getInt("TIPO_MAPA", GoogleMap.MAP_TYPE_NORMAL));
			}

			/**
			 * Fill the ArrayList with songs on a separated thread
			 */
			final Handler handler = new Handler();

			// Runs off the UI thread. If the stored playlist id no longer exists on the device,
			// this falls back to all songs and writes 0 back, so the next launch does not retry
			// the missing playlist.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Compile songs in list
					songsList.clear();
					// Check playLlistId exists
					playListID = noBackupPrefs.getLong("PLAYLIST_ID", 0);
					if (existPlaylistID.contains(String.valueOf(playListID))) {

						songsList = songManager.getSongsFromPlaylist(context,
								playListID);

					} else {

						songsList = songManager.getAllSongs(context);
						noBackupPrefs.edit().putLong("PLAYLIST_ID", 0).commit();

					}

					// Restores the last song index saved under "CANCIONACTUAL".
					currentSongIndex = noBackupPrefs.getInt("CANCIONACTUAL", 0);

					// This handler was created on the UI thread, so the runnable runs there. The
					// start listener is attached only after prepareSong, so start cannot be
					// pressed before a song is ready.
					handler.post(new Runnable() {
						@Override
						public void run() {

							prepareSong(currentSongIndex); // Get ready with
							// current song
							isPrepapreSongReady = true;
							// Set onclick listener after the preparation of the
							// song
							startButton.setOnClickListener(mStartListener);
						}
					});

					// runOnUiThread from this worker thread queues behind the runnable posted just
					// above on the same main looper. playerView therefore always runs after
					// prepareSong.
					if (waitForPrepareSong) {
						runOnUiThread(new Runnable() {
							public void run() {
								playerView();
							}
						});
					}

				}
			}).start();

			mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}
	}
}
