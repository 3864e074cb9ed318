/*
 * Downloads a weather icon by its code on a background thread and shows the decoded bitmap in the
 * owning WeatherFragment's iconView.
 */
package com.tg.runbhopalrun.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.tg.runbhopalrun.baseclass.IconDownloader;

class WeatherIconTask extends AsyncTask<String, Void, byte[]> {
	final WeatherFragment weatherFragment;

	WeatherIconTask(WeatherFragment wf) {
		super();
		this.weatherFragment = wf;
	}

	@Override
	protected void onPostExecute(byte[] result) {

		super.onPostExecute(result);
		if (result != null) {
			Bitmap bitmap;
			bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
			weatherFragment.iconView.setImageBitmap(bitmap);

		}
	}

	@Override
	protected byte[] doInBackground(String... params) {
		// Any failure is printed and leaves null, so onPostExecute skips the update and the icon
		// stays as it was.
		byte[] result = null;
		try {
			result = new IconDownloader().downloadImage(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
