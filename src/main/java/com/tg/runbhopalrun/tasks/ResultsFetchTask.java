/*
 * Lists the editions of an event as name and year pairs through EventListTask and hands the list
 * to callback.
 */
package com.tg.runbhopalrun.tasks;

import android.app.Activity;

import com.tg.runbhopalrun.callbacks.EntriesCallback;
import com.tg.runbhopalrun.model.ResultEntry;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the editions (name and year) of an event, or a single entry that carries only a status
 * message.
 */
public class ResultsFetchTask extends EventListTask<ResultEntry> {
    public EntriesCallback callback = null;

    public ResultsFetchTask(Activity act, List<NameValuePair> list) {
        super(act, list, "http://racedata.example/server/event_years.service.php");
    }

    @Override
    ResultEntry fromJson(JSONObject event) throws JSONException {
        ResultEntry entry = new ResultEntry();
        entry.setName(event.getString("name"));
        entry.setYear(event.getString("year"));
        return entry;
    }

    @Override
    ResultEntry withMessage(String message) {
        ResultEntry entry = new ResultEntry();
        entry.setMessage(message);
        return entry;
    }

    @Override
    void deliver(List<ResultEntry> result) {
        callback.onEntriesLoaded(result);
    }
}
