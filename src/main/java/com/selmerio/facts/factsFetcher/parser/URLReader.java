/*
 * Fetches the body of a URL as one string by reading the HTTP response line by line. It returns
 * null on any failure and always disconnects in the finally block.
 */
package com.selmerio.facts.factsFetcher.parser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class URLReader {

	/**
	 * The body of an HTTP GET of the url, or null when the request fails.
	 */
	public static String getStringFromUrl(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			BufferedReader br = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			StringBuffer completeString = new StringBuffer();
			String line = null;

			// readLine strips line terminators, so the lines are joined with no separator between
			// them; whitespace between JSON tokens is optional, so JSON bodies parse the same.
			while ((line = br.readLine()) != null) {
				completeString.append(line);
			}
			br.close();
			return completeString.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
