package com.tg.runbhopalrun.activities;

import android.os.AsyncTask;

import com.tg.runbhopalrun.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Asks the race server for the latest version of this app; a version other than the installed
 * one shows the update message, whose Ok opens the store page.
 */
class ServerTimeFetcher extends AsyncTask<String, Void, String> {

	final HomePageActivity activity;

	ServerTimeFetcher(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		List<NameValuePair> request = new ArrayList<NameValuePair>(1);
		request.add(new BasicNameValuePair("package", activity.packageName));
		String result = NetworkUtils.postWithParams(
				"http://racedata.example/server/app_version.php", request);
		try {
			return new JSONObject(result).optString("version", null);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String latestVersion) {
		if (latestVersion != null && !latestVersion.equals(activity.versionName)) {
			activity.showMessage("A new version of the app is available, please update it from the store.");
		}
	}
}
