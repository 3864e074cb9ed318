/*
 * Positive-button handler for ResultsFragment's status dialog: it cancels the dialog and then
 * finishes the hosting activity, so dismissing a status closes the results screen.
 */
package com.tg.runbhopalrun.fragments;

import android.content.DialogInterface;

class ResultsDialogListener implements android.content.DialogInterface.OnClickListener 
{
	final ResultsFragment owner;
	ResultsDialogListener(ResultsFragment resultsFragment) 
	{
		this.owner = resultsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.cancel();
		owner.getActivity().finish();
	}
}
