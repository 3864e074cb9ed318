/*
 * Lists one year's marathon events and leads from a tapped event to its categories or its top
 * results. onCreate reads MARATHONSNAME and MARATHONSYEAR from the intent and starts
 * YearResultsTask, whose result comes back through onResultsLoaded. A tap in onItemClick starts
 * CategoriesTask for that event, and its result arrives in onTwoListsLoaded. Both callbacks treat
 * a one-item list that carries a message as a status report. Otherwise the events are shown with
 * ResultsTextAdapter, or the screen moves on to CategoriesListActivity. eventList is shared
 * between onResultsLoaded, which sets it, and onItemClick, which reads it.
 */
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

public class ParticularYearResultsActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener,ResultsCallback,TwoListCallback
{
	ImageButton backButton;
	ListView resultsList;
	TextView headerText;
	ListAdapter resultsAdapter;
	List<MarathonEvent> eventList;
	List<Category> categoryList;
	ImageView logoImage, backArrow, homeButton;
	String activityTag;
	YearResultsTask yearResultsTask;
	CategoriesTask categoriesTask;
	/**
	 * Both come from the intent extras in onCreate and stay null if there are none.
	 */
	String marathonName,marathonYear;
	{
		marathonName = null;
		marathonYear = null;
	}

	private void setupAdapter()
	{
		// activityTag is set to ResultsActivity in onCreate, before any result can arrive and
		// build this adapter.
		resultsAdapter = new ResultsTextAdapter(getApplicationContext(), eventList, activityTag);
		
		resultsList.setAdapter(resultsAdapter); 
		resultsList.setOnItemClickListener(this);
		
	}
	/**
	 * Builds a dialog in the Raleway font that the back key cannot dismiss; only its Ok button,
	 * handled by YearResultsDialogListener, closes it.
	 */
	private void showErrorDialog(String message){
		TextView messageView = new TextView(ParticularYearResultsActivity.this);
		Typeface fontType = Typeface.createFromAsset(getAssets(),
				"fonts/RalewayRegular.ttf");
		messageView.setTypeface(fontType);
		messageView.setText(message);
		messageView.setPadding(10, 15, 10, 10);
		messageView.setGravity(Gravity.CENTER_HORIZONTAL);
		messageView.setTextSize(18);
		messageView.setTextColor(Color.BLACK);

		AlertDialog.Builder builder = new AlertDialog.Builder(
				ParticularYearResultsActivity.this);
		builder.setView(messageView);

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
		// Without extras marathonYear is still null, so the header reads Results-null and the
		// request sends a null year.
		headerText.setText("Results-"+marathonYear);
		headerText.setOnClickListener(this);

		backArrow = (ImageView) findViewById(R.id.imageViewBackArrow);
		backArrow.setOnClickListener(this);

		homeButton = (ImageView) findViewById(R.id.imageViewHomeButton);
		homeButton.setOnClickListener(this);
		
		activityTag="ResultsActivity";
		
		// The request always names the Run Bhopal Run event; only the year changes.
		List<NameValuePair> yearParams=new ArrayList<NameValuePair>(2);
		yearParams.add(new BasicNameValuePair("year",marathonYear));
		yearParams.add(new BasicNameValuePair("eventname","Run Bhopal Run"));
		yearResultsTask = new YearResultsTask(ParticularYearResultsActivity.this,
				yearParams);
		yearResultsTask.execute();
		// This listener is how the fetched events reach onResultsLoaded.
		yearResultsTask.listener=this;
		
		logoImage = (ImageView) findViewById(R.id.imageViewTimingLogo);
		logoImage.setOnClickListener(this);
		setupBackButton();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The tapped event's getEventTable() is sent as event_table.
		List<NameValuePair> categoryParams = new ArrayList<NameValuePair>(1);
		categoryParams.add(new BasicNameValuePair("event_table",eventList.get(position).getEventTable()));
		
		List<String> eventNameAndTable = new ArrayList<String>();
		
		// Rows index eventList directly, because setupAdapter built the adapter from this same
		// list.
		eventNameAndTable.add(eventList.get(position).getName());
		eventNameAndTable.add(eventList.get(position).getEventTable());
		
		 // Each tap creates a new CategoriesTask that replaces the field; its result arrives in
		 // onTwoListsLoaded along with the name-and-table list.
		 categoriesTask = new CategoriesTask(
				ParticularYearResultsActivity.this,
				categoryParams,eventNameAndTable);
		 
		categoriesTask.execute();
		categoriesTask.listener=this;

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

		case R.id.imageViewTimingLogo:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.timingindia.com/")));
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
		// yearResultsTask is always assigned in onCreate before any pause; its dialog is nulled
		// once dismissed, so later pauses skip this block.
		if(yearResultsTask.progressDialog!=null && yearResultsTask.progressDialog.isShowing()){
			yearResultsTask.progressDialog.dismiss();
			yearResultsTask.progressDialog=null;
		}
	}
	
	/**
	 * A one-element list whose first entry has a non-null message carries an error text. Any other
	 * non-empty list is shown, and a null or empty list is ignored. An error text matched by none
	 * of the branches shows neither a dialog nor a list.
	 */
	@Override
	public void onResultsLoaded(List<MarathonEvent> result) 
	{

		eventList = result;
		
		if (eventList != null && !eventList.isEmpty())
		{
			
			// The first entry's message is read even for longer lists, but it only counts as an
			// error when the list has exactly one entry.
			String errorMessage = eventList.get(0).getMessage();
			if (eventList.size() == 1 && errorMessage != null ) {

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

	
	@Override
	public void onTwoListsLoaded(List<Category> result, List<String> eventNameAndTable) {
		
		// Uses the same single-entry error convention as onResultsLoaded, and a null or empty list
		// does nothing.
		categoryList = result;
		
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
				}else if (errorMessage
						.equalsIgnoreCase("Categories not available")) {
					
					Intent top5Intent = new Intent(getApplicationContext(),
							Top5ResultsFragmentActivity.class);
					// eventNameAndTable holds the two values stored in onItemClick, in that order.
					top5Intent.putExtra("MARATHONSNAME", eventNameAndTable.get(0));
					top5Intent.putExtra("MARATHONSEVENTTABLENAME", eventNameAndTable.get(1));
					top5Intent.putExtra("MARATHONSYEAR", marathonYear);
					startActivity(top5Intent);
			
				}
				
			} else {
				// A real category list opens CategoriesListActivity with the event name, event
				// table, year and the categories themselves.
				Intent categoriesIntent = new Intent(getApplicationContext(),
						
						CategoriesListActivity.class);
				categoriesIntent.putExtra("MARATHONSNAME", eventNameAndTable.get(0));
				categoriesIntent.putExtra("MARATHONSEVENTTABLENAME", eventNameAndTable.get(1));
				categoriesIntent.putExtra("MARATHONSYEAR", marathonYear);
				// The cast needs categoryList to be an ArrayList; any other List type from the
				// task would throw ClassCastException here.
				categoriesIntent.putParcelableArrayListExtra("Categories", (ArrayList<Category>)categoryList);
				startActivity(categoriesIntent);
									
			}
		} 
		
	}

	
}
