/*
 * Removes the checked runners from TrackRunnerFragment's list. It also clears their selected flag
 * in the list RunnerTabsFragment holds statically, matching entries by id. If nothing is checked,
 * it leaves edit mode instead: it rebuilds the adapter with false and swaps the delete button for
 * the edit button. After a removal it rebuilds the adapter over the shorter list, hides the list
 * once it is empty, saves the runners and writes the shared list back.
 */
package com.tg.runbhopalrun.fragments;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.tg.runbhopalrun.activities.adapters.TrackRunnerAdapter;
import com.tg.runbhopalrun.model.Runner;

import java.util.ArrayList;
import java.util.List;

class RemoveSelectedClickListener implements OnClickListener {
	

	final TrackRunnerFragment fragment;
	
	
	RemoveSelectedClickListener(TrackRunnerFragment trackRunnerFragment) {
		
		fragment = trackRunnerFragment;
		
	}


	@Override
	public void onClick(View view) {
		
		// The shared list is re-read on every click, so a replacement published since the last
		// click is picked up.
		fragment.originalRunners = RunnerTabsFragment.getRunnerList();
		// This copy is indexed with the same i as fragment.runners, which stays unchanged until
		// the removeAll after the loop.
		List<Runner> duplicateRunners = new ArrayList<Runner>(fragment.runners);
		
		
		
		List<Runner> removedRunners = new ArrayList<Runner>();
		for (int i = 0;i< fragment.runners.size();i++) {
			if (fragment.runners.get(i).isChecked()) {
	         removedRunners.add(fragment.runners.get(i));
			
			
                 Log.d("TAG", "i= "+i);
				  if(fragment.originalRunners!=null){
				// Every entry in the shared list with a matching id is deselected, and the list is
				// republished after each match.
				for(int j=0;j<fragment.originalRunners.size();j++){
				  if(duplicateRunners.get(i).getId().equals(fragment.originalRunners.get(j).getId())){
				     fragment.originalRunners.get(j).setSelected(false);
				     Log.d("TAG", "Old_rowItems = "+fragment.originalRunners.get(j).getName()+ " selected = "+fragment.originalRunners.get(j).isSelected());
				     RunnerTabsFragment.setRunnerList(fragment.originalRunners);
				  }
				}
				
			   } 
			}
			
		}

		// Nothing was checked, so the tap only switches the list back to its non-edit adapter and
		// buttons.
		if (removedRunners!=null && removedRunners.size()<=0 ) {
			
			fragment.adapter = new TrackRunnerAdapter(fragment.getActivity().getApplicationContext(),fragment.runners,false);
			fragment.listView.setAdapter(fragment.adapter);
			fragment.deleteButton.setVisibility(View.GONE);
			fragment.editButton.setVisibility(View.VISIBLE);
			
			
		}
		
		// Removes every element of fragment.runners that equals one of the checked runners
		// collected above.
		fragment.runners.removeAll(removedRunners);
		
		
		if (removedRunners!=null && removedRunners.size()>0 ) {
			fragment.adapter = new TrackRunnerAdapter(fragment.getActivity().getApplicationContext(),fragment.runners,true);
			fragment.listView.setAdapter(fragment.adapter);
		}

		
		// With no runners left, the list is hidden and the button layout shown in its place.
		if(fragment.runners==null || fragment.runners.size()<=0){
		  fragment.listView.setVisibility(View.GONE);
		  fragment.buttonLayout.setVisibility(View.VISIBLE);
		  fragment.deleteButton.setVisibility(View.GONE);
		  fragment.editButton.setVisibility(View.VISIBLE);
		}
		
		
		fragment.saveRunners();   // Save runners after removing its from the list
		// The shared list is written back even when no id matched.
		RunnerTabsFragment.setRunnerList(fragment.originalRunners);
		
	}

}
