/*
 * Mirrors a tracked-runner row's check box into that runner's marked flag. The clicked view's tag
 * gives the row position, and the holder's box gives the new state.
 */
package com.tg.runbhopalrun.activities.adapters;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener for the check boxes in the tracked runners list
 *
 */

class CheckClickListener implements OnClickListener {
	private final TrackRunnerViewHolder holder;
	final TrackRunnerAdapter adapter;

	CheckClickListener(TrackRunnerAdapter adapter, TrackRunnerViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	public void onClick(View v) {
		// The tag must be an Integer position, which TrackRunnerAdapter rewrites on each bind; any
		// other tag makes this cast fail.
		int position = (Integer) v.getTag();
		Log.v("getPosition", position + "");

		if (holder.checkBox.isChecked()) {
			adapter.items.get(position).setMarked(true);

		} else {
			adapter.items.get(position).setMarked(false);

		}
	}
}
