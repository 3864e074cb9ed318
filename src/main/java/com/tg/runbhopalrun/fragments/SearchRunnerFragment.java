/*
 * Searches runners by a typed term and lists the matches. onStart looks up the views and hands the
 * search button to a RefreshClickListener. startSearch sends the term with a fixed event name
 * through a TrackingSearchTask whose listener is this fragment, so results arrive in
 * onRunnersLoaded. A lone runner carrying exception text becomes a non-cancelable dialog;
 * otherwise showResults swaps the message layout for the list, the field is cleared and a
 * LoadRunnersTask starts. The view fields are set only once onStart has run, and the runners field
 * carries the latest results into showResults.
 */
package com.tg.runbhopalrun.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.activities.adapters.SelectionAdapter;
import com.tg.runbhopalrun.callbacks.RunnersCallback;
import com.tg.runbhopalrun.model.BibResult;
import com.tg.runbhopalrun.model.Runner;
import com.tg.runbhopalrun.tasks.TrackingSearchTask;
import com.tg.runbhopalrun.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Lets the user search runners by a search term and lists the matching runners.
 */
@SuppressLint("ValidFragment")
public  class SearchRunnerFragment extends Fragment implements RunnersCallback {
    
	/**
	 * Known messages get their fixed wording and any other text is shown as given. The TextView
	 * and font use the context field, so onActivityCreated or onStart must have run first; the
	 * builder takes getActivity() because a dialog needs an activity window. Since the dialog is
	 * not cancelable, back does not close it, and only the Ok button, handled by
	 * CancelDialogListener, does.
	 */
	@SuppressLint("NewApi")
	private void showErrorDialog(String errorMsg) {
		
		TextView textView = new TextView(context);
		Typeface typeface=Typeface.createFromAsset(context.getAssets(),
				"fonts/RalewayRegular.ttf");
		textView.setTypeface(typeface);
		if(errorMsg.equalsIgnoreCase("Requires internet connection, please check your settings"))
		textView.setText("Requires internet connection, please check your settings");
		else if(errorMsg.equalsIgnoreCase("Your internet connection is down, please retry"))
		 textView.setText("Your internet connection is down, please retry");
		else if(errorMsg.equalsIgnoreCase("Problem fetching data from server,please try again"))
			textView.setText("Problem fetching data from server,please try again");
		else if(errorMsg.equalsIgnoreCase("Results will be displayed here post run, only after the organiser approves"))
			textView.setText("Results will be displayed here post run, only after the organiser approves");
		else
			textView.setText(errorMsg);
		textView.setPadding(10, 15, 10, 10);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setTextSize(18);
		textView.setTextColor(Color.BLACK);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(textView);
		builder.setCancelable(false);
		
		builder.setPositiveButton("Ok", new CancelDialogListener(this));
		AlertDialog alert = builder.create();
		alert.show();
		
	}
    
    ListView resultsList;
    EditText searchField;
    ImageView searchButton;
    /**
     * Latest list passed to onRunnersLoaded; showResults reads it and expects it to be non-null.
     */
    List<Runner> runners;
    Context context;
    SharedPreferences preferences;
    String pendingQuery = null;
    String pendingEvent = null;
    LinearLayout textLayout;
    String pendingError=null;
    ListAdapter adapter;
    
    
    public ProgressDialog progressDialog;
   
    TrackingSearchTask searchTask;
    List<BibResult> entries = new ArrayList<BibResult>();

