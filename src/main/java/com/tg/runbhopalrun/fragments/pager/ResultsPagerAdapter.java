/*
 * Builds results pages, each a Top5ResultsFragment given the event table name and one of two
 * BibResult lists. The caller sets the page count, and a one-letter pager code picks which list
 * each page shows.
 */
package com.tg.runbhopalrun.fragments.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tg.runbhopalrun.fragments.Top5ResultsFragment;
import com.tg.runbhopalrun.model.BibResult;

import java.util.List;

public class ResultsPagerAdapter extends FragmentPagerAdapter {
	 /**
	  * Holds the last fragment returned. A call that matches no branch, such as code B at position
	  * 2 or an unknown code, returns that earlier fragment again, or null before any match.
	  */
	 Top5ResultsFragment currentFragment;
	final int pageCount;
   private String tabTitles[];
   List<BibResult> firstList;
   List<BibResult> secondList;
   String eventTableName;
    /**
     * Must be non-null, as getItem calls equals on it.
     */
    String pagerCode;
	public ResultsPagerAdapter(FragmentManager fm,String[] titleArray,int noOfPages,List<BibResult> listFirst,List<BibResult> listSecond,
			String eventTable,String code) {
        super(fm);
        tabTitles=titleArray;
        this.pageCount=noOfPages;
        firstList=listFirst;
        secondList=listSecond;
        eventTableName=eventTable;
        pagerCode=code;
   }
	

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
    	
    	// The pager code decides which result list a page shows
    	if(pagerCode.equals("R"))
     	     currentFragment =new Top5ResultsFragment(eventTableName,firstList);
    	else if (pagerCode.equals("B"))
    	{
    		// Under code B, page 0 shows the first list and page 1 the second; R and M always use
    		// the first list and W always the second.
    		if(position==0)
    	        currentFragment =new Top5ResultsFragment(eventTableName,firstList);
    		else if(position==1)
    			currentFragment =new Top5ResultsFragment(eventTableName,secondList);
    	}
    	else if (pagerCode.equals("M"))
     	     currentFragment =new Top5ResultsFragment(eventTableName,firstList);
    	else if (pagerCode.equals("W"))
     	     currentFragment =new Top5ResultsFragment(eventTableName,secondList);

        return currentFragment;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
