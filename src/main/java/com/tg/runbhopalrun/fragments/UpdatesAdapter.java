/*
 * Binds UpdatesListFragment's database cursor to list rows and reads the fragment's cursor field
 * on every call, so the fragment must set that field before the list asks for data. Each row is
 * inflated fresh from eachrecord. The cursor is moved to the row's position, and its columns 0 and
 * 1 fill the row and message text views.
 */
package com.tg.runbhopalrun.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tg.runbhopalrun.R;

class UpdatesAdapter extends BaseAdapter 
{
	final UpdatesListFragment owner;
	UpdatesAdapter(UpdatesListFragment updatesListFragment)
	{
	     owner = updatesListFragment;	
	}
	
	public int getCount() 
	{
        return owner.cursor.getCount();
	}

	
	public Object getItem(int position) 
	{
		// Both item lookups return fixed values; the fragment's click handler reads the cursor by
		// position instead of using them.
		return null;
	}

	
	public long getItemId(int position) 
	{
		return 0;
	}

	
	public View getView(int position, View convertView, ViewGroup parent)
	{
	    View vi= owner.getActivity().getLayoutInflater().inflate(R.layout.eachrecord, null);
			TextView message = (TextView) vi.findViewById(R.id.messageR);        
			TextView row = (TextView) vi.findViewById(R.id.rowR); 
			// The cursor is shared with the fragment, so it is moved to the position before each
			// read.
			owner.cursor.moveToPosition(position);
			message.setText(owner.cursor.getString(1));
			row.setText(owner.cursor.getString(0));
			return vi;
	}

}
