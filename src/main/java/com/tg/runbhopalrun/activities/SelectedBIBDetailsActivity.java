/*
 * Shows one runner's race result as a two-column table of labels and values. onCreate wires the
 * header, back, home and timing-logo controls to onClick, reads a BibResult parcel from the
 * launching intent and passes it to populateTable. populateTable pairs each result field with a
 * fixed label, drops fields with no value, adds split distances to split labels, and appends
 * separator, data and closing rows to the layout's table. The back controls and the header text
 * close the screen; the home control returns to the home page.
 */
package com.tg.runbhopalrun.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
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
import com.tg.runbhopalrun.model.BibResult;

import java.util.ArrayList;
import java.util.List;

public class SelectedBIBDetailsActivity extends Activity implements OnClickListener {
	ImageButton backButton;
	ImageView timingLogo, backArrow;
	ImageView homeButton;
	/**
	 * Result shown on this screen; set from the intent extra in onCreate and read only by
	 * populateTable.
	 */
	BibResult selectedResult;
	TableLayout resultTable;
	TextView headerText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Entry animation: this screen pulls in from the left while the previous one holds.
		overridePendingTransition(R.anim.pull_in_from_left, R.anim.hold);
		setContentView(R.layout.searchedbibdetails);
		selectedResult = new BibResult();
		// Expects a BibResult stored under the key "SelectedResult" by the caller; populateTable
		// reads its fields without a check, so the extra has to be present.
		selectedResult = getIntent().getParcelableExtra("SelectedResult");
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
		// Runs after resultTable is looked up, because populateTable adds its rows straight into
		// that view.
		populateTable(selectedResult);
	}

	@Override
	protected void onPause() {
		// Exit animation used when the screen is left: the outgoing view pushes out to the left.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_left);
		super.onPause();
	}
	private void setupBackButton() {
		backButton = (ImageButton) findViewById(R.id.imageViewBackButton);
		backButton.setOnClickListener(this);
	}

	private void populateTable(BibResult selectedResult) {
		// Pixels in one density-independent pixel, truncated to int. At density 2.0 this is 2, so
		// the label's left margin below is 30 px; at 1.5 it truncates to 1, giving 15 px.
		final int scale = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
						.getDisplayMetrics());

		String bibNo = selectedResult.getBibNo();
		String name = selectedResult.getName();
		String category = selectedResult.getCategory();
		String gender = selectedResult.getGender();
		String split1 = selectedResult.getSplit1();
		String split2 = selectedResult.getSplit2();
		String split3 = selectedResult.getSplit3();
		String split4 = selectedResult.getSplit4();
		String split5 = selectedResult.getSplit5();
		String split6 = selectedResult.getSplit6();
		String split7 = selectedResult.getSplit7();
		String split8 = selectedResult.getSplit8();
		String split9 = selectedResult.getSplit9();

		String split1km = selectedResult.getSplit1Km();
		String split2km = selectedResult.getSplit2Km();
		String split3km = selectedResult.getSplit3Km();
		String split4km = selectedResult.getSplit4Km();
		String split5km = selectedResult.getSplit5Km();
		String split6km = selectedResult.getSplit6Km();
		String split7km = selectedResult.getSplit7Km();
		String split8km = selectedResult.getSplit8Km();
		String split9km = selectedResult.getSplit9Km();
		String certificateURL = selectedResult.getCertificateUrl();
		String shareURL = selectedResult.getShareUrl();
		String netTime = selectedResult.getNetTime();
		String grossTime = selectedResult.getGrossTime();
		String overallRank = selectedResult.getOverallRank();
		String categoryRank = selectedResult.getCategoryRank();
		String genderRank = selectedResult.getGenderRank();
		// Order matters: values[j] must match labels[j], and the split checks below rely on Split
		// 1 to Split 9 sitting at indices 7 to 15.
		String[] values = { bibNo, name, gender, category, overallRank,
				genderRank, categoryRank, split1, split2, split3, split4,
				split5, split6, split7, split8, split9, netTime, grossTime,
				certificateURL, shareURL };
		// One label per entry of values; "Certificate Url" and "Share Url" are also matched later
		// to turn their values into links.
		String labels[] = { "Bib No",
				"Name", "Gender",
				"Category", "Over all Rank",
				"Gender Rank", "Category Rank",
				"Split 1", "Split 2",
				"Split 3", "Split 4",
				"Split 5", "Split 6",
				"Split 7", "Split 8",
				"Split 9", "Net Time",
				"Gross Time", "Certificate Url",
				"Share Url" };
		// pos counts the kept fields. The kept arrays are sized for the case where every field is
		// kept and are filled from index 0, so any unused slots at the end stay null.
		int pos = 0;
		String[] keptLabels = new String[labels.length];
		String[] keptValues = new String[values.length];
		// Keep only the fields that have a value; split headers get their distance appended
		for (int j = 0; j < values.length; j++) {
			String value = values[j];
			String label = labels[j];
			// Null and empty values are skipped together with their label, so both kept arrays
			// stay aligned. For example, with an empty gender, Category lands at pos 2 and every
			// later pair shifts up by one.
			if (value != null) {
				if (!value.equals("")) {
					// A split label gains its distance only when the matching km value is
					// non-empty; for j 9 with split3km "10.5" the label becomes "Split 3 @
					// 10.5KM", otherwise it stays "Split 3".
					if (j == 7) {
						if (split1km != null) {
							if (!split1km.equals("")) {
								label = label + " @ "
										+ split1km + "KM";
							}
						}
					}else if (j == 8) {
						if (split2km != null) {
							if (!split2km.equals("")) {
								label = label + " @ "
										+ split2km + "KM";
							}
						}
					}else if (j == 9) {
						if (split3km != null) {
							if (!split3km.equals("")) {
								label = label + " @ "
										+ split3km + "KM";
							}
						}
					}else if (j == 10) {
						if (split4km != null) {
							if (!split4km.equals("")) {
								label = label + " @ "
										+ split4km + "KM";
							}
						}
					}else if (j == 11) {
						if (split5km != null) {
							if (!split5km.equals("")) {
								label = label + " @ "
										+ split5km + "KM";
							}
						}
					}else if (j == 12) {
						if (split6km != null) {
							if (!split6km.equals("")) {
								label = label + " @ "
										+ split6km + "KM";
							}
						}
					}else if (j == 13) {
						if (split7km != null) {
							if (!split7km.equals("")) {
								label = label + " @ "
										+ split7km + "KM";
							}
						}
					}else if (j == 14) {
						if (split8km != null) {
							if (!split8km.equals("")) {
								label = label + " @ "
										+ split8km + "KM";
							}
						}
					}else if (j == 15) {
						if (split9km != null) {
							if (!split9km.equals("")) {
								label = label + " @ "
										+ split9km + "KM";
							}
						}
					}
					keptLabels[pos] = label;
					keptValues[pos] = value;
					pos++;
				}
			}
		}

		// This drops the trailing null slots, so keptValues ends up with exactly pos entries.
		// keptLabels keeps its full length, but only its first pos entries are read.
		List<String> nonEmptyValues = new ArrayList<String>();

		for (int i = 0; i < keptValues.length; i++) {
			String value = keptValues[i];
			if (value != null && value.length() > 0) {
				nonEmptyValues.add(value);
			}
		}

		keptValues = nonEmptyValues
				.toArray(new String[nonEmptyValues.size()]);

		// One pass per kept field; i indexes keptLabels and keptValues together, which holds
		// because the filter above and the trim both keep fields in their original order.
		for (int i = 0; i < keptValues.length; i++) {
			try {
				TableRow tableRow = new TableRow(this);
				TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(
						TableRow.LayoutParams.MATCH_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT, 1);
				tableRow.setLayoutParams(tableRowParams);
				tableRow.setPadding(0, 0, 0, 12);
				if (i % 2 == 0) {
				} else {
				}
				TableRow.LayoutParams labelParams = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT, 1);
				// Only the left margin is scaled by density; the other margins are raw pixels.
				labelParams.setMargins(15 * scale, 15, 15, 15);

				// Header column
				TextView labelView = new TextView(this);
				Typeface font = Typeface.createFromAsset(getAssets(),
						"fonts/RalewayRegular.ttf");
				labelView.setLayoutParams(labelParams);
				labelView.setTextColor(Color.BLACK);
				labelView.setTypeface(Typeface.DEFAULT_BOLD);
				labelView.setGravity(Gravity.LEFT);
				// Replaces the bold default set just above, so the label is drawn in the Raleway
				// asset font.
				labelView.setTypeface(font);
				labelView.setText(keptLabels[i]);
				TableRow.LayoutParams valueParams = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT, 1);
				valueParams.setMargins(10, 15, 0, 15);
				// Value column
				TextView valueView = new TextView(this);
				valueView.setLayoutParams(valueParams);
				valueView.setTextColor(Color.BLACK);
				valueView.setTypeface(Typeface.DEFAULT_BOLD);
				valueView.setGravity(Gravity.LEFT);

				valueView.setTypeface(font);
				// The case-insensitive match is on the label text, so these two fields become
				// links only while their labels are exactly these words with no suffix.
				if (keptLabels[i]
						.equalsIgnoreCase("Certificate Url")
						|| keptLabels[i]
								.equalsIgnoreCase("Share Url")) {
					valueView.setClickable(true);
					valueView
							.setMovementMethod(LinkMovementMethod.getInstance());

					// The value becomes the link target; the visible text is "Click Here".
					valueView.setText(Html.fromHtml("<a href="
							+ keptValues[i] + ">Click Here</a>"));
					Spannable linkText = (Spannable) valueView.getText();

					ForegroundColorSpan redSpan = new ForegroundColorSpan(
							Color.RED);

					// "Click Here" has 10 characters, so the span from 0 to 10 colours the whole
					// visible link red.
					linkText.setSpan(redSpan, 0, 10, 0);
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
				// Only the row's background colour shows; the empty cell inside it just gives the
				// row a height.
				separatorRow
						.setBackgroundColor(Color.parseColor("#ed6d2f"));
				TextView separatorCell = new TextView(this);
				TableRow.LayoutParams separatorCellParams = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT, 1);
				separatorCell.setLayoutParams(separatorCellParams);
				separatorRow.addView(separatorCell);
				// Added before the data row, so each field in the table is preceded by its own
				// separator.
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
					// Built like the separator but in black, closing the table after the last
					// field.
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
				// A failing row is only printed to standard output and the loop goes on, so later
				// fields still appear; if the last field fails, its closing row is not added.
				System.out.println("exception is " + ex.getMessage());
			}
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Back arrow, back button and header text all close this screen; the home icon and the
		// timing logo start other activities.
		switch (v.getId()) {

		case R.id.imageViewBackArrow:
		case R.id.imageViewBackButton:
		case R.id.textViewHeaderMenu:
			finish();
			break;

		case R.id.imageViewHomeButton:
			intent = new Intent(getApplicationContext(), HomePageActivity.class);
			// With CLEAR_TOP, if the home page is already in the back stack, the screens above it,
			// this one included, are closed instead of a new copy being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.imageViewTimingLogo:
			// Opens a web page through ACTION_VIEW, handled by whichever app is registered for web
			// addresses, normally a browser.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.eventclock.example/")));
			break;

		}

	}
}
