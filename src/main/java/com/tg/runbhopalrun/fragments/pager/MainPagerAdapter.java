/*
 * Supplies a three-page pager of the about-event, about-us and sponsors fragments, each newly
 * created by position, with tab titles taken from the array given to the constructor.
 */
package com.tg.runbhopalrun.fragments.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tg.runbhopalrun.fragments.AboutEventFragment;
import com.tg.runbhopalrun.fragments.AboutUsFragment;
import com.tg.runbhopalrun.fragments.SponsorsFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
	
	/**
	 * Fixed at three, so titleArray must hold at least three titles or getPageTitle throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final int pageCount=3;
   private String tabTitles[];
	    public MainPagerAdapter(FragmentManager fm,String[] titleArray) {
	        super(fm);
	        tabTitles=titleArray;
	    }

	    @Override
	    public int getCount() {
	        return pageCount;
	    }

	    @Override
	    public Fragment getItem(int position) {
	    	
	    	// Stays null for any position outside 0 to 2.
	    	Fragment fragment = null;
	    	
	        switch(position){
	            case 0:
	            	fragment = new AboutEventFragment();
	                break;
	              
	            case 1:
	            	fragment =new AboutUsFragment();
	                break;
	            case 2:
	            	fragment =new SponsorsFragment();
	                break;
	           
	        }

	        return fragment;
	    }

	    @Override
	    public CharSequence getPageTitle(int position) {
	        return tabTitles[position];
	    }
	}
