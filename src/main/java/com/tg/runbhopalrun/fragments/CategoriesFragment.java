/*
 * Presents three race-category rows and opens SubCategoriesActivity for the one tapped, passing a
 * "FromCategory" string extra that identifies the choice. Views are looked up, given click
 * listeners and styled in onStart, which runs after onCreateView has inflated the layout, so
 * getView() is non-null there. onStart also sets the context field that onClick uses to build each
 * intent, so clicks depend on onStart having run.
 */
package com.tg.runbhopalrun.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.activities.SubCategoriesActivity;

@SuppressLint("NewApi")
public class CategoriesFragment extends Fragment implements OnClickListener {

	LinearLayout halfMarathonLayout;
	LinearLayout tenKLayout;
	LinearLayout fiveKLayout;

	TextView halfMarathonText;
	TextView tenKText;
	TextView fiveKText;

	/**
	 * Set in onStart and read by onClick when it builds intents.
	 */
	Context context;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.categories, container,false);
	}


	@Override
	public void onStart() {
		super.onStart();

		context = CategoriesFragment.this.getActivity().getApplicationContext();

		// The three rows are the click targets, and the TextViews inside them only receive the
		// font.
		halfMarathonLayout = (LinearLayout) getView().findViewById(R.id.linearLayout21KHalfMarathon);
        tenKLayout = (LinearLayout) getView().findViewById(R.id.linearLayout10KRun);
		fiveKLayout = (LinearLayout) getView().findViewById(R.id.linearLayout5KRun);

		halfMarathonLayout.setOnClickListener(this);
		tenKLayout.setOnClickListener(this);
		fiveKLayout.setOnClickListener(this);

		halfMarathonText = (TextView) getView().findViewById(R.id.textViewHalfMarathon);
		tenKText = (TextView) getView().findViewById(R.id.textView10KRun);
		fiveKText = (TextView) getView().findViewById(R.id.textView5KRun);

		String fontPath = "fonts/RalewayRegular.ttf";

		// The typeface is created again on every onStart, and the same instance is applied to all
		// three labels.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);

		halfMarathonText.setTypeface(typeface);
		tenKText.setTypeface(typeface);
		fiveKText.setTypeface(typeface);


	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		// Cases are matched on the tapped view's id, so their order does not matter. Each one
		// starts the same activity and differs only in the extra value it passes.
		switch (id) {


		case R.id.linearLayout10KRun:

			Intent intent2 = new Intent(context,SubCategoriesActivity.class);

			intent2.putExtra("FromCategory", "HM");
			startActivity(intent2);
			break;


		case R.id.linearLayout21KHalfMarathon:


			Intent intent1 = new Intent(context,SubCategoriesActivity.class);

			intent1.putExtra("FromCategory", "Marathon");
			startActivity(intent1);

			break;

		case R.id.linearLayout5KRun:

			Intent intent3 = new Intent(context,SubCategoriesActivity.class);

			intent3.putExtra("FromCategory", "5KMRUN");
			startActivity(intent3);
			break;

		// Any other view id is ignored.
		default:
			break;
		}

	}

}
