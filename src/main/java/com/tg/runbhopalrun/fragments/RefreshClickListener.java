/*
 * Handles a click on the search fragment's action. It hides the soft keyboard using the search
 * button's window token. It then starts the fragment's search if a network is connected, or shows
 * a toast asking the user to check the connection.
 */
package com.tg.runbhopalrun.fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tg.runbhopalrun.util.NetworkUtils;

class RefreshClickListener implements View.OnClickListener {
	final SearchRunnerFragment fragment;

	RefreshClickListener(SearchRunnerFragment searchRunnerFragment) {
		fragment = searchRunnerFragment;
	}

	@Override
	public void onClick(View v) {

		InputMethodManager imm = (InputMethodManager) fragment.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(fragment.searchButton.getWindowToken(), 0);

		if (NetworkUtils.isNetworkAvailable(fragment.context)) {

			fragment.startSearch();

		} else {

			NetworkUtils.showToast(fragment.context,
					"Requires internet connection, please check your settings");
		}
	}

}
