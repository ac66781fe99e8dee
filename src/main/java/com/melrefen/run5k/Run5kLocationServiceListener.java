package com.melrefen.run5k;

import android.location.Location;

/**
 * Recibe de Run5kLocationService la distancia recorrida y el estado de la precisión del GPS.
 */
public interface Run5kLocationServiceListener {

	/**
	 * Tras cada fijación precisa: distancia total en metros, tiempo en segundos entre la primera
	 * y la última fijación contadas, y la fijación misma.
	 */
	void onDistanceChange(float distanceInMeters, long timeInSecs, Location location);

	/**
	 * Cuando la precisión pasa de buena a mala o al revés.
	 */
	void onAccuracyChange(boolean isAccurate);
}
