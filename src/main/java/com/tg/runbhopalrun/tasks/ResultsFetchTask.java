package com.tg.runbhopalrun.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tg.runbhopalrun.baseclass.DialogUtils;
import com.tg.runbhopalrun.callbacks.EntriesCallback;
import com.tg.runbhopalrun.model.ResultEntry;
import com.tg.runbhopalrun.util.LogUtil;
import com.tg.runbhopalrun.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the editions (name and year) of an event; every other outcome becomes a single entry
 * that carries only a status message.
 */
public class ResultsFetchTask extends AsyncTask<Void, Void, List<ResultEntry>> {
    public static String tag = ResultsFetchTask.class.getName();
    public ProgressDialog progressDialog;
    public EntriesCallback callback = null;
    Context context;
    List<NameValuePair> params;

    public ResultsFetchTask(Activity act, List<NameValuePair> list) {
        context = act;
        params = list;
        progressDialog = DialogUtils.createProgressDialog(context);
    }

    @Override
    protected List<ResultEntry> doInBackground(Void... params) {
        List<ResultEntry> entries = new ArrayList<ResultEntry>();
        String message = "Requires internet connection, please check your settings";
        if (NetworkUtils.isNetworkAvailable(context)) {
            String result = NetworkUtils.postWithParams(
                    "http://racedata.example/server/event_years.service.php", this.params);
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
                            ResultEntry entry = new ResultEntry();
                            entry.setName(events.getJSONObject(i).getString("name"));
                            entry.setYear(events.getJSONObject(i).getString("year"));
                            entries.add(entry);
                        }
                        return entries;
                    }
                } catch (Exception e) {
                    message = "Problem fetching data from server,please try again";
                }
            }
        }
        ResultEntry entry = new ResultEntry();
        entry.setMessage(message);
        entries.add(entry);
        return entries;
    }

    @Override
    protected void onPreExecute() {
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(List<ResultEntry> result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
        callback.onEntriesLoaded(result);
    }
}
