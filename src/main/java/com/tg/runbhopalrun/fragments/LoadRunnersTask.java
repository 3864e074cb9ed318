/*
 * Background task for a SearchRunnerFragment, and it reads and replaces that fragment's runners,
 * preferences and progressDialog fields. onPreExecute shows a progress dialog that cannot be
 * cancelled. doInBackground flags loaded runners whose bib numbers appear in the saved
 * Selected_Runners list. onPostExecute dismisses the dialog, then either shows results or shows a
 * toast, depending on the first runner's registrant info.
 */
package com.tg.runbhopalrun.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.tg.runbhopalrun.util.NetworkUtils;
import com.tg.runbhopalrun.model.Runner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class LoadRunnersTask extends
		AsyncTask<Void, String, ArrayList<Runner>> {
			final SearchRunnerFragment fragment;

			LoadRunnersTask(SearchRunnerFragment searchRunnerFragment) {
				fragment = searchRunnerFragment;
			}

	@Override
	protected ArrayList<Runner> doInBackground(Void... params) {

		return loadRunners(params);
	}

	@Override
	protected void onPostExecute(ArrayList<Runner> result) {
		onRunnersLoaded(result);
	}

	/**
	 * Runs on the worker thread and changes fragment.runners in place. The selection pass runs
	 * when the list holds more than one runner or when its first runner has no registrant info.
	 * Example: saved bibs [12, 40] against loaded bibs [7, 12, 40] flag the runners with bibs 12
	 * and 40.
	 */
	protected ArrayList<Runner> loadRunners(Void... params) {
		Runner runner = new Runner();
		if (fragment.runners != null) {
			String regInfo = fragment.runners.get(0).getRegistrantInfo();
			// A single runner that carries registrant info skips the selection pass and comes back
			// unchanged.
			if (fragment.runners.size() == 1 && regInfo != null) {

			} else {
				List<Runner> selectedList = new ArrayList<Runner>();
				// Reads the same default-preferences key that TrackRunnerFragment.saveRunners
				// writes as Gson JSON.
				fragment.preferences = PreferenceManager
						.getDefaultSharedPreferences(fragment.getActivity()
								.getApplicationContext());
				String selectedRunnersJson = fragment.preferences.getString(
						"Selected_Runners", "");
				Gson gson = new Gson();
				// The TypeToken subclass keeps the List<Runner> generic type, so Gson builds
				// Runner objects instead of untyped maps.
				Type type = new RunnerListTypeToken(this).getType();
				selectedList = gson.fromJson(selectedRunnersJson, type);

				Log.d("TAG", "SelectedRunnersList = " + selectedList);
				// Nothing saved, a null parse or an empty list all leave every flag as it was.
				if (selectedList != null && selectedList.size() > 0
						&& fragment.runners != null) {
					Log.d("TAG", "SelectedRunnersList size = "
							+ selectedList.size());
					for (int j = 0; j < selectedList.size(); j++) {

						Log.d("TAG",
								" SelectedRunnersList name = "
										+ selectedList.get(j).getName()
										+ " selected value= "
										+ selectedList.get(j)
												.getSelectedValue());

						// Compares every saved runner with every loaded one, so the cost is the
						// product of the two sizes. Flags are only ever set to true here, never
						// cleared.
						for (int i = 0; i < fragment.runners.size(); i++) {
							if (fragment.runners.get(i).getBibNumber()
									.equals(selectedList.get(j).getBibNumber())) {
								fragment.runners.get(i).setSelected(true);
							}
						}
					}
				}
			}
		}

		// Returns the fragment's own list object, not a copy, so the flags set above are already
		// visible through fragment.runners.
		return (ArrayList<Runner>) fragment.runners;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The dialog is stored on the fragment so that onRunnersLoaded can dismiss it later.
		fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		fragment.progressDialog.setMessage("Please wait...");
		fragment.progressDialog.setCancelable(false);
		fragment.progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		updateProgress(values);
	}

	protected void updateProgress(String... values) {
		super.onProgressUpdate(values);

	}

	/**
	 * Runs on the UI thread. The dialog is dismissed. Results are shown only when the
	 * first runner has no registrant info; otherwise a toast appears.
	 */
	protected void onRunnersLoaded(ArrayList<Runner> result) {
		super.onPostExecute(result);

		// Dismisses the dialog only if it exists and is still showing.
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}

		if (result != null) {
			// Makes a shallow copy: the list is new but holds the same Runner objects.
			fragment.runners = new ArrayList<Runner>(result);
			if (fragment.runners != null) {
				if (fragment.runners.get(0).getRegistrantInfo() == null) {
					fragment.showResults();
				} else {
					NetworkUtils.showToast(fragment.getActivity(),
							"Registrant info not yet available");
				}
			}
		}
	}

}
