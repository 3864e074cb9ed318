/*
 * Supplies a two-page pager pairing runner search with runner tracking, each a new fragment by
 * position, with tab titles from the constructor's array.
 */
package com.tg.runbhopalrun.fragments.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tg.runbhopalrun.fragments.TrackRunnerFragment;
import com.tg.runbhopalrun.fragments.SearchRunnerFragment;

public class TwoPagePagerAdapter extends FragmentPagerAdapter {
	
	/**
	 * Fixed at two, so titleArray needs at least two titles.
	 */
	final int pageCount=2;
   private String tabTitles[];
	    public TwoPagePagerAdapter(FragmentManager fm,String[] titleArray) {
	        super(fm);
	        tabTitles=titleArray;
	    }

	    @Override
	    public int getCount() {
	        return pageCount;
	    }

	    @Override
	    public Fragment getItem(int position) {
	    	
	    	Fragment fragment = null;
	    	
	        switch(position){
	            case 0:
	            	// Created without arguments; once its activity is created, it passes its own
	            	// tag to RunnerTabsFragment.
	            	fragment = new SearchRunnerFragment();
	                break;
	              
	            case 1:
	            	fragment =new TrackRunnerFragment();
	                break;
	           
	        }

	        return fragment;
	    }

	    @Override
	    public CharSequence getPageTitle(int position) {
	        return tabTitles[position];
	    }
	}
