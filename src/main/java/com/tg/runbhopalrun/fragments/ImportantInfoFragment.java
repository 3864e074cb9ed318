/*
 * Displays a bundled HTML page from the app's assets in the WebView of the shared aboutus layout,
 * loading it again each time the fragment starts.
 */
package com.tg.runbhopalrun.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tg.runbhopalrun.R;

public class ImportantInfoFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.aboutus,container,false);
	}


	@Override
	public void onStart() 
	{
		super.onStart();
		WebView webview = (WebView)getView().findViewById(R.id.webView1);
		webview.loadUrl("file:///android_asset/ImportantInfo.html");	
	}
}
