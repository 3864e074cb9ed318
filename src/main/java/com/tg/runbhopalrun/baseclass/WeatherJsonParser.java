/*
 * Turns the weather service's JSON text into model objects. parseCurrentWeather fills a
 * CurrentWeather's condition and temperature, and parseForecast builds a WeatherForecast with one
 * WeatherData for each element of "list". Both use readCondition for the condition fields and keep
 * no state between calls.
 */
package com.tg.runbhopalrun.baseclass;

import com.tg.runbhopalrun.model.CurrentWeather;
import com.tg.runbhopalrun.model.WeatherData;
import com.tg.runbhopalrun.model.WeatherForecast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the weather service's JSON replies. A reply missing a figure read here throws
 * JSONException.
 */
public class WeatherJsonParser {

	public static CurrentWeather parseCurrentWeather(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		CurrentWeather weather = new CurrentWeather();
		readCondition(json, weather.condition);
		// temp is read from the nested "main" object and narrowed from double to float.
		weather.temperature.setTemp((float) json.getJSONObject("main").getDouble("temp"));
		return weather;
	}

	/**
	 * One WeatherData a day, in the order of the reply's list.
	 */
	public static WeatherForecast parseForecast(String data) throws JSONException {
		JSONArray list = new JSONObject(data).getJSONArray("list");
		WeatherForecast forecast = new WeatherForecast();
		// An empty list gives a forecast with no days.
		for (int i = 0; i < list.length(); i++) {
			JSONObject day = list.getJSONObject(i);
			WeatherData weatherData = new WeatherData();
			JSONObject temp = day.getJSONObject("temp");
			// Only min and max are read from each day's temp object; its other fields are ignored.
			weatherData.temperature.minTemp = (float) temp.getDouble("min");
			weatherData.temperature.maxTemp = (float) temp.getDouble("max");
			readCondition(day, weatherData.weather.currentCondition);
			weatherData.weather.currentCondition.setPressure((float) day.getDouble("pressure"));
			weatherData.weather.currentCondition.setHumidity((float) day.getDouble("humidity"));
			// clouds is read as an int percentage; pressure, humidity, speed and deg are read as
			// floats straight from the day object.
			weatherData.weather.clouds.setPercentage(day.getInt("clouds"));
			weatherData.weather.wind.setSpeed((float) day.getDouble("speed"));
			weatherData.weather.wind.setDegree((float) day.getDouble("deg"));
			forecast.addWeatherData(weatherData);
		}
		return forecast;
	}

	// The first entry of the "weather" array: main, description and icon code.
	private static void readCondition(JSONObject json, CurrentWeather.Condition condition) throws JSONException {
		// Only index 0 is read, and an empty weather array throws JSONException.
		JSONObject weather = json.getJSONArray("weather").getJSONObject(0);
		condition.setMain(weather.getString("main"));
		condition.setDescription(weather.getString("description"));
		condition.setIcon(weather.getString("icon"));
	}
}
