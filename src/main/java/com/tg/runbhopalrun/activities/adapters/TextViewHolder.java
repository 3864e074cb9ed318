package com.tg.runbhopalrun.activities.adapters;

import android.widget.TextView;

/**
 *
 * The class to hook up views with the views in inflated layout
 *
 */

class TextViewHolder {
	/**
	 * Looked up from R.id.bibno each time a row is bound.
	 */
	TextView bibView;

	final ResultsTextAdapter adapter;

	TextViewHolder(ResultsTextAdapter adapter) {
		this.adapter = adapter;
	}

}
