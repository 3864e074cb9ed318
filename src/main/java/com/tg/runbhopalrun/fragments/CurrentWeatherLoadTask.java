/*
 * Fetches current weather for a location on a background thread and writes it into the owning
 * WeatherForecastFragment's views. onPreExecute shows the fragment's progress dialog.
 * doInBackground downloads and parses the JSON and then the condition icon. onPostExecute
 * dismisses the dialog and fills in the city, temperature and sky text. A null result, from a
 * failed download or a parse error, shows a toast instead. The fragment's fields are read
 * directly, so the fragment must assign them before calling execute.
 */
package com.tg.runbhopalrun.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.tg.runbhopalrun.baseclass.IconDownloader;
import com.tg.runbhopalrun.baseclass.WeatherJsonParser;
import com.tg.runbhopalrun.model.CurrentWeather;
import com.tg.runbhopalrun.util.NetworkUtils;

import org.json.JSONException;

class CurrentWeatherLoadTask extends AsyncTask<String, CurrentWeather, CurrentWeather> {


	/**
	 * Example: 300 K gives (26.85 × 9/5) + 32 = 80.33.
	 */
	private float kelvinToFahrenheit(float k) {
		return (float) (((k-273.15)*9/5)+32);
	}

	/**
	 * Example: 300 K gives 26.85.
	 */
	private float kelvinToCelsius(float k) {
		return (float) (k-273.15);
	}


	/**
	 * The dialog and views are used only in the UI-thread callbacks, while the context is also
	 * read by the background download.
	 */
	final WeatherForecastFragment fragment;
	
	
	CurrentWeatherLoadTask(WeatherForecastFragment weatherForecastFragment) {
		
		fragment = weatherForecastFragment;
	}

	@Override
	protected CurrentWeather doInBackground(String... params) {
		
		return loadCurrentWeather(params);
	}

	@Override
	protected void onPostExecute(CurrentWeather result) {
		
		showWeather(result);
	}

	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		
		fragment.progressDialog.show();
		
	}
	
	
	/**
	 * params[0] is the location and params[1] the language, in the order WeatherForecastFragment
	 * passes them. Fewer than two arguments throws ArrayIndexOutOfBoundsException.
	 */
	protected CurrentWeather loadCurrentWeather(String... params) {
		
		CurrentWeather weather = new CurrentWeather();
		IconDownloader service = new IconDownloader();
		String data = service.getWeatherData(params[0], params[1], fragment.context);
		if (data!=null) {
			try {
				weather = WeatherJsonParser.parseCurrentWeather(data);
				// The icon bytes are fetched in the same background pass, so the UI thread only
				// has to decode them.
				weather.iconData=new IconDownloader().getIcon(weather.condition.getIcon());
			} catch (JSONException e) {
				e.printStackTrace();
				weather = null;
			}
		}
		else { 
			weather =  null;
		}
		
		return weather;
	}
	
	/**
	 * Runs on the UI thread through onPostExecute.
	 */
	protected void showWeather(CurrentWeather weather) {
		
		super.onPostExecute(weather);
		
		// The null check covers the fragment having cleared its dialog in onPause.
		if ((fragment.progressDialog!=null)&&fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
		
		
		if (weather!=null) {
			// An empty or missing icon leaves the previous image in place.
			if (weather.iconData!=null && weather.iconData.length > 0) {
				Bitmap bmp = BitmapFactory.decodeByteArray(weather.iconData, 0, weather.iconData.length);
				fragment.conditionIcon.setImageBitmap(bmp);
			}
			
			// The city label is fixed text and is not taken from the response.
			fragment.cityText.setText("Bhopal , India");
			
			
			// The parsed temperature is treated as Kelvin and converted twice, once for each unit
			// shown.
			float celsius = kelvinToCelsius(weather.temperature.getTemp());
			float fahrenheit = kelvinToFahrenheit(weather.temperature.getTemp());
			// Example: 300 K shows as 27℃/80℉ after rounding.
			fragment.tempText.setText(Math.round(celsius)+"\u2103/"+Math.round(fahrenheit)+"\u2109");
			
			
			fragment.skyText.setText(String.valueOf(weather.condition.getMain())+"("+weather.condition.getDescription()+")");
		}
		else { 
			NetworkUtils.showToast(fragment.context,"Requires internet connection, please check your settings");
		}
		
	}
}
