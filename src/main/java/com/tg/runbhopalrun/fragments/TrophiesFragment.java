/*
 * Displays the trophies and awards HTML page from assets in the WebView of the shared aboutus
 * layout, loading it again on each onStart. The class implements the click listener interface, but
 * nothing here registers it on a view, and its onClick has an empty body.
 */
package com.tg.runbhopalrun.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tg.runbhopalrun.R;

@SuppressLint("NewApi")
public class TrophiesFragment extends Fragment implements View.OnClickListener{
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		return inflater.inflate(R.layout.aboutus,container,false);
	}

	@Override
	public void onStart() 
	{
		super.onStart();
		
		WebView wv = (WebView)getView().findViewById(R.id.webView1);
		wv.loadUrl("file:///android_asset/trophiesandawards.html");	
		
	}

	
	@Override
	public void onClick(View v) 
	{
	}

	}
