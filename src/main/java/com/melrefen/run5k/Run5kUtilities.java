/*
 * Formats run measurements (pace, distance, calories, speed, time and altitude) into display
 * strings, and adds two view helpers: a one-shot layout listener and a handler-driven blinker.
 * Most methods are static and keep no state. Only getCurrentPace keeps state between calls, in
 * instance fields, so one instance must be held for the whole run. Distances arrive in metres,
 * some scaled by a caller-supplied unit factor, and times in seconds.
 */
package com.melrefen.run5k;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 
 * This class contains common methods used in different places.
 *  
 */
public class Run5kUtilities {
	
	// Calories burned per kilogram of body weight per kilometre run.
	private final static float caloriesValue = (float) 0.88;

	/**
	 * Count of whole 100-unit intervals seen by the previous getCurrentPace call; a higher new
	 * count means an interval has just been completed.
	 */
	int previousValue = 0;
	/**
	 * Time at which the last interval was completed, in currentTime's units; it starts at zero, so
	 * the first interval is timed from the start of the run.
	 */
	long previousTime = 0;
	/**
	 * Last computed pace in minutes per 1000 units, shown unchanged until another interval is
	 * completed.
	 */
	float computeCurrentPace=0;
		
	public static String getAveragePace(float distance, long currentTime,
			String timerStringFormat) {
		// Minutes divided by kilometres gives minutes per km: 1500 s over 5000 m is 25 / 5 = 5.0,
		// or 300 s, shown as "05:00". With zero distance the result is infinity, which casts to
		// the largest int and is clamped below.
		float timeinminutes = ((int) currentTime) / 60f;
		float distanceinkm = distance / 1000;
		float computedAveragePace = timeinminutes / distanceinkm;
		int averagePaceSeconds= (int) (computedAveragePace*60);
		// The clamp keeps the value under one hour, so formatElapsedTime yields MM:SS rather than
		// H:MM:SS.
		if (averagePaceSeconds > 3599){
			averagePaceSeconds = 3599;
		}		
		return String.format(timerStringFormat, DateUtils.formatElapsedTime(averagePaceSeconds));
	}
	

	public String getCurrentPace(float distance, float factor_unit, long currentTime,
			String timerStringFormat) {
		int tempCurrentDistance = (int)(distance*factor_unit);
		int completedIntervals = tempCurrentDistance/100;				
		// Pace is refreshed only when the scaled distance crosses a new 100-unit mark, using the
		// time since the last mark. Example: previousValue 1 and distance 250 with factor 1 give 2
		// intervals; 30 s elapsed is 0.5 min, so 1000*0.5/(1*100) = 5.0.
		if(completedIntervals>previousValue){
			int timeinseconds = ((int) (currentTime - previousTime));
			float timeinminutes = timeinseconds/60f;
			int distancein100mintervals = completedIntervals - previousValue;
			computeCurrentPace = (1000*timeinminutes)/(distancein100mintervals*100);
			previousTime = currentTime;
		}
		// Stored on every call, not only when an interval is completed, so a lower count becomes
		// the new baseline.
		previousValue = completedIntervals;
		int currentPaceSeconds = (int) (computeCurrentPace*60);
		if (currentPaceSeconds > 3599){
			currentPaceSeconds = 3599;
		}
		return String.format(timerStringFormat, DateUtils.formatElapsedTime(currentPaceSeconds));
	}
	

	public static String getCalories(float distance, int weight) {
		// 70 kg over 5000 m gives 70*0.88*5000/1000 = 308, truncated to an int.
		int computeCalories = (int) ((weight*caloriesValue*distance)/1000f);
		return String.valueOf(computeCalories);
	}
	
	@SuppressLint("DefaultLocale")
	public static String getDistance(float distance, float factor_unit, String distanceUnitString) {
		// Truncates to whole units before dividing, so 1234.9 becomes 1234 and prints "1.23"; the
		// default locale may print a comma as the separator.
		int completedDistance= (int)(distance*factor_unit);
		return String.format("%.2f", (float) completedDistance/ (float) 1000, distanceUnitString);
	}
	
