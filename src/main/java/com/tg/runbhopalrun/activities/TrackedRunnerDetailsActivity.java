/*
 * Fetches one tracked runner's details from a service and shows them as a table of labels and
 * values. onCreate reads a Runner parcel and calls loadDetails, which starts ServiceDetailsTask
 * with the runner's bib number and registers this activity as its listener. When onParamsReady
 * receives a list of name and value pairs, populateTable turns each pair with a non-empty value
 * into a row, using the pair's name as the label. The navigation controls close the screen, go
 * home or open a web page through onClick.
 */
package com.tg.runbhopalrun.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.callbacks.ParamsCallback;
import com.tg.runbhopalrun.model.Runner;
import com.tg.runbhopalrun.tasks.ServiceDetailsTask;
import com.tg.runbhopalrun.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TrackedRunnerDetailsActivity extends Activity implements
		OnClickListener, ParamsCallback {
	ImageButton backButton;
	ImageView timingLogo, backArrow;
	ImageView homeButton;
	/**
	 * Runner passed in by the caller; only its bib number is used, to build the request.
	 */
	Runner selectedResult;
	TableLayout resultTable;
	TextView headerText;
	ServiceDetailsTask detailsTask;
	/**
	 * This activity, kept to pass as the context for the task and for toasts.
	 */
	Activity hostActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.pull_in_from_left, R.anim.hold);
		setContentView(R.layout.searchedbibdetails);
		hostActivity = this;
		selectedResult = new Runner();
		// Expects a Runner under the key "SelectedResult1"; loadDetails reads its bib number
		// directly, so the extra must be present.
		selectedResult = getIntent().getParcelableExtra("SelectedResult1");
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/RalewayRegular.ttf");
		headerText = (TextView) findViewById(R.id.textViewHeaderMenu);
		headerText.setTypeface(font);
		headerText.setText("Runner Information");
		headerText.setOnClickListener(this);
		backArrow = (ImageView) findViewById(R.id.imageViewBackArrow);
		backArrow.setOnClickListener(this);
		homeButton = (ImageView) findViewById(R.id.imageViewHomeButton);
		homeButton.setOnClickListener(this);

		timingLogo = (ImageView) findViewById(R.id.imageViewTimingLogo);
		timingLogo.setOnClickListener(this);
		resultTable = (TableLayout) findViewById(R.id.tableLayoutRoot);
		setupBackButton();

		// Runs last, after resultTable is found, because the table is filled later from the task's
		// reply.
		loadDetails(selectedResult);
	}

	@Override
	protected void onPause() {
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_left);
		super.onPause();
	}

	private void setupBackButton() {
		backButton = (ImageButton) findViewById(R.id.imageViewBackButton);
		backButton.setOnClickListener(this);
	}

	private void populateTable(List<NameValuePair> nameValuePairs) {
		// One dip in whole pixels, e.g. 2 at density 2.0, which makes the label's left margin 30
		// px there.
		final int scale = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
						.getDisplayMetrics());
		// Names and values go into parallel lists, so index j in labels and values still refers to
		// the same pair.
		List<String> keysList = new ArrayList<String>();
		List<String> valuesList = new ArrayList<String>();
		for (NameValuePair pair : nameValuePairs) {
			String key = pair.getName();
			String value = pair.getValue();
			keysList.add(key);
			valuesList.add(value);
		}

		// Logs every received name and value at error level, empty ones included, before they are
		// filtered below.
		Log.e("keys@@@@", keysList.toString());
		Log.e("values@@@@", valuesList.toString());

		String[] values = new String[valuesList.size()];

		valuesList.toArray(values);
		String[] labels = new String[keysList.size()];
		keysList.toArray(labels);
		int pos = 0;
		String[] keptLabels = new String[labels.length];
		String[] keptValues = new String[values.length];
		// Keep only the fields that have a value
		for (int j = 0; j < values.length; j++) {
			String value = values[j];
			String label = labels[j];
			// Pairs with a null or empty value are dropped along with their name, which keeps
			// keptLabels and keptValues aligned; e.g. pairs a=1, b="", c=2 keep a and c at
			// positions 0 and 1.
			if (value != null) {
				if (!value.equals("")) {

					keptLabels[pos] = label;

					keptValues[pos] = value;
					pos++;
				}
			}
		}

		List<String> nonEmptyValues = new ArrayList<String>();

		// This trims the null slots left at the end, so keptValues has exactly pos entries.
		for (int i = 0; i < keptValues.length; i++) {
			String value = keptValues[i];
			if (value != null && value.length() > 0) {
				nonEmptyValues.add(value);
			}
		}

		keptValues = nonEmptyValues
				.toArray(new String[nonEmptyValues.size()]);

		for (int i = 0; i < keptValues.length; i++) {
			try {
				TableRow tableRow = new TableRow(this);
				TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(
						1, TableRow.LayoutParams.WRAP_CONTENT);
				tableRow.setLayoutParams(tableRowParams);
				tableRow.setPadding(0, 0, 0, 12);
				if (i % 2 == 0) {
				} else {
				}
				// Label and value cells use width 0 with weight 1, so the two columns share the
				// row's width equally.
				TableRow.LayoutParams labelParams = new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT, 1);
				labelParams.setMargins(15 * scale, 15, 15, 15);

				// Header column
				TextView labelView = new TextView(this);
				Typeface font = Typeface.createFromAsset(getAssets(),
						"fonts/RalewayRegular.ttf");
				labelView.setLayoutParams(labelParams);
				labelView.setTextColor(Color.BLACK);
				labelView.setTypeface(Typeface.DEFAULT_BOLD);
				labelView.setGravity(Gravity.LEFT);
				labelView.setTypeface(font);
				labelView.setText(keptLabels[i]);
				TableRow.LayoutParams valueParams = new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT, 1);
				valueParams.setMargins(10, 15, 0, 15);
				// Value column
				TextView valueView = new TextView(this);
				valueView.setLayoutParams(valueParams);
				valueView.setTextColor(Color.BLACK);
				valueView.setTypeface(Typeface.DEFAULT_BOLD);
				valueView.setGravity(Gravity.LEFT);

				valueView.setTypeface(font);
				// Link rendering depends on the service naming these pairs exactly "Certificate
				// Url" or "Share Url", in any letter case.
				if (keptLabels[i]
						.equalsIgnoreCase("Certificate Url")
						|| keptLabels[i]
								.equalsIgnoreCase("Share Url")) {
					valueView.setClickable(true);
					valueView
							.setMovementMethod(LinkMovementMethod.getInstance());
					// The value becomes the link target behind the text "Click Here"; unlike the
					// other detail screen, no colour span is applied.
					valueView.setText(Html.fromHtml("<a href="
							+ keptValues[i] + "> Click Here </a>"));
				} else {

					valueView.setText(keptValues[i]);
				}
				tableRow.addView(labelView);
				tableRow.addView(valueView);
				// Separator line above the row
				TableRow separatorRow = new TableRow(this);
				TableRow.LayoutParams separatorRowParams = new TableRow.LayoutParams(
						TableRow.LayoutParams.MATCH_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT);
				separatorRow.setLayoutParams(separatorRowParams);
				// Only the background colour shows; the empty cell gives the row its height.
				separatorRow
						.setBackgroundColor(Color
								.parseColor("#ed6d2f"));
				TextView separatorCell = new TextView(this);
				TableRow.LayoutParams separatorCellParams = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT, 1);
				separatorCell.setLayoutParams(separatorCellParams);
				separatorRow.addView(separatorCell);
				resultTable.addView(separatorRow,
						new TableLayout.LayoutParams(
								TableLayout.LayoutParams.WRAP_CONTENT,
								TableLayout.LayoutParams.WRAP_CONTENT));
				resultTable.addView(tableRow, new TableLayout.LayoutParams(
						TableLayout.LayoutParams.WRAP_CONTENT,
						TableLayout.LayoutParams.WRAP_CONTENT));
				// Closing line after the last row
				if (i == keptValues.length - 1) {
					TableRow closingRow = new TableRow(this);
					TableRow.LayoutParams closingRowParams = new TableRow.LayoutParams(
							TableRow.LayoutParams.MATCH_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT);
					closingRow.setLayoutParams(closingRowParams);
					closingRow
							.setBackgroundColor(Color
									.BLACK);
					TextView closingCell = new TextView(this);
					TableRow.LayoutParams closingCellParams = new TableRow.LayoutParams(
							TableRow.LayoutParams.WRAP_CONTENT, 1);
					closingCell.setLayoutParams(closingCellParams);
					closingRow.addView(closingCell);
					resultTable.addView(closingRow,
							new TableLayout.LayoutParams(
									TableLayout.LayoutParams.WRAP_CONTENT,
									TableLayout.LayoutParams.WRAP_CONTENT));
				}
			} catch (Exception ex) {
				// A row that throws is reported on standard output and skipped; later rows are
				// still added.
				System.out
						.println("exception is " + ex.getMessage());
			}
		}

	}

	/**
	 * Sends a request only for a non-empty bib number; otherwise it shows a toast and the table
	 * stays empty.
	 */
	protected void loadDetails(Runner runner) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The request carries a single parameter, "bib", holding the runner's bib number.
		params.add(new BasicNameValuePair("bib", runner.getBibNo()));

		if (!runner.getBibNo().equals("") && runner.getBibNo().length() > 0) {
			detailsTask = new ServiceDetailsTask(hostActivity, params);
			detailsTask.execute();
			// Registers this activity as the task's listener, so its ParamsCallback method
			// onParamsReady can receive the parsed reply.
			detailsTask.listener = this;
		} else
			NetworkUtils.showToast(hostActivity, "Runner Details not avaliable.");

	}

	/**
	 * Last reply received, set by onParamsReady.
	 */
	List<NameValuePair> responsePairs;

	@Override
	public void onParamsReady(List<NameValuePair> list) {
		if (list != null) {

			responsePairs = new ArrayList<NameValuePair>();
		}
		Log.e("Response@@@@@:", list + "");
		// The incoming list replaces the field and the table is built from it; rows are appended
		// to resultTable, so a second call would add to the rows already shown.
		responsePairs = list;
		populateTable(responsePairs);

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.imageViewBackArrow:
		case R.id.imageViewBackButton:
		case R.id.textViewHeaderMenu:
			finish();
			break;

		case R.id.imageViewHomeButton:
			// CLEAR_TOP closes the screens above an existing home page rather than stacking
			// another one.
			intent = new Intent(getApplicationContext(), HomePageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.imageViewTimingLogo:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.eventclock.example/")));
			break;

		}

	}
}
