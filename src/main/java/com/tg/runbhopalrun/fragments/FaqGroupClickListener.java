package com.tg.runbhopalrun.fragments;

import android.view.View;
import android.widget.ExpandableListView;

class FaqGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final FaqFragment fragment;

	FaqGroupClickListener(FaqFragment faqFragment) {
		this.fragment = faqFragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2,
			long arg3) {
		// Returning false leaves expanding and collapsing to the list's default handling.
		return false;
	}

}
