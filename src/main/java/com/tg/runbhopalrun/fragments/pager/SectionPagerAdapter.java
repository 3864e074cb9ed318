/*
 * Supplies a four-page pager of event sections (categories, registration fees, expo and important
 * information), each a new fragment built by position, with tab titles from the array given to the
 * constructor.
 */
package com.tg.runbhopalrun.fragments.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tg.runbhopalrun.fragments.ExpoFragment;
import com.tg.runbhopalrun.fragments.CategoriesFragment;
import com.tg.runbhopalrun.fragments.ImportantInfoFragment;
import com.tg.runbhopalrun.fragments.RegistrationFeesFragment;

public class SectionPagerAdapter extends FragmentPagerAdapter {
	
	/**
	 * Fixed at four; titleArray needs at least four entries or getPageTitle throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final int pageCount=4;
   private String tabTitles[];
	    public SectionPagerAdapter(FragmentManager fm,String[] titleArray) {
	        super(fm);
	        tabTitles=titleArray;
	    }

	    @Override
	    public int getCount() {
	        return pageCount;
	    }

	    @Override
	    public Fragment getItem(int position) {
	    	
	    	// Positions outside 0 to 3 leave this null. FragmentPagerAdapter asks for a fragment
	    	// only when none is already held for that position.
	    	Fragment fragment = null;
	    	
	        switch(position){
	            case 0:
	            	fragment = new CategoriesFragment();
	                break;
	              
	            case 1:
	            	fragment =new RegistrationFeesFragment();
	                break;
	            case 2:
	            	fragment =new ExpoFragment();
	                break;
	            case 3:
	            	fragment =new ImportantInfoFragment();
	                break;
	           
	        }

	        return fragment;
	    }

	    @Override
	    public CharSequence getPageTitle(int position) {
	        return tabTitles[position];
	    }
	}
