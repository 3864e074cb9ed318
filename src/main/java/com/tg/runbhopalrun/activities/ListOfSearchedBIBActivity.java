/*
 * Lists the BibResult entries passed in through the SearchedList intent extra and opens
 * SelectedBIBDetailsActivity for whichever row is tapped. onCreate reads the extra and wires the
 * header, back, home and logo views to onClick. setupAdapter then binds the list to a Top5Adapter.
 * The same searchResults list backs both the adapter and onItemClick, so a row position maps
 * straight to a list index.
 */
package com.tg.runbhopalrun.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.activities.adapters.Top5Adapter;
import com.tg.runbhopalrun.model.BibResult;

import java.util.ArrayList;
import java.util.List;

public class ListOfSearchedBIBActivity extends Activity implements View.OnClickListener,
AdapterView.OnItemClickListener
{
	ListView resultsList;
	TextView headerText;
	ListAdapter resultsAdapter;
	List<BibResult> searchResults;
	String headerTitle;
	ImageView logoImage,backArrow,homeButton;
	ImageButton backButton;
	LinearLayout parentLayout;

	private void setupAdapter()
	{
		// The title is handed to Top5Adapter; setupAdapter depends on onCreate having set
		// searchResults and resultsList first.
		headerTitle="Search Results of BIB";
		resultsAdapter=new Top5Adapter(getApplicationContext(), searchResults,headerTitle);
		resultsList.setAdapter(resultsAdapter);
		resultsList.setOnItemClickListener(this);
	}
	
	private void setupBackButton()
	{
		backButton=(ImageButton)findViewById(R.id.imageViewBackButton);
		backButton.setOnClickListener(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Sets the enter animation for this screen; onPause sets the matching exit animation.
		overridePendingTransition(R.anim.pull_in_from_left, R.anim.hold);
		setContentView(R.layout.listofcategoriespage);
		parentLayout=(LinearLayout)findViewById(R.id.linearLayoutParent);
		
		searchResults=new ArrayList<BibResult>();
		
		// Replaces the empty list created just above; if the intent has no SearchedList extra,
		// this returns null.
		searchResults = getIntent().getParcelableArrayListExtra("SearchedList");
		
		resultsList=(ListView)findViewById(R.id.listViewResultsPage);
		
		backArrow=(ImageView)findViewById(R.id.imageViewBackArrow);
		backArrow.setOnClickListener(this);
		
		homeButton=(ImageView)findViewById(R.id.imageViewHomeButton);
		homeButton.setOnClickListener(this);
		
		Typeface fontType = Typeface.createFromAsset(getAssets(), "fonts/RalewayRegular.ttf");
		
		headerText=(TextView)findViewById(R.id.textViewHeaderMenu);
		headerText.setTypeface(fontType);
		headerText.setText("Search results");
		headerText.setOnClickListener(this);
		
		logoImage=(ImageView)findViewById(R.id.imageViewTimingLogo);
		logoImage.setOnClickListener(this);
		
		setupAdapter();
		setupBackButton();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent=new Intent(getApplicationContext(), SelectedBIBDetailsActivity.class);
		// The tapped BibResult goes to the details screen as a parcelable extra under
		// SelectedResult.
		intent.putExtra("SelectedResult",searchResults.get(position));
		startActivity(intent);
		
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.imageViewTimingLogo:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.timingindia.com/")));
			break;
			
		// The back arrow, the back button and the header title all just close this screen.
		case R.id.imageViewBackArrow:
		case R.id.imageViewBackButton:
		case R.id.textViewHeaderMenu:
			finish();
			break;
			
		case R.id.imageViewHomeButton:
			// FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing HomePageActivity in
			// the task, so going home does not stack more screens.
			Intent homeIntent=new Intent(getApplicationContext(),HomePageActivity.class);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeIntent);
			break;
		}
		
	}
	@Override
	protected void onPause()
	{
		// Runs on every pause, so the push-out animation also overrides the transition when this
		// screen starts another.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_left);
		super.onPause();
	}
}
