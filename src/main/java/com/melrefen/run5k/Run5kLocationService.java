package com.melrefen.run5k;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.melrefen.run5k.util.NotificationCreator;

import java.util.ArrayList;

/**
 * Servicio que escucha el GPS durante un entrenamiento. Suma la distancia y el tiempo entre
 * fijaciones precisas, guarda la velocidad máxima y las altitudes, y avisa a sus listeners.
 * Al pausar deja de escuchar; al reanudar, la primera fijación vuelve a ser el punto de partida,
 * así que lo recorrido en la pausa no cuenta.
 */
public class Run5kLocationService extends Service implements LocationListener {

	// Una fijación por segundo, sin distancia mínima
	private static final long MIN_TIME_MS = 1000;
	private static final float MIN_DISTANCE_M = 0;

	// Peor precisión (metros) con la que una fijación todavía cuenta
	private static final float MAX_ACCURACY_M = 30;

	// Cambio de altitud mínimo para sumar ascenso o descenso, por encima del ruido del GPS
	private static final double ALTITUDE_THRESHOLD_M = 5;

	private final IBinder binder = new DistanceServiceBinder();
	private final ArrayList<Run5kLocationServiceListener> listeners = new ArrayList<Run5kLocationServiceListener>();
	private LocationManager locationManager;
	private boolean started, paused;

	// null hasta la primera fijación, o tras perder el proveedor
	private Boolean accurate;

	private Location lastLocation;
	private float totalDistance, maxSpeed;
	private long totalTimeMillis;
	private boolean hasAltitude;
	private double minAltitude, maxAltitude, ascenso, descenso;
	private Double referenceAltitude;

	public class DistanceServiceBinder extends Binder {
		public Run5kLocationService getService() {
			return Run5kLocationService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// En primer plano mientras espera el GPS; el servicio del programa sustituye la notificación
		startForeground(NotificationCreator.getNotificationId(),
				new NotificationCreator(this).locationServiceNotification(this));
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		stop();
		super.onDestroy();
	}

	public void addListener(Run5kLocationServiceListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(Run5kLocationServiceListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Empieza un recorrido nuevo: borra lo sumado y pide fijaciones al GPS.
	 */
	public void start() {
		totalDistance = 0;
		maxSpeed = 0;
		totalTimeMillis = 0;
		hasAltitude = false;
		minAltitude = 0;
		maxAltitude = 0;
		ascenso = 0;
		descenso = 0;
		lastLocation = null;
		referenceAltitude = null;
		accurate = null;
		paused = false;
		started = true;
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this);
	}

	public void stop() {
		started = false;
		paused = false;
		locationManager.removeUpdates(this);
	}

	public void pause() {
		if (started && !paused) {
			paused = true;
			locationManager.removeUpdates(this);
			lastLocation = null;
			referenceAltitude = null;
		}
	}

	public void resume() {
		if (started && paused) {
			paused = false;
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this);
		}
	}

	/**
	 * Distancia (metros), tiempo (segundos), velocidad máxima (m/s) y altitudes (metros) del
	 * recorrido; las cadenas para mostrarlos las pone quien lo pide.
	 */
	public Run5kReport getSummaryReport() {
		Run5kReport report = new Run5kReport();
		report.setTotalDistance(totalDistance);
		report.setTotalTime(totalTimeMillis / 1000);
		report.setMaxSpeed(maxSpeed);
		report.setMinAltitude(minAltitude);
		report.setMaxAltitude(maxAltitude);
		report.setAscenso(ascenso);
		report.setDescenso(descenso);
		return report;
	}

	@Override
	public void onLocationChanged(Location location) {
		boolean isAccurate = location.getAccuracy() <= MAX_ACCURACY_M;
		if (accurate == null || accurate != isAccurate) {
			accurate = isAccurate;
			for (Run5kLocationServiceListener listener : new ArrayList<Run5kLocationServiceListener>(listeners)) {
				listener.onAccuracyChange(isAccurate);
			}
		}
		if (!isAccurate || !started || paused) {
			return;
		}

		if (lastLocation != null) {
			float distance = lastLocation.distanceTo(location);
			long millis = location.getTime() - lastLocation.getTime();
			totalDistance += distance;
			if (millis > 0) {
				totalTimeMillis += millis;
			}
			// La velocidad del propio GPS es más fiable que la calculada entre dos puntos
			float speed = 0;
			if (location.hasSpeed()) {
				speed = location.getSpeed();
			} else if (millis > 0) {
				speed = distance * 1000f / millis;
			}
			if (speed > maxSpeed) {
				maxSpeed = speed;
			}
		}
		lastLocation = location;

		if (location.hasAltitude()) {
			addAltitude(location.getAltitude());
		}

		for (Run5kLocationServiceListener listener : new ArrayList<Run5kLocationServiceListener>(listeners)) {
			listener.onDistanceChange(totalDistance, totalTimeMillis / 1000, location);
		}
	}

	private void addAltitude(double altitude) {
		if (!hasAltitude) {
			minAltitude = altitude;
			maxAltitude = altitude;
			hasAltitude = true;
		} else {
			minAltitude = Math.min(minAltitude, altitude);
			maxAltitude = Math.max(maxAltitude, altitude);
		}

		if (referenceAltitude == null) {
			referenceAltitude = altitude;
		} else if (altitude - referenceAltitude >= ALTITUDE_THRESHOLD_M) {
			ascenso += altitude - referenceAltitude;
			referenceAltitude = altitude;
		} else if (referenceAltitude - altitude >= ALTITUDE_THRESHOLD_M) {
			descenso += referenceAltitude - altitude;
			referenceAltitude = altitude;
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Not interesting for us
	}

	@Override
	public void onProviderEnabled(String provider) {
		// Not interesting for us
	}

	@Override
	public void onProviderDisabled(String provider) {
		// La próxima fijación vuelve a avisar de la precisión
		accurate = null;
	}
}
