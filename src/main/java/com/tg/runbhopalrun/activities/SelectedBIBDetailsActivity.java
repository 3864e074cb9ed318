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

/**
 * Shows one runner's result, passed as a parcelable under "SelectedResult", as a two-column table
 * of label and value. Fields with a null or empty value are left out.
 */
public class SelectedBIBDetailsActivity extends Activity implements OnClickListener {
	ImageButton backButton;
	ImageView timingLogo, backArrow;
	ImageView homeButton;
	BibResult selectedResult;
	TableLayout resultTable;
	TextView headerText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The matching exit animation is set in onPause.
		overridePendingTransition(R.anim.pull_in_from_left, R.anim.hold);
		setContentView(R.layout.searchedbibdetails);
		selectedResult = new BibResult();
		// This parcel replaces the instance created above, and populateTable reads it directly, so
		// callers must always put "SelectedResult" in the intent.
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
		populateTable(selectedResult);
	}

	@Override
	protected void onPause() {
		// Set before super.onPause so the exit uses push_out_to_left while this screen holds
		// still.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_left);
		super.onPause();
	}
	private void setupBackButton() {
		backButton = (ImageButton) findViewById(R.id.imageViewBackButton);
		backButton.setOnClickListener(this);
	}

	/**
	 * Builds one separator row and one data row per non-empty field, then a closing line. Link
	 * fields get a red "Click Here" link instead of the raw value.
	 */
	private void populateTable(BibResult selectedResult) {
		// Pixels per dp, truncated to an int. A density of 1.5 gives 1 and 3.0 gives 3. Only the
		// header's left margin uses it.
		final int scale = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
						.getDisplayMetrics());
		BibResult mainResult = new BibResult();
		mainResult = selectedResult;

		String bibNo = mainResult.getBibNo();
		String name = mainResult.getName();
		String category = mainResult.getCategory();
		String gender = mainResult.getGender();
		String split1 = mainResult.getSplit1();
		String split2 = mainResult.getSplit2();
		String split3 = mainResult.getSplit3();
		String split4 = mainResult.getSplit4();
		String split5 = mainResult.getSplit5();
		String split6 = mainResult.getSplit6();
		String split7 = mainResult.getSplit7();
		String split8 = mainResult.getSplit8();
		String split9 = mainResult.getSplit9();

		String split1km = mainResult.getSplit1Km();
		String split2km = mainResult.getSplit2Km();
		String split3km = mainResult.getSplit3Km();
		String split4km = mainResult.getSplit4Km();
		String split5km = mainResult.getSplit5Km();
		String split6km = mainResult.getSplit6Km();
		String split7km = mainResult.getSplit7Km();
		String split8km = mainResult.getSplit8Km();
		String split9km = mainResult.getSplit9Km();
		String certificateURL = mainResult.getCertificateUrl();
		String shareURL = mainResult.getShareUrl();
		String netTime = mainResult.getNetTime();
		String grossTime = mainResult.getGrossTime();
		String overallRank = mainResult.getOverallRank();
		String categoryRank = mainResult.getCategoryRank();
		String genderRank = mainResult.getGenderRank();
		// The values and labels arrays must keep the same length and order, because index j in one
		// pairs with index j in the other. The split values sit at indexes 7 to 15, which the loop
		// below relies on.
		String[] values = { bibNo, name, gender, category, overallRank,
				genderRank, categoryRank, split1, split2, split3, split4,
				split5, split6, split7, split8, split9, netTime, grossTime,
				certificateURL, shareURL };
		String stringRoomArray[] = { "Bib No",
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
		// pos counts the kept fields. The mod arrays are sized for the case where every field is
		// kept and are filled from index 0, so any unused slots at the end stay null.
		int pos = 0;
		String[] modStringRoomArray = new String[stringRoomArray.length];
		String[] modValues = new String[values.length];
		// Keep only the fields that have a value; split headers get their distance appended
		for (int j = 0; j < values.length; j++) {
			String value = values[j];
			String headerStringValue = stringRoomArray[j];
			if (value != null) {
				if (!value.equals("")) {
					// For example, split1 "00:25:10" with split1Km "5" gives the header "Split 1 @
					// 5KM". A null or empty distance leaves "Split 1" unchanged.
					if (j == 7) {
						if (split1km != null) {
							if (!split1km.equals("")) {
								headerStringValue = headerStringValue + " @ "
										+ split1km + "KM";
							}
						}
					}else if (j == 8) {
						if (split2km != null) {
							if (!split2km.equals("")) {
								headerStringValue = headerStringValue + " @ "
										+ split2km + "KM";
							}
						}
					}else if (j == 9) {
						if (split3km != null) {
							if (!split3km.equals("")) {
								headerStringValue = headerStringValue + " @ "
										+ split3km + "KM";
							}
						}
					}else if (j == 10) {
						if (split4km != null) {
							if (!split4km.equals("")) {
								headerStringValue = headerStringValue + " @ "
										+ split4km + "KM";
							}
						}
					}else if (j == 11) {
						if (split5km != null) {
							if (!split5km.equals("")) {
								headerStringValue = headerStringValue + " @ "
										+ split5km + "KM";
							}
						}
					}else if (j == 12) {
						if (split6km != null) {
							if (!split6km.equals("")) {
								headerStringValue = headerStringValue + " @ "
										+ split6km + "KM";
							}
						}
					}else if (j == 13) {
						if (split7km != null) {
							if (!split7km.equals("")) {
								headerStringValue = headerStringValue + " @ "
										+ split7km + "KM";
							}
						}
					}else if (j == 14) {
						if (split8km != null) {
							if (!split8km.equals("")) {
								headerStringValue = headerStringValue + " @ "
										+ split8km + "KM";
							}
						}
					}else if (j == 15) {
						if (split9km != null) {
							if (!split9km.equals("")) {
								headerStringValue = headerStringValue + " @ "
										+ split9km + "KM";
							}
						}
					}
					modStringRoomArray[pos] = headerStringValue;
					modValues[pos] = value;
					pos++;
				}
			}
		}

		// This drops the trailing null slots, so modValues ends up with exactly pos entries.
		// modStringRoomArray keeps its full length, but only its first pos entries are read.
		String[] arrToProcess = modValues;
		List<String> formattedArr = new ArrayList<String>();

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
						TableRow.LayoutParams.MATCH_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT, 1);
				// resultTable.addView below passes its own LayoutParams, which replace the ones
				// set here.
				tableRow.setLayoutParams(tableRowParams);
				tableRow.setPadding(0, 0, 0, 12);
				if (i % 2 == 0) {
				} else {
				}
				TableRow.LayoutParams params = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT, 1);
				// Only the left margin is scaled by density; the other margins are raw pixels.
				params.setMargins(15 * scale, 15, 15, 15);

				// Header column
				TextView columnOneDate = new TextView(this);
				Typeface font = Typeface.createFromAsset(getAssets(),
						"fonts/RalewayRegular.ttf");
				columnOneDate.setLayoutParams(params);
				columnOneDate.setTextColor(Color.parseColor("#000000"));
				columnOneDate.setTypeface(Typeface.DEFAULT_BOLD);
				columnOneDate.setGravity(Gravity.LEFT);
				// This replaces the bold typeface set two lines above, so the text renders in the
				// asset font.
				columnOneDate.setTypeface(font);
				columnOneDate.setText(modStringRoomArray[i]);
				TableRow.LayoutParams params1 = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT, 1);
				params1.setMargins(10, 15, 0, 15);
				// Value column
				TextView columnTwoDate = new TextView(this);
				columnTwoDate.setLayoutParams(params1);
				columnTwoDate.setTextColor(Color.parseColor("#000000"));
				columnTwoDate.setTypeface(Typeface.DEFAULT_BOLD);
				columnTwoDate.setGravity(Gravity.LEFT);

				columnTwoDate.setTypeface(font);
				// The link check compares label text without case. Split labels never match,
				// because they start with "Split".
				if (modStringRoomArray[i]
						.equalsIgnoreCase("Certificate Url")
						|| modStringRoomArray[i]
								.equalsIgnoreCase("Share Url")) {
					columnTwoDate.setClickable(true);
					// The movement method is set before setText, so the TextView keeps the text as
					// a Spannable. That makes the cast below valid and the link clickable.
					columnTwoDate
							.setMovementMethod(LinkMovementMethod.getInstance());

					columnTwoDate.setText(Html.fromHtml("<a href="
							+ modValues[i] + ">Click Here</a>"));
					Spannable mySpannable = (Spannable) columnTwoDate.getText();

					ForegroundColorSpan myNormalTextSpan = new ForegroundColorSpan(
							Color.RED);

					// The range 0 to 10 covers exactly the ten characters of "Click Here", so the
					// whole link text is coloured red.
					mySpannable.setSpan(myNormalTextSpan, 0, 10, 0);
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
						.setBackgroundColor(Color.parseColor("#ed6d2f"));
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
				System.out.println("exception is " + ex.getMessage());
			}
		}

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
			// If HomePageActivity is already in the task, the activities above it are finished
			// rather than a new copy being stacked on top.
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
