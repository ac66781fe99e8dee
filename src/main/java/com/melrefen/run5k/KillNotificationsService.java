/*
 * Cancels the app's notification when the service is started without first being bound. onBind
 * sets a flag when it receives a non-null intent. When onStartCommand sees the flag unset, it
 * cancels notification NOTIFICATION_ID and stops itself.
 */
package com.melrefen.run5k;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class KillNotificationsService extends Service {

    public static final int NOTIFICATION_ID = 1337;

    private final IBinder mBinder = new KillBinder(this);
    private NotificationManager notificationManager;
    private boolean isServiceStartedByApp;

    @Override
    public IBinder onBind(Intent intent) {
        isServiceStartedByApp = (intent != null);
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flag starts false and only onBind sets it, so a start with no earlier bind clears
        // the notification. Either way START_STICKY is returned.
        if (!isServiceStartedByApp) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(NOTIFICATION_ID);
            stopSelf();
        }
        return START_STICKY;
    }

    public class KillBinder extends Binder {
        public final Service service;

        public KillBinder(Service service) {
            this.service = service;
        }
    }
}
