/*
 * Fetches race results for one event and lists them, or shows a status dialog instead. onStart
 * builds the request parameters, starts ResultsFetchTask and sets this fragment as its
 * EntriesCallback. onEntriesLoaded stores the entries in results, and both showResults and
 * onItemClick read that list. Status messages go to showError, whose dialog finishes the activity
 * through ResultsDialogListener. onPause dismisses the task's progress dialog if it is still
 * showing.
 */
package com.tg.runbhopalrun.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.tasks.ResultsFetchTask;
import com.tg.runbhopalrun.activities.ParticularYearResultsActivity;
import com.tg.runbhopalrun.activities.adapters.ResultsAdapter;
import com.tg.runbhopalrun.callbacks.EntriesCallback;
import com.tg.runbhopalrun.model.ResultEntry;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ResultsFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,EntriesCallback
{
	ListView listView;
	ListAdapter adapter;
	List<ResultEntry> results;
	ImageView timingLogo;
	/**
	 * Passed to ResultsAdapter as the source tag; onStart always sets it to "ResultsActivity".
	 */
	String sourceName;
	ResultsFetchTask fetchTask;
	Context context;
	
	private void showResults()
	{
	    Log.d("response in activity", "------->"+results);
	    // The adapter rows follow the order of results, which onItemClick relies on when it
	    // indexes the list by position.
	    adapter = new ResultsAdapter(context, results,sourceName);
	    listView.setAdapter(adapter);
	    listView.setOnItemClickListener(this);	
	  
	}
	
	private void showError(String error) 
	{
        // A TextView built in code becomes the dialog's entire content.
        TextView textOrError = new TextView(context);
        Typeface face= Typeface.createFromAsset(context.getAssets(), "fonts/RalewayRegular.ttf");
        textOrError.setTypeface(face);


        // Each known status is shown with the same text it arrived with; a string that matches
        // none leaves the view empty, and the dialog still opens.
        if(error.equalsIgnoreCase("Requires internet connection, please check your settings"))
        {
    	    textOrError.setText("Requires internet connection, please check your settings");            	   
        }
        else if(error.equalsIgnoreCase("Your internet connection is down, please retry"))
        {
    	    textOrError.setText("Your internet connection is down, please retry");            	   
        }
        else if(error.equalsIgnoreCase("Problem fetching data from server,please try again"))
        {
    	    textOrError.setText("Problem fetching data from server,please try again");            	   
        }
        else if(error.equalsIgnoreCase("Results will be displayed here post run, only after the organiser approves"))
        {
    	    textOrError.setText("Results will be displayed here post run, only after the organiser approves");            	   
        }
        
        textOrError.setPadding(10, 15, 10, 10);
        textOrError.setGravity(Gravity.CENTER_HORIZONTAL);
        textOrError.setTextSize(18);
        textOrError.setTextColor(Color.BLACK);
              AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
           builder.setView(textOrError);
           // Since the dialog cannot be cancelled, Ok is the only way out, and its listener
           // finishes the activity.
           builder.setCancelable(false);
           builder.setPositiveButton("Ok",new ResultsDialogListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		return inflater.inflate(R.layout.resultspage,container,false);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		context = getActivity().getApplicationContext();
		listView = (ListView)getView().findViewById(R.id.listViewResultsPage);
		sourceName = "ResultsActivity";
		List<NameValuePair> param = new ArrayList<NameValuePair>(2);
		param.add(new BasicNameValuePair("eventname","Run Bhopal Run"));
		// This runs on every onStart, so returning to the fragment starts a new fetch.
		fetchTask = new ResultsFetchTask(getActivity(), param);
		fetchTask.execute();
		// The task reports back through this field, which leads to onEntriesLoaded.
		fetchTask.callback = this;
		
		timingLogo=(ImageView)getView().findViewById(R.id.imageViewTimingLogo);
		timingLogo.setOnClickListener(this);
		
	}

	/**
	 * A list of exactly one entry with a non-null message is a status, not a result. Known status
	 * texts open the error dialog, and any other text is ignored. A longer list, or one entry with
	 * a null message, is shown as results. A null or empty list does nothing.
	 */
	@Override
	public void onEntriesLoaded(List<ResultEntry> entries) 
	{
		this.results = entries;
		
		if(this.results != null && !this.results.isEmpty())
		{
	    // Only the first entry's message is checked, and it decides the outcome only when the list
	    // has exactly one entry.
	    String message = this.results.get(0).getMessage();
		
		if(this.results.size() == 1 && message != null)
		{
	     if(message.equalsIgnoreCase("Problem fetching data from server,please try again"))
	     {
		     showError("Problem fetching data from server,please try again");
	     }
		 else if(message.equalsIgnoreCase("Requires internet connection, please check your settings"))
		 {
			 showError("Requires internet connection, please check your settings");
		 }
		 else if(message.equalsIgnoreCase("Your internet connection is down, please retry"))
		 {
			 showError("Your internet connection is down, please retry");
		 }
		 else if(message.equalsIgnoreCase("Results will be displayed here post run, only after the organiser approves"))
		 {
			 showError("Results will be displayed here post run, only after the organiser approves");
		 }
		} 
		else 
		{
	     showResults();  //show results unless a single status entry was returned
		}
		}
	}
	
	

	
	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
	
		switch (v.getId())
		{
		case R.id.imageViewTimingLogo:
      	  Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.event-sponsor.example/"));
		  this.startActivity(i);
		  default:
			  break;
		}	
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id)
	{
		view.setSelected(true);
		Intent i = new Intent(context,ParticularYearResultsActivity.class);
		// The position indexes results directly, matching the adapter order set in showResults;
		// the name and year are sent as the MARATHONSNAME and MARATHONSYEAR extras.
		i.putExtra("MARATHONSNAME",results.get(position).getName());
		i.putExtra("MARATHONSYEAR",results.get(position).getYear());
		this.startActivity(i);
	}
	

@Override
		public void onPause()
		{
			super.onPause();
	// The dialog belongs to the task, so the fragment checks it for null and for showing before
	// dismissing it, then nulls it so a later onPause skips this block.
	if(fetchTask.progressDialog != null)
	{
		if(fetchTask.progressDialog.isShowing())
		{
			fetchTask.progressDialog.dismiss();
			fetchTask.progressDialog = null;
		}
	}
}
}
