/*
 * Displays a bundled HTML page in a WebView. The page is loaded in onStart rather than
 * onCreateView, so it is loaded again each time the fragment starts.
 */
package com.tg.runbhopalrun.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tg.runbhopalrun.R;

public class AboutUsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflator.inflate(R.layout.aboutus, container,false);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		WebView webView = (WebView) getView().findViewById(R.id.webView1);
		
		webView.loadUrl("file:///android_asset/aboutorg.html");
		
	}
}
