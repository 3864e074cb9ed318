/*
 * Shows a notification's message and description, passed in the launching intent as
 * "MessageReceivedIs" and "DescriptionReceivedIs", in two text views on a screen without a title
 * bar.
 */
package com.tg.runbhopalrun.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.runbhopalrun.R;

public class UpdateNotificationActivity extends Activity implements
		OnClickListener {
	ImageView timingLogo;
	int counter = 0;
	TextView messageText, descriptionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; window features cannot be requested afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.updatelist);
		timingLogo = (ImageView) findViewById(R.id.imageViewTimingLogo);
		timingLogo.setOnClickListener(this);
		messageText = (TextView) findViewById(R.id.messagetxt);
		descriptionText = (TextView) findViewById(R.id.descriptiontxt);

		Intent intent = getIntent();
		intent.getStringExtra("RowId");
		String messageReceived = intent
				.getStringExtra("MessageReceivedIs");
		String descriptionReceived = intent
				.getStringExtra("DescriptionReceivedIs");
		// A missing extra gives null, which TextView displays as empty text.
		messageText.setText(messageReceived);
		descriptionText.setText(descriptionReceived);

	}

	@Override
	public void onClick(View v) {

	}

}