    /**
     * Fills the list only when there is at least one runner and the first has no exception text;
     * in any other case the views stay as they were.
     */
    final void showResults() {
    	if(runners.size()>0)
    	{
    		String exception = runners.get(0).getExceptionText();
    	if(exception==null)
    	{
            resultsList.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.GONE);

            // A new adapter is built from the current runners on each call.
            adapter =new SelectionAdapter(getActivity().getApplicationContext(),runners,getActivity());
            resultsList.setAdapter(adapter);
            ((BaseAdapter) adapter).notifyDataSetChanged();
            }
    	}
    		
		
        
    }

    protected void startSearch() {
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        
        // The term is sent as typed, without trimming, so a field holding only spaces passes the
        // empty check and is searched.
        params.add(new BasicNameValuePair("term", searchField.getText().toString()));
        params.add(new BasicNameValuePair("event", "Run Bhopal Run 2015"));

        // Both checks reject only a zero-length term, which shows a toast and starts no task.
        if(searchField.getText().toString().equals("") || searchField.getText().toString().length() == 0)
        
        	NetworkUtils.showToast(getActivity(), "You can't search runners with search field empty.");
        else
        {
        // A new task is made per search; its listener is this fragment, so results come back
        // through onRunnersLoaded.
        searchTask = new TrackingSearchTask(getActivity(), params);
        searchTask.execute();
	     searchTask.listener=this;  
        }
    }


	/**
	 * Handles search results. A null or empty list is ignored. A single runner that carries
	 * exception text is treated as an error and shown in a dialog. Anything else shows the results,
	 * clears the field and then loads runners.
	 */
	@Override
	public void onRunnersLoaded(List<Runner> runnerList) {
		
		// Stored before the null check, so a null result also replaces the previous runners.
		runners=runnerList;
		if(runners!=null && !runners.isEmpty())
		{
		String exceptionText = runners.get(0).getExceptionText();
		Log.v("exceptionText",""+exceptionText);
		// Only a single-element list counts as an error. For example, two runners whose first
		// carries exception text reach the else branch: showResults leaves the list untouched, yet
		// the field is still cleared and runners are fetched.
		if(runners.size()==1 && exceptionText!=null)
		{
			if(exceptionText.equalsIgnoreCase("Problem fetching data from server,please try again"))
				showErrorDialog("Problem fetching data from server,please try again");
			else if(exceptionText.equalsIgnoreCase("Requires internet connection, please check your settings"))
			    showErrorDialog("Requires internet connection, please check your settings");
			else if(exceptionText.equalsIgnoreCase("Your internet connection is down, please retry"))
				showErrorDialog("Your internet connection is down, please retry");
			else if(exceptionText.equalsIgnoreCase("Results will be displayed here post run, only after the organiser approves"))
				showErrorDialog("Results will be displayed here post run, only after the organiser approves");
			else
				showErrorDialog(exceptionText);
			
			
		}
		else
		{
				showResults();
			searchField.setText("");
			fetchRunners();
		}
	}
	
}
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tag given by the FragmentManager is logged and passed to
        // RunnerTabsFragment.setSearchTag.
        String tag = getTag();
        context = getActivity().getApplicationContext();
        Log.v("SearchRunnerFragment", "SearchRunnerFragment" + tag);
        RunnerTabsFragment.setSearchTag(tag);
    }

	 @Override
	 public View onCreateView(LayoutInflater inflater,
			 ViewGroup container, Bundle savedInstanceState) {
		 // attachToRoot is false because the FragmentManager adds the returned view to the
		 // container itself.
		 return inflater.inflate(R.layout.searchrunnerpage, container, false);

	 }
	 
	 
	 @Override
	    public void onStart() {
	        super.onStart();
	          // initialize references
	        context = getActivity().getApplicationContext();
	        
	        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
	        // Views are looked up again on each start and the activity is locked to portrait.
	        textLayout = (LinearLayout) getView().findViewById(R.id.textLinearLayout);
            resultsList = (ListView) getView().findViewById(R.id.listViewResultsPage);
        	searchField= (EditText) getView().findViewById(R.id.editTextSearchBibNo);
   	        searchButton = (ImageView) getView().findViewById(R.id.imageViewSearchBibNo);
   	        
   	        
   	        searchButton.setOnClickListener(new RefreshClickListener(this));

	 }

/**
 * Starts a new LoadRunnersTask bound to this fragment on each call.
 */
public void fetchRunners()
    {
    	new LoadRunnersTask(this).execute();
    }

}
