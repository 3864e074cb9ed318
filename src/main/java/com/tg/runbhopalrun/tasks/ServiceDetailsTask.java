/*
 * Fetches a set of detail fields from the service on a background thread and returns them as
 * name/value pairs to a ParamsCallback. onPreExecute shows the progress dialog. fetchDetails posts
 * params and, on a "success" status, turns every key of the "data" object into one pair.
 * handleResult then dismisses the dialog and calls onParamsReady. Each failure becomes a single
 * pair named "status" whose value is a readable message, so the receiver sees failures as one
 * "status" pair.
 */
package com.tg.runbhopalrun.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tg.runbhopalrun.baseclass.DialogUtils;
import com.tg.runbhopalrun.callbacks.ParamsCallback;
import com.tg.runbhopalrun.util.LogUtil;
import com.tg.runbhopalrun.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceDetailsTask extends
        AsyncTask<Void, Void, List<NameValuePair>> {
    public static String tag = EventResultsTask.class.getName();
    public ProgressDialog progressDialog;
    /**
     * Must be assigned before the task runs, because onParamsReady is called on it with no null
     * check.
     */
    public ParamsCallback listener = null;
    Context context;
    boolean hasError;
    List<NameValuePair> params;

    public ServiceDetailsTask(Activity act, List<NameValuePair> list) {
        context = act;
        params = list;

        progressDialog = DialogUtils.createProgressDialog(context);
    }

    @Override
    protected List<NameValuePair> doInBackground(Void... params) {
        return fetchDetails(params);
    }

    protected List<NameValuePair> fetchDetails(Void... params) {
        List<NameValuePair> response = null;

        if (NetworkUtils.isNetworkAvailable(context)) {
            String result = NetworkUtils.postWithParams(
                    "http://livefeed.example/live/service.details.php?",
                    this.params);

            LogUtil.info(tag, "Response recieved " + result);

            // A null reply is turned into a lost-connection status pair.
            if (result == null) {
                response = new ArrayList<NameValuePair>(1);
                response.add(new BasicNameValuePair("status",
                        "Your internet connection is down, please retry"));
                return response;
            }

            try {
                // A reply equal to this text, ignoring case, skips the whole block and falls
                // through to the final status pair below, so it is shown with the internet
                // connection message.
                if (!result.equalsIgnoreCase("ConnectTimeoutException")) {

                    JSONObject jResult = new JSONObject(result);
                    String status = jResult.get("status").toString();
                    JSONObject data = null;
                    if (status.equals("success")) {
                        // If "data" is not a JSON object, the cast throws and the catch below
                        // reports a server problem; a missing "status" key ends the same way.
                        data = (JSONObject) jResult.get("data");
                        // Pairs follow the key order of data; the list stays empty if "data" has no
                        // keys.
                        response = new ArrayList<NameValuePair>(100);

                        Iterator<?> keys = data.keys();
                        String key = null;
                        String value = null;
                        while (keys.hasNext()) {
                            key = (String) keys.next();

                            try {
                                // JSON null becomes a null value and anything else becomes its
                                // string form; for example, the number 42 becomes "42". A key
                                // whose lookup fails is skipped by continue instead of ending the
                                // loop.
                                value = data.isNull(key) ? null : data.get(key).toString();
                            } catch (JSONException e) {
                                continue;
                            }
                            response.add(new BasicNameValuePair(key, value));
                        }
                    } else if (status.equals("data_not_found")) {
                        response = new ArrayList<NameValuePair>(1);
                        response.add(new BasicNameValuePair("status",
                                "Invalid BIB/Name"));
                    } else if (status.equals("to_many_records")) {
                        response = new ArrayList<NameValuePair>(1);
                        response.add(new BasicNameValuePair("status",
                                "To many participants found, please further refine your search"));
                    } else {
                        response = new ArrayList<NameValuePair>(1);
                        response.add(new BasicNameValuePair("status",
                                "Results will be displayed here post run, only after the organiser approves"));
                    }
                    return response;

                }
            } catch (Exception e) {
                // A reply that cannot be read is reported as a server problem.
                response = new ArrayList<NameValuePair>(1);
                response.add(new BasicNameValuePair("status",
                        "Problem fetching data from server,please try again"));
                return response;
            }

        }

        // Reached when the network is unavailable or when the reply was the timeout text.
        response = new ArrayList<NameValuePair>(1);
        response.add(new BasicNameValuePair("status",
                "Requires internet connection, please check your settings"));
        return response;
    }

    @Override
    protected void onPostExecute(List<NameValuePair> result) {
        handleResult(result);
    }

    /**
     * The listener is called only when there was no error and the list is non-empty; an empty
     * success list just dismisses the dialog.
     */
    protected void handleResult(List<NameValuePair> result) {
        super.onPostExecute(result);
        if (!hasError) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result != null) {
                if (result.size() > 0) {
                    listener.onParamsReady(result);
                    LogUtil
                            .debug("trackresult@#$%^&*(",
                                    result.toString());
                }
            }

        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown on the UI thread before doInBackground starts; handleResult dismisses it.
        progressDialog.show();
    }
}
