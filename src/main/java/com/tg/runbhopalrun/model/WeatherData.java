package com.tg.runbhopalrun.model;

/**
 * One day of the forecast: its temperatures and its weather.
 */
public class WeatherData {

	public CurrentWeather weather = new CurrentWeather();
	public CurrentWeather.Temperature temperature = weather.temperature;
}
