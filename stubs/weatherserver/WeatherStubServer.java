/*
 * Stand-in for the public weather server that util.GetWeatherData asks (current weather by
 * coordinates, JSON). Only tests and the example run start it; the app never refers to it. It
 * listens on 127.0.0.1 on a free port and answers from the request alone: the place is named
 * after the coordinates, the sky and temperature follow the latitude (30 °C at the equator, half
 * a degree less per degree of latitude), the description is in the language asked for ("es",
 * "fr", else English) and the temperature in the units asked for (metric, imperial, else kelvin).
 * Coordinates that are missing or not numbers get a 400 answer.
 *
 * Run on its own (prints the address to put under "weatherServerUrl" in the app's
 * "noBackupPreferences"): java -cp target/classes:GSON_JAR weatherserver.WeatherStubServer [PORT]
 */
package weatherserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Answers every request on its path from the query alone and never looks for an API key, unlike
 * the public server, which refuses calls that lack a valid key.
 */
public final class WeatherStubServer {
	public static final String PATH = "/data/2.5/weather";

	// Sky by latitude band: up to the tropics, up to 50 degrees, beyond
	private static final String[] ICONS = {"01d", "02d", "13d"};
	private static final String[] MAINS = {"Clear", "Clouds", "Snow"};
	private static final int[] IDS = {800, 801, 600};
	private static final Map<String, String[]> DESCRIPTIONS = new HashMap<String, String[]>();

	static {
		DESCRIPTIONS.put("en", new String[] {"clear sky", "few clouds", "light snow"});
		DESCRIPTIONS.put("es", new String[] {"cielo claro", "algo de nubes", "nevada ligera"});
		DESCRIPTIONS.put("fr", new String[] {"ciel dégagé", "peu nuageux", "légères chutes de neige"});
	}

	private final HttpServer server;

	private WeatherStubServer(HttpServer server) {
		this.server = server;
	}

	/** Starts on the given port of 127.0.0.1 (0: any free port). */
	public static WeatherStubServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
		return new WeatherStubServer(server);
	}

	/** The address to give the app as its weather server. */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public void stop() {
		server.stop(0);
	}

	private static void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		int status;
		JsonObject body = new JsonObject();
		try {
			double lat = Double.parseDouble(query.get("lat"));
			double lon = Double.parseDouble(query.get("lon"));
			status = 200;
			fillWeather(body, lat, lon, query.get("units"), query.get("lang"));
		} catch (RuntimeException e) {
			status = 400;
			body.addProperty("cod", "400");
			body.addProperty("message", "wrong latitude or longitude");
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/**
	 * The body holds only coord, one weather entry, main.temp, name and cod, whereas the public
	 * server also sends fields such as wind, clouds and sys, plus other main readings like
	 * humidity and pressure.
	 */
	private static void fillWeather(JsonObject body, double lat, double lon, String units, String lang) {
		int band = Math.abs(lat) <= 23.5 ? 0 : Math.abs(lat) <= 50 ? 1 : 2;
		String[] descriptions = DESCRIPTIONS.containsKey(lang) ? DESCRIPTIONS.get(lang) : DESCRIPTIONS.get("en");

		double celsius = 30 - Math.abs(lat) / 2;
		double temp;
		if ("metric".equals(units)) {
			temp = celsius;
		} else if ("imperial".equals(units)) {
			temp = celsius * 9 / 5 + 32;
		} else {
			temp = celsius + 273.15;
		}

		JsonObject coord = new JsonObject();
		coord.addProperty("lon", lon);
		coord.addProperty("lat", lat);
		body.add("coord", coord);

		JsonObject weather = new JsonObject();
		weather.addProperty("id", IDS[band]);
		weather.addProperty("main", MAINS[band]);
		weather.addProperty("description", descriptions[band]);
		weather.addProperty("icon", ICONS[band]);
		JsonArray weatherList = new JsonArray();
		weatherList.add(weather);
		body.add("weather", weatherList);

		JsonObject main = new JsonObject();
		main.addProperty("temp", Math.round(temp * 100) / 100.0);
		body.add("main", main);

		body.addProperty("name", String.format(Locale.US, "Place %.2f, %.2f", lat, lon));
		body.addProperty("cod", 200);
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	public static void main(String[] args) throws IOException {
		WeatherStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(stub.getUrl());
	}
}
