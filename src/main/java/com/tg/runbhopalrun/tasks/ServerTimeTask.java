package com.tg.runbhopalrun.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.tg.runbhopalrun.callbacks.StringCallback;
import com.tg.runbhopalrun.util.LogUtil;
import com.tg.runbhopalrun.util.NetworkUtils;

/**
 * Fetches the server's time in seconds for the countdown; on failure it hands over one of the two
 * error texts that HomePageActivity checks.
 */
public class ServerTimeTask extends AsyncTask<Void, Void, String> {
	public static String tag = ServerTimeTask.class.getName();
	public StringCallback listener = null;
	Context context;

	public ServerTimeTask(Activity act) {
		context = act;
	}

	@Override
	protected String doInBackground(Void... params) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			return "Requires internet connection, please check your settings";
		}
		String result = NetworkUtils.get("http://racedata.example/server/servertime.php");
		LogUtil.info(tag, "Response recieved " + result);
		if (result == null || !result.trim().matches("\\d+")) {
			return "Problem fetching data from server,please try again";
		}
		return result.trim();
	}

	@Override
	protected void onPostExecute(String result) {
		listener.onStringReceived(result);
	}
}
