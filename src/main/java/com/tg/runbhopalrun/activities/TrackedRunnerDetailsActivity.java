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

/**
 * Fetches a runner's details by bib number through ServiceDetailsTask and shows the returned
 * name/value pairs as a table. The labels come from the response keys, not from a fixed list.
 */
public class TrackedRunnerDetailsActivity extends Activity implements
		OnClickListener, ParamsCallback {
	ImageButton backButton;
	ImageView timingLogo, backArrow;
	ImageView homeButton;
	Runner selectedResult;
	TableLayout resultTable;
	TextView headerText;
	ServiceDetailsTask detailsTask;
	Activity hostActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.pull_in_from_left, R.anim.hold);
		setContentView(R.layout.searchedbibdetails);
		hostActivity = this;
		selectedResult = new Runner();
		// The "SelectedResult1" extra must be present, because loadDetails reads its bib number
		// straight away.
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

		// The table stays empty here and is filled later, in onParamsReady.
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

	/**
	 * Each pair's name becomes the label and its value the cell. Pairs with a null or empty value
	 * are dropped, and the order is kept.
	 */
	private void populateTable(List<NameValuePair> nameValuePairs) {
		final int scale = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
						.getDisplayMetrics());
		List<String> keysList = new ArrayList<String>();
		List<String> valuesList = new ArrayList<String>();
		for (NameValuePair pairs : nameValuePairs) {
			String key = pairs.getName();
			String value = pairs.getValue();
			keysList.add(key);
			valuesList.add(value);
		}

		Log.e("keys@@@@", keysList.toString());
		Log.e("values@@@@", valuesList.toString());

		// The array is presized, so toArray fills it in place.
		String[] values = new String[valuesList.size()];

		valuesList.toArray(values);
		String[] stringRoomArray = new String[keysList.size()];
		keysList.toArray(stringRoomArray);
		int pos = 0;
		String[] modStringRoomArray = new String[stringRoomArray.length];
		String[] modValues = new String[values.length];
		// Keep only the fields that have a value
		for (int j = 0; j < values.length; j++) {
			String value = values[j];
			String headerStringValue = stringRoomArray[j];
			if (value != null) {
				if (!value.equals("")) {

					modStringRoomArray[pos] = headerStringValue;

					modValues[pos] = value;
					pos++;
				}
			}
		}

		String[] arrToProcess = modValues;
		List<String> formattedArr = new ArrayList<String>();

		// This trims the null slots left at the end, so modValues has exactly pos entries.
		for (int i = 0; i < arrToProcess.length; i++) {
			String Object = arrToProcess[i];
			if (Object != null && Object.length() > 0) {
				formattedArr.add(Object);
			}
		}

		modValues = (String[]) formattedArr
				.toArray(new String[formattedArr.size()]);

		for (int i = 0; i < modValues.length; i++) {
			try {
				TableRow tableRow = new TableRow(this);
				TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(
						1, TableRow.LayoutParams.WRAP_CONTENT);
				// resultTable.addView below passes its own LayoutParams, which replace these.
				tableRow.setLayoutParams(tableRowParams);
				tableRow.setPadding(0, 0, 0, 12);
				if (i % 2 == 0) {
				} else {
				}
				TableRow.LayoutParams params = new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT, 1);
				params.setMargins(15 * scale, 15, 15, 15);

				// Header column
				TextView columnOneDate = new TextView(this);
				Typeface font = Typeface.createFromAsset(getAssets(),
						"fonts/RalewayRegular.ttf");
				columnOneDate.setLayoutParams(params);
				columnOneDate.setTextColor(Color.parseColor("#000000"));
				columnOneDate.setTypeface(Typeface.DEFAULT_BOLD);
				columnOneDate.setGravity(Gravity.LEFT);
				columnOneDate.setTypeface(font);
				columnOneDate.setText(modStringRoomArray[i]);
				TableRow.LayoutParams params1 = new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT, 1);
				params1.setMargins(10, 15, 0, 15);
				// Value column
				TextView columnTwoDate = new TextView(this);
				columnTwoDate.setLayoutParams(params1);
				columnTwoDate.setTextColor(Color.parseColor("#000000"));
				columnTwoDate.setTypeface(Typeface.DEFAULT_BOLD);
				columnTwoDate.setGravity(Gravity.LEFT);

				columnTwoDate.setTypeface(font);
				// A value becomes a link only when the service returns the key "Certificate Url"
				// or "Share Url", in any case.
				if (modStringRoomArray[i]
						.equalsIgnoreCase("Certificate Url")
						|| modStringRoomArray[i]
								.equalsIgnoreCase("Share Url")) {
					columnTwoDate.setClickable(true);
					columnTwoDate
							.setMovementMethod(LinkMovementMethod.getInstance());
					// Unlike SelectedBIBDetailsActivity, the link text here is padded with spaces
					// and gets no colour span.
					columnTwoDate.setText(Html.fromHtml("<a href="
							+ modValues[i] + "> Click Here </a>"));
				} else {

					columnTwoDate.setText(modValues[i]);
				}
				tableRow.addView(columnOneDate);
				tableRow.addView(columnTwoDate);
				// Separator line above the row
				TableRow tableRowBlackLine = new TableRow(this);
				TableRow.LayoutParams blackLineParams = new TableRow.LayoutParams(
						TableRow.LayoutParams.MATCH_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT);
				tableRowBlackLine.setLayoutParams(blackLineParams);
				tableRowBlackLine
						.setBackgroundColor(Color
								.parseColor("#ed6d2f"));
				TextView columnBlackLine = new TextView(this);
				TableRow.LayoutParams params3 = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT, 1);
				columnBlackLine.setLayoutParams(params3);
				tableRowBlackLine.addView(columnBlackLine);
				resultTable.addView(tableRowBlackLine,
						new TableLayout.LayoutParams(
								TableLayout.LayoutParams.WRAP_CONTENT,
								TableLayout.LayoutParams.WRAP_CONTENT));
				resultTable.addView(tableRow, new TableLayout.LayoutParams(
						TableLayout.LayoutParams.WRAP_CONTENT,
						TableLayout.LayoutParams.WRAP_CONTENT));
				// Closing line after the last row
				if (i == modValues.length - 1) {
					TableRow tableRowBlackLine1 = new TableRow(this);
					TableRow.LayoutParams blackLineParams1 = new TableRow.LayoutParams(
							TableRow.LayoutParams.MATCH_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT);
					tableRowBlackLine1.setLayoutParams(blackLineParams1);
					tableRowBlackLine1
							.setBackgroundColor(Color
									.parseColor("#000000"));
					TextView columnBlackLine1 = new TextView(this);
					TableRow.LayoutParams params4 = new TableRow.LayoutParams(
							TableRow.LayoutParams.WRAP_CONTENT, 1);
					columnBlackLine1.setLayoutParams(params4);
					tableRowBlackLine1.addView(columnBlackLine1);
					resultTable.addView(tableRowBlackLine1,
							new TableLayout.LayoutParams(
									TableLayout.LayoutParams.WRAP_CONTENT,
									TableLayout.LayoutParams.WRAP_CONTENT));
				}
			} catch (Exception ex) {
				System.out
						.println("exception is " + ex.getMessage());
			}
		}

	}

	/**
	 * Sends the runner's bib as the "bib" parameter. The task starts only for a non-empty bib;
	 * otherwise a toast is shown. getBibNo must not return null.
	 */
	protected void loadDetails(Runner runner) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("bib", runner.getBibNo()));

		if (!runner.getBibNo().equals("") && runner.getBibNo().length() > 0) {
			detailsTask = new ServiceDetailsTask(hostActivity, params);
			detailsTask.execute();
			// The listener is assigned after execute(), so the task must use it only once its
			// result is ready.
			detailsTask.listener = this;
		} else
			NetworkUtils.showToast(hostActivity, "Runner Details not avaliable.");

	}

	List<NameValuePair> responsePairs;

	@Override
	public void onParamsReady(List<NameValuePair> list) {
		if (list != null) {

			responsePairs = new ArrayList<NameValuePair>();
		}
		Log.e("Response@@@@@:", list + "");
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
