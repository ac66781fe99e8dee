/*
 * Reads the distance and date columns of the ruta5k and ruta10k tables, derives best, last and
 * total distance plus the best and last dates, and stores them in the default SharedPreferences.
 * setBestDistance and setLastDistance read those preferences back and show one value on a progress
 * bar and a disabled seek bar, whose thumb is a bitmap carrying the number. Both set methods cast
 * the Context to Activity to find views, so it must be an Activity holding those ids. They share
 * the float fields and isAnimationEnd, so switching between them animates from the value shown
 * before. ProgressAnimation interpolates bar, seek bar and thumb on each frame.
 */
package com.melrefen.run5k.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrefen.run5k.R;
import com.melrefen.run5k.db.RutaSQLiteHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class DistanceProgress {

	/**
	 * The methods below compare against these same literals; save, reset and setDate do nothing
	 * for any other table name.
	 */
	public static final String dbStringTableName5k = "ruta5k";
	public static final String dbStringTableName10k = "ruta10k";
	private Context mContext;
	private SharedPreferences prefs;
	public Tracker tracker;

	public DistanceProgress(Context context, Tracker tracker) {
		this.mContext = context;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		this.tracker = tracker;
	}

	public void getBestDistanceFromDataBase() {
		getDistanceFromSelectedDataBase("ruta5k");
		getDistanceFromSelectedDataBase("ruta10k");
	}

	public void getDistanceFromSelectedDataBase(String dbStringTableName) {

		SQLiteDatabase newDB = null;
		float distancia = 0;
		String date = "";
		ArrayList<Float> distanceArray = new ArrayList<>();
		ArrayList<String> dateArray = new ArrayList<>();

		// One element holds both names; the query builder joins columns into the SELECT list as
		// text, so both columns are read.
		String[] cols = new String[] { "distancia, date" };

		try {

			// open sqlite bbdd
			RutaSQLiteHelper db = new RutaSQLiteHelper(mContext);
			// Closed in the finally block, which also runs when the query throws.
			newDB = db.getWritableDatabase();

			// query de tabla de ruta con modo todos.
			Cursor dbCursor = newDB.query(dbStringTableName, cols, null, null, null, null, null);
			// si el cursor no es null recorremos la db
			if (dbCursor != null) {

				if (dbCursor.moveToFirst())
					do {

						// Stored text is normalised before parsing: a comma separator becomes a
						// dot and minus signs are dropped, so "-3,45" parses as 3.45.
						String dist = dbCursor.getString(dbCursor
								.getColumnIndex("distancia"));
						// Rows with a null distance add nothing to distanceArray, while their date
						// is still recorded below.
						if(dist!=null){
						if (dist.contains(",")) {
							dist = dist.replace(",", ".");
						}
						if (dist.contains("-")) {
							dist = dist.replace("-", "");
						}
						// Any other non-numeric text throws NumberFormatException, which the
						// SQLiteException catch does not handle; the finally block still closes
						// the database.
						distancia = Float.parseFloat(dist);
						distanceArray.add(distancia);
						}

						date = dbCursor.getString(dbCursor
								.getColumnIndex("date"));
						dateArray.add(date);

					} while (dbCursor.moveToNext());
				dbCursor.close();

				// Only a table with at least one parsed distance updates the preferences; an empty
				// table leaves the earlier stored values as they were.
				if (!distanceArray.isEmpty()) {

					if (dbStringTableName.equals("ruta5k")) {
						
						// save best distance
						Float bestDistance = Collections.max(distanceArray);
						saveBestDistance(bestDistance, "ruta5k");
						
						// saveLastDistance now
						Float lastDistance = distanceArray.get(distanceArray.size()-1);
						saveLastDistance(lastDistance, "ruta5k");
						
						
						// save TotaltDistance
						float totalDistance = 0;
						// Sums every parsed distance, e.g. [4.2, 5.0] gives 9.2 before truncation.
						Iterator<Float> itr = distanceArray.iterator();
						while (itr.hasNext()) {
							Float distance = itr.next();
							totalDistance = totalDistance + distance;

						}
						saveTotaltDistance(totalDistance, "ruta5k");

						// save date of distance
						if (!dateArray.isEmpty()) {
							// indexOf finds the first row holding the maximum, so with repeated
							// bests the earliest one's date is saved; [4.2, 5.0, 5.0] gives index
							// 1.
							int bestDistanceindexForDate = distanceArray.indexOf(bestDistance);
							String bestDistanceDate = dateArray.get(bestDistanceindexForDate);
							saveBestDistanceDate(bestDistanceDate, "ruta5k");
							
							String lastDistanceDate = dateArray.get(dateArray.size()-1);
							saveLastDistanceDate(lastDistanceDate, "ruta5k");
						}

					} else if (dbStringTableName.equals("ruta10k")) {
						
						// save best distance
						Float bestDistance = Collections.max(distanceArray);
						saveBestDistance(bestDistance, "ruta10k");
						
						// saveLastDistance now
						Float lastDistance = distanceArray.get(distanceArray.size()-1); 
						saveLastDistance(lastDistance, "ruta10k");
						
						// save TotaltDistance
						float totalDistance = 0;
						Iterator<Float> itr = distanceArray.iterator();
						while (itr.hasNext()) {
							Float distance = itr.next();
							totalDistance = totalDistance + distance;

						}
						saveTotaltDistance(totalDistance, "ruta10k");

						// save date of distance
						if (!dateArray.isEmpty()) {
							int bestDistanceindexForDate = distanceArray.indexOf(bestDistance);
							String bestDistanceDate = dateArray.get(bestDistanceindexForDate);
							saveBestDistanceDate(bestDistanceDate, "ruta10k");
							
							String lastDistanceDate = dateArray.get(dateArray.size()-1);
							saveLastDistanceDate(lastDistanceDate, "ruta10k");
						}
					}
				}
			}

		} catch (SQLiteException se) {
			// No preference from this table is written after the failure point, and the finally
			// block still closes the database.
			return;
		} finally {
			if (newDB != null)
				newDB.close();
		}
	}

	private void saveTotaltDistance(Float distance, String dbStringTableName) {

		// Truncates to one decimal rather than rounding: 9.27 becomes (int) 92.7 = 92, then 9.2.
		Float visualtotalDistance = ((int) (distance * 10f)) / 10f;
		if (dbStringTableName.equals("ruta5k")) {
			// commit writes synchronously, so the value is stored before the method returns.
			prefs.edit().putFloat(TOTAL_DISTANCE_5K, visualtotalDistance).commit();
		} else if (dbStringTableName.equals("ruta10k")) {
			prefs.edit().putFloat(TOTAL_DISTANCE_10K, visualtotalDistance).commit();
		}
	}

	private void saveLastDistanceDate(String date, String dbStringTableName) {
		if (dbStringTableName.equals("ruta5k")) {
			prefs.edit().putString(LAST_DISTANCE_DATE_5K, date).commit();
		} else if (dbStringTableName.equals("ruta10k")) {
			prefs.edit().putString(LAST_DISTANCE_DATE_10K, date).commit();
		}
	}
	
	public void saveBestDistanceDate(String date, String dbStringTableName) {
		if (dbStringTableName.equals("ruta5k")) {
			prefs.edit().putString(BEST_DISTANCE_DATE_5K, date).commit();
		} else if (dbStringTableName.equals("ruta10k")) {
			prefs.edit().putString(BEST_DISTANCE_DATE_10K, date).commit();
		}
	}
	
	/**
	 * @param dateType
	 *            0 means BestDistance; 1 means LastDistance
	 */
	public void setDate(int dateType, String dbStringTableName) {

		TextView headerDate = (TextView) ((Activity) mContext).findViewById(R.id.headerDate);
		String date = "";
		if (dateType == 0) {
			if(dbStringTableName.equals("ruta5k")){
				date = prefs.getString(BEST_DISTANCE_DATE_5K, "");
			}else if(dbStringTableName.equals("ruta10k")){
				date = prefs.getString(BEST_DISTANCE_DATE_10K, "");
			}
		} else if (dateType == 1) {
			if(dbStringTableName.equals("ruta5k")){
				date = prefs.getString(LAST_DISTANCE_DATE_5K, "");
			}else if(dbStringTableName.equals("ruta10k")){
				date = prefs.getString(LAST_DISTANCE_DATE_10K, "");
			}
		}

		headerDate.setText(date);
	}

	/**
	 * Same one-decimal truncation as the total: 4.99 is stored as 4.9.
	 */
	public void saveBestDistance(float bestDistance, String dbStringTableName) {
		Float saveDistance = ((int) (bestDistance * 10f)) / 10f;
		if (dbStringTableName.equals("ruta5k")) {
			prefs.edit().putFloat(BEST_DISTANCE_5K, saveDistance).commit();
		} else if (dbStringTableName.equals("ruta10k")) {
			prefs.edit().putFloat(BEST_DISTANCE_10K, saveDistance).commit();
		}
	}

	public void saveLastDistance(float lastDistance, String dbStringTableName) {
		Float saveDistance = ((int) (lastDistance * 10f)) / 10f;
		if (dbStringTableName.equals("ruta5k")) {
			prefs.edit().putFloat(LAST_DISTANCE_5K, saveDistance).commit();
		} else if (dbStringTableName.equals("ruta10k")) {
			prefs.edit().putFloat(LAST_DISTANCE_10K, saveDistance).commit();
		}
	}

	/**
	 * Zeroes the five keys of one table, each with its own commit.
	 */
	public void resetDistance(String dbStringTableName) {
		if (dbStringTableName.equals("ruta5k")) {
			prefs.edit().putFloat(BEST_DISTANCE_5K, 0).commit();
			prefs.edit().putFloat(LAST_DISTANCE_5K, 0).commit();
			prefs.edit().putString(BEST_DISTANCE_DATE_5K, "").commit();
			prefs.edit().putString(LAST_DISTANCE_DATE_5K, "").commit();
			prefs.edit().putFloat(TOTAL_DISTANCE_5K, 0).commit();
		} else if (dbStringTableName.equals("ruta10k")) {
			prefs.edit().putFloat(BEST_DISTANCE_10K, 0).commit();
			prefs.edit().putFloat(LAST_DISTANCE_10K, 0).commit();
			prefs.edit().putString(BEST_DISTANCE_DATE_10K, "").commit();
			prefs.edit().putString(LAST_DISTANCE_DATE_10K, "").commit();
			prefs.edit().putFloat(TOTAL_DISTANCE_10K, 0).commit();
		}
	}

	private ProgressBar progressBestDistance;
	private View seekbarThumb;
	private SeekBar seekbarLabeledText;
	private String textValue;
	/**
	 * Progress is in hundredths of a kilometre: 5.00 km with divider 1 and 10.00 km with divider 2
	 * both reach 500.
	 */
	private static final int MAX_SEEKBAR = 500;
	/**
	 * The progress bar gets two extra units, so an exact 5.00 shows as 500 of 502; the 5.1 bump
	 * below gives 510, which ProgressBar clamps to 502 and fills the bar.
	 */
	private static int MAX_PROGRESS = MAX_SEEKBAR + 2;
	private String BEST_DISTANCE_5K = "bestDistance5k";
	private String BEST_DISTANCE_10K = "bestDistance10k";
	private String LAST_DISTANCE_5K = "lastDistance5k";
	private String LAST_DISTANCE_10K = "lastDistance10k";
	private String BEST_DISTANCE_DATE_5K = "bestDistanceDate5k";
	private String BEST_DISTANCE_DATE_10K = "bestDistanceDate10k";
	private String LAST_DISTANCE_DATE_5K = "lastDistanceDate5k";
	private String LAST_DISTANCE_DATE_10K = "lastDistanceDate10k";
	private String TOTAL_DISTANCE_5K = "totalDistance5k";
	private String TOTAL_DISTANCE_10K = "totalDistance10k";

	/**
	 * Animates from the last-distance values held in the fields, so before any setLastDistance
	 * call it starts from 0.
	 */
	public void setBestDistance(String dbStringTableName, boolean animate) {

		bestDistanceTextProgress = 0;
		bestDistanceSeekbarProgress = bestDistanceTextProgress;
		// DIVIDER maps both races onto the same 0–500 scale: 7.5 km on 10k gives 750 / 2 = 375.
		int DIVIDER = 1;

		if (dbStringTableName.equals("ruta5k")) {

			bestDistanceTextProgress = prefs.getFloat(BEST_DISTANCE_5K, 0);
			bestDistanceSeekbarProgress = bestDistanceTextProgress;
			// Only the text value is bumped, so the bar fills while the seek bar and thumb label
			// stay at 5.0.
			if (bestDistanceTextProgress == 5) {
				bestDistanceTextProgress = 5.1f;
			}
			DIVIDER = 1;

		} else if (dbStringTableName.equals("ruta10k")) {

			bestDistanceTextProgress = prefs.getFloat(BEST_DISTANCE_10K, 0);
			bestDistanceSeekbarProgress = bestDistanceTextProgress;
			if (bestDistanceTextProgress == 10) {
				bestDistanceTextProgress = 10.1f;
			}
			DIVIDER = 2;

		}

		// Get a reference to the ProgressBar
		progressBestDistance = (ProgressBar) ((Activity) mContext).findViewById(R.id.progress_best_distance);
		// Set the maximum progress
		progressBestDistance.setMax(MAX_PROGRESS);

		// Set-up a dummy view which we'll draw text into etc.
		seekbarThumb = LayoutInflater.from(mContext).inflate(R.layout.seekbar_thumb, null, false);

		// Reference the SeekBar from the view - it should be disabled, and
		// given a maximum which matches the ProgressBar
		seekbarLabeledText = (SeekBar) ((Activity) mContext).findViewById(R.id.seekbar_labeled_text);
		seekbarLabeledText.setEnabled(false);
		seekbarLabeledText.setMax(MAX_SEEKBAR);

		if (animate) {

			// Argument order is from-label, to-label, then from-progress and to-progress; with
			// last 3.2 and best 4.8 on 5k, the bars go from 320 to 480 and the label from 3.2 to
			// 4.8 over 500 ms.
			ProgressAnimation animPress = new ProgressAnimation(progressBestDistance, seekbarLabeledText,lastDistanceSeekbarProgress, bestDistanceSeekbarProgress, ((lastDistanceTextProgress * 100) / (float)DIVIDER), ((bestDistanceTextProgress * 100) / (float)DIVIDER), DIVIDER);
			animPress.setDuration(500);
			animPress.setAnimationListener(animationListener);
			// Started on the seek bar, so its frames advance as that view draws.
			seekbarLabeledText.startAnimation(animPress);

		} else {
			// The bar casts after dividing, but the seek bar casts first and divides as int: 7.55
			// km on 10k gives 377 for both, while 7.57 gives 378 and 378.
			progressBestDistance.setProgress((int) ((bestDistanceTextProgress * 100) / DIVIDER));
			seekbarLabeledText.setProgress(((int) (bestDistanceSeekbarProgress * 100)) / DIVIDER);
			seekbarLabeledText.setThumb(getThumb(bestDistanceSeekbarProgress));
		}
	}

	/**
	 * Mirrors setBestDistance with the roles swapped: stored last values are read, and animation
	 * runs from the best-distance fields.
	 */
	public void setLastDistance(String dbStringTableName, boolean animate) {

		lastDistanceTextProgress = 0;
		lastDistanceSeekbarProgress = lastDistanceTextProgress;
		int DIVIDER = 1;

		if (dbStringTableName.equals("ruta5k")) {

			lastDistanceTextProgress = prefs.getFloat(LAST_DISTANCE_5K, 0);
			lastDistanceSeekbarProgress = lastDistanceTextProgress;
			if (lastDistanceTextProgress == 5) {
				lastDistanceTextProgress = 5.1f;
			}
			DIVIDER = 1;

		} else if (dbStringTableName.equals("ruta10k")) {

			lastDistanceTextProgress = prefs.getFloat(LAST_DISTANCE_10K, 0);
			lastDistanceSeekbarProgress = lastDistanceTextProgress;
			if (lastDistanceTextProgress == 10) {
				lastDistanceTextProgress = 10.1f;
			}
			DIVIDER = 2;

		}

		// Get a reference to the ProgressBar
		progressBestDistance = (ProgressBar) ((Activity) mContext).findViewById(R.id.progress_best_distance);
		// Set the maximum progress
		progressBestDistance.setMax(MAX_PROGRESS);

		// Set-up a dummy view which we'll draw text into etc.
		seekbarThumb = LayoutInflater.from(mContext).inflate(R.layout.seekbar_thumb, null, false);

		// Reference the SeekBar from the view - it should be disabled, and
		// given a maximum which matches the ProgressBar
		seekbarLabeledText = (SeekBar) ((Activity) mContext).findViewById(R.id.seekbar_labeled_text);
		seekbarLabeledText.setEnabled(false);
		seekbarLabeledText.setMax(MAX_SEEKBAR);

		if (animate) {
			// The best-distance values are the starting point here and the last-distance values
			// the target.
			ProgressAnimation animPress = new ProgressAnimation(progressBestDistance, seekbarLabeledText, bestDistanceSeekbarProgress, lastDistanceSeekbarProgress, ((bestDistanceTextProgress * 100) / (float)DIVIDER), ((lastDistanceTextProgress * 100) / (float)DIVIDER), DIVIDER);
			animPress.setDuration(500);
			animPress.setAnimationListener(animationListener);
			seekbarLabeledText.startAnimation(animPress);
		} else {
			progressBestDistance.setProgress((int) ((lastDistanceTextProgress * 100) / DIVIDER));
			seekbarLabeledText.setProgress(((int) (lastDistanceSeekbarProgress * 100)) / DIVIDER);
			seekbarLabeledText.setThumb(getThumb(lastDistanceSeekbarProgress));
		}
	}

	/**
	 * Return a drawable that can be set as the thumb for the SeekBar
	 * 
	 * @param d
	 *            - the distance to draw labeled onto the seekbar
	 * @return Drawable, the new thumb
	 */
	public Drawable getThumb(float d) {

		// Draw the text onto it
		textValue = String.format("%.1f", d);
		textValue = textValue.replace(",", ".");

		TextView distance = (TextView) seekbarThumb.findViewById(R.id.seekbar_labeled_distance);
		distance.setText(textValue);

		// Measure, Layout and Draw it
		seekbarThumb.measure(0, 0);
		Bitmap bitmap = Bitmap.createBitmap(seekbarThumb.getMeasuredWidth(), seekbarThumb.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		seekbarThumb.layout(0, 0, seekbarThumb.getMeasuredWidth(), seekbarThumb.getMeasuredHeight());
		// Draws the laid-out view off screen into the bitmap that backs the returned drawable.
		seekbarThumb.draw(canvas);

		// Create and return the drawable version
		return new BitmapDrawable(mContext.getResources(), bitmap);
	}

	float bestDistanceTextProgress = 0;
	float bestDistanceSeekbarProgress = 0;
	float lastDistanceTextProgress = 0;
	float lastDistanceSeekbarProgress = 0;

	public class ProgressAnimation extends Animation {

		private SeekBar seekBar;
		private ProgressBar progressBar;
		private float fromProgress;
		private float fromTextValue;
		private float toProgress;
		private float toTextValue;


		public ProgressAnimation(ProgressBar progressBar, SeekBar seekBar, float fromTextValue, float toTextValue, float fromProgress, float toProgress, int DIVIDER) {

			this.progressBar = progressBar;
			this.seekBar = seekBar;
			this.toProgress = toProgress;
			this.toTextValue = toTextValue;
			
			// While an earlier animation still runs, the start is taken from the label last drawn
			// instead of the given values; label "3.9" with DIVIDER 1 gives fromProgress 390, so a
			// second switch continues from where the thumb is.
			if(isAnimationEnd){
				this.fromProgress = fromProgress;
				this.fromTextValue = fromTextValue;
			}else{
				// an animation is still running: continue from the value currently shown
				try{
					this.fromProgress = (Float.valueOf(textValue) * 100)/DIVIDER;
					this.fromTextValue = Float.valueOf(textValue);
				}catch(NumberFormatException e){
					try{
						tracker.send(new HitBuilders.EventBuilder().setCategory("Informes").setAction("Errores").setLabel("DistanceProgress line: " + Thread.currentThread().getStackTrace()[2].getLineNumber()+"; "+fromProgress+"; "+textValue+"; "+lastDistanceSeekbarProgress+"; "+bestDistanceSeekbarProgress).build());
					}catch(Exception ex){}
				}
			}


		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);

			// Linear interpolation by interpolatedTime: from 320 to 480 at 0.5 gives 400.
			float progressValue = fromProgress + ((toProgress - fromProgress) * interpolatedTime);
			// This local float shadows the String field of the same name; getThumb below updates
			// that field.
			float textValue = fromTextValue + ((toTextValue - fromTextValue) * interpolatedTime);

			progressBar.setProgress((int) progressValue);
			// Both views get the same int, but the seek bar's max is 500, so values above it are
			// clamped.
			seekBar.setProgress((int) progressValue);
			// A new bitmap thumb is made on every frame, which also keeps the textValue field
			// current for the next animation.
			seekbarLabeledText.setThumb(getThumb(textValue));
			
		}
	}
	
	/**
	 * Shared by both set methods, so a new animation can tell whether the previous one finished;
	 * only the listener below changes it. It starts true, as no animation has run yet.
	 */
	boolean isAnimationEnd = true;
	
	/**
	 * Attached to every ProgressAnimation started by either set method.
	 */
	Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
			// From here until the end callback, a newly built ProgressAnimation starts from the
			// shown label.
			isAnimationEnd = false;
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			isAnimationEnd =true;
		}
	};

}
