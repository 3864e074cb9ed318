/*
 * Renders one forecast page from a WeatherData object: maximum and minimum temperature in Celsius
 * and Fahrenheit, sky description, pressure, humidity, cloud cover and wind, all in one custom
 * font. The caller builds it with a context, passes the data through setWeatherData and then shows
 * it; onCreateView reads only those two fields. A WeatherIconTask fetches the condition icon
 * afterwards and writes it into iconView when its bytes arrive.
 */
package com.tg.runbhopalrun.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.model.WeatherData;

/**
 * Silences lint on the default-locale toUpperCase below and on the non-default constructor.
 */
@SuppressLint({ "DefaultLocale", "ValidFragment" })
public class WeatherFragment extends Fragment {

	// Set only by the second constructor and needed to load the font asset; an instance built with
	// the empty constructor has none.
	Context context;
	// Assigned in onCreateView and later filled by WeatherIconTask on the main thread.
	ImageView iconView;
	private WeatherData weatherData;

	// The system uses the empty constructor when it recreates the fragment; such an instance has
	// neither context nor data, and it removes itself in onCreate.
	public WeatherFragment() {
		super();
	}

	public WeatherFragment(Context context) {
		super();
		this.context = context;
	}

	// Takes kelvin and subtracts 273.15, so 300 gives 26.85.
	private float toCelsius(float kelvin) {
		return (float) (kelvin - 273.15);

	}

	// Takes kelvin. For 300, the formula gives 80.33.
	private float toFahrenheit(float kelvin) {

		return (float) ((((kelvin - 273.15) * 9) / 5) + 32);
	}

	// for converting the degree wind to direction of wind
	private String toCompassPoint(float deg) {
		// Degrees count clockwise from north. Exactly 0, 90, 180, 270 and 360 get one letter, and
		// the open ranges between them get two. Anything below 0, above 360 or NaN leaves null,
		// which prints as "null" in the wind text.
		String comp = null;
		if (deg == 0 || deg == 360)
			comp = "N";
		else if (deg == 90)
			comp = "E";
		else if (deg == 180)
			comp = "S";
		else if (deg == 270)
			comp = "W";
		else if (deg > 0 && deg < 90)
			comp = "NE";
		else if (deg > 90 && deg < 180)
			comp = "SE";
		else if (deg > 180 && deg < 270)
			comp = "SW";
		else if (deg > 270 && deg < 360)
			comp = "NW";
		return comp;
	}

	// Must be called before onCreateView; a page without data shows nothing.
	public void setWeatherData(WeatherData data) {
		this.weatherData = data;
	}

	// A page that the system recreated removes itself; the forecast, loaded again on start, makes
	// new pages.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (weatherData == null)
			getFragmentManager().beginTransaction().remove(this).commit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (weatherData == null)
			return null;
		View rootView = inflater.inflate(R.layout.weathertxt, container, false);
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/RalewayRegular.ttf");

		TextView tmpr_max = (TextView) rootView
				.findViewById(R.id.textViewTempMax);
		TextView tmpr_min = (TextView) rootView
				.findViewById(R.id.textViewTempMin);
		TextView sky_text = (TextView) rootView
				.findViewById(R.id.skydescForecast);
		TextView press = (TextView) rootView
				.findViewById(R.id.textViewPressureDetails);
		TextView hum = (TextView) rootView
				.findViewById(R.id.textViewHumidityDetails);
		TextView clou = (TextView) rootView
				.findViewById(R.id.textViewCloudDetails);
		TextView wind = (TextView) rootView
				.findViewById(R.id.textViewWindSpeedDetails);

		TextView temp_lbl = (TextView) rootView
				.findViewById(R.id.textViewTempLable);
		TextView cond_lbl = (TextView) rootView
				.findViewById(R.id.textViewConditionLable);
		TextView cloud_lbl = (TextView) rootView
				.findViewById(R.id.textViewCloudCoverLable);
		TextView humid_lbl = (TextView) rootView
				.findViewById(R.id.textViewHumidityLable);
		TextView press_lbl = (TextView) rootView
				.findViewById(R.id.textViewPressureLable);
		TextView wind_lbl = (TextView) rootView
				.findViewById(R.id.textViewWindLable);

		temp_lbl.setTypeface(tf);
		cond_lbl.setTypeface(tf);
		cloud_lbl.setTypeface(tf);
		humid_lbl.setTypeface(tf);
		press_lbl.setTypeface(tf);
		wind_lbl.setTypeface(tf);

		tmpr_max.setTypeface(tf);
		tmpr_min.setTypeface(tf);
		sky_text.setTypeface(tf);
		press.setTypeface(tf);
		hum.setTypeface(tf);
		clou.setTypeface(tf);
		wind.setTypeface(tf);

		// The int casts drop the fraction toward zero: 300 K gives 26 and 80, while 270 K gives
		// -3.15, shown as -3 rather than -4.
		float max_temp = toCelsius(weatherData.temperature.maxTemp);
		float min_temp = toCelsius(weatherData.temperature.minTemp);
		int max = (int) max_temp;
		int min = (int) min_temp;
		float max_temp_f = toFahrenheit(weatherData.temperature.maxTemp);
		float min_temp_f = toFahrenheit(weatherData.temperature.minTemp);
		int maxf = (int) max_temp_f;
		int minf = (int) min_temp_f;
		// For a 300 K maximum this text reads ':  26', the Celsius sign, '/80', the Fahrenheit
		// sign, then '(max)'.
		tmpr_max.setText(":  " + max + "\u2103" + "/" + maxf + "\u2109" + "(max)");
		tmpr_min.setText(":  " + min + "\u2103" + "/" + minf + "\u2109" + "(min)");

		// toUpperCase uses the device's default locale, so the case mapping can change with the
		// language setting.
		sky_text.setText(":  " + weatherData.weather.currentCondition.getDescription().toUpperCase());
		press.setText(":  " + weatherData.weather.currentCondition.getPressure() + " hPa");
		hum.setText(":  " + weatherData.weather.currentCondition.getHumidity() + " %");
		clou.setText(":  " + weatherData.weather.clouds.getPercentage() + " %");
		// For example, 135 degrees reads as 'SE at ' followed by the speed and 'mph'.
		wind.setText(":  "
				+ toCompassPoint(weatherData.weather.wind.getDegree()) + " at "
				+ weatherData.weather.wind.getSpeed() + "mph");
		// iconView must be set before the task starts, since onPostExecute writes to this field.
		iconView = (ImageView) rootView.findViewById(R.id.forCondIcon);
		// Only the icon code is passed. The download runs off the main thread, so this method
		// returns the view at once with no image yet.
		new WeatherIconTask(this).execute(weatherData.weather.currentCondition.getIcon());

		return rootView;
	}

}
