/*
 * Dialog button handler for UpdatesListFragment that finishes the hosting activity when pressed,
 * whichever button it is attached to.
 */
package com.tg.runbhopalrun.fragments;

import android.content.DialogInterface;

class CloseDialogListener implements android.content.DialogInterface.OnClickListener 
{

	final UpdatesListFragment owner;
	CloseDialogListener(UpdatesListFragment updatesListFragment) 
	{
		this.owner = updatesListFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		 owner.getActivity().finish();
	}
}
