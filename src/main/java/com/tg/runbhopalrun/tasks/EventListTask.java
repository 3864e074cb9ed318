/*
 * Posts the given parameters to a race-data URL off the main thread and turns the reply into a
 * list for a subclass to deliver. The constructor builds the progress dialog, onPreExecute shows
 * it, doInBackground fetches and parses the reply, and onPostExecute dismisses the dialog and
 * calls deliver on the main thread. Subclasses supply item parsing, message-only items and the
 * delivery target.
 */
package com.tg.runbhopalrun.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tg.runbhopalrun.baseclass.DialogUtils;
import com.tg.runbhopalrun.util.LogUtil;
import com.tg.runbhopalrun.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the "events" list of a race-data reply, one item per event; every other outcome becomes
 * a single item that carries only the status message the screens check.
 */
abstract class EventListTask<T> extends AsyncTask<Void, Void, List<T>> {
    public static String tag = EventListTask.class.getName();
    public ProgressDialog progressDialog;
    Context context;
    List<NameValuePair> params;
    final String url;

    EventListTask(Activity act, List<NameValuePair> list, String url) {
        context = act;
        params = list;
        this.url = url;
        progressDialog = DialogUtils.createProgressDialog(context);
    }

    abstract T fromJson(JSONObject event) throws JSONException;

    abstract T withMessage(String message);

    abstract void deliver(List<T> result);

    @Override
    protected List<T> doInBackground(Void... params) {
        List<T> items = new ArrayList<T>();
        // Starts as the no-network text, and each failure branch below overwrites it. On every
        // failure the list ends as this single message item.
        String message = "Requires internet connection, please check your settings";
        if (NetworkUtils.isNetworkAvailable(context)) {
            String result = NetworkUtils.postWithParams(url, this.params);
            LogUtil.info(tag, "Response recieved " + result);
            if (result == null) {
                message = "Your internet connection is down, please retry";
            } else if (result.equalsIgnoreCase("ConnectTimeoutException")) {
                message = "Problem fetching data from server,please try again";
            } else {
                try {
                    JSONObject jResult = new JSONObject(result);
                    if (!jResult.getString("status").equals("success")) {
                        message = "Results will be displayed here post run, only after the organiser approves";
                    } else {
                        JSONArray events = jResult.getJSONArray("events");
                        for (int i = 0; i < events.length(); i++) {
                            items.add(fromJson(events.getJSONObject(i)));
                        }
                        // Success returns here without a message item, so an empty events array
                        // gives an empty list.
                        return items;
                    }
                } catch (Exception e) {
                    // Drops the items parsed before the failure. For example, if the third of five
                    // events is bad, the result is the message item alone, not two events plus a
                    // message. A missing status or events key also ends up here.
                    items.clear();
                    message = "Problem fetching data from server,please try again";
                }
            }
        }
        items.add(withMessage(message));
        return items;
    }

    @Override
    protected void onPreExecute() {
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(List<T> result) {
        // progressDialog is public and the screen may set it to null or dismiss it, so it is
        // checked first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        deliver(result);
    }
}
