package com.tg.runbhopalrun.activities.adapters;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 *
 * The class to hook up views with the views in inflated layout
 *
 */

class TrackRunnerViewHolder {
	TextView bibText;
	TextView nameText;
	/**
	 * Looked up on every bind in TrackRunnerAdapter, not when the holder is created.
	 */
	TextView netTimeText;
	CheckBox checkBox;

	final TrackRunnerAdapter adapter;

	TrackRunnerViewHolder(TrackRunnerAdapter adapter) {
		this.adapter = adapter;
	}

}
