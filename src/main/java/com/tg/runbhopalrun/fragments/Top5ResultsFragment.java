/*
 * Lists BibResult rows through a Top5Adapter. Tapping a row opens
 * GetDetailsOfEnteredBibNumberActivity with the event table name and that row's bib number. The
 * data comes in through the two-argument constructor. It is written to the saved-state bundle and
 * restored in onActivityCreated, and onStart rebuilds the adapter from it every time the fragment
 * starts.
 */
package com.tg.runbhopalrun.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.activities.GetDetailsOfEnteredBibNumberActivity;
import com.tg.runbhopalrun.activities.adapters.Top5Adapter;
import com.tg.runbhopalrun.model.BibResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is silenced because a constructor takes arguments. When the system recreates the
 * fragment it uses the empty constructor, and the fields come back from the saved state instead.
 */
@SuppressLint("ValidFragment")
public class Top5ResultsFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	Context context;
	ListView listView;
	ListAdapter adapter;

	String savedName = null;
	String savedTable = null;

	public Top5ResultsFragment() {

	}

	List<BibResult> results = new ArrayList<BibResult>();

	String tableName;
	String eventTableName = null;

	public Top5ResultsFragment(String eventTable,
			List<BibResult> top5Results) {
		eventTableName = eventTable;
		results = top5Results;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.top5results, container, false);
	}

	/**
	 * Always passes the fixed name MalesTable to the adapter, whatever eventTableName holds. It
	 * also registers this fragment as the row click handler.
	 */
	private void setupAdapter() {
		tableName = "MalesTable";
		adapter = new Top5Adapter(context, results, tableName);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Only a recreated fragment has saved state; a new fragment keeps the values from its
		// constructor.
		if (savedInstanceState != null) {
			eventTableName = savedInstanceState
					.getString("marathonsEventTableName");

			results = savedInstanceState
					.getParcelableArrayList("top5ResultsReceived");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes results directly; this matches the adapter's rows because the adapter
		// was built from the same list.
		Intent intent = new Intent(context,
				GetDetailsOfEnteredBibNumberActivity.class);
		intent.putExtra("EVENTTABLE", this.eventTableName);
		intent.putExtra("BIBNUMBER", results.get(position).getBibNumber());
		startActivity(intent);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString("marathonsEventTableName",
				eventTableName);

		// The cast succeeds only when results is an ArrayList. The items are written as
		// Parcelables under the key that onActivityCreated reads back.
		outState.putParcelableArrayList(
				"top5ResultsReceived",
				(ArrayList<? extends Parcelable>) results);

	}

	@Override
	public void onStart() {
		super.onStart();

		// onStart runs after onActivityCreated, so restored results are in place before the
		// adapter is built.
		context = getActivity().getApplicationContext();

		listView = (ListView) getView().findViewById(R.id.listViewTop5Results);

		setupAdapter();
	}

}
