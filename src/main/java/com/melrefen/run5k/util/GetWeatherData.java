/*
 * The constructor starts the task itself, and only when CheckNetworkConnection reports a network,
 * so callers just create it. doInBackground builds the request and reads the JSON with Gson into
 * the small response classes. It returns icon, city, description and rounded temperature in that
 * order. onPostExecute runs on the main thread and writes those four strings into the route row by
 * id and table name.
 */
package com.melrefen.run5k.util;

import android.content.Context;
import android.os.AsyncTask;

import com.melrefen.run5k.R;
import com.melrefen.run5k.db.RutaSQLiteHelper;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Pide al servidor meteorológico el tiempo actual del punto de inicio de una ruta, en el idioma
 * del dispositivo, y guarda icono, ciudad, descripción y temperatura (grados Celsius redondeados)
 * en la fila de esa ruta. Sin red, o si el servidor no responde bien, la fila queda como estaba.
 */
public class GetWeatherData extends AsyncTask<Void, Void, String[]> {

    // Dirección del servidor en las preferencias sin copia de seguridad ("noBackupPreferences");
    // si no está, la de R.string.weather_server_url
    public static final String WEATHER_SERVER_URL = "weatherServerUrl";

    /**
     * Applies to connecting and to reading alike, so a silent server ends the task with null after
     * at most 15 s per step.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Keeps the application context rather than the caller's, so the running task holds no
     * reference to an Activity.
     */
    private final Context context;
    private final int id;
    private final String tableName, latitude, longitude;

    // Respuesta del servidor: {"name": ..., "main": {"temp": ...}, "weather": [{"description": ..., "icon": ...}]}
    private static class WeatherResponse {
        String name;
        Main main;
        Weather[] weather;
    }

    private static class Main {
        double temp;
    }

    private static class Weather {
        String description;
        String icon;
    }

    public GetWeatherData(Context context, int id, String tableName, String latitude, String longitude) {
        this.context = context.getApplicationContext();
        this.id = id;
        this.tableName = tableName;
        this.latitude = latitude;
        this.longitude = longitude;

        // Without a network the task never starts, and the row keeps whatever weather it had.
        if (CheckNetworkConnection.isNetworkAvailable(this.context)) {
            execute();
        }
    }

    @Override
    protected String[] doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            // A value stored under WEATHER_SERVER_URL, when present, replaces the resource
            // default.
            String serverUrl = context.getSharedPreferences(BackupHelper.NO_BACKUP_PREFERENCES, Context.MODE_PRIVATE)
                    .getString(WEATHER_SERVER_URL, context.getString(R.string.weather_server_url));
            // The coordinates are URL-encoded: a value like "40.41" passes unchanged, while a
            // comma would become %2C.
            URL url = new URL(serverUrl
                    + "?lat=" + URLEncoder.encode(latitude, "UTF-8")
                    + "&lon=" + URLEncoder.encode(longitude, "UTF-8")
                    + "&units=metric"
                    + "&lang=" + WeatherDescriptionLanguage.getDeviceLanguage());

            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status other than 200 counts as no data, and the body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }

            Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
            WeatherResponse response = new Gson().fromJson(reader, WeatherResponse.class);
            reader.close();

            // weather[0] and main are read without checks, and the catch below turns their absence
            // into null.
            Weather weather = response.weather[0];
            // Math.round gives the nearest whole degree, so 20.5 gives 21 and -0.6 gives -1.
            return new String[] {weather.icon, response.name, weather.description,
                    String.valueOf(Math.round(response.main.temp))};
        } catch (Exception e) {
            // Sin datos meteorológicos: respuesta incompleta, servidor caído o sin conexión
            return null;
        } finally {
            // Disconnecting in finally releases the connection on every path, including the early
            // return on a bad status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String[] weather) {
        // The indexes follow the order doInBackground fills: icon, city, description, temperature.
        if (weather != null) {
            RutaSQLiteHelper db = new RutaSQLiteHelper(context);
            db.updateWeather(String.valueOf(id), tableName, weather[0], weather[1], weather[2], weather[3]);
        }
    }
}
