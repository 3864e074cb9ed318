package com.tg.runbhopalrun.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.activities.adapters.ResultsTextAdapter;
import com.tg.runbhopalrun.fragments.activities.Top5ResultsFragmentActivity;
import com.tg.runbhopalrun.callbacks.ResultsCallback;
import com.tg.runbhopalrun.callbacks.TwoListCallback;
import com.tg.runbhopalrun.model.Category;
import com.tg.runbhopalrun.models.MarathonEvent;
import com.tg.runbhopalrun.tasks.CategoriesTask;
import com.tg.runbhopalrun.tasks.YearResultsTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Lists one year's events. Tapping an event loads its categories, then opens either the category
 * list or the top-five results.
 */
public class ParticularYearResultsActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener,ResultsCallback,TwoListCallback
{
	ImageButton backButton;
	ListView resultsList;
	TextView headerText;
	ListAdapter resultsAdapter;
	List<MarathonEvent> categoryList;
	List<Category> yearResultList;
	ImageView logoImage, backArrow, homeButton;
	String activityTag;
	YearResultsTask yearResultsTask;
	CategoriesTask categoryResultsTask;
	String marathonName,marathonYear;
	{
		marathonName = null;
		marathonYear = null;
	}

	private void setupAdapter()
	{
		resultsAdapter = new ResultsTextAdapter(getApplicationContext(), categoryList, activityTag);
		
		resultsList.setAdapter(resultsAdapter); 
		resultsList.setOnItemClickListener(this);
		
	}
	/**
	 * Modal error dialog. It is not cancellable, so only Ok closes it.
	 */
	private void showErrorDialog(String label){
		TextView code = new TextView(ParticularYearResultsActivity.this);
		Typeface fontType = Typeface.createFromAsset(getAssets(),
				"fonts/RalewayRegular.ttf");
		code.setTypeface(fontType);
		code.setText(label);
		code.setPadding(10, 15, 10, 10);
		code.setGravity(Gravity.CENTER_HORIZONTAL);
		code.setTextSize(18);
		code.setTextColor(Color.BLACK);

		AlertDialog.Builder builder = new AlertDialog.Builder(
				ParticularYearResultsActivity.this);
		builder.setView(code);

		builder.setCancelable(false);
		builder.setPositiveButton("Ok", new YearResultsDialogListener(
				ParticularYearResultsActivity.this));

		builder.create().show();
	}
	

	private void setupBackButton()
	{
		backButton = (ImageButton) findViewById(R.id.imageViewBackButton);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.pull_in_from_left, R.anim.hold);
		setContentView(R.layout.particularyearresultspage);
		final Bundle yearData = getIntent().getExtras();
		if (yearData != null)
		{
			marathonName = yearData.getString("MARATHONSNAME");
			marathonYear = yearData.getString("MARATHONSYEAR");
		}
		resultsList = (ListView) findViewById(R.id.listViewResultsPage);
		Typeface fontType = Typeface.createFromAsset(getAssets(),
				"fonts/RalewayRegular.ttf");
		headerText = (TextView) findViewById(R.id.textViewHeaderMenu);
		headerText.setTypeface(fontType);
		headerText.setText("Results-"+marathonYear);
		headerText.setOnClickListener(this);

		backArrow = (ImageView) findViewById(R.id.imageViewBackArrow);
		backArrow.setOnClickListener(this);

		homeButton = (ImageView) findViewById(R.id.imageViewHomeButton);
		homeButton.setOnClickListener(this);
		
		activityTag="ResultsActivity";
		
		// The year request sends the year from the extras and a fixed event name.
		List<NameValuePair> getParticularYearResultsParams=new ArrayList<NameValuePair>(2);
		getParticularYearResultsParams.add(new BasicNameValuePair("year",marathonYear));
		getParticularYearResultsParams.add(new BasicNameValuePair("eventname","Run Bhopal Run"));
		yearResultsTask = new YearResultsTask(ParticularYearResultsActivity.this,
				getParticularYearResultsParams);
		yearResultsTask.execute();
		yearResultsTask.listener=this;
		
		logoImage = (ImageView) findViewById(R.id.imageViewTimingLogo);
		logoImage.setOnClickListener(this);
		setupBackButton();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The tapped event's b() is sent as event_table.
		List<NameValuePair> getCategoryParticularYearResultsParams = new ArrayList<NameValuePair>(1);
		getCategoryParticularYearResultsParams.add(new BasicNameValuePair("event_table",categoryList.get(position).getEventTable()));
		
		List<String> stringResultList = new ArrayList<String>();
		
		// Order matters: onTwoListsLoaded reads index 0 as MARATHONSNAME and index 1 as
		// MARATHONSEVENTTABLENAME.
		stringResultList.add(categoryList.get(position).getName());
		stringResultList.add(categoryList.get(position).getEventTable());
		
