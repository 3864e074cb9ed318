/*
 * Shows a bundled HTML page in a WebView, chosen by the "FromCategory" string from the launching
 * intent, and sets the header text to match it. The navigation controls go to onClick, where the
 * back controls and the header close the screen, the home icon returns to the home page and the
 * timing logo opens a web page.
 */
package com.tg.runbhopalrun.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.runbhopalrun.R;

public class SubCategoriesActivity extends Activity implements OnClickListener {

	ImageButton backButton;
	ImageView timingLogo, backArrow;
	ImageView homeButton;
	TextView headerText;
	/**
	 * Stays null unless the intent carries a FromCategory extra; the chain in onCreate calls
	 * equalsIgnoreCase on it, so callers must supply one.
	 */
	String category = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, as window features cannot be requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.pull_in_from_left, R.anim.hold);
		setContentView(R.layout.subcategories);
		WebView webView = (WebView) findViewById(R.id.webView1);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/RalewayRegular.ttf");
		headerText = (TextView) findViewById(R.id.textViewHeaderMenu);
		headerText.setTypeface(font);
		headerText.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			category = bundle.getString("FromCategory");
		}
		// Matches are case-insensitive and tried in order; a value that matches none leaves the
		// WebView empty and the header with its layout text.
		if (category.equalsIgnoreCase("Marathon")) {
			webView.loadUrl("file:///android_asset/marathon.html");
			headerText.setText("Half Marathon");
		} else if (category.equalsIgnoreCase("HM")) {
			webView.loadUrl("file:///android_asset/halfmarathon.html");
			headerText.setText("11 KM");
		} else if (category.equalsIgnoreCase("5KM Run")) {
			webView.loadUrl("file:///android_asset/fivekrun.html");
			headerText.setText("5 KM");
		} else if (category.equalsIgnoreCase("5KMRUN")) {
			webView.loadUrl("file:///android_asset/fivekrun.html");
			headerText.setText("5 KM");
		} else if (category.equalsIgnoreCase("MarathonPrizes")) {
			webView.loadUrl("file:///android_asset/halfmarathonprizes.html");
			headerText.setText("Half Marathon Prizes");
		} else if (category.equalsIgnoreCase("HalfMarathonPrizes")) {
			webView.loadUrl("file:///android_asset/marathonprizes.html");
			headerText.setText("Marathon Prizes");
		} else if (category.equalsIgnoreCase("11KPrizes")) {
			webView.loadUrl("file:///android_asset/elevenkmprizes.html");
			headerText.setText("5KM RUN");
		}

		else if (category.equalsIgnoreCase("SpecialPrizes")) {
			webView.loadUrl("file:///android_asset/elevenkmprizes.html");
			headerText.setText("Special Prizes for Vasai-Taluka");
		}
		timingLogo = (ImageView) findViewById(R.id.imageViewTimingLogo);
		timingLogo.setOnClickListener(this);
		backArrow = (ImageView) findViewById(R.id.imageViewBackArrow);
		backArrow.setOnClickListener(this);
		homeButton = (ImageView) findViewById(R.id.imageViewHomeButton);
		homeButton.setOnClickListener(this);
		setupBackButton();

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
			// CLEAR_TOP closes the screens above an existing home page instead of stacking a new
			// one.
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
