/*
 * Shows the runners the user chose to track. They are stored as Gson JSON in the default
 * SharedPreferences under Selected_Runners, the key LoadRunnersTask also reads. onActivityCreated
 * finds the views and wires the edit and delete buttons to listeners that work on this fragment's
 * package-visible fields. loadRunners must run only after that, because it uses those views.
 * Tapping a row opens TrackedRunnerDetailsActivity for that runner.
 */
package com.tg.runbhopalrun.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.activities.TrackedRunnerDetailsActivity;
import com.tg.runbhopalrun.activities.adapters.TrackRunnerAdapter;
import com.tg.runbhopalrun.util.NetworkUtils;
import com.tg.runbhopalrun.model.Runner;

import java.lang.reflect.Type;
import java.util.List;

public class TrackRunnerFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	/**
	 * The runners currently shown. loadRunners replaces this list, and EditClickListener and
	 * saveRunners read it.
	 */
	List<Runner> runners;
	ListView listView;
	ListAdapter adapter;
	Button deleteButton;
	Button editButton;

	Context context;
	LinearLayout buttonLayout;
	View view;
	SharedPreferences prefs;
	List<Runner> originalRunners;

	public TrackRunnerFragment() {

	}

	/**
	 * Serializes the current runners and replaces the stored Selected_Runners value. commit writes
	 * to storage before returning.
	 */
	protected void saveRunners() {
		Gson gson = new Gson();
		String runnersJson = gson.toJson(runners);

		Log.d("TAG", "jsonrowItems = " + runnersJson);

		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity()
				.getApplicationContext());

		SharedPreferences.Editor editor = prefs.edit();
		editor.remove("Selected_Runners");
		editor.putString("Selected_Runners", runnersJson);
		editor.commit();
	}

	/**
	 * Resets to view mode: the edit button is shown, the delete button is hidden and the adapter
	 * is built with its edit flag off.
	 */
	public void loadRunners() {
		editButton.setVisibility(View.VISIBLE);
		deleteButton.setVisibility(View.GONE);
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity()
				.getApplicationContext());
		String runnersJson = prefs.getString("Selected_Runners", "");
		Gson gson = new Gson();
		Type listType = new SelectedRunnersTypeToken(this).getType();
		runners = gson.fromJson(runnersJson, listType);
		// A null parse (nothing saved) and an empty array both take the else branch. That branch
		// hides the list, shows the button layout and shows a toast.
		if (runners != null && runners.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.GONE);
			adapter = new TrackRunnerAdapter(getActivity()
					.getApplicationContext(), runners, false);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		} else {
			listView.setVisibility(View.GONE);
			buttonLayout.setVisibility(View.VISIBLE);
			NetworkUtils.showToast(getActivity(), "No Runner(s) Selected");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView = (ListView) getView().findViewById(R.id.listViewTrackerResults);
		buttonLayout = (LinearLayout) getView().findViewById(R.id.linearlayout_button);
		deleteButton = (Button) getView().findViewById(R.id.delete_btn);
		editButton = (Button) getView().findViewById(R.id.edit_btn);
		// The tag is handed to RunnerTabsFragment through a static setter, and the runner list is
		// read back from it the same way.
		String tag = TrackRunnerFragment.this.getTag();
		Log.v("TrackRunnerFragment", "TrackRunnerFragment" + tag);
		RunnerTabsFragment.setTrackTag(tag);
		originalRunners = RunnerTabsFragment.getRunnerList();

		editButton.setOnClickListener(new EditClickListener(this));

		deleteButton
				.setOnClickListener(new RemoveSelectedClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.trackrunnerpage, container, false);
		return inflater.inflate(R.layout.trackrunnerpage, container, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// context is set in onStart, which always runs before a row can be clicked.
		Intent intent = new Intent(context,
				TrackedRunnerDetailsActivity.class);
		// The Runner object itself travels as an extra, so Runner must be Parcelable or
		// Serializable for this call to compile.
		intent.putExtra("SelectedResult1", runners.get(position));
		startActivity(intent);
	}

	@Override
	public void onStart() {
		super.onStart();
		context = getActivity().getApplicationContext();
		// Locks the hosting activity to portrait each time this fragment starts.
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

}
