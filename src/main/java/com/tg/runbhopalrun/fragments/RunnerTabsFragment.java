/*
 * Hosts the search and track runner tabs and keeps the set of selected runners in
 * SharedPreferences under "Selected_Runners". Runner data and child-fragment tags are exchanged
 * through static fields that other classes set with the static setters. saveSelectedRunners merges
 * the stored list with newly selected runners from runnerList, drops any whose id is in the
 * unchecked map, and writes the result back as JSON. It runs when the track tab is selected and in
 * onDestroy. It uses the preferences field assigned in onStart, so onStart must have run first.
 */
package com.tg.runbhopalrun.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.fragments.pager.TwoPagePagerAdapter;
import com.tg.runbhopalrun.model.Runner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RunnerTabsFragment extends Fragment implements OnClickListener {
	
	/**
	 * Tag of the search page's fragment in the child fragment manager; RunnerTabsPageListener
	 * reads it to find that fragment.
	 */
	static String searchTag;
	
	/**
	 * Tag of the track page's fragment, used the same way when the track tab is selected.
	 */
	static String trackTag;
	
	private String[] tabTitles;

	ImageView logoView;
	
	Context context;
	
	/**
	 * Shared runner list, static so any instance and RemoveSelectedClickListener see the same
	 * list.
	 */
	static List<Runner> runnerList;
	
	SharedPreferences preferences;
	
	List<Runner> runners;
	
	static List<Runner> secondaryRunners;
	
	/**
	 * Runners deselected since the last save, keyed by id. saveSelectedRunners excludes them and
	 * then clears this same map object.
	 */
	static Map<String,Runner> uncheckedRunners;
	
	Map<String,Runner> uncheckedMap = new HashMap<String,Runner>();	
	
	/**
	 * Rebuilt on every save. It holds the stored runners plus any newly selected ones, before
	 * unchecked runners are filtered out.
	 */
	List<Runner> selectedRunners ;
	

	public static void setSearchTag(String searchTag) {
		RunnerTabsFragment.searchTag = searchTag;
	}

	public static void setRunnerList(List<Runner> runners) {
		runnerList=  runners;
	}
	
	public static void setUncheckedRunners(Map<String,Runner> unchecked) {
		uncheckedRunners= unchecked;
	}


	public static void setTrackTag(String trackTag) {
		RunnerTabsFragment.trackTag = trackTag;
	}
	
	public static void setSecondaryRunners(List<Runner> runners) {
		RunnerTabsFragment.secondaryRunners = runners;
	}

	public static List<Runner> getRunnerList() {
		return runnerList;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.viewpager_main, container, false);
	}
	
	
	
	/**
	 * Merges, filters and persists the selection; nothing is written when runnerList is null.
	 */
	protected void saveSelectedRunners() {
		
        Map<String,Runner> unchecked  = new HashMap<String,Runner>();
        selectedRunners = new ArrayList<Runner>();
        List<Runner> selectedList = new ArrayList<Runner>();
        Map<String,Runner> storedById = new HashMap<String,Runner>();
        Gson gson= new Gson();
		String json = preferences.getString("Selected_Runners", "");

		// The token subclass keeps List<Runner> available at runtime, so Gson builds Runner
		// objects.
		Type listType = new SavedRunnersTypeToken(this).getType();
		
		// Gson returns null for the empty default string, so on first use the stored list stays
		// empty and storedById stays empty.
		if (gson.fromJson(json,listType)!=null) {
			selectedRunners 	= gson.fromJson(json,listType);
			if (selectedRunners == null) {
				selectedRunners = new ArrayList<Runner>();
			}
			if (getUncheckedRunners()!=null) {
		    unchecked = getUncheckedRunners();
		    Log.d("TAG", "unCheckedrowItems = "+unchecked.keySet());
			}
			
			for (int i=0; i<selectedRunners.size(); i++) {
				
				// storedById is keyed by id, so a runner already stored is not added a second time
				// below.
				storedById.put(selectedRunners.get(i).getId(), selectedRunners.get(i));
			}
			
			
			
		}
		
		
		Log.d("TAG", "SelectedRunnersList = "+selectedRunners);

		// When runnerList is null, stored selections are left as they were.
		if (getRunnerList()!=null) {
			// The cast requires runnerList to be an ArrayList; any other List type throws
			// ClassCastException.
			runners  = (ArrayList<Runner>) getRunnerList();
			
			for (int i=0; i<runners.size(); i++) {
				
				// Example: the stored ids are {a} and runnerList has a and b selected. Only b is
				// appended, giving [a, b].
				if (runners.get(i).isSelected() && !storedById.containsKey(runners.get(i).getId())) {
					
					selectedRunners.add(runners.get(i));
										
					
				}	
			}
			
			// Continuing the example: if unchecked holds a, the list written is [b]. Null entries
			// are skipped.
			for (int i=0; i<selectedRunners.size(); i++) {
				
				if (selectedRunners.get(i)!=null){
					
					if (!unchecked.containsKey(selectedRunners.get(i).getId())) {		
					selectedList.add(selectedRunners.get(i));
					
					}
				}
				
			}
			

			
			Log.d("TAG", "SelectedRunnersList = "+selectedRunners.size());
			// selectedList is what gets saved, while the selectedRunners field still includes
			// unchecked runners.
			String selectedJson = gson.toJson(selectedList);
			Log.d("TAG", "jsonrowItems = "+selectedJson);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("Selected_Runners", selectedJson);
			// commit writes synchronously, so the JSON is stored before the track tab reloads.
			editor.commit();
			// When the shared map was used, this empties the static map itself, not a copy.
			unchecked.clear();	


	}
	}



	@Override
	public void onStart() {

		super.onStart();

		context = RunnerTabsFragment.this.getActivity().getApplicationContext();


		// Creating an array of titles for ViewPager Tabs.
		tabTitles = new String[] { "Search runner", "Track runner" };
		
		// saveSelectedRunners needs this field, so saving from the page listener or onDestroy
		// relies on onStart having run.
		preferences = PreferenceManager.getDefaultSharedPreferences(context);

		PagerTabStrip tabStrip = (PagerTabStrip) getView().findViewById(R.id.pagerTabStrip);
		tabStrip.setDrawFullUnderline(true);  // ADDED FOR UNDERLINE BENEATH TITLES
		tabStrip.setTabIndicatorColor(Color.parseColor("#FFAD1D"));
		tabStrip.setTextColor(Color.parseColor("#ffffff"));
		
		ViewPager viewPager = (ViewPager) getView().findViewById(R.id.viewPager);

		// The title order fixes positions 0 (search) and 1 (track), which RunnerTabsPageListener
		// relies on.
		PagerAdapter pagerAdapter = new TwoPagePagerAdapter(RunnerTabsFragment.this.getChildFragmentManager(), tabTitles);
		viewPager.setAdapter(pagerAdapter);
		
		String fontPath = "fonts/RalewayRegular.ttf";


		Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);



		viewPager.setOnPageChangeListener(new RunnerTabsPageListener(RunnerTabsFragment.this));
		
		logoView = (ImageView) getView().findViewById(R.id.imageViewTimingLogo);
		logoView.setOnClickListener(this);

	}
	
	public String getSearchTag() {
		// Returns the static tag, so it is the same for every instance and reflects the last
		// setSearchTag call.
		return this.searchTag;
	}
	
	public String getTrackTag() {
		return this.trackTag;
	}

	public Map<String,Runner> getUncheckedRunners(){
		return uncheckedRunners;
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

		default:
			break;

		}

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Persists the current selection when the fragment is destroyed.
		saveSelectedRunners();
	}

}
