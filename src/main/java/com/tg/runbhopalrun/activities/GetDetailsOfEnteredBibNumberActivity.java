/*
 * Sends the event table and the search term to an EventResultsTask and gets the reply back through
 * the Top5Callback it implements. A lone entry carrying a message is shown in a dialog; any other
 * reply starts the details or list screen and finishes this one. onPause closes the task's
 * progress dialog so it is not left showing once this screen pauses.
 */
package com.tg.runbhopalrun.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.tg.runbhopalrun.callbacks.Top5Callback;
import com.tg.runbhopalrun.model.BibResult;
import com.tg.runbhopalrun.tasks.EventResultsTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Looks up the bib or name of the "BIBNUMBER" extra in the "EVENTTABLE" extra's results: one hit
 * opens its details, several open the list of hits, a status shows a dialog whose Ok closes this
 * screen.
 */
public class GetDetailsOfEnteredBibNumberActivity extends Activity implements Top5Callback {
	EventResultsTask searchTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		List<NameValuePair> params = new ArrayList<NameValuePair>(2);
		params.add(new BasicNameValuePair("event_table", getIntent().getStringExtra("EVENTTABLE")));
		params.add(new BasicNameValuePair("bib", getIntent().getStringExtra("BIBNUMBER")));
		searchTask = new EventResultsTask(this, params);
		searchTask.execute();
		searchTask.listener = this;
	}

	private void showErrorDialog(String message) {
		TextView messageView = new TextView(this);
		messageView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/RalewayRegular.ttf"));
		messageView.setText(message);
		messageView.setPadding(10, 15, 10, 10);
		messageView.setGravity(Gravity.CENTER_HORIZONTAL);
		messageView.setTextSize(18);
		messageView.setTextColor(Color.BLACK);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(messageView);
		builder.setCancelable(false);
		// Because the dialog cannot be cancelled, Ok is the only way to dismiss it.
		builder.setPositiveButton("Ok", new CancelDialogListener(this));
		builder.create().show();
	}

	@Override
	public void onTop5Loaded(List<BibResult> result) {
		// A lone entry whose message is set stands for a status, not a runner, so its text is
		// shown and nothing is opened.
		if (result.size() == 1 && result.get(0).getMessage() != null) {
			showErrorDialog(result.get(0).getMessage());
			return;
		}
		Intent intent;
		if (result.size() == 1) {
			intent = new Intent(getApplicationContext(), SelectedBIBDetailsActivity.class);
			intent.putExtra("SelectedResult", result.get(0));
		} else {
			intent = new Intent(getApplicationContext(), ListOfSearchedBIBActivity.class);
			// An empty reply also lands here and opens an empty list; the cast throws
			// ClassCastException unless the task's list is an ArrayList.
			intent.putParcelableArrayListExtra("SearchedList", (ArrayList<BibResult>) result);
		}
		startActivity(intent);
		// Finishing means back from the details or the list skips this lookup screen.
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The null check covers a task that never made a dialog or one already cleared here;
		// setting it to null stops a later pause from dismissing it again.
		if (searchTask.progressDialog != null && searchTask.progressDialog.isShowing()) {
			searchTask.progressDialog.dismiss();
			searchTask.progressDialog = null;
		}
	}
}
