/*
 * Runs GetWeatherData against a local WeatherStubServer whose URL is written into the
 * noBackupPreferences file. setUp stores one finished 5k route with id 3 and empty weather
 * columns, and makes AsyncTask work run inline. Each test starts a request for that row, idles the
 * main looper and then reads the row back from the database.
 */
package com.melrefen.run5k.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.melrefen.run5k.db.Ruta;
import com.melrefen.run5k.db.RutaSQLiteHelper;

import java.util.Locale;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import weatherserver.WeatherStubServer;

@RunWith(RobolectricTestRunner.class)
public class GetWeatherDataTest {

	private Context context;
	private WeatherStubServer server;
	private RutaSQLiteHelper db;
	private Locale locale;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		locale = Locale.getDefault();
		server = WeatherStubServer.start(0);
		// commit writes synchronously, so the URL is in place before any request starts.
		context.getSharedPreferences("noBackupPreferences", Context.MODE_PRIVATE).edit()
				.putString(GetWeatherData.WEATHER_SERVER_URL, server.getUrl()).commit();
		// El trabajo en segundo plano corre en el hilo del test
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});

		// Fila guardada al terminar un entrenamiento, todavía sin tiempo meteorológico
		db = new RutaSQLiteHelper(context);
		db.addRuta(new Ruta("[]", 3, "5k", "10:30", "16/12/2026", "10:00", "3,20", "30:00", "6,40", "9,10",
				"09:22", "250", "600,0", "612,0", "12,0", "4,0", 1, 0, "2026-12-16T10:30Z", null, null, null, null, null));
	}

	@After
	public void tearDown() {
		server.stop();
		// Locale.setDefault is JVM-wide, so the saved default is put back, or the Spanish locale
		// would leak into later tests.
		Locale.setDefault(locale);
	}

	@Test
	public void storesStartPointWeatherInDeviceLanguage() {
		Locale.setDefault(new Locale("es", "ES"));

		new GetWeatherData(context, 3, "5k", "40.42", "-3.70");
		// The inline executor has already done the background work, and idling the main looper
		// runs what it posted back, so the row is updated before it is read.
		shadowOf(Looper.getMainLooper()).idle();

		Ruta ruta = db.getRutaById(3, "5k");
		assertEquals("02d", ruta.getWeatherIcon());
		assertEquals("Place 40.42, -3.70", ruta.getWeatherCity());
		assertEquals("algo de nubes", ruta.getWeatherDescription());
		// 30 - 40.42 / 2 = 9.79 grados
		assertEquals("10", ruta.getWeatherTemperature());
		// The distance is still 3,20, so the weather update leaves the other columns as they were
		// stored.
		assertEquals("3,20", ruta.getDistancia());
	}

	@Test
	public void leavesRowWithoutWeatherWhenServerIsDown() {
		// The server is stopped before the request, so the connection fails; the call must not
		// throw, and the weather columns stay null.
		server.stop();

		new GetWeatherData(context, 3, "5k", "40.42", "-3.70");
		shadowOf(Looper.getMainLooper()).idle();

		Ruta ruta = db.getRutaById(3, "5k");
		assertNull(ruta.getWeatherCity());
		assertNull(ruta.getWeatherTemperature());
	}
}
