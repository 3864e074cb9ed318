/*
 * Shows a bundled contact page in a WebView. It reuses the about page's layout and WebView id and
 * differs only in the asset file it loads, which happens in onStart once the view exists.
 */
package com.tg.runbhopalrun.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tg.runbhopalrun.R;

public class ContactUsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container,
			Bundle savedInstanceState) {

		return inflator.inflate(R.layout.aboutus, container,false);
	}

	@Override
	public void onStart() {
		super.onStart();

		WebView webView = (WebView) getView().findViewById(R.id.webView1);

		webView.loadUrl("file:///android_asset/contactus.html");

	}
}
