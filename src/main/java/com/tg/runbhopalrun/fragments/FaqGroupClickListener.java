/*
 * Group click listener that returns false, leaving each tap unconsumed so the list expands or
 * collapses the group itself.
 */
package com.tg.runbhopalrun.fragments;

import android.view.View;
import android.widget.ExpandableListView;

class FaqGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final FaqFragment fragment;

	FaqGroupClickListener(FaqFragment faqFragment) {
		this.fragment = faqFragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
			long id) {
		return false;
	}

}
