/*
 * Shows a static HTML page bundled in the app's assets inside a WebView. onCreateView inflates the
 * layout, and onStart loads the page once that view exists and getView can return it.
 */
package com.tg.runbhopalrun.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tg.runbhopalrun.R;

public class AboutEventFragment extends Fragment {

	public AboutEventFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.aboutus, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();

		WebView webView = (WebView) getView().findViewById(R.id.webView1);

		webView.loadUrl("file:///android_asset/aboutevent.html");
	}

}
