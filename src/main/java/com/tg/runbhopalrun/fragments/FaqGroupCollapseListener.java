/*
 * Collapse listener for the FAQ list; its callback takes no action when a group closes.
 */
package com.tg.runbhopalrun.fragments;

import android.widget.ExpandableListView;

class FaqGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	final FaqFragment fragment;

	FaqGroupCollapseListener(FaqFragment faqFragment) {
		super();
		this.fragment = faqFragment;
	}

	@Override
	public void onGroupCollapse(int groupPosition) {

	}

}
