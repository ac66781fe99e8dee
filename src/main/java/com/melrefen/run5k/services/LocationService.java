/*
 * GPS tracking service for a workout. setState(1) clears the running totals, subscribes to GPS
 * fixes and moves the service to the foreground with a location notification. setState(3)
 * unsubscribes and drops the foreground status. Each fix arrives in onLocationChanged, which
 * filters it by accuracy, adds the distance travelled while the mapped state allows it, and pushes
 * the result to every registered listener. Listeners are treated as WorkoutActivity instances: the
 * first usable fix sends a starting point and launches a weather request, later fixes add a point
 * every 10 m, and every fix recolours the shared GPS signal indicator.
 */
package com.melrefen.run5k.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrefen.run5k.R;
import com.melrefen.run5k.activities.WorkoutActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import compat.ForegroundServiceApi29;
import compat.ForegroundServiceApi34;

import java.util.HashSet;
import java.util.Locale;

import listeners.LocationUpdateListener;

import notifications.WorkoutNotifications;

import servicesupport.LocationBinder;
import servicesupport.WorkerThread;

import util.StateOrdinals;

import weather.WeatherRequest;

public class LocationService extends Service
        implements LocationListener {

    /**
     * Fixes are requested at most once per second with no minimum movement, so a device standing
     * still keeps reporting.
     */
    public final Integer minTimeMs = 1000;
    public final Integer minDistanceM = 0;
    public final LocationBinder binder = new LocationBinder(this);
    public final HashSet<LocationUpdateListener> listeners = new HashSet<>();
    /**
     * Starts at 3, the value setState uses to stop updates, so a new service stays idle until
     * setState(1).
     */
    public int state = 3;
    /**
     * Metres added up from Location.distanceTo between accepted fixes.
     */
    public float totalDistance;
    /**
     * Total distance at the last point sent to a listener, used to space points more than 10 m
     * apart.
     */
    public float lastReportedDistance;
    public Location lastLocation;
    /**
     * False until the first accepted fix reaches a listener; while it is false, fixes less precise
     * than 50 m are dropped.
     */
    public boolean hasFix;

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The channel must exist before setState(1) posts the foreground notification.
        WorkoutNotifications.createNotificationChannel();
    }

    @Override
    public final void onDestroy() {
        // Removes the GPS subscription so the LocationManager stops calling this service after it
        // is destroyed.
        setState(3);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The system will not recreate the service after it kills the process.
        return START_NOT_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Stops tracking when the user swipes the app away from recents.
        stopSelf();
    }

    /**
     * Stores the given state. 1 and 3 also start and stop tracking. 5 is stored as 1 without
     * touching the subscription or the counters, so distance keeps adding up from where it was.
     * Any other value is stored as given, with no side effect.
     */
    public final void setState(int state) {
        switch (state) {
            case 1 -> {
                // Reset before subscribing so a new run never carries over distance or the
                // previous fix.
                lastLocation = null;
                totalDistance = 0;
                lastReportedDistance = 0;
                hasFix = false;
                ((LocationManager) getSystemService(LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER, minTimeMs, minDistanceM, this);
                // From Android 14 the location foreground type is passed explicitly through the
                // compat helper; older versions use the plain startForeground call in the else
                // branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    int notificationId = WorkoutNotifications.NOTIFICATION_ID;
                    Notification notification = WorkoutNotifications.buildNotification();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ForegroundServiceApi34.startForeground(this, notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ForegroundServiceApi29.startForeground(this, notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                    } else {
                        startForeground(notificationId, notification);
                    }
                } else {
                    startForeground(WorkoutNotifications.NOTIFICATION_ID, WorkoutNotifications.buildNotification());
                }
            }
            case 3 -> {
                ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
                // Passing true also removes the workout notification.
                stopForeground(true);
            }
            case 5 -> state = 1;
        }
        this.state = state;
    }

    @Override
    public final void onLocationChanged(@NonNull Location location) {

        // The cast truncates, so 50.9 m becomes 50 and passes the 50 m check below.
        int roundedAccuracy = (int) location.getAccuracy();

        // Before the first fix only readings within 50 m are accepted, so a poor position at
        // startup never becomes the start point.
        if (!hasFix && roundedAccuracy > 50) return;

        if (lastLocation == null) {
            // The first accepted fix is its own previous point, so its distanceTo is 0.
            lastLocation = location;
        }

        // Ordinals 0 and 4 move the stored state to 2 and 6. Ordinals 1 and 5 add distance.
        // Ordinal 3 only refreshes the listeners. Any other ordinal returns before the listeners
        // are touched.
        switch (StateOrdinals.ordinalOf(state)) {
            case 0 -> setState(2);
            case 1, 5 -> {
                // lastLocation moves forward only here, so in other states the next counted leg is
                // measured from the last counted fix.
                totalDistance += location.distanceTo(lastLocation);
                lastLocation = location;
            }
            case 3 -> {
                // no distance is added in this state
            }
            case 4 -> setState(6);
            default -> {
                return;
            }
        }

        // Each listener must be a WorkoutActivity, or the casts throw ClassCastException.
        for (LocationUpdateListener listener : listeners) {
            // hasFix turns true inside the loop after the first listener, so only that listener
            // gets the start point and the weather request; the others take the distance branch.
            if (!hasFix) {
                float startingDistance = totalDistance;
                ((WorkoutActivity) listener).addLocationPoint(startingDistance, location);
                ((WorkoutActivity) listener).weatherData = new WeatherRequest(
                        ((WorkoutActivity) listener),
                        String.format(Locale.US, "%.2f", location.getLatitude()),
                        String.format(Locale.US, "%.2f", location.getLongitude())
                );
                // The weather request gets the coordinates rounded to two decimals with Locale.US,
                // so the separator is always a dot (55.7558 becomes "55.76"). The request runs on
                // its own WorkerThread.
                new WorkerThread(((WorkoutActivity) listener).weatherData, 1).start();
                hasFix = true;
            } else {
                // The total must be strictly more than 10 m past the last point. With 20 reported,
                // 30.0 is skipped, while 30.5 is sent and becomes the new mark.
                if (totalDistance > lastReportedDistance + 10) {
                    lastReportedDistance = totalDistance;
                    ((WorkoutActivity) listener).addLocationPoint(totalDistance, location);
                }
            }
            //Устанавливаю цвет и картинку в зависимости от приемлемости сигнала
            if (roundedAccuracy <= 20) {
                // Accuracy bands: up to 20 m is green, up to 50 m orange, up to 100 m red, and
                // anything worse grey with flashing text. binding is static, so the indicator is
                // updated directly through the class.
                WorkoutActivity.binding.gpsSignalText.setTextColor(((WorkoutActivity) listener).getResources().getColor(R.color.green));
                WorkoutActivity.binding.gpsSignalIcon.setImageDrawable(com.bumptech.glide.c_2.h(((WorkoutActivity) listener), R.drawable.round_signal_cellular_hight_24));
                ((WorkoutActivity) listener).stopFlashAnimation();
            } else if (roundedAccuracy <= 50) {
                WorkoutActivity.binding.gpsSignalText.setTextColor(((WorkoutActivity) listener).getResources().getColor(R.color.orange));
                WorkoutActivity.binding.gpsSignalIcon.setImageDrawable(com.bumptech.glide.c_2.h(((WorkoutActivity) listener), R.drawable.round_signal_cellular_mid_24));
                ((WorkoutActivity) listener).stopFlashAnimation();
            } else if (roundedAccuracy <= 100) {
                WorkoutActivity.binding.gpsSignalText.setTextColor(((WorkoutActivity) listener).getResources().getColor(R.color.red));
                WorkoutActivity.binding.gpsSignalIcon.setImageDrawable(com.bumptech.glide.c_2.h(((WorkoutActivity) listener), R.drawable.round_signal_cellular_low_24));
                ((WorkoutActivity) listener).stopFlashAnimation();
            } else {
                // The flash animation starts only when the activity holds none, so repeated poor
                // fixes don't stack animations. The better bands call stopFlashAnimation.
                WorkoutActivity.binding.gpsSignalText.setTextColor(((WorkoutActivity) listener).getResources().getColor(R.color.grey_secondary_text2));
                WorkoutActivity.binding.gpsSignalIcon.setImageDrawable(com.bumptech.glide.c_2.h(((WorkoutActivity) listener), R.drawable.round_signal_cellular_base_24));
                //Мигаю текстом. Эту анимацию будем останавливать, когда сигнал станет приемлемым.
                if (((WorkoutActivity) listener).flashAnimation == null) {
                    ((WorkoutActivity) listener).flashAnimation = YoYo
                            .with(Techniques.Flash)
                            .duration(2000)
                            .repeat(YoYo.INFINITE)
                            .playOn(WorkoutActivity.binding.gpsSignalText);
                }
            }
        }
    }

    /**
     * Left empty: only location changes drive this service.
     */
    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public final void onProviderEnabled(String provider) {

    }

    @Override
    public final void onProviderDisabled(String provider) {

    }
}
