package com.tg.runbhopalrun.activities.adapters;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *
 * The class to hook up views with the views in inflated layout
 *
 */

class ResultsViewHolder {
	TextView bibText;
	TextView nameText;
	TextView timeText;
	/**
	 * SelectionClickListener reads this box to decide which branch runs on a click.
	 */
	CheckBox checkBox;
	LinearLayout rowLayout;
	final SelectionAdapter adapter;

	ResultsViewHolder(SelectionAdapter adapter) {
		this.adapter = adapter;
	}
}
