/*
 * Runs a workout in the background. onCreate registers a local broadcast receiver and takes a
 * partial wake lock so the CPU stays on. onStartCommand reads the chosen training and workout,
 * finds the matching data method by reflection, stores it in a static field and starts a
 * WorkerThread. onDestroy undoes this: it unregisters the receiver, interrupts the thread and
 * releases the lock.
 */
package com.melrefen.run5k.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;

import broadcast.LocalBroadcaster;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import notifications.WorkoutNotifications;

import prefs.AppPreferences;

import receivers.ServiceBroadcastReceiver;

import servicesupport.WorkerThread;
import servicesupport.WorkoutBinder;

import training.TrainingInterval;

public class WorkoutService extends Service {

    /**
     * Static, so it holds the last method found, shared by every service instance.
     */
    public static Method trainingDataMethod;
    public static boolean loaded = false;
    public final WorkoutBinder binder = new WorkoutBinder(this);
    public List samples;
    public PowerManager.WakeLock wakeLock;
    public int index;
    public int pendingCount;
    public boolean ready;
    public boolean connected;
    public int workoutDuration;
    public int halfDuration;
    public String selectedTraining;
    public String selectedWorkout;
    public WorkerThread workoutThread;
    public boolean finished;
    public TrainingInterval store;
    public LocalBroadcaster localBroadcastManager;
    public boolean paused;
    public int modulus;

    public WorkoutService() {
        UUID.randomUUID().hashCode();
        modulus = 997;
    }

    /**
     * Needs onCreate to have run, since localBroadcastManager is null before it. The intent uses
     * the same action that the service's own receiver listens for, so that receiver also gets
     * these broadcasts.
     */
    public final void sendDataToActivity(String data) {
        Intent intent = new Intent("ACTION");
        intent.putExtra("DATA_TO_WORKOUT_ACTIVITY", data);
        localBroadcastManager.sendBroadcast(intent);
    }

    public final ServiceBroadcastReceiver broadcastReceiver = new ServiceBroadcastReceiver(this, 4);

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        WorkoutNotifications.createNotificationChannel();

        localBroadcastManager = LocalBroadcaster.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("ACTION");
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A partial lock keeps the CPU running with the screen off; it is held from here until
        // onDestroy.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "KEEP_CPU_ON");
        wakeLock.acquire();
    }

    @Override
    public final void onDestroy() {
        LocalBroadcaster.getInstance(this).unregisterReceiver(broadcastReceiver);
        // workoutThread is assigned only in onStartCommand, so this expects a start command to
        // have arrived.
        workoutThread.interrupt();
        wakeLock.release();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Expects a non-null intent with these extras; a missing SELECTED_TRAINING throws
        // NullPointerException at the equals call below.
        selectedTraining = intent.getStringExtra("SELECTED_TRAINING");
        selectedWorkout = intent.getStringExtra("SELECTED_WORKOUT");
        workoutDuration = intent.getIntExtra("WORKOUT_DURATION", 0);
        // Integer division, so 1801 becomes 900.
        halfDuration = workoutDuration / 2;
        try {
            String packageAndClass = "com.melrefen.run5k.datasets.";
            // The legacy set is used only for "10k" with the SHOW_LEGACY_TRAINING preference on.
            // "5k", for example, resolves to com.melrefen.run5k.datasets.TrainingData5k.
            boolean useLegacy = selectedTraining.equals("10k") && AppPreferences.getBoolean("SHOW_LEGACY_TRAINING", false);
            packageAndClass += useLegacy ? "LegacyTrainingData" : "TrainingData";
            packageAndClass += selectedTraining;
            Class trainingDataClass = Class.forName(packageAndClass);
            // getMethod with no parameter types finds a public method that takes no arguments, for
            // example getTrainingData_1 for workout "1".
            WorkoutService.trainingDataMethod = trainingDataClass.getMethod("getTrainingData_" + selectedWorkout);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            // A missing class or method is rethrown unchecked, so a bad selection fails the start
            // instead of running without data.
            throw new RuntimeException(e);
        }
        workoutThread = new WorkerThread(this, 0);
        workoutThread.start();
        // The system won't restart the service after killing it, so onStartCommand never gets a
        // null restart intent.
        return START_NOT_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();
    }
}
