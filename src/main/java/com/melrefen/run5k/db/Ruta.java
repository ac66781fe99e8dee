package com.melrefen.run5k.db;

/**
 * Contiene los datos que identifcan una ruta y demas propiedades
 * 
 * 
 */
public class Ruta {
	/**
	 * All measurements, times and weather data are held as text. This class enforces no units,
	 * numeric format or ranges, so whoever reads a value must parse it and handle null or
	 * malformed input.
	 */
	private String ruta;
	private int id;
	private String tableName;
	private String finishDateTime;
	private String date;
	private String startDateTime;
	private String distancia;
	private String duracion;
	private String vMedia;
	private String vMax;
	private String avgPace;
	private String calories;
	private String minAltitude;
	private String maxAltitude;
	private String ascenso;
	private String descenso;
	/**
	 * Plain ints with no range check. The constructor and setters accept any value, including
	 * negatives.
	 */
	private int logro;
	private int emoji;
	/**
	 * Kept as a plain String. Nothing here checks that it follows ISO 8601 or agrees with date,
	 * startDateTime or finishDateTime.
	 */
	private String dateIso8601;
	private String snapId;
	private String weatherIcon;
	private String weatherCity;
	private String weatherDescription;
	private String weatherTemperature;
	
	/**
	 * Leaves every String null and id, logro and emoji at 0 until the setters fill them in.
	 */
	public Ruta() {
	}
	
