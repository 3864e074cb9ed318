/*
 * Supplies a five-page pager of course maps: each page is a ZoomableMapFragment created from a
 * fixed label chosen by position, and its tab title comes from the array given to the constructor.
 */
package com.tg.runbhopalrun.fragments.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tg.runbhopalrun.fragments.ZoomableMapFragment;

public class CoursePagerAdapter extends FragmentPagerAdapter {
	
	/**
	 * Fixed at five, so titleArray needs at least five entries or getPageTitle throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final int pageCount=5;
   private String tabTitles[];
	    public CoursePagerAdapter(FragmentManager fm,String[] titleArray) {
	        super(fm);
	        tabTitles=titleArray;
	    }

	    @Override
	    public int getCount() {
	        return pageCount;
	    }

	    @Override
	    public Fragment getItem(int position) {
	    	
	    	// FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
	    	// position yet; any position outside 0 to 4 returns null.
	    	Fragment fragment = null;
	    	
	        switch(position){
	            case 0:
	            	fragment = ZoomableMapFragment.newInstance("Marathon & ");
	                break;
	              
	            case 1:
	            	fragment =ZoomableMapFragment.newInstance("Half Marathon");
	                break;
	            case 2:
	            	fragment =ZoomableMapFragment.newInstance("11K");
	                break;
	            case 3:
	            	fragment =ZoomableMapFragment.newInstance("start point");
	                break;
	            case 4:
	            	fragment =ZoomableMapFragment.newInstance("finish point");
	                break;
	           
	        }

	        return fragment;
	    }

	    @Override
	    public CharSequence getPageTitle(int position) {
	        return tabTitles[position];
	    }
	}
