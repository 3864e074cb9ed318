/*
 * Shows the current weather and a multi-day forecast for a fixed location, loaded by
 * CurrentWeatherLoadTask and ForecastLoadTask. onStart locks portrait orientation, creates the
 * progress dialog, looks up and styles the views, and then starts both tasks. The tasks read and
 * write this fragment's package-private fields, so those must be assigned before execute. Both
 * tasks show and dismiss the same dialog, so the first to finish hides it. onPause dismisses the
 * dialog and drops it.
 */
package com.tg.runbhopalrun.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.baseclass.DialogUtils;

public class WeatherForecastFragment extends Fragment implements OnClickListener {


	public ProgressDialog progressDialog;
	TextView cityText;
	TextView tempText;
	TextView skyText;
	ImageView conditionIcon;
	ImageView logoView;


	ViewPager pager;


	Context context;


	/**
	 * Static and a string because ForecastLoadTask reads it through the class, sends it as a
	 * request parameter and parses it as the page count, so it must stay a valid integer.
	 */
	static String forecastDays = "5";

	/**
	 * Passed to both tasks as their first two arguments, in this order.
	 */
	String location = "Bhopal,IN";
	String language = "en";


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.weatherforecast, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();

		context = WeatherForecastFragment.this.getActivity().getApplicationContext();
		// Portrait is requested on the hosting activity, so it applies beyond this fragment.
		WeatherForecastFragment.this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


		// A new dialog is created on every onStart, so a dialog cleared in onPause is replaced
		// when the fragment starts again.
		progressDialog = DialogUtils.createProgressDialog(getActivity());


		String fontPath = "fonts/ufonts.com_cuban-regular.ttf";

		Typeface CubanRegular = Typeface.createFromAsset(context.getAssets(), fontPath);

		cityText = (TextView) getView().findViewById(R.id.cityText);

		tempText = (TextView) getView().findViewById(R.id.temp);

		skyText = (TextView) getView().findViewById(R.id.skydesc);

		cityText.setTypeface(CubanRegular);
		tempText.setTypeface(CubanRegular);
		skyText.setTypeface(CubanRegular);

		pager = (ViewPager) getView().findViewById(R.id.pager);

		conditionIcon = (ImageView) getView().findViewById(R.id.condIcon);
		
		logoView = (ImageView) getView().findViewById(R.id.imageViewTimingLogo);
		logoView.setOnClickListener(this);

		// Both tasks start after every view and the dialog are assigned, because their callbacks
		// use them.
		new CurrentWeatherLoadTask(WeatherForecastFragment.this).execute(location,language);

		new ForecastLoadTask(WeatherForecastFragment.this).execute(location,language,forecastDays);


	}
	
	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		
		switch (id) {
		
		case R.id.imageViewTimingLogo:
			
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.race-results.example/"));
			startActivity(intent);
			break;
			
			default: break;
		
		}
		
	}
	
	 @Override
	    public void onPause() {
	        super.onPause();

	        // Clearing the field makes a task that finishes later skip the dismiss, since its null
	        // check fails.
	        if ((progressDialog != null) && progressDialog.isShowing()){
	        	progressDialog.dismiss();
	        	progressDialog=null;	
	        }

	    }

	 @Override
		public void onDestroy() {
			super.onDestroy();
		}


}
