/*
 * Child click listener that returns false for every answer row tap, so the click counts as
 * unhandled and the list's default handling applies.
 */
package com.tg.runbhopalrun.fragments;

import android.view.View;
import android.widget.ExpandableListView;

class FaqChildClickListener implements ExpandableListView.OnChildClickListener {
	final FaqFragment fragment;

	FaqChildClickListener(FaqFragment faqFragment) {
		super();
		this.fragment = faqFragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		return false;
	}

}