	@SuppressLint("DefaultLocale")
	public static String getDistanceForReport(float distance) {
		int completedDistance= (int) distance;
		return String.format("%.2f", (float) completedDistance/ (float) 1000);
	}
	

	public static String getVisualTime(long currentTime,
			String timerStringFormat) {
		if(currentTime<0){
			currentTime=0;
		}
		return String.format(timerStringFormat, DateUtils.formatElapsedTime(currentTime));
	}
	
	public static String getTimeForReport(long currentTime) {
		if(currentTime<0){
			currentTime=0;
		}
		return DateUtils.formatElapsedTime(currentTime);
	}
	
	@SuppressLint("DefaultLocale")
	public static String getSpeedForReport(float speed) {
		// Multiplying m/s by 3.6 converts to km/h.
		float speedKmHr = (float) (speed * 3.6);
		return String.format("%.2f", speedKmHr);
	}
	
	@SuppressLint("DefaultLocale")
	public static String getAverageSpeedForReport(float distance, long currentTime){
		float averageSpeedKmHr = 0;
			// When time is zero or negative the result stays 0, which avoids a division by zero.
			if (currentTime>0){
				// Metres times 3.6 over seconds gives km/h: 5000 m in 1500 s prints "12.00".
				double speedMS = distance * 3.6;
				averageSpeedKmHr = (float) speedMS / currentTime;
		    }
		return String.format("%.2f", averageSpeedKmHr );
	}
	
	@SuppressLint("DefaultLocale")
	public static String getAverageSpeed(float distance, long currentTime, float factor_unit){
		float averageSpeedKmHr = 0;
			if (currentTime>0){
				double speedMS = distance * 3.6 * factor_unit;
				averageSpeedKmHr = (float) speedMS / currentTime;
		    }
		return String.format("%.2f", averageSpeedKmHr );
	}
	
	@SuppressLint("DefaultLocale")
	public static String getVisualCurrentAltitude(double currentAltitude) {
		return String.format("%.1f", currentAltitude);
	}
	
	public static double getAltitudeForReport(double currentAltitude) {
		return currentAltitude;
	}
	
    /**
     * Calls the listener once, after the view's next global layout pass
     */
	public static void notifyWhenMeasured (final View view, final ViewTreeObserver.OnGlobalLayoutListener listener) {

    	final ViewTreeObserver vto = view.getViewTreeObserver();
    	vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
    	
    		@SuppressLint("NewApi")
    		@Override
    		public void onGlobalLayout() {
    				listener.onGlobalLayout();
    	
    				// The observer is fetched again because the one captured at registration may
    				// no longer be alive, and removing a listener from a dead observer throws.
    				final ViewTreeObserver vto = view.getViewTreeObserver();
    	
    				// removeOnGlobalLayoutListener exists only from API 16; older releases need
    				// the deprecated name.
    				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
    					vto.removeGlobalOnLayoutListener(this);
    				else
    					vto.removeOnGlobalLayoutListener(this);
    		}
    	});
    }
    
    public static class ViewBlinker {
        /**
         * The Handler binds to the Looper of the thread that constructs the blinker, so visibility
         * changes run on that thread.
         */
        Handler handler = new Handler();
        Runnable blinker;

        public ViewBlinker(final View v, final int interval) {
            blinker = new Runnable() {
                public void run() {
                    v.setVisibility((v.getVisibility() == View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
                    // The runnable reposts itself, so it keeps toggling every interval ms until
                    // stopBlinking.
                    handler.postDelayed(blinker, interval);
                }
            };
        }

        public void startBlinking() {
            // The first toggle comes after a fixed 500 ms, whatever the interval.
            handler.postDelayed(blinker, 500);
        }

        public void stopBlinking() {
            // Removes every pending post of the runnable, which ends the loop; the view keeps
            // whichever visibility it had last.
            handler.removeCallbacks(blinker);
        }
    }
}
