package com.tg.runbhopalrun.activities.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *
 * The class to hook up views with the views in inflated layout
 *
 */

class Top5ViewHolder {
	TextView nameText;
	TextView bibText;
	TextView netTimeText;
	ImageView rankImage;
	/**
	 * Set to GONE by Top5Adapter when the row's rank is empty.
	 */
	LinearLayout rankLayout;

	final Top5Adapter adapter;

	Top5ViewHolder(Top5Adapter adapter) {
		this.adapter = adapter;
	}

}
