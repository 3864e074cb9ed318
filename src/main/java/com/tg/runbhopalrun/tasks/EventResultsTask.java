/*
 * Searches race results on a background thread and delivers them as BibResult objects to a
 * Top5Callback. onPreExecute shows a progress dialog. fetchEventResults posts the caller's params
 * to the results service, reads the "status" field and, on "success", copies each entry of
 * "eventResult" into a BibResult. handleResult then dismisses the dialog and passes the list on. A
 * non-success status, a null or timeout reply, a parse failure or a missing network each produce a
 * list with one BibResult holding only a message, so the listener must tell message entries from
 * results.
 */
package com.tg.runbhopalrun.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tg.runbhopalrun.baseclass.DialogUtils;
import com.tg.runbhopalrun.callbacks.Top5Callback;
import com.tg.runbhopalrun.model.BibResult;
import com.tg.runbhopalrun.util.LogUtil;
import com.tg.runbhopalrun.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class EventResultsTask extends AsyncTask<Void, Void, List<BibResult>> {
    public static String tag = EventResultsTask.class.getName();
    public ProgressDialog progressDialog;
    /**
     * Must be set before the task runs, because handleResult calls onTop5Loaded on it with no null
     * check.
     */
    public Top5Callback listener = null;
    Context context;
    boolean hasError;
    List<BibResult> results;
    List<NameValuePair> params;

    public EventResultsTask(Activity act, List<NameValuePair> list) {
        context = act;
        params = list;
        progressDialog = DialogUtils.createProgressDialog(context);
    }

    @Override
    protected List<BibResult> doInBackground(Void... params) {
        return fetchEventResults(params);
    }

    protected List<BibResult> fetchEventResults(Void... params) {
        // Created afresh at the start of each fetch, so entries never accumulate across calls.
        results = new ArrayList<BibResult>();
        if (NetworkUtils.isNetworkAvailable(context)) {
            String result = NetworkUtils
                    .postWithParams(
                            "http://www.racedata.example/server/service_results.php",
                            this.params);
            LogUtil.info(tag, "Response recieved " + result);

            // A null reply is reported as a lost connection rather than parsed.
            if (result == null) {
                BibResult r = new BibResult();
                r.setMessage("Your internet connection is down, please retry");
                results.add(r);
                return results;
            }

            try {
                // A reply equal to this text, ignoring case, is reported as a server problem
                // without any JSON parsing.
                if (result.equalsIgnoreCase("ConnectTimeoutException")) {
                    BibResult r = new BibResult();
                    r.setMessage("Problem fetching data from server,please try again");
                    results.add(r);
                    return results;
                }

                JSONObject jResult = new JSONObject(result);
                // A reply without a "status" key makes get throw, and the catch below reports that
                // as a server problem.
                String status = jResult.get("status").toString();

                if (status.equals("success")) {

                    JSONArray entries = jResult.getJSONArray("eventResult");
                    // With an empty array the loop is skipped and an empty list is returned, which
                    // handleResult does not pass to the listener.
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
                            String gender = entry.optString("gender");

                            // Only the single-letter codes are expanded, in either case: "m"
                            // becomes "Male" and "F" becomes "Female". Any other value, such as
                            // "Other", is kept as sent.
                            if (gender.equalsIgnoreCase("M")) {
                                gender = "Male";
                            } else if (gender.equalsIgnoreCase("F")) {
                                gender = "Female";
                            }
                            String category = entry.optString("cat");
                            // Every split is read with optString, so an absent split becomes an
                            // empty string rather than an error, and all nine are set on the
                            // result either way.
                            String split1 = entry.optString("split1");
                            String split2 = entry.optString("split2");
                            String split3 = entry.optString("split3");
                            String split4 = entry.optString("split4");
                            String split5 = entry.optString("split5");
                            String split6 = entry.optString("split6");
                            String split7 = entry.optString("split7");
                            String split8 = entry.optString("split8");
                            String split9 = entry.optString("split9");
                            // The splitN_distance keys feed the distanceN variables, which are
                            // stored as split distances; the splitN keys hold the split values
                            // themselves.
                            String distance1 = entry.optString("split1_distance");
                            String distance2 = entry.optString("split2_distance");
                            String distance3 = entry.optString("split3_distance");
                            String distance4 = entry.optString("split4_distance");
                            String distance5 = entry.optString("split5_distance");
                            String distance6 = entry.optString("split6_distance");
                            String distance7 = entry.optString("split7_distance");
                            String distance8 = entry.optString("split8_distance");
                            String distance9 = entry.optString("split9_distance");

                            // Times, ranks and links are copied as strings; no numeric or format
                            // check is made on them here.
                            String netTime = entry.optString("nettime");
                            String grossTime = entry.optString("grosstime");

                            String rank = entry.optString("rank");
                            String categoryRank = entry.optString("categoryrank");
                            String genderRank = entry
                                    .optString("genderrank");
                            String certificateUrl = entry.optString("certificate_url");
                            String shareUrl = entry.optString("share_url");

                            // A data entry never has its message set, which is what separates it
                            // from the single message entries built on the failure paths.
                            BibResult r = new BibResult();
                            r.setBib(bib);
                            r.setName(name);
                            r.setGender(gender);
                            r.setCategory(category);
                            r.setSplit1(split1);
                            r.setSplit2(
                                    split2);
                            r.setSplit3(
                                    split3);
                            r.setSplit4(
                                    split4);
                            r.setSplit5(
                                    split5);
                            r.setSplit6(
                                    split6);
                            r.setSplit7(
                                    split7);
                            r.setSplit8(
                                    split8);
                            r.setSplit9(
                                    split9);

                            r.setSplit1Distance(distance1);
                            r.setSplit2Distance(distance2);
                            r.setSplit3Distance(distance3);
                            r.setSplit4Distance(distance4);
                            r.setSplit5Distance(distance5);
                            r.setSplit6Distance(distance6);
                            r.setSplit7Distance(distance7);
                            r.setSplit8Distance(distance8);
                            r.setSplit9Distance(distance9);

                            r.setCertificateUrl(certificateUrl);
                            r.setShareUrl(shareUrl);

                            r.setNetTime(netTime);
                            r.setGrossTime(grossTime);

                            r.setRank(rank);
                            r.setCategoryRank(categoryRank);
                            r.setGenderRank(genderRank);

                            results.add(r);
                        }
                    }

                    return results;

                } else {
                    // Only the exact texts "data_not_found" and "to_many_records" get their own
                    // message. Any other non-success status, including an empty one, is shown as
                    // results awaiting approval.
                    if (jResult.get("status").equals("data_not_found")) {
                        BibResult r = new BibResult();
                        r.setMessage("Invalid BIB/Name");
                        results.add(r);
                        return results;
                    } else if (jResult.get("status").equals("to_many_records")) {
                        BibResult r = new BibResult();
                        r.setMessage("To many participants found, please further refine your search");

                        results.add(r);
                        return results;
                    } else {
                        BibResult r = new BibResult();
                        r.setMessage("Results will be displayed here post run, only after the organiser approves");
                        results.add(r);
                        return results;
                    }
                }

            } catch (Exception e) {
                // A reply that cannot be read is reported as a server problem.
                results = new ArrayList<BibResult>();
                BibResult r = new BibResult();
                r.setMessage("Problem fetching data from server,please try again");
                results.add(r);
                return results;
            }

        }

        // Reached only when the network check fails, since every path inside that check returns.
        BibResult r = new BibResult();
        r.setMessage("Requires internet connection, please check your settings");
        results.add(r);
        return results;
    }

    @Override
    protected void onPostExecute(List<BibResult> result) {
        handleResult(result);
    }

    /**
     * The dialog is dismissed in both branches; the listener gets the list only when there was no
     * error and it holds at least one entry.
     */
    protected void handleResult(List<BibResult> result) {
        super.onPostExecute(result);

        if (!hasError) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // The list is empty only when "success" came with an empty array, so failure messages
            // reach the listener as well.
            if (result != null && result.size() > 0) {
                listener.onTop5Loaded(result);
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
        // Shown on the UI thread before the fetch starts, and closed by handleResult.
        progressDialog.show();
    }
}
