/*
 * Holds the summary of a finished workout in plain fields with getters and setters: distance,
 * time, speed, pace, calories, and altitude gain, loss and range. Most of these values are kept
 * both as a number and as a separately set display string. No setter computes, validates or keeps
 * the two forms in step, so callers must fill each one.
 */
package com.melrefen.run5k;

/**
 * Class that handles the information from the finished workout
 */
public class Run5kReport {

	/**
	 * Numeric values, each paired with a String field. The pair is not linked, so updating one
	 * leaves the other as it was.
	 */
	private double ascenso, descenso, minAltitude, maxAltitude;

	/**
	 * Until set, strings stay null and numbers stay zero, so a getter can return null.
	 */
	private String calories, ascensoString, descensoString, minAltitudeString,
			maxAltitudeString;

	public double getMinAltitude() {
		return minAltitude;
	}

	public void setMinAltitude(double minAltitude) {
		this.minAltitude = minAltitude;
	}

	public String getMinAltitudeString() {
		return minAltitudeString;
	}

	public void setMinAltitudeString(String minAltitudeString) {
		this.minAltitudeString = minAltitudeString;
	}

	public double getMaxAltitude() {
		return maxAltitude;
	}

	public void setMaxAltitude(double maxAltitude) {
		this.maxAltitude = maxAltitude;
	}

	public String getMaxAltitudeString() {
		return maxAltitudeString;
	}

	public void setMaxAltitudeString(String maxAltitudeString) {
		this.maxAltitudeString = maxAltitudeString;
	}

	/**
	 * Display strings for distance, time and maximum speed; currentTime has no numeric
	 * counterpart.
	 */
	private String totalDistanceString, totalTimeString, maxSpeedString,
			currentTime;

	/**
	 * Pace and average speed exist only as strings.
	 */
	private String avPace, avgSpeed;

	private float totalDistance, maxSpeed;

	/**
	 * Held as a long, unlike the float distance and speed.
	 */
	private long totalTime;

	public double getAscenso() {
		return ascenso;
	}

	public void setAscenso(double ascenso) {
		this.ascenso = ascenso;
	}

	public String getAscensoString() {
		return ascensoString;
	}

	public void setAscensoString(String ascensoString) {
		this.ascensoString = ascensoString;
	}

	public double getDescenso() {
		return descenso;
	}

	public void setDescenso(double descenso) {
		this.descenso = descenso;
	}

	public String getDescensoString() {
		return descensoString;
	}

	public void setDescensoString(String descensoString) {
		this.descensoString = descensoString;
	}

	public String getCalories() {
		return calories;
	}

	public void setCalories(String calories) {
		this.calories = calories;
	}

	public String getAvPace() {
		return avPace;
	}

	public void setAvPace(String avPace) {
		this.avPace = avPace;
	}

	public float getTotalDistance() {
		return totalDistance;
	}

	/**
	 * Stores the value as given in totalDistance; the parameter name differs from the field.
	 */
	public void setTotalDistance(float actualDistanceCovered) {
		totalDistance = actualDistanceCovered;
	}

	public String getAvgSpeed() {
		return avgSpeed;
	}

	public void setAvgSpeed(String avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public void setTotalDistanceString(String totalDistanceString) {
		this.totalDistanceString = totalDistanceString;
	}

	public String getTotalDistanceString() {
		return totalDistanceString;
	}

	public void setTotalTimeString(String totalTimeString) {
		this.totalTimeString = totalTimeString;
	}

	public String getTotalTimeString() {
		return totalTimeString;
	}

	public void setTotalTime(long totalTime) {
		this.totalTime = totalTime;
	}

	public long getTotalTime() {
		return totalTime;
	}

	public float getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public String getMaxSpeedString() {
		return maxSpeedString;
	}

	public void setMaxSpeedString(String maxSpeedString) {
		this.maxSpeedString = maxSpeedString;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public String getCurrentTime() {
		return currentTime;
	}

}
