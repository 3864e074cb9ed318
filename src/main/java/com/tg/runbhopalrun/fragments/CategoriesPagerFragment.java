/*
 * Shows a tabbed pager of four sections and builds it in onStart, after onCreateView has inflated
 * the layout. onStart loads a font from assets, colours the tab strip and gives that font to the
 * strip's TextView children. It then passes the tab titles to SectionPagerAdapter together with
 * the child fragment manager, so the pages are nested inside this fragment. Tapping the timing
 * logo opens a web page in an external viewer.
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
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.fragments.pager.SectionPagerAdapter;

public class CategoriesPagerFragment extends Fragment implements View.OnClickListener{

	/**
	 * Set anew on every onStart and handed to SectionPagerAdapter, which receives these titles in
	 * this order.
	 */
	private String[] tabTitles;
	Context context;
	ImageView timingLogo;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		return inflater.inflate(R.layout.viewpager_main,container,false);
	}


	@Override
	public void onStart() 
	{
		super.onStart();
		// The application context is used here only to reach the asset manager for the font file.
		context = getActivity().getApplicationContext();
		Typeface face=Typeface.createFromAsset(context.getAssets(),"fonts/RalewayRegular.ttf");
		
		tabTitles=new String[] {"Categories","Registration","Expo","ImportantInfo"};
				
		//Custom Pager strip
        PagerTabStrip pagerTabStrip = (PagerTabStrip) getView().findViewById(R.id.pagerTabStrip);
        pagerTabStrip.setDrawFullUnderline(true);
        pagerTabStrip.setTabIndicatorColor(Color.parseColor("#FFAD1D"));
        pagerTabStrip.setTextColor(Color.parseColor("#ffffff"));
        
        // Only the TextView children that exist in the strip at this moment get the font; views
        // the strip creates later are not touched by this loop.
        for(int i=0;i<pagerTabStrip.getChildCount();++i) 
        {
            View nextChild = pagerTabStrip.getChildAt(i);
            if(nextChild instanceof TextView) 
            {
                TextView textViewToConvert = (TextView)nextChild;
                textViewToConvert.setTypeface(face);
            }
        }
        
       
        // Because this runs in onStart, a new adapter replaces the old one each time the fragment
        // starts again, for example after the user comes back from the opened web page.
        SectionPagerAdapter adapter = new SectionPagerAdapter(getChildFragmentManager(),tabTitles);
        ViewPager viewPager = (ViewPager)getView().findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        
        timingLogo=(ImageView)getView().findViewById(R.id.imageViewTimingLogo);
		timingLogo.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		// The logo is the only view given this listener, so its case is the only one the switch
		// needs.
		switch (v.getId()) {
        case R.id.imageViewTimingLogo:

      	  Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.event-sponsor.example/"));
    		  startActivity(i);
      
		
}
	}
	

}
