package com.tg.runbhopalrun.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tg.runbhopalrun.baseclass.DialogUtils;
import com.tg.runbhopalrun.callbacks.ResultsCallback;
import com.tg.runbhopalrun.models.MarathonEvent;
import com.tg.runbhopalrun.util.LogUtil;
import com.tg.runbhopalrun.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the events of one year of the race, with their result tables; every other outcome
 * becomes a single event that carries only a status message.
 */
public class YearResultsTask extends AsyncTask<Void, Void, List<MarathonEvent>> {
    public static String tag = YearResultsTask.class.getName();
    public ProgressDialog progressDialog;
    public ResultsCallback listener = null;
    Context context;
    List<NameValuePair> params;

    public YearResultsTask(Activity act, List<NameValuePair> list) {
        context = act;
        params = list;
        progressDialog = DialogUtils.createProgressDialog(context);
    }

    @Override
    protected List<MarathonEvent> doInBackground(Void... params) {
        List<MarathonEvent> events = new ArrayList<MarathonEvent>();
        String message = "Requires internet connection, please check your settings";
        if (NetworkUtils.isNetworkAvailable(context)) {
            String result = NetworkUtils.postWithParams(
                    "http://racedata.example/server/year_events.service.php", this.params);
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
                        JSONArray list = jResult.getJSONArray("events");
                        for (int i = 0; i < list.length(); i++) {
                            MarathonEvent event = new MarathonEvent();
                            event.setName(list.getJSONObject(i).getString("name"));
                            event.setEventTable(list.getJSONObject(i).getString("event_table"));
                            events.add(event);
                        }
                        return events;
                    }
                } catch (Exception e) {
                    message = "Problem fetching data from server,please try again";
                }
            }
        }
        MarathonEvent event = new MarathonEvent();
        event.setMessage(message);
        events.add(event);
        return events;
    }

    @Override
    protected void onPreExecute() {
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(List<MarathonEvent> result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
        listener.onResultsLoaded(result);
    }
}
