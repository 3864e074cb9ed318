package com.tg.runbhopalrun.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily forecast, one WeatherData a day from today.
 */
public class WeatherForecast {

	private final List<WeatherData> days = new ArrayList<WeatherData>();

	public void addWeatherData(WeatherData data) {
		days.add(data);
	}

	public WeatherData getWeatherData(int day) {
		return days.get(day);
	}
}
