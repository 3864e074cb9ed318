/*
 * Fetches the result categories of an event on a background thread and hands them to a
 * TwoListCallback. onPreExecute shows a progress dialog. fetchCategories then posts params to the
 * event results service and turns the reply into Category objects. handleResult dismisses the
 * dialog and passes the list, with the caller's eventDetails, to the listener. Every failure path
 * returns a one-element list whose single Category carries only a message, so the listener
 * receives error messages in the same kind of list as real categories.
 */
package com.tg.runbhopalrun.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.tg.runbhopalrun.baseclass.DialogUtils;
import com.tg.runbhopalrun.callbacks.TwoListCallback;
import com.tg.runbhopalrun.model.Category;
import com.tg.runbhopalrun.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p> Asynctask for fetching the result categories of an event </p>
 *
 * @see {@link android.os.AsyncTask}
 */
public class CategoriesTask extends AsyncTask<Void, Void, List<Category>> {
    public final String tag = CategoriesTask.class.getName();
    /**
     * Must be assigned before the task runs, because handleResult calls it without a null check
     * whenever the list is non-empty.
     */
    public TwoListCallback listener = null;
    List<NameValuePair> params;
    List<String> eventDetails;
    boolean hasError;
    List<Category> categories;
    String lastKey = null;
    Context context;
    private final ProgressDialog progressDialog;

    /**
     * eventDetails is handed unchanged to the listener together with the categories.
     */
    public CategoriesTask(Activity act, List<NameValuePair> list,
                          List<String> eventDetails) {
        context = act;
        params = list;
        this.eventDetails = eventDetails;

        progressDialog = DialogUtils.createProgressDialog(context);
    }

    @Override
    protected List<Category> doInBackground(Void... params) {
        return fetchCategories(params);
    }

    /**
     * Reads the "category" array of the reply; each element must hold a "category" string, and a
     * missing one throws and is reported as a server problem.
     */
    protected List<Category> fetchCategories(Void... params) {

        categories = new ArrayList<Category>();
        if (NetworkUtils.isNetworkAvailable(context)) {
            String result = NetworkUtils.postWithParams(
                    "http://racedata.example/server/event_result.service.php",
                    this.params);
            Log.d(tag, "Response recieved " + result);

            // A null reply from postWithParams is reported as a lost connection rather than
            // parsed.
            if (result == null) {
                Category c = new Category();
                c.setMessage("Your internet connection is down, please retry");
                categories.add(c);
                return categories;
            }

            try {
                // A reply equal to this text, ignoring case, is reported as a server problem and
                // never parsed as JSON.
                if (result.equalsIgnoreCase("ConnectTimeoutException")) {
                    Category c = new Category();
                    c.setMessage("Problem fetching data from server,please try again");
                    categories.add(c);
                    return categories;
                }

                JSONObject jResult = new JSONObject(result);
                // Only logs each top-level key; lastKey ends up holding the last one iterated, and
                // the branch below is chosen by has(), not by lastKey.
                Iterator keys = jResult.keys();
                while (keys.hasNext()) {
                    lastKey = (String) keys.next();
                    Log.e("Key", lastKey);

                }
                if (jResult.has("category")) {
                    JSONArray entries = jResult.getJSONArray("category");
                    // An entry lacking a "category" string throws partway through, and the catch
                    // then starts a fresh list, so no partly built list is returned. An empty
                    // array returns an empty list, which handleResult does not pass on.
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        String name = entry.getString("category");

                        Category c = new Category();
                        c.setName(name);
                        categories.add(c);
                    }
                    return categories;
                } else {
                    // Both branches give the same message, so a reply with a "result" key and one
                    // with neither key look alike to the listener.
                    if (jResult.has("result")) {
                        Category c = new Category();
                        c.setMessage("Categories not available");
                        categories.add(c);
                        return categories;
                    } else {
                        Category c = new Category();
                        c.setMessage("Categories not available");
                        categories.add(c);
                        return categories;
                    }
                }

            } catch (Exception e) {
                // Any parse or cast failure lands here and is reported as a server problem.
                categories = new ArrayList<Category>();
                Category c = new Category();
                c.setMessage("Problem fetching data from server,please try again");
                categories.add(c);
                return categories;
            }

        }
        // Reached when the network check fails.
        Category c = new Category();
        c.setMessage("Requires internet connection, please check your settings");
        categories.add(c);
        return categories;
    }

    @Override
    protected void onPostExecute(List<Category> result) {
        handleResult(result);
    }

    /**
     * The listener receives the categories only when there was no error and the list is non-empty;
     * the dialog is dismissed either way.
     */
    protected void handleResult(List<Category> result) {
        super.onPostExecute(result);

        if (!hasError) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (result != null) {
                if (result.size() > 0) {
                    listener.onTwoListsLoaded(result, eventDetails);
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
        // Runs on the UI thread before the fetch, and handleResult dismisses the dialog on every
        // path.
        progressDialog.show();
    }
}
