/*
 * Remembers the last expanded group and, through the fragment's faqList, collapses it when a
 * different group expands.
 */
package com.tg.runbhopalrun.fragments;

import android.widget.ExpandableListView;

class FaqGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	private int expandedGroup;
	final FaqFragment fragment;

	FaqGroupExpandListener(FaqFragment faqFragment) {
		super();
		this.fragment = faqFragment;
		// -1 means no group has been expanded yet.
		expandedGroup = -1;
	}

	// keeps only one group expanded at a time
	@Override
	public void onGroupExpand(int groupPosition) {
		if (groupPosition != expandedGroup) {
			fragment.faqList.collapseGroup(expandedGroup);
		}
		expandedGroup = groupPosition;

	}

}
