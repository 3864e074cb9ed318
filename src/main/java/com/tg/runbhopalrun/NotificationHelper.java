/*
 * Posts the name, email and registration id to the race server as form parameters and broadcasts
 * the "message" field of its JSON reply through MessageBroadcaster, so the user learns how
 * registration went.
 */
package com.tg.runbhopalrun;

import android.content.Context;

import com.tg.runbhopalrun.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Sends the device's push registration to the race server and tells the user how it went.
 */
public final class NotificationHelper {

	public static void register(Context context, String name, String email, String regId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>(3);
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("regId", regId));
		String result = NetworkUtils.postWithParams(
				"http://racedata.example/server/gcm_register.php", params);
		// Kept as the message when parsing the reply fails in any way, since the catch below
		// swallows every exception.
		String message = "Could not register the device with the server";
		try {
			message = new JSONObject(result).getString("message");
		} catch (Exception e) {
			e.printStackTrace();
		}
		MessageBroadcaster.broadcastMessage(context, message);
	}
}
