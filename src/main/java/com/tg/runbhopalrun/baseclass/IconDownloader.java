package com.tg.runbhopalrun.baseclass;

import android.content.Context;

public class IconDownloader {

	public String getWeatherData(String location, String language, Context context) {
		return null;
	}

	public String getForecastData(String location, String language, String days, Context context) {
		return null;
	}

	public byte[] getIcon(String code) {
		return null;
	}

	public byte[] downloadImage(String code) {
		return null;
	}
}
