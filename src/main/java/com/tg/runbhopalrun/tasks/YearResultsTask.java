package com.tg.runbhopalrun.tasks;

import android.app.Activity;

import com.tg.runbhopalrun.callbacks.ResultsCallback;
import com.tg.runbhopalrun.models.MarathonEvent;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the events of one year of the race with their result tables, or a single event that
 * carries only a status message.
 */
public class YearResultsTask extends EventListTask<MarathonEvent> {
    public ResultsCallback listener = null;

    public YearResultsTask(Activity act, List<NameValuePair> list) {
        super(act, list, "http://racedata.example/server/year_events.service.php");
    }

    @Override
    MarathonEvent fromJson(JSONObject json) throws JSONException {
        MarathonEvent event = new MarathonEvent();
        event.setName(json.getString("name"));
        event.setEventTable(json.getString("event_table"));
        return event;
    }

    @Override
    MarathonEvent withMessage(String message) {
        MarathonEvent event = new MarathonEvent();
        event.setMessage(message);
        return event;
    }

    @Override
    void deliver(List<MarathonEvent> result) {
        listener.onResultsLoaded(result);
    }
}
