/*
 * Shows a bundled HTML page: onCreateView inflates the aboutus layout, and onStart loads the
 * expo.html asset into its WebView.
 */
package com.tg.runbhopalrun.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tg.runbhopalrun.R;

public class ExpoFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.aboutus, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// By onStart the view already exists, so getView() returns the inflated layout.
		WebView web = (WebView) getView().findViewById(R.id.webView1);
		web.loadUrl("file:///android_asset/expo.html");
	}
}