		 categoryResultsTask = new CategoriesTask(
				ParticularYearResultsActivity.this,
				getCategoryParticularYearResultsParams,stringResultList);
		 
		categoryResultsTask.execute();
		categoryResultsTask.listener=this;

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

		case R.id.imageViewTimingLogo:
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.timingindia.com/")));
			break;

		case R.id.imageViewBackArrow:
		case R.id.imageViewBackButton:
		case R.id.textViewHeaderMenu:
			finish();
			break;

		case R.id.imageViewHomeButton:
			Intent homeIntent = new Intent(getApplicationContext(),
					HomePageActivity.class);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeIntent);
			break;
		}
	}

	@Override
	protected void onPause()
	{
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_left);
		super.onPause();
		// Only the year task's dialog is dismissed here. yearResultsTask is always set in
		// onCreate.
		if(yearResultsTask.progressDialog!=null && yearResultsTask.progressDialog.isShowing()){
			yearResultsTask.progressDialog.dismiss();
			yearResultsTask.progressDialog=null;
		}
	}
	
	/**
	 * A one-element list whose first entry has a non-null a() carries an error text. Any other
	 * non-empty list is shown, and a null or empty list is ignored. An error text matched by none
	 * of the branches shows neither a dialog nor a list.
	 */
	@Override
	public void onResultsLoaded(List<MarathonEvent> result) 
	{

		categoryList = result;
		
		MarathonEvent event = new MarathonEvent();
		
		if (categoryList != null && !categoryList.isEmpty())
		{
			
			String errorMessage = categoryList.get(0).getMessage();
			if (categoryList.size() == 1 && errorMessage != null ) {

				if (errorMessage.equalsIgnoreCase( "Problem fetching data from server,please try again")) {
					showErrorDialog("Problem fetching data from server,please try again");
				} else if (errorMessage
						.equalsIgnoreCase("Requires internet connection, please check your settings")) {
					showErrorDialog("Requires internet connection, please check your settings");
				} else if (errorMessage
						.equalsIgnoreCase("Your internet connection is down, please retry")) {
					showErrorDialog("Your internet connection is down, please retry");
				} else if (errorMessage
						.equalsIgnoreCase("Results will be displayed here post run, only after the organiser approves")) {
					showErrorDialog("Results will be displayed here post run, only after the organiser approves");
				}
			} else {

				setupAdapter();
			}
		} 
		
	}

	
	/**
	 * Same error convention as onResultsLoaded. "Categories not available" skips the category list
	 * and opens the top-five results directly. A normal list opens the category list.
	 */
	@Override
	public void onTwoListsLoaded(List<Category> result, List<String> stringResultList) {
		
		yearResultList = result;
		
		Category category = new Category();
		
		if (yearResultList != null && !yearResultList.isEmpty())
		{
			
			String errorMessage = yearResultList.get(0).getMessage();
			if (yearResultList.size() == 1 && errorMessage != null ) {

				if (errorMessage.equalsIgnoreCase( "Problem fetching data from server,please try again")) {
					showErrorDialog("Problem fetching data from server,please try again");
				} else if (errorMessage
						.equalsIgnoreCase("Requires internet connection, please check your settings")) {
					showErrorDialog("Requires internet connection, please check your settings");
				} else if (errorMessage
						.equalsIgnoreCase("Your internet connection is down, please retry")) {
					showErrorDialog("Your internet connection is down, please retry");
				} else if (errorMessage
						.equalsIgnoreCase("Results will be displayed here post run, only after the organiser approves")) {
					showErrorDialog("Results will be displayed here post run, only after the organiser approves");
				}else if (errorMessage
						.equalsIgnoreCase("Categories not available")) {
					
					Intent top5Activity = new Intent(getApplicationContext(),
							Top5ResultsFragmentActivity.class);
					// stringResultList holds the two values stored in onItemClick, in that order.
					top5Activity.putExtra("MARATHONSNAME", stringResultList.get(0));
					top5Activity.putExtra("MARATHONSEVENTTABLENAME", stringResultList.get(1));
					top5Activity.putExtra("MARATHONSYEAR", marathonYear);
					startActivity(top5Activity);
			
				}
				
			} else {
				Intent categoryActivity = new Intent(getApplicationContext(),
						
						CategoriesListActivity.class);
				categoryActivity.putExtra("MARATHONSNAME", stringResultList.get(0));
				categoryActivity.putExtra("MARATHONSEVENTTABLENAME", stringResultList.get(1));
				categoryActivity.putExtra("MARATHONSYEAR", marathonYear);
				// putParcelableArrayListExtra takes an ArrayList, so the cast throws
				// ClassCastException if the result is another List type.
				categoryActivity.putParcelableArrayListExtra("Categories", (ArrayList<Category>)yearResultList);
				startActivity(categoryActivity);
									
			}
		} 
		
	}

	
}
