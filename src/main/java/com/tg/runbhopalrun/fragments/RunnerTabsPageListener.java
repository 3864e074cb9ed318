/*
 * Reacts to tab changes in RunnerTabsFragment's pager. Opening the track tab (position 1) saves
 * the selection first and then makes the track fragment reload runners; opening the search tab
 * (position 0) makes the search fragment fetch runners. Both fragments are found by the tags
 * stored in RunnerTabsFragment, so those tags must be set before a page change.
 */
package com.tg.runbhopalrun.fragments;

import android.support.v4.view.ViewPager;

class RunnerTabsPageListener implements ViewPager.OnPageChangeListener {

	final RunnerTabsFragment fragment;
	
	
	RunnerTabsPageListener(RunnerTabsFragment runnertabs) {
		
		fragment = runnertabs;
	}

	

	@Override
	public void onPageSelected(int position) {
		
		if (position == 1) {
			// Saving first means the track list is reloaded after the new selection has been
			// written.
			fragment.saveSelectedRunners();
			String tag = fragment.getTrackTag();
			TrackRunnerFragment trackFragment = (TrackRunnerFragment) fragment.getChildFragmentManager().findFragmentByTag(tag);
			trackFragment.loadRunners();
		}else if(position == 0) {
			String tag = fragment.getSearchTag();
			// findFragmentByTag returns null for an unknown tag, which would make the next call
			// throw.
			SearchRunnerFragment searchFragment = (SearchRunnerFragment) fragment.getChildFragmentManager().findFragmentByTag(tag);
			searchFragment.fetchRunners();
		}
		
	}

	

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		
		
	}

	

	@Override
	public void onPageScrollStateChanged(int state) {
		
		
		
	}

}
