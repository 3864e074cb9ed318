/*
 * Loads a multi-day forecast in the background. On success it installs a DatePagerAdapter on the
 * fragment's pager, one page per day. It shows the fragment's progress dialog before starting and
 * dismisses it when done. A failed download or parse yields null and leaves the pager unchanged,
 * with no message to the user.
 */
package com.tg.runbhopalrun.fragments;

import android.os.AsyncTask;

import com.tg.runbhopalrun.baseclass.IconDownloader;
import com.tg.runbhopalrun.baseclass.WeatherJsonParser;
import com.tg.runbhopalrun.fragments.pager.DatePagerAdapter;
import com.tg.runbhopalrun.model.WeatherForecast;

import org.json.JSONException;

class ForecastLoadTask extends AsyncTask<String,String,WeatherForecast> {


	final WeatherForecastFragment fragment;
	
	
	ForecastLoadTask(WeatherForecastFragment weatherForecastFragment) {
		
		fragment = weatherForecastFragment;
	}

	

	@Override
	protected WeatherForecast doInBackground(String... params) {
		
		return loadForecast(params);
	}
	
	@Override
	protected void onPostExecute(WeatherForecast result) {
		
		showForecast(result);
	}
	
	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		
		fragment.progressDialog.show();
		
	}
	
	
	protected WeatherForecast loadForecast(String... params) {
		
		IconDownloader service = new IconDownloader();
		// params are the location, language and day count, in the order WeatherForecastFragment
		// passes them.
		String data = service.getForecastData(params[0], params[1], params[2], fragment.context);
		WeatherForecast forecast = new WeatherForecast();
		if (data!=null) {
			try {
				forecast = WeatherJsonParser.parseForecast(data);
			} catch (JSONException e) {
				e.printStackTrace();
				forecast = null;
			}
		}
		else { 
			forecast =  null;
		}
		
		return forecast;
	}
	
	protected void showForecast(WeatherForecast forecast) {
		
		super.onPostExecute(forecast);
		
		if ((fragment.progressDialog!=null)&&fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
		
		
		if (forecast!=null) {
			// The page count comes from the fragment's static forecastDays string rather than from
			// the parsed data. That same string was sent as the third request parameter, so the
			// count matches what was asked for. A non-numeric value throws NumberFormatException
			// here.
			DatePagerAdapter adapter = new DatePagerAdapter(fragment.context, Integer.parseInt(WeatherForecastFragment.forecastDays), fragment.getChildFragmentManager(), forecast);
			fragment.pager.setAdapter(adapter);
		}
		
		
	}
	
	
}
