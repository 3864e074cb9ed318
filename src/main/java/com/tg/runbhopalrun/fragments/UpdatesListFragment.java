/*
 * Lists update notifications stored in the local database and opens one in detail on tap.
 * loadUpdates runs from onActivityCreated; it opens a DatabaseHelper and keeps the query cursor in
 * a field that UpdatesAdapter and onItemClick both read by position. onDestroyView closes the
 * cursor and the helper. An empty table brings up a dialog whose Ok finishes the activity through
 * CloseDialogListener. The timing logo opens a web page.
 */
package com.tg.runbhopalrun.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.activities.DatabaseHelper;
import com.tg.runbhopalrun.activities.UpdateNotificationActivity;

public class UpdatesListFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener{

	Context context;
	DatabaseHelper dbHelper;
	ListView listView;
	/**
	 * Shared with UpdatesAdapter; columns 0, 1 and 2 are read as the row id, message and
	 * description.
	 */
	Cursor cursor;
	int rowCount;
	ImageView timingLogo;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.servertable,container,false);
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity().getApplicationContext();
		 timingLogo=(ImageView)getView().findViewById(R.id.imageViewTimingLogo);
		 timingLogo.setOnClickListener(this);
		 loadUpdates();
	}


	private void loadUpdates() {
		
		// The helper is opened before the query below and stays open until onDestroyView.
		dbHelper = new DatabaseHelper(context);
		dbHelper.open();
		
		listView = (ListView)getView().findViewById(R.id.listView1);
		cursor = dbHelper.getAllUpdates();
		rowCount = cursor.getCount();
		
		// The adapter is still attached below when the count is zero, so an empty list sits behind
		// the dialog.
		if(rowCount == 0){
		    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage("No Updates avaliable").setPositiveButton("Ok", new CloseDialogListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
		 
		}
		UpdatesAdapter adapter = new UpdatesAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}


	// The cursor and database opened for this view are closed with it.
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		cursor.close();
		dbHelper.close();
	}

	@Override
	public void onStart() 
	{
		super.onStart();
	
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		 {  
              case R.id.imageViewTimingLogo:
        		
          	  Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.event-sponsor.example/"));
        		  startActivity(i);
          
              default: break;
	}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		
		// Moving the shared cursor here does not disturb the adapter, because getView moves it
		// again before each read.
		cursor.moveToPosition(position);

		String message = cursor.getString(1);
		String description = cursor.getString(2);
		String rowId = cursor.getString(0);
		
		// The id, message and description travel as string extras named RowId, MessageReceivedIs
		// and DescriptionReceivedIs.
		Intent i = new Intent(context,UpdateNotificationActivity.class);
		i.putExtra("RowId",rowId);
		i.putExtra("MessageReceivedIs",message);
		i.putExtra("DescriptionReceivedIs",description);
		startActivity(i);

		
	}
	
			
			
		
}