	/**
	 * Most parameters are adjacent Strings, so swapping two of them still compiles and silently
	 * stores values in the wrong fields. Keep call sites in exactly this order. Values are stored
	 * as given, with no parsing, trimming or null checks.
	 */
	public Ruta(String ruta, int id, String tableName, String finishDateTime, String date, 
			String startDateTime, String distancia, String duracion, String vMedia, String vMax, String avgPace,
			String calories, String minAltitude, String maxAltitude, String ascenso, String descenso, 
			int logro, int emoji, String dateIso8601, String snapId, String weatherIcon, 
			String weatherCity, String weatherDescription, String weatherTemperature) {
		this.ruta = ruta;
		this.id = id;
		this.tableName = tableName;
		this.finishDateTime = finishDateTime;
		this.date = date;
		this.startDateTime = startDateTime;
		this.distancia = distancia;
		this.duracion = duracion;
		this.vMedia = vMedia;
		this.vMax = vMax;
		this.avgPace = avgPace;
		this.calories = calories;
		this.minAltitude = minAltitude;
		this.maxAltitude = maxAltitude;
		this.ascenso = ascenso;
		this.descenso = descenso;
		this.logro = logro;
		this.emoji = emoji;
		this.dateIso8601 = dateIso8601;
		this.snapId = snapId;
		this.weatherIcon = weatherIcon;
		this.weatherCity = weatherCity;
		this.weatherDescription = weatherDescription;
		this.weatherTemperature = weatherTemperature;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getRuta() {
		return ruta;
	}

	public void setRuta(String ruta) {
		this.ruta = ruta;
	}

	public String getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

	public String getFinishDateTime() {
		return finishDateTime;
	}

	public void setFinishDateTime(String finishDateTime) {
		this.finishDateTime = finishDateTime;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTableName() {
		return this.tableName;
	}
	
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * @return the distancia
	 */
	public String getDistancia() {
		return distancia;
	}

	/**
	 * @param distancia the distancia to set
	 */
	public void setDistancia(String distancia) {
		this.distancia = distancia;
	}

	/**
	 * @return the duracion
	 */
	public String getDuracion() {
		return duracion;
	}

	/**
	 * @param duracion the duracion to set
	 */
	public void setDuracion(String duracion) {
		this.duracion = duracion;
	}

	/**
	 * @return the vMedia
	 */
	public String getVMedia() {
		return vMedia;
	}

	/**
	 * @param vMedia the vMedia to set
	 */
	public void setVMedia(String vMedia) {
		this.vMedia = vMedia;
	}

	/**
	 * @return the vMax
	 */
	public String getVMax() {
		return vMax;
	}

	/**
	 * @param vMax the vMax to set
	 */
	public void setVMax(String vMax) {
		this.vMax = vMax;
	}

	/**
	 * @return the avgPace
	 */
	public String getAvgPace() {
		return avgPace;
	}

	/**
	 * @param avgPace the avgPace to set
	 */
	public void setAvgPace(String avgPace) {
		this.avgPace = avgPace;
	}

	/**
	 * @return the calories
	 */
	public String getCalories() {
		return calories;
	}

	/**
	 * @param calories the calories to set
	 */
	public void setCalories(String calories) {
		this.calories = calories;
	}

	/**
	 * @return the minAltitude
	 */
	public String getMinAltitude() {
		return minAltitude;
	}

	/**
	 * @param minAltitude the minAltitude to set
	 */
	public void setMinAltitude(String minAltitude) {
		this.minAltitude = minAltitude;
	}

	/**
	 * @return the maxAltitude
	 */
	public String getMaxAltitude() {
		return maxAltitude;
	}

	/**
	 * @param maxAltitude the maxAltitude to set
	 */
	public void setMaxAltitude(String maxAltitude) {
		this.maxAltitude = maxAltitude;
	}

	/**
	 * @return the ascenso
	 */
	public String getAscenso() {
		return ascenso;
	}

	/**
	 * @param ascenso the ascenso to set
	 */
	public void setAscenso(String ascenso) {
		this.ascenso = ascenso;
	}

	/**
	 * @return the descenso
	 */
	public String getDescenso() {
		return descenso;
	}

	/**
	 * @param descenso the descenso to set
	 */
	public void setDescenso(String descenso) {
		this.descenso = descenso;
	}

	/**
	 * @return the logro
	 */
	public int getLogro() {
		return logro;
	}

	/**
	 * @param logro the logro to set
	 */
	public void setLogro(int logro) {
		this.logro = logro;
	}

	/**
	 * @return the emoji
	 */
	public int getEmoji() {
		return emoji;
	}

	/**
	 * @param emoji the emoji to set
	 */
	public void setEmoji(int emoji) {
		this.emoji = emoji;
	}

	/**
	 * @return the dateIso8601
	 */
	public String getDateIso8601() {
		return dateIso8601;
	}

	/**
	 * @param dateIso8601 the dateIso8601 to set
	 */
	public void setDateIso8601(String dateIso8601) {
		this.dateIso8601 = dateIso8601;
	}

	public String getSnapId() {
		return snapId;
	}

	public void setSnapId(String snapId) {
		this.snapId = snapId;
	}

	public String getWeatherIcon() {
		return weatherIcon;
	}

	public void setWeatherIcon(String weatherIcon) {
		this.weatherIcon = weatherIcon;
	}

	public String getWeatherCity() {
		return weatherCity;
	}

	public void setWeatherCity(String weatherCity) {
		this.weatherCity = weatherCity;
	}

	public String getWeatherDescription() {
		return weatherDescription;
	}

	public void setWeatherDescription(String weatherDescription) {
		this.weatherDescription = weatherDescription;
	}

	public String getWeatherTemperature() {
		return weatherTemperature;
	}

	public void setWeatherTemperature(String weatherTemperature) {
		this.weatherTemperature = weatherTemperature;
	}

	@Override
	public String toString() {
		// Prints every field except tableName, so two routes that differ only in table name give
		// the same text. Fields never set appear as "null", or as 0 for the ints.
		return "Ruta [id=" + id + ", ruta=" + ruta
				+ ", finishDateTime=" + finishDateTime + ", date=" + date + ", startDateTime=" + startDateTime + 
				", distancia=" + distancia + ", duracion=" + duracion + ", vMedia=" + vMedia + 
				", vMax=" + vMax + ", avgPace=" + avgPace + ", calories=" + calories + ", minAltitude=" + 
				minAltitude + ", maxAltitude=" + maxAltitude +
				", ascenso=" + ascenso + ", descenso=" + descenso + ", logro=" + logro + ", emoji=" + emoji + 
				", dateIso8601=" + dateIso8601 + ", snapId=" + snapId +
				", weatherIcon=" + weatherIcon + ", weatherCity=" + weatherCity + ", weatherDescription=" +
				weatherDescription + ", weatherTemperature=" + weatherTemperature + "]";
	}
}
