/*
 * Shows five course tabs in a NonSwipeableViewPager and sets them up once per created view in
 * onActivityCreated, not on every start. The setup loads the font asset, colours the tab strip,
 * applies the font to the strip's TextView children, and passes the titles to CoursePagerAdapter
 * with the child fragment manager. Clicking the timing logo opens a web page externally.
 */
package com.tg.runbhopalrun.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.baseclass.NonSwipeableViewPager;
import com.tg.runbhopalrun.fragments.pager.CoursePagerAdapter;

public class DistancePagerFragment extends Fragment implements View.OnClickListener{

	private String[] tabTitles;
	Context context;
	ImageView timingLogo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		return inflater.inflate(R.layout.nonswipableviewpager_main,container,false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity().getApplicationContext();
		Typeface face=Typeface.createFromAsset(context.getAssets(),"fonts/RalewayRegular.ttf");
		
		tabTitles=new String[] {"Half Marathon","11 KM","5 KM","Start Point","Finish Point"};
		
		//Custom Pager strip
        PagerTabStrip pagerTabStrip = (PagerTabStrip) getView().findViewById(R.id.pagerTabStrip);
        pagerTabStrip.setDrawFullUnderline(true);
        pagerTabStrip.setTabIndicatorColor(Color.parseColor("#FFAD1D"));
        pagerTabStrip.setTextColor(Color.parseColor("#ffffff"));
        
        // Only the TextView children that exist in the strip at this moment get the font.
        for(int i=0;i<pagerTabStrip.getChildCount();++i) 
        {
            View nextChild = pagerTabStrip.getChildAt(i);
            if(nextChild instanceof TextView) 
            {
                TextView textViewToConvert = (TextView)nextChild;
                textViewToConvert.setTypeface(face);
            }
        }

        CoursePagerAdapter adapter = new CoursePagerAdapter(getChildFragmentManager(),tabTitles);
        // The cast requires the viewPager view in this layout to be a NonSwipeableViewPager; any
        // other class throws ClassCastException here.
        NonSwipeableViewPager viewPager = (NonSwipeableViewPager)getView().findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
		
        timingLogo=(ImageView)getView().findViewById(R.id.imageViewTimingLogo);
		timingLogo.setOnClickListener(this);
	}

	@Override
	public void onStart() 
	{
		super.onStart();
	}
	
	@Override
	public void onClick(View v) 
	{ 
       switch (v.getId()) 
		 {   
             // After the activity starts, control falls into default and breaks, so one click
             // starts exactly one activity.
             case R.id.imageViewTimingLogo:
       		
         	  Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.event-sponsor.example/"));
       		  startActivity(i);
         
       		  default: break;
		}
		
	}
}
