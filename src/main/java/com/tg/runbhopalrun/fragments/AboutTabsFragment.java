/*
 * Shows a three-tab pager whose pages come from MainPagerAdapter, styles its tab strip, and opens
 * an external results site when the timing logo is tapped. The layout is inflated in onCreateView.
 * All wiring happens in onActivityCreated, because it needs both the activity's context and the
 * inflated view from getView(). The titles array is handed to the adapter, so its length and order
 * decide which tabs appear.
 */
package com.tg.runbhopalrun.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.fragments.pager.MainPagerAdapter;

public class AboutTabsFragment extends Fragment implements OnClickListener {

	ImageView logoView;
	
	private String[] tabTitles;
	
	Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.viewpager_main, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The application context is enough for reading the font from assets.
		context = AboutTabsFragment.this.getActivity().getApplicationContext();
		
		String fontPath = "fonts/RalewayRegular.ttf";

		Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);

		tabTitles = new String[] { "ABOUT LAKEVIEW MARATHON 2016", "ABOUT LAKEVIEW JOGGERS", "SPONSORS" };
		
		PagerTabStrip tabStrip	= (PagerTabStrip) getView().findViewById(R.id.pagerTabStrip);
		
		tabStrip.setDrawFullUnderline(true);  // ADDED FOR UNDERLINE BENEATH TITLES
		
		tabStrip.setTabIndicatorColor(Color.parseColor("#FFAD1D"));
		
		tabStrip.setTextColor(Color.parseColor("#ffffff"));

		// Only TextView children of the strip get the typeface, and any other child is skipped.
		// The loop runs before the adapter is set, so it reaches only the title views the strip
		// holds at this moment.
		for (int i = 0; i < tabStrip.getChildCount(); ++i) {
		    View nextChild = tabStrip.getChildAt(i);
		    if (nextChild instanceof TextView) {
		        TextView textViewToConvert = (TextView) nextChild;
		        textViewToConvert.setTypeface(typeface);
		    }
		}
		
		ViewPager viewPager 	= (ViewPager) 
				getView().findViewById(R.id.viewPager);
		
		// The child fragment manager makes the page fragments belong to this fragment rather than
		// to the activity.
		PagerAdapter pagerAdapter = new MainPagerAdapter(AboutTabsFragment.this.getChildFragmentManager(), tabTitles);
		
		viewPager.setAdapter(pagerAdapter);
		
		logoView = (ImageView) getView().findViewById(R.id.imageViewTimingLogo);
		logoView.setOnClickListener(this);
		
	}

	@Override
	public void onStart() {
		super.onStart();
		
		
	}

	@Override
	public void onClick(View v) {
		
		int viewId = v.getId();
		
		switch(viewId) {
		
		// Views with any other id fall through to default and do nothing. The logo hands the web
		// address to whichever app handles ACTION_VIEW.
		case R.id.imageViewTimingLogo:
			
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.race-results.example/"));
			startActivity(intent);
			break;
		default: break;
		}
		
	}
	
	
}
