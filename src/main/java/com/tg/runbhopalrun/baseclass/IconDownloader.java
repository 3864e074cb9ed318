package com.tg.runbhopalrun.baseclass;

import android.content.Context;

import com.tg.runbhopalrun.util.NetworkUtils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Talks to the weather service: current weather and the daily forecast as JSON text, and the
 * condition icons as PNG bytes. Every method returns null when no good answer comes.
 */
public class IconDownloader {

	private static final String WEATHER_URL = "http://api.openweathermap.org/data/2.5/weather?q=";
	private static final String FORECAST_URL = "http://api.openweathermap.org/data/2.5/forecast/daily?q=";
	private static final String ICON_URL = "http://openweathermap.org/img/w/";

	public String getWeatherData(String location, String language, Context context) {
		return NetworkUtils.get(WEATHER_URL + location + "&lang=" + language);
	}

	public String getForecastData(String location, String language, String days, Context context) {
		return NetworkUtils.get(FORECAST_URL + location + "&mode=json&cnt=" + days + "&lang=" + language);
	}

	public byte[] getIcon(String code) {
		return downloadImage(code);
	}

	/**
	 * The icon named by its condition code, e.g. "03d".
	 */
	public byte[] downloadImage(String code) {
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
			HttpConnectionParams.setSoTimeout(httpParameters, 20000);

			HttpClient client = new DefaultHttpClient(httpParameters);
			HttpResponse response = client.execute(new HttpGet(ICON_URL + code + ".png"));
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toByteArray(response.getEntity());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
