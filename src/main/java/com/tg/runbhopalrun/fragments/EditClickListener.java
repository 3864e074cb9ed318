/*
 * Puts a TrackRunnerFragment's runner list into edit mode by writing that fragment's
 * package-visible fields directly. It rebuilds the list adapter with its edit flag set and swaps
 * the edit button for the delete button.
 */
package com.tg.runbhopalrun.fragments;

import android.view.View;

import com.tg.runbhopalrun.util.LogUtil;
import com.tg.runbhopalrun.activities.adapters.TrackRunnerAdapter;

class EditClickListener implements View.OnClickListener {
	final TrackRunnerFragment fragment;

	EditClickListener(TrackRunnerFragment trackRunnerFragment) {
		fragment = trackRunnerFragment;
	}

	@Override
	public void onClick(View v) {

		// Until runners has been loaded, a click changes nothing.
		if (fragment.runners != null) {
			fragment.deleteButton.setVisibility(View.VISIBLE);
			fragment.adapter = new TrackRunnerAdapter(fragment.getActivity()
					.getApplicationContext(), fragment.runners, true);

			LogUtil.debug("list adapter======>", "" + fragment.adapter);

			fragment.listView.setAdapter(fragment.adapter);
			fragment.editButton.setVisibility(View.GONE);
		}

	}
}
