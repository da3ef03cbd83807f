package stubs.numbers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.Random;

/**
 * Stand-in for the numbers service that the number topics call, which cannot be reached here: a
 * small HTTP server on loopback that the JVM reaches as its HTTP proxy (http.proxyHost and
 * http.proxyPort), so the plugins' URLs stay as they are. Each answer is JSON with text, number,
 * found and type, computed from the number asked for or drawn.
 */
public class NumbersServer implements HttpHandler {

	private static HttpServer server;
	private final Random random = new Random();

	/**
	 * Starts the server on 127.0.0.1 at the port that http.proxyPort names, once.
	 */
	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
					Integer.getInteger("http.proxyPort")), 0);
			server.createContext("/", new NumbersServer());
			server.start();
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] body = new byte[0];
		int status = 404;
		try {
			// Query parameters such as json, min and max are ignored here, unlike the numbers
			// service, which honours them.
			JSONObject answer = answer(exchange.getRequestURI().getPath().substring(1).split("/"));
			if (answer != null) {
				body = answer.toString().getBytes("UTF-8");
				status = 200;
			}
		} catch (DateTimeException | NumberFormatException | JSONException e) {
			// no such date or number: the answer stays 404
		}
		// Always sends JSON, whereas the numbers service sends plain text unless JSON is asked
		// for.
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/**
	 * The answer for /month/day/date or /random/{math,trivia,year,date}; null for other paths.
	 */
	private JSONObject answer(String[] path) throws JSONException {
		int year = LocalDate.now().getYear();
		if (path.length == 3 && path[2].equals("date")) {
			return date(LocalDate.of(year, Integer.parseInt(path[0]), Integer.parseInt(path[1])));
		}
		if (path.length != 2 || !path[0].equals("random")) {
			return null;
		}
		int n = random.nextInt(1000);
		switch (path[1]) {
		case "math":
			return fact(n, "math", n + " is " + (n % 2 == 0 ? "an even" : "an odd") + " number, "
					+ (BigInteger.valueOf(n).isProbablePrime(30) ? "a prime" : "not a prime")
					+ ", and its square is " + (n * n) + ".");
		case "trivia":
			return fact(n, "trivia", n + " is " + Integer.toBinaryString(n)
					+ " in binary, and its digits add up to " + digitSum(n) + ".");
		case "year":
			int y = 1 + random.nextInt(2100);
			boolean leap = (y % 4 == 0 && y % 100 != 0) || y % 400 == 0;
			return fact(y, "year", y + " is " + (leap ? "a leap year" : "not a leap year")
					+ ", in century " + ((y + 99) / 100) + ".");
		case "date":
			LocalDate first = LocalDate.of(year, 1, 1);
			return date(first.plusDays(random.nextInt(first.lengthOfYear())));
		default:
			return null;
		}
	}

	private static JSONObject date(LocalDate date) throws JSONException {
		String name = date.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " "
				+ date.getDayOfMonth();
		return fact(date.getDayOfYear(), "date", name + " is day " + date.getDayOfYear() + " of "
				+ date.getYear() + ", a "
				+ date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + ".");
	}

	private static int digitSum(int n) {
		int sum = 0;
		for (char digit : String.valueOf(n).toCharArray()) {
			sum += digit - '0';
		}
		return sum;
	}

	private static JSONObject fact(int number, String type, String text) throws JSONException {
		// found is always true, whereas the numbers service answers false for a number it has no
		// fact about.
		return new JSONObject().put("text", text).put("number", number).put("found", true)
				.put("type", type);
	}
}
