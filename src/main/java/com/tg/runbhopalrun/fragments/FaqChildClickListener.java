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
	public boolean onChildClick(ExpandableListView arg0, View arg1, int arg2,
			int arg3, long arg4) {
		// false reports the click as unhandled, so answer rows have no action of their own.
		return false;
	}

}
