/*
 * Shows the workouts of a 5K or 10K running plan, picked by the "selectedTraining" intent extra,
 * and sends each tap to the right screen: finished workouts open the statistics screen, sometimes
 * after an interstitial ad, and unfinished ones open the timer. Plan progress lives in a schedule
 * file of comma-separated "name;done" pairs. That file is parsed into static arrays, which
 * programStringArr and programDoneArr alias, and the list adapter, item clicks and the
 * next-workout button all read those arrays. Per-workout results (achievement code, date, id) are
 * loaded once from a SQLite table and matched to rows by id. The reset menu item rewrites the
 * schedule, sets preference flags, clears the table and optionally the report files, then restarts
 * the activity with a "RESET" extra that triggers a snackbar.
 */
package com.melrefen.run5k;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrefen.run5k.db.Ruta;
import com.melrefen.run5k.db.RutaSQLiteHelper;
import com.melrefen.run5k.util.CheckAndroidVersion;
import com.melrefen.run5k.util.DistanceProgress;
import com.melrefen.run5k.util.StatusBarColor;
import com.ixlevex.floatingactionbutton.FloatingActionButton;
import com.github.mrengineer13.snackbar.SnackBar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * The lint suppression covers header views and dialog content views inflated with a null parent.
 */
@SuppressLint("InflateParams")
public class SeleccionarRutinaActivity extends ListActivity {
	/**
	 * Reads and writes the schedule files by name, using this activity as its context.
	 */
	private Run5kWorkoutFileEditor workoutFileEditor = new Run5kWorkoutFileEditor(
			this);
	public static final String REMOVE_ADS = "RemoveAds";
	public static final String NO_BACKUP_PREFERENCES = "noBackupPreferences";
	public static final String NOT_SHOW_RATE_APP = "notShowRateApp";
	static final String SETTINGSFILE_10k = "settings10k";
	static final String SETTINGSFILE = "settings";
	/**
	 * Sized 27 for the 5K plan (9 weeks of 3 days) and 18 for the 10K plan (6 weeks of 3 days),
	 * matching the number of entries in the default schedule strings. Being static, they are
	 * shared by every instance of this activity in the process.
	 */
	static String[] programStringArr5k = new String[27];
	static Boolean[] programDoneArr5k = new Boolean[27];
	static String[] programStringArr10k = new String[18];
	static Boolean[] programDoneArr10k = new Boolean[18];
	/**
	 * Aliases of either the 5K or the 10K pair, assigned in onCreate. The adapter and
	 * onListItemClick index these without checking which plan is active.
	 */
	static String[] programStringArr;
	static Boolean[] programDoneArr;
	static final String SCHEDULEFILE_10k = "schedule10k";
	static final String SCHEDULEFILE = "schedule";
	public static Tracker t;
	/**
	 * Report folders on external storage; DIRECTORY takes one of them, and the reset dialog counts
	 * and optionally deletes the files in it.
	 */
	private static final String DIRECTORY_5K = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/com.melrefen.run5k/reports/5k";
	private static final String DIRECTORY_10K = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/com.melrefen.run5k/reports/10k";
	private String DIRECTORY;
	/**
	 * Key of a flag in noBackupPrefs, read in onResume. Once the first workout shows as done, the
	 * adapter consumes it: it refreshes the menu and writes the flag back as false.
	 */
	public static String SKIP_TRAINING = "skipTraining";
	private SharedPreferences noBackupPrefs;
	/**
	 * Either "ruta5k" or "ruta10k"; it names the table queried in onCreate and is passed to every
	 * DistanceProgress call.
	 */
	private String dbStringTableName;
	private CheckBox checkBox;
	private View checkBoxView;
	private String continuarProgramaFab;
	private boolean reiniciarReportes = false;
	private boolean skipTrainingFlag;
	/**
	 * Rewritten by the adapter on every getView from whether the first workout is done;
	 * onPrepareOptionsMenu uses it to enable or dim the reset item.
	 */
	private boolean showReiniciarEntrenamiento = true;
	public int position;
	private String selectedTraining;
	Ruta ruta;
	/**
	 * Parallel lists in which the same index is one table row: achievement code, date and id. They
	 * are filled only in onCreate, so results saved while this activity is alive show up after it
	 * is recreated.
	 */
	private ArrayList<Integer> results = new ArrayList<Integer>();
	private ArrayList<String> dateArray = new ArrayList<String>();
	private ArrayList<Integer> idArray = new ArrayList<Integer>();
	/******************** UI ********************/
	private SharedPreferences prefs;
	private ListView listView;
	private FloatingActionButton nextWorkoutFab;
	public TextView selection;
	private TextView textBestDistance;
	private ImageView selectedDistanceProgressDots;
	private DistanceProgress bestDistance;
	/**
	 * Preference key that picks which figure the header shows: true shows the last distance, false
	 * (the default) the best distance.
	 */
	private String SHOW_LAST_DISTANCE = "showLastDistance";
	/**
	 * Preference key for the one-time 10K information dialog; it is cleared the first time the 10K
	 * plan is opened.
	 */
	private String SHOW_10K_WARNING_DIALOG = "show10kWarningDialog";
	/******************** Google AdMob ********************/
	private AdView adView;
	private static final String BANNER = "banner";
	private static final String INTERSTITIAL = "interstitial";
	private InterstitialAd mInterstitialAd;
	/**
	 * Row position kept while the interstitial is on screen, so that onAdClosed can open the
	 * statistics for the row that was tapped.
	 */
	private int listItemPosition;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_seleccionar_rutina);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		noBackupPrefs = getSharedPreferences(NO_BACKUP_PREFERENCES,
				MODE_PRIVATE);
		ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowHomeEnabled(false);
		/*
		 * Setting up the ActionBar Up icon size
		 */
		int upId = Resources.getSystem().getIdentifier("up", "id", "android");
		// getIdentifier returns 0, or the action bar has no such view, when the platform has no
		// "up" view, and the icon is then left as it is.
		if (upId > 0 && findViewById(upId) != null) {
			ImageView up = (ImageView) findViewById(upId);
			up.setImageResource(R.drawable.ic_action_navigation_back);
			int dp = 10;
			// density 1.5 gives 15 px and 3.0 gives 30 px.
			int px = (int) (dp * Resources.getSystem().getDisplayMetrics().density);
			up.setPadding(px, 0, px, 0);
		}
		/**
		 * Cambiamos el color del StatusBar
		 */
		StatusBarColor statusBarColor = new StatusBarColor(this);
		statusBarColor.setColor(ContextCompat.getColor(this,
				R.color.statusbar_color));

		listView = getListView();

		nextWorkoutFab = (FloatingActionButton) findViewById(R.id.next_workout_fab);
		// The button is tied to the list so the floating action button library can react to its
		// scrolling.
		nextWorkoutFab.listenTo(listView);
		nextWorkoutFab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToNextWorkout();
				t.send(new HitBuilders.EventBuilder().setCategory("Interacciones")
						.setAction("Clic").setLabel("Next workout (FAB)").build());
			}
		});

		/************************ Google Analytics ********************************/
		t = ((Ga_Application) getApplication())
				.getTracker(Ga_Application.TrackerName.APP_TRACKER);
		// The tracker goes into the static field t, which the button handler, DistanceProgress and
		// the reset dialog all use. It must be set before bestDistance is built further down.
		t.enableAdvertisingIdCollection(true);
		/*********************** Google AdMob *********************************/
		if (!prefs.getBoolean(REMOVE_ADS, false)) {

			// The ad objects are created only while ads are not removed. Otherwise adView and
			// mInterstitialAd stay null, which the lifecycle methods and onListItemClick check
			// for.
			adView = (AdView) findViewById(R.id.adMob);

			mInterstitialAd = new InterstitialAd(this);

			mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			// On close, the next interstitial is loaded ahead of time, and then the statistics
			// screen opens for the row remembered in listItemPosition.
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					requestNewAd(INTERSTITIAL);
					launchEstadisticasActivity(listItemPosition);
				}
			});

			requestNewAd(BANNER);
			requestNewAd(INTERSTITIAL);
		} else {
			LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bannerLayout);
			linearLayout.setVisibility(View.GONE);
		}
		// Only "5km" and "10km" are handled. Each branch sets the report directory, the aliased
		// arrays, the button colour, the header and the subtitle.
		selectedTraining = getIntent().getStringExtra("selectedTraining");

		if (selectedTraining.equals("5km")) {

			DIRECTORY = DIRECTORY_5K;
			programStringArr = programStringArr5k;
			programDoneArr = programDoneArr5k;

			// The default schedule, with every workout not done, is written on first run. The file
			// checked, "schedule", is the one SCHEDULEFILE names.
			if (!getBaseContext().getFileStreamPath("schedule").exists()) {
				workoutFileEditor
						.WriteSettings(
								SCHEDULEFILE,
								"w1d1;false,w1d2;false,w1d3;false,w2d1;false,w2d2;false,w2d3;false,w3d1;false,w3d2;false,w3d3;false,w4d1;false,w4d2;false,w4d3;false,w5d1;false,w5d2;false,w5d3;false,w6d1;false,w6d2;false,w6d3;false,w7d1;false,w7d2;false,w7d3;false,w8d1;false,w8d2;false,w8d3;false,w9d1;false,w9d2;false,w9d3;false,",
								MODE_PRIVATE);
			}
			// String.split drops the trailing empty piece left by the final comma, leaving exactly
			// 27 entries. Each entry, for example "w1d1;false", gives the name "w1d1" and the flag
			// false. Boolean.valueOf is true only for "true", in any case.
			String[] s = workoutFileEditor.ReadSettings(SCHEDULEFILE)
					.split(",");
			for (int i = 0; i < 27; i++) {
				StringTokenizer tk = new StringTokenizer(s[i], ";");
				programStringArr5k[i] = tk.nextToken();
				programDoneArr5k[i] = Boolean.valueOf(tk.nextToken());
			}

			nextWorkoutFab.setColor(getResources().getColor(R.color.my_green));

			// A done last workout means the whole plan is finished, so there is no next workout
			// for the button to start.
			if (programDoneArr5k[26] == true) {
				nextWorkoutFab.setVisibility(View.INVISIBLE);
			}

			View header = getLayoutInflater().inflate(
					R.layout.header_seleccionar_rutina_5k, null);

			ListView listView = getListView();
			// The header is added as not selectable, but it still takes list position 0. List
			// position 1 is therefore schedule index 0, which is why clicks subtract one.
			listView.addHeaderView(header, null, false);

			// Best distance progress
			selectedDistanceProgressDots = (ImageView) findViewById(R.id.selected_distance_progress_dots);
			// Each tap flips the stored preference and redraws the header, either best distance
			// with date slot 0 or last distance with date slot 1. The choice persists into
			// onResume.
			RelativeLayout header5k = (RelativeLayout) findViewById(R.id.header_5k);
			header5k.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (prefs.getBoolean(SHOW_LAST_DISTANCE, false)) {
						prefs.edit()
						.putBoolean(SHOW_LAST_DISTANCE, false)
						.commit();
						textBestDistance.setText(R.string.txt_best_distance);
						bestDistance.setBestDistance(dbStringTableName, true);
						bestDistance.setDate(0, dbStringTableName);
						selectedDistanceProgressDots.setImageResource(R.drawable.img_dots_best);
					} else {
						prefs.edit()
						.putBoolean(SHOW_LAST_DISTANCE, true)
						.commit();
						textBestDistance.setText(R.string.txt_last_distance);
						bestDistance.setLastDistance(dbStringTableName, true);
						bestDistance.setDate(1, dbStringTableName);
						selectedDistanceProgressDots.setImageResource(R.drawable.img_dots_last);
					}
				}
			});

			getActionBar().setSubtitle("5K");

		} else if (selectedTraining.equals("10km")) {

			DIRECTORY = DIRECTORY_10K;
			programStringArr = programStringArr10k;
			programDoneArr = programDoneArr10k;

			if (!getBaseContext().getFileStreamPath("schedule10k").exists()) {
				workoutFileEditor.WriteSettings(SCHEDULEFILE_10k,
						"w1d1;false,w1d2;false,w1d3;false,w2d1;false,w2d2;false,w2d3;false,"
								+ "w3d1;false,w3d2;false,w3d3;false,w4d1;false,w4d2;false,w4d3;false,"
								+ "w5d1;false,w5d2;false,w5d3;false,w6d1;false,w6d2;false,w6d3;false,",
								MODE_PRIVATE);
			}
			String[] s = workoutFileEditor
					.ReadSettings(SCHEDULEFILE_10k).split(",");
			for (int i = 0; i < 18; i++) {
				StringTokenizer tk = new StringTokenizer(s[i], ";");
				programStringArr10k[i] = tk.nextToken();
				programDoneArr10k[i] = Boolean.valueOf(tk.nextToken());
			}

			nextWorkoutFab.setColor(getResources().getColor(R.color.my_orange));

			if (programDoneArr10k[17] == true) {
				nextWorkoutFab.setVisibility(View.INVISIBLE);
			}

			View header = getLayoutInflater().inflate(
					R.layout.header_seleccionar_rutina_10k, null);

			ListView listView = getListView();
			listView.addHeaderView(header, null, false);

			// Best distance progress
			selectedDistanceProgressDots = (ImageView) findViewById(R.id.selected_distance_progress_dots);
			RelativeLayout header10k = (RelativeLayout) findViewById(R.id.header_10k);
			header10k.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (prefs.getBoolean(SHOW_LAST_DISTANCE, false)) {
						prefs.edit()
						.putBoolean(SHOW_LAST_DISTANCE, false)
						.commit();
						textBestDistance.setText(R.string.txt_best_distance);
						bestDistance.setBestDistance(dbStringTableName, true);
						bestDistance.setDate(0, dbStringTableName);
						selectedDistanceProgressDots.setImageResource(R.drawable.img_dots_best);
					} else {
						prefs.edit()
						.putBoolean(SHOW_LAST_DISTANCE, true)
						.commit();
						textBestDistance.setText(R.string.txt_last_distance);
						bestDistance.setLastDistance(dbStringTableName, true);
						bestDistance.setDate(1, dbStringTableName);
						selectedDistanceProgressDots.setImageResource(R.drawable.img_dots_last);
					}
				}
			});

			getActionBar().setSubtitle("10K");

			// The flag is cleared before the inner check, so the dialog has at most one chance per
			// install. It is shown only while the 5K gold animation preference is still true and
			// the first 10K workout is not done.
			if (prefs.getBoolean(SHOW_10K_WARNING_DIALOG, true)) {
				prefs.edit()
				.putBoolean(SHOW_10K_WARNING_DIALOG, false)
				.commit();
				if (prefs.getBoolean("SHOW_ANIMATION_GOLD_5k", true)
						&& !programDoneArr10k[0]) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							this, R.style.MaterialAlertDialogStyle);
					builder.setTitle(R.string.dialog_titulo_informacion)
					.setMessage(R.string.dialog_mensaje_10k_warning)
					.setPositiveButton(R.string.dialog_boton_entendido,
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int id) {

							dialog.dismiss();
						}
					});

					AlertDialog alertDialog = builder.create();

					alertDialog.show();

					// The buttons are styled only after show(), because AlertDialog creates its
					// buttons while the dialog is being shown.
					Button positiveButton = alertDialog
							.getButton(AlertDialog.BUTTON_POSITIVE);
					positiveButton
					.setBackgroundResource(R.drawable.selector_btn_alertdialog);
					// Below Lollipop, the button text is made bold by hand.
					if (!CheckAndroidVersion.isLollipopOrAbove()) {
						positiveButton.setTypeface(null, Typeface.BOLD);
					}
				}
			}

		}

		SQLiteDatabase newDB = null;
		// The short name ("5k" or "10k") and the table name are derived from the same plan choice.
		if (selectedTraining.equals("5km")) {
			tableName = "5k";
			dbStringTableName = "ruta5k";
		} else if (selectedTraining.equals("10km")) {
			tableName = "10k";
			dbStringTableName = "ruta10k";
		}
		try {
			newDB = new RutaSQLiteHelper(getApplicationContext())
			.getWritableDatabase();
			// The single projection string "logro, date, id" goes into the SELECT as is, and the
			// three columns are then looked up by name.
			Cursor dbCursor = newDB.query(dbStringTableName, new String[] {
					"logro, date, id" }, null, null, null, null, null);
			if (dbCursor != null) {
				if (dbCursor.moveToFirst()) {
					do {
						int logro = dbCursor.getInt(dbCursor
								.getColumnIndex("logro"));
						int id = dbCursor.getInt(dbCursor
								.getColumnIndex("id"));
						String date = dbCursor.getString(dbCursor
								.getColumnIndex("date"));
						// Rows are appended in cursor order, so index i in all three lists comes
						// from the same row.
						results.add(Integer.valueOf(logro));
						dateArray.add(date);
						idArray.add(id);
					} while (dbCursor.moveToNext());
				}
				dbCursor.close();
			}
		} catch (SQLiteException se) {
		} finally {
			// The database is closed in every case. After a SQLiteException, the lists keep
			// whatever rows were read before it.
			if (newDB != null) {
				newDB.close();
			}
		}
		// Built after t is set, because DistanceProgress receives the tracker.
		bestDistance = new DistanceProgress(this, t);
		// Set when the reset dialog restarts this activity, so the confirmation snackbar appears
		// on the fresh screen.
		reset = getIntent().getBooleanExtra("RESET", false);
		if (reset) {
			showSnackBar(R.string.toast_reiniciar_entrenamiento);
		}
	}

	private void requestNewAd(String adType) {
		// The emulator and the listed devices are marked as test devices. The request goes to the
		// banner or to the interstitial according to adType, and any other value is ignored.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("FBE7D1254214D96D67CB7A1586034809")
		.addTestDevice("81AA1BC5383C71412AC034030482031F")
		.addTestDevice("BC81B1667CF8E04AD04CB7C0638983D6")
		.build();
		if (adType.equals(BANNER)) {
			adView.loadAd(adRequest);
		} else if (adType.equals(INTERSTITIAL)) {
			mInterstitialAd.loadAd(adRequest);
		}
	}

	@Override
	protected void onStart() {
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		super.onStart();
	}

	@Override
	protected void onResume() {
		textBestDistance = (TextView) findViewById(R.id.text_best_distance);

		if (selectedTraining.equals("5km")) {
			// The schedule is read again on every resume, because the timer screen may have marked
			// workouts done since onCreate. A new adapter is then set so the rows are redrawn from
			// the fresh arrays.
			String[] s = workoutFileEditor.ReadSettings(SCHEDULEFILE)
					.split(",");
			for (int i = 0; i < 27; i++) {
				StringTokenizer tk = new StringTokenizer(s[i], ";");
				programStringArr5k[i] = tk.nextToken();
				programDoneArr5k[i] = Boolean.valueOf(tk.nextToken());
				setListAdapter(new IconAdapter());
			}
		} else if (selectedTraining.equals("10km")) {
			String[] s = workoutFileEditor
					.ReadSettings(SCHEDULEFILE_10k).split(",");
			for (int i = 0; i < 18; i++) {
				StringTokenizer tk = new StringTokenizer(s[i], ";");
				programStringArr10k[i] = tk.nextToken();
				programDoneArr10k[i] = Boolean.valueOf(tk.nextToken());
				setListAdapter(new IconAdapter());
			}
		}

		// Best distance progress
		if (prefs.getBoolean(SHOW_LAST_DISTANCE, false)) {
			textBestDistance.setText(R.string.txt_last_distance);
			bestDistance.setLastDistance(dbStringTableName, false);
			bestDistance.setDate(1, dbStringTableName);
			selectedDistanceProgressDots.setImageResource(R.drawable.img_dots_last);
		} else {
			textBestDistance.setText(R.string.txt_best_distance);
			bestDistance.setBestDistance(dbStringTableName, false);
			bestDistance.setDate(0, dbStringTableName);
			selectedDistanceProgressDots.setImageResource(R.drawable.img_dots_best);
		}

		skipTrainingFlag = noBackupPrefs.getBoolean(SKIP_TRAINING, false);
		// The scroll state saved before recreation is applied once and then dropped, so later
		// resumes do not jump back to it.
		if (mListState != null)
			getListView().onRestoreInstanceState(mListState);
		mListState = null;

		// The banner exists only while ads are shown, hence the null checks here and in onPause
		// and onDestroy.
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}


	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Restoring ListView position after execution.
	 */
	private static final String LIST_STATE = "listState";
	private Parcelable mListState = null;

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		// Picks up the scroll state saved below; onResume applies it.
		mListState = state.getParcelable(LIST_STATE);
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// Both the bundle and the field get the state, and onResume consumes the field.
		mListState = getListView().onSaveInstanceState();
		state.putParcelable(LIST_STATE, mListState);
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		// position includes the header, so position - 1 is the schedule index; for example,
		// tapping position 3 refers to w1d3 at index 2.
		if (programDoneArr[position - 1] == true) {

			// A loaded interstitial is shown first, and its close listener opens the statistics.
			// When it is not loaded, a new one is requested and the statistics open at once.
			if (mInterstitialAd != null) {
				if (mInterstitialAd.isLoaded()) {
					listItemPosition = position;
					mInterstitialAd.show();
				} else {
					requestNewAd(INTERSTITIAL);
					launchEstadisticasActivity(position);
				}
			} else {
				launchEstadisticasActivity(position);
			}

		} else {

			Intent myIntent = new Intent(this, TimerActivity.class);
			if (selectedTraining.equals("5km")) {
				myIntent.putExtra("selectedProgram",
						programStringArr5k[position - 1]);
				// A workout may start only if the one before it is done; the first always may. For
				// example, position 3 passes programDoneArr5k[1], the done flag of w1d2.
				myIntent.putExtra(
						"canStart",
						position - 1 > 0 ? programDoneArr5k[position - 2]
								: true);
				myIntent.putExtra("RUTINA_COMPLETA",
						programDoneArr5k[position - 1]);
				myIntent.putExtra("selectedTraining", "5km");
				// The chosen workout name is stored under SELECTED_PROGRAM in noBackupPrefs.
				noBackupPrefs.edit()
				.putString(SELECTED_PROGRAM,
						programStringArr5k[position - 1])
						.commit();
			} else if (selectedTraining.equals("10km")) {
				myIntent.putExtra("selectedProgram",
						programStringArr10k[position - 1]);
				myIntent.putExtra("canStart", position - 1 > 0 ? programDoneArr10k[position - 2]
						: true);
				myIntent.putExtra("RUTINA_COMPLETA",
						programDoneArr10k[position - 1]);
				myIntent.putExtra("selectedTraining", "10km");
				noBackupPrefs.edit()
				.putString(SELECTED_PROGRAM,
						programStringArr10k[position - 1])
						.commit();
			}
			startActivityForResult(myIntent, 1);

		}
	}

	/**
	 * Receives the raw list position, header included. It passes that position on to the
	 * statistics screen unchanged and uses position - 1 for the workout name.
	 */
	public void launchEstadisticasActivity(int position) {
		Intent myIntent = new Intent(this, EstadisticasActivity.class);
		if (selectedTraining.equals("5km")) {
			myIntent.putExtra("selectedTraining", "5km");
			myIntent.putExtra("position", position);
			myIntent.putExtra("selectedProgram",
					programStringArr5k[position - 1]);
			noBackupPrefs.edit()
			.putString(SELECTED_PROGRAM,
					programStringArr5k[position - 1]).commit();
		} else if (selectedTraining.equals("10km")) {
			myIntent.putExtra("selectedTraining", "10km");
			myIntent.putExtra("position", position);
			myIntent.putExtra("selectedProgram",
					programStringArr10k[position - 1]);
			noBackupPrefs.edit()
			.putString(SELECTED_PROGRAM,
					programStringArr10k[position - 1]).commit();
		}

		startActivityForResult(myIntent, 0);

	}

	// Icon adapter for the listView
	class IconAdapter extends ArrayAdapter<String> {
		IconAdapter() {
			super(SeleccionarRutinaActivity.this,
					R.layout.seleccionar_rutina_list_item, programStringArr);
		}

		@Override
		@SuppressLint("ViewHolder")
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated for every call instead of reusing convertView, hence the
			// ViewHolder suppression.
			View row = getLayoutInflater().inflate(
					R.layout.seleccionar_rutina_list_item, parent, false);
			TextView label = (TextView) row.findViewById(R.id.label);
			// The label is built from the workout name, for example "w1d2": each "w" is replaced
			// by the localised week word and each "d" by the localised routine word.
			label.setText(programStringArr[position]
					.replace("w",
							getResources().getString(R.string.semana))
							.replace("d",
									getResources().getString(R.string.rutina)));
			ImageView icon = (ImageView) row.findViewById(R.id.icon);
			ImageView iconLogro = (ImageView) row.findViewById(R.id.iconLogro);
			TextView date = (TextView) row.findViewById(R.id.listDate);

			iconLogro.setImageResource(R.drawable.ic_logro_check);

			// Adapter positions exclude the header, so row 0 matches the table id 1. The loop
			// stops at the first match, which sets the date and the icon: 1 is hare, 2 is
			// tortoise, 3 is treadmill, and any other code keeps the check icon.
			int index = -1;
			for (int i = 0; i < dateArray.size() && index == -1; i++) {
				if (idArray.get(i) == position + 1) {
					index = i;
					date.setText(dateArray.get(index));
					if (results.get(index) == 1) {
						iconLogro.setImageResource(R.drawable.ic_logro_liebre);
					} else if (results.get(index) == 2) {
						iconLogro.setImageResource(R.drawable.ic_logro_tortuga);
					} else if (results.get(index) == 3) {
						iconLogro.setImageResource(R.drawable.ic_logro_treadmill);
					}
				}
			}

			// The dot is green when the row can be started (the first row, or a row whose previous
			// workout is done), and black otherwise.
			if (position != 0 && !programDoneArr[position - 1]) {
				icon.setImageResource(R.drawable.ic_dot_black);
			} else {
				icon.setImageResource(R.drawable.ic_dot_green);
			}

			// A done workout gets the statistics icon in place of the dot. A workout that is not
			// done always shows the empty achievement icon, even when the table has a row for it.
			if (programDoneArr[position] == true) {
				icon.setImageResource(R.drawable.ic_stats);
			} else {
				iconLogro.setImageResource(R.drawable.ic_logro_empty);
			}

			// Every row recomputes the reset-menu state from the first workout. The skip flag is
			// consumed only once, and clearing it stops the menu from being refreshed on each
			// later row.
			if (programDoneArr[0] == false) {
				showReiniciarEntrenamiento = false;
			} else {
				showReiniciarEntrenamiento = true;
				if (skipTrainingFlag) {
					invalidateOptionsMenu();
					skipTrainingFlag = false;
					noBackupPrefs.edit()
					.putBoolean(SKIP_TRAINING, false)
					.commit();
				}
			}
			return (row);
		}
	}

	private void goToNextWorkout() {
		// The file is parsed until the first workout that is not done; continuarProgramaFab ends
		// as that workout's name. For example, with w1d1 and w1d2 done it is "w1d3". When every
		// entry is done, it is the last name. Entries after the break keep their earlier values.
		if (selectedTraining.equals("5km")) {
			String[] s = workoutFileEditor.ReadSettings(SCHEDULEFILE)
					.split(",");
			for (int i = 0; i < 27; i++) {
				StringTokenizer tk = new StringTokenizer(s[i], ";");
				programStringArr5k[i] = tk.nextToken();
				programDoneArr5k[i] = Boolean.valueOf(tk.nextToken());
				continuarProgramaFab = programStringArr5k[i];
				if (!programDoneArr5k[i]) {
					break;
				}
			}
			noBackupPrefs.edit()
			.putString(SELECTED_PROGRAM, continuarProgramaFab)
			.commit();
			Intent myIntent = new Intent(this, TimerActivity.class);
			myIntent.putExtra("CONTINUAR_PROGRAMA", continuarProgramaFab);
			myIntent.putExtra("BTN_CONTINUAR_PROGRAMA", true);
			myIntent.putExtra("selectedTraining", "5km");

			startActivity(myIntent);
		} else if (selectedTraining.equals("10km")) {
			String[] s = workoutFileEditor
					.ReadSettings(SCHEDULEFILE_10k).split(",");
			for (int i = 0; i < 18; i++) {
				StringTokenizer tk = new StringTokenizer(s[i], ";");
				programStringArr10k[i] = tk.nextToken();
				programDoneArr10k[i] = Boolean.valueOf(tk.nextToken());
				continuarProgramaFab = programStringArr10k[i];
				if (!programDoneArr10k[i]) {
					break;
				}
			}
			noBackupPrefs.edit()
			.putString(SELECTED_PROGRAM, continuarProgramaFab)
			.commit();
			Intent myIntent = new Intent(this, TimerActivity.class);
			myIntent.putExtra("CONTINUAR_PROGRAMA", continuarProgramaFab);
			myIntent.putExtra("BTN_CONTINUAR_PROGRAMA", true);
			myIntent.putExtra("selectedTraining", "10km");

			startActivity(myIntent);
		}
	}

	private boolean reset = false;

	/**
	 * The floating button is hidden while the snackbar is visible, then faded back in over 200 ms
	 * when it hides.
	 */
	private void showSnackBar(int message) {
		new SnackBar.Builder(this)
		.withMessageId(message)
		.withVisibilityChangeListener(
				new SnackBar.OnVisibilityChangeListener() {
					// Hide the fab when snackbar is shown
					@Override
					public void onShow(int snackbarId) {
						nextWorkoutFab.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onHide(int snackbarId) {
						nextWorkoutFab.setVisibility(View.VISIBLE);
						AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
						alpha.setDuration(200);
						nextWorkoutFab.startAnimation(alpha);
					}
				}).show();
	}

	/******************************** Menu **************************************************/

	private String SHOW_HISTORY = "showHistory";
	/**
	 * Key in noBackupPrefs that holds the name of the workout last opened from this screen.
	 */
	public String SELECTED_PROGRAM = "selectedProgram";
	String tableName = null;

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {

		// Refreshed whenever the menu is prepared, including after the adapter calls
		// invalidateOptionsMenu.
		MenuItem menuReiniciarEntrenamiento = menu.findItem(R.id.reiniciarEntrenamiento);
		MenuItem menuHistoria = menu.findItem(R.id.menuHistoria);

		// The history item follows the SHOW_HISTORY preference, which defaults to visible.
		if (prefs.getBoolean(SHOW_HISTORY, true) == false) {
			menuHistoria.setVisible(false);
		} else {
			menuHistoria.setVisible(true);
		}

		// The reset item is enabled only after the first workout is done. Otherwise it is disabled
		// and its icon dimmed to alpha 130 out of 255.
		if (showReiniciarEntrenamiento) {
			menuReiniciarEntrenamiento.setEnabled(true);
			menuReiniciarEntrenamiento.getIcon().setAlpha(255);
		} else {

			menuReiniciarEntrenamiento.setEnabled(false);
			menuReiniciarEntrenamiento.getIcon().setAlpha(130);
		}
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_seleccionar_rutina, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			// Up navigation simply closes this screen.
			finish();
			return true;

		case R.id.menuHistoria:
			// The history screen is told which plan to show.
			Intent myIntent = new Intent(this, HistoriaActivity.class);
			if (selectedTraining.equals("5km")) {
				myIntent.putExtra("selectedTraining", "5km");
			} else if (selectedTraining.equals("10km")) {
				myIntent.putExtra("selectedTraining", "10km");
			}
			startActivity(myIntent);
			return true;

		case R.id.reiniciarEntrenamiento:
			// Each dialog starts with the box unticked, so no earlier choice carries over.
			reiniciarReportes = false;

			if (prefs.getBoolean(SHOW_HISTORY, true)) {

				// The checkbox for also deleting reports is built only when history is shown. Its
				// listener keeps reiniciarReportes in step with the tick.
				checkBoxView = View.inflate(this, R.layout.checkbox, null);
				checkBox = (CheckBox) checkBoxView.findViewById(R.id.checkbox);
				checkBox.setText(R.string.dialog_checkbox_reiniciar_reportes);
				checkBox.setTextSize(14);

				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						reiniciarReportes = isChecked;

					}

				});
				// Check to see if there is more than 1 report
				File fileList = new File(DIRECTORY);
				if (fileList.exists()) {

					File[] filenames = fileList.listFiles();
					// The checkbox is enabled only when the report folder holds at least two
					// files.
					if (filenames.length > 1) {
						checkBox.setEnabled(true);
					} else {
						checkBox.setEnabled(false);
						checkBox.setAlpha(130);
					}
				} else {
					checkBox.setEnabled(false);
					checkBox.setAlpha(130);
				}

			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle);

			builder.setTitle(R.string.dialog_titulo_atencion)
			.setMessage(R.string.dialog_mensaje_reiniciar_entrenamiento)
			.setView(checkBoxView)
			.setPositiveButton(R.string.dialog_boton_eliminar,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Resetting rewrites the schedule with every workout not done, sets the plan's
					// reset and animation flags, and deletes the plan's table rows.
					if (selectedTraining.equals("5km")) {
						workoutFileEditor
						.WriteSettings(
								SCHEDULEFILE,
								"w1d1;false,w1d2;false,w1d3;false,w2d1;false,w2d2;false,w2d3;false,w3d1;false,w3d2;false,w3d3;false,"
										+ "w4d1;false,w4d2;false,w4d3;false,w5d1;false,w5d2;false,w5d3;false,w6d1;false,w6d2;false,w6d3;false,"
										+ "w7d1;false,w7d2;false,w7d3;false,w8d1;false,w8d2;false,w8d3;false,w9d1;false,w9d2;false,w9d3;false,",
										MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean("RESET_5k", true);
						editor.putBoolean("SHOW_ANIMATION_BRONZE_5k", true);
						editor.putBoolean("SHOW_ANIMATION_SILVER_5k", true);
						editor.putBoolean("SHOW_ANIMATION_GOLD_5k", true);
						editor.putBoolean("FINALANIMATION5k", true);
						editor.commit();
						RutaSQLiteHelper db = new RutaSQLiteHelper(getApplicationContext());
						db.deleteAll("5k");
					} else if (selectedTraining.equals("10km")) {
						workoutFileEditor.WriteSettings(SCHEDULEFILE_10k,
								"w1d1;false,w1d2;false,w1d3;false,w2d1;false,w2d2;false,w2d3;false,"
										+ "w3d1;false,w3d2;false,w3d3;false,w4d1;false,w4d2;false,w4d3;false,"
										+ "w5d1;false,w5d2;false,w5d3;false,w6d1;false,w6d2;false,w6d3;false,",
										MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean("RESET_10k", true);
						editor.putBoolean("SHOW_ANIMATION_BRONZE_10k", true);
						editor.putBoolean("SHOW_ANIMATION_SILVER_10k", true);
						editor.putBoolean("SHOW_ANIMATION_GOLD_10k", true);
						editor.putBoolean("FINALANIMATION10k", true);
						editor.commit();
						RutaSQLiteHelper db = new RutaSQLiteHelper(getApplicationContext());
						db.deleteAll("10k");
					}
					// The stored distance for this plan's table is reset through a new
					// DistanceProgress.
					final DistanceProgress bestDistance = new DistanceProgress(SeleccionarRutinaActivity.this, t);
					bestDistance.resetDistance(dbStringTableName);
					// The report files are deleted only when the checkbox was ticked.
					if (reiniciarReportes) {
						File fileList = new File(DIRECTORY);
						if (fileList != null) {
							File[] filenames = fileList.listFiles();
							for (File tmpf : filenames) {
								tmpf.delete();
							}
						}
					}
					// The activity restarts with its own intent plus the RESET extra. Zero
					// transitions and FLAG_ACTIVITY_NO_ANIMATION make the restart look like an
					// in-place refresh.
					Intent intent = getIntent();
					overridePendingTransition(0, 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					intent.putExtra("RESET", true);
					finish();

					overridePendingTransition(0, 0);
					startActivity(intent);
				}
			})
			.setNegativeButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Cancel closes the dialog without changing anything.
					dialog.cancel();
				}
			});

			AlertDialog alertDialog = builder.create();

			alertDialog.show();

			// The buttons are styled after show(), as in the 10K dialog in onCreate.
			Button positiveButton = alertDialog
					.getButton(AlertDialog.BUTTON_POSITIVE);
			Button negativeButton = alertDialog
					.getButton(AlertDialog.BUTTON_NEGATIVE);
			positiveButton
			.setBackgroundResource(R.drawable.selector_btn_alertdialog);
			negativeButton
			.setBackgroundResource(R.drawable.selector_btn_alertdialog);
			if(!CheckAndroidVersion.isLollipopOrAbove()) {
				positiveButton.setTypeface(null, Typeface.BOLD);
				negativeButton.setTypeface(null, Typeface.BOLD);
			}

			return true;

		default:
			// Any other item goes to the default handling.
			return super.onOptionsItemSelected(item);
		}
	}
}
