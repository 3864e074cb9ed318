package com.tg.runbhopalrun.baseclass;

import com.tg.runbhopalrun.model.CurrentWeather;
import com.tg.runbhopalrun.model.WeatherForecast;

import org.json.JSONException;

public class WeatherJsonParser {

	public static CurrentWeather parseCurrentWeather(String data) throws JSONException {
		return new CurrentWeather();
	}

	public static WeatherForecast parseForecast(String data) throws JSONException {
		return new WeatherForecast();
	}
}
