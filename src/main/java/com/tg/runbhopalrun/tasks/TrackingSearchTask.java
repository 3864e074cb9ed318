/*
 * Searches runners by the bib or name in the caller's params and returns the matches as Runner
 * objects to a RunnersCallback. The params are URL-encoded into the query string of the tracking
 * search address and sent with NetworkUtils.post. On a "success" status, each entry of the
 * "result" array gives a bib, name and event. handleResult dismisses the progress dialog shown in
 * onPreExecute and passes any non-empty list on. Failures come back as a single Runner holding
 * only a message, and one such message is taken from the server's own "message" field.
 */
package com.tg.runbhopalrun.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.tg.runbhopalrun.baseclass.DialogUtils;
import com.tg.runbhopalrun.callbacks.RunnersCallback;
import com.tg.runbhopalrun.model.Runner;
import com.tg.runbhopalrun.util.LogUtil;
import com.tg.runbhopalrun.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p> Asynctask fors searching the results by bib or name </p>
 *
 * @see {@link android.os.AsyncTask}
 */
public class TrackingSearchTask extends AsyncTask<Void, Void, List<Runner>> {
    public static String tag = TrackingSearchTask.class.getName();
    public ProgressDialog progressDialog;
    /**
     * Must be assigned before the task runs, because handleResult calls onRunnersLoaded on it
     * without a null check.
     */
    public RunnersCallback listener = null;
    Context context;
    boolean hasError;
    List<NameValuePair> params;
    List<Runner> results;

    public TrackingSearchTask(Activity act, List<NameValuePair> list) {
        context = act;
        params = list;
        progressDialog = DialogUtils.createProgressDialog(context);
    }

    @Override
    protected List<Runner> doInBackground(Void... params) {
        return fetchResults(params);
    }

    protected List<Runner> fetchResults(Void... params) {

        results = new ArrayList<Runner>();
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Params are form-encoded as UTF-8, so bib=101 and name=A B give "bib=101&name=A+B",
            // which is appended after the "?" of the address.
            String param = URLEncodedUtils.format(this.params, "UTF-8");
            Log.v("param", param);

            String result = NetworkUtils.post("http://racedata.example/service/tracking.search.php?" + param);
            LogUtil.info(tag, "Response recieved" + result);

            // A null reply is reported as a lost connection rather than parsed.
            if (result == null) {
                Runner r = new Runner();
                r.setMessage("Your internet connection is down, please retry");
                results.add(r);
                return results;
            }

            try {
                // A reply equal to this text, ignoring case, is reported as a server problem and
                // never parsed as JSON.
                if (result.equalsIgnoreCase("ConnectTimeoutException")) {
                    Runner r = new Runner();
                    r.setMessage("Problem fetching data from server,please try again");
                    results.add(r);
                    return results;
                }

                JSONObject jResult = new JSONObject(result);
                String status = jResult.get("status").toString();

                if (status.equals("success")) {

                    JSONArray entries = jResult.getJSONArray("result");

                    Log.v(tag, "dataobj:: " + entries);

                    if (entries.length() > 0) {
                        for (int i = 0; i < entries.length(); i++) {
                            JSONObject entry = entries.getJSONObject(i);

                            // optString returns an empty string for an absent key, so a missing
                            // "Bib" falls back to lowercase "bib". If both are absent, the bib
                            // stays empty.
                            String bib = entry.optString("Bib");
                            if (bib.equals("")) {
                                bib = entry.optString("bib");
                            }
                            String name = entry.optString("name");
                            String event = entry.optString("event");

                            Runner r = new Runner();
                            r.setBib(bib);
                            r.setName(name);
                            r.setEvent(event);
                            results.add(r);
                        }
                    }
                    return results;

                } else {
                    // A "failure" status shows the server's own "message" text. If that key is
                    // missing, getString throws and the catch reports a server problem instead.
                    if (jResult.get("status").equals("failure")) {
                        Runner r = new Runner();
                        r.setMessage(jResult.getString("message")
                                .toString());

                        results.add(r);
                        return results;
                    } else if (jResult.get("status").equals("error")) {
                        Runner r = new Runner();
                        r.setMessage("Invalid BIB/Name");
                        results.add(r);
                        return results;
                    } else {
                        Runner r = new Runner();
                        r.setMessage("Results will be displayed here post run, only after the organiser approves");
                        results.add(r);
                        return results;
                    }
                }

            } catch (Exception e) {
                // A reply that cannot be read is reported as a server problem.
                results = new ArrayList<Runner>();
                Runner r = new Runner();
                r.setMessage("Problem fetching data from server,please try again");
                results.add(r);
                return results;
            }

        }

        // Reached only when the network check fails, since every path inside that check returns.
        Runner r = new Runner();
        r.setMessage("Requires internet connection, please check your settings");
        results.add(r);
        return results;
    }

    @Override
    protected void onPostExecute(List<Runner> result) {
        handleResult(result);
    }

    protected void handleResult(List<Runner> result) {
        super.onPostExecute(result);

        if (!hasError) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // An empty success list never reaches the listener; only the dialog is dismissed.
            if (result != null && result.size() > 0) {
                listener.onRunnersLoaded(result);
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
        // The dialog is not shown if the activity is already finishing. The cast holds because the
        // constructor only accepts an Activity as context.
        if (!((Activity) context).isFinishing()) {
            progressDialog.show();
        }
    }

}
