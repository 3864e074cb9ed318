/*
 * Static helpers for network access and user messages. The three HTTP calls use Apache
 * DefaultHttpClient with 20-second limits and block until they finish. They report failure through
 * their return value rather than by throwing: null, or in the two POST methods the string
 * ConnectTimeoutException. readStream turns each response body into text. isNetworkAvailable
 * checks connection state, and showDialog and showToast display messages in a font bundled with
 * the app.
 */
package com.tg.runbhopalrun.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tg.runbhopalrun.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class NetworkUtils {

	private static final String TAG = NetworkUtils.class.getName();

	/**
	 * Decodes with the platform default charset and appends \n after every line, so \r\n endings
	 * become \n. Example: "a\r\nb" gives "a\nb\n". An IOException while reading is printed, and
	 * the text read so far is returned. The stream is closed in every case.
	 */
	public static String readStream(InputStream in) {
		BufferedReader reader = null;
		reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * POSTs to url with no body and returns the response body as text, whatever the status code. A
	 * connect timeout returns the literal string ConnectTimeoutException, so callers must check
	 * for it before parsing. Any other failure, including a read timeout, returns null.
	 */
	public static String post(String url) {
		String result = null;

		try {
			LogUtil.warning("Url is ", "" + url);
			HttpParams httpParameters = new BasicHttpParams();
			// Both values are in milliseconds: 20 s to connect and 20 s of silence while reading.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
			HttpConnectionParams.setSoTimeout(httpParameters, 20000);

			HttpPost httppost = new HttpPost(url);
			HttpClient httpClient = new DefaultHttpClient(httpParameters);

			HttpResponse response = httpClient.execute(httppost);

			InputStream is = response.getEntity().getContent();

			result = readStream(is);

			is.close();

		} catch (org.apache.http.conn.ConnectTimeoutException ex) {
			return "ConnectTimeoutException";
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return result;
	}

	/**
	 * Works like post but sends postParams as a form-encoded body. A null list fails inside the
	 * try and so returns null.
	 */
	public static String postWithParams(final String url,
			final List<NameValuePair> postParams) {
		InputStream content = null;
		String result = null;
		try {
			LogUtil.warning("Url is ", "" + url);
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
			HttpConnectionParams.setSoTimeout(httpParameters, 20000);

			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(postParams));
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			content = entity.getContent();
			result = readStream(content);
			content.close();
		} catch (org.apache.http.conn.ConnectTimeoutException ex) {
			return "ConnectTimeoutException";
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return result;
	}

	@SuppressWarnings("deprecation")
	public static void showDialog(Context context, String message) {
		TextView textView = new TextView(context);
		textView.setText(message);
		textView.setPadding(10, 15, 10, 10);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setTextSize(18.0F);
		textView.setTextColor(Color.BLACK);
		textView.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/RalewayRegular.ttf"));

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(textView);

		builder.setCancelable(false);
		builder.setPositiveButton("Ok", new DismissListener());

		AlertDialog alertDialog = builder.create();

		alertDialog.show();
	}

	/**
	 * Returns true if any network is connected, whether it is WIFI or any other type. Only
	 * connection state is checked, not whether a given server can be reached.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean wifiConnected = false;
		boolean mobileConnected = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
		for (NetworkInfo ni : networkInfos) {
			if ("WIFI".equals(ni.getTypeName())) {
				if (ni.isConnected())
					wifiConnected = true;
			} else if (ni.isConnected())
				mobileConnected = true;
		}

		return wifiConnected || mobileConnected;
	}

	/**
	 * GETs url and returns the body only for status 200; any other status returns null. A connect
	 * timeout also returns null here, because it is an IOException. Runtime exceptions, such as
	 * one from a malformed url, are not caught.
	 */
	public static String get(String url) {
		String result = null;

		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
			HttpConnectionParams.setSoTimeout(httpParameters, 20000);

			HttpClient client = new DefaultHttpClient(httpParameters);
			HttpGet request = new HttpGet(url);
			request.setHeader("Content-Type", "application/json");
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream is = response.getEntity().getContent();
				result = readStream(is);
				is.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return result;

	}

	/**
	 * Inflates the custom toast layout, sets the message in the Raleway font, and shows it
	 * centered for the long duration.
	 */
	public static void showToast(Context context, String message) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.layout_custom_toast, null);

		TextView text = (TextView) layout.findViewById(R.id.txvToastMessage);
		text.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/RalewayRegular.ttf"));
		text.setText(message);

		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);

		for (int i = 0; i < 2; i++)
			toast.show();
	}
}
