/*
 * Gson type token that keeps the List<Runner> type, so LoadRunnersTask can parse the saved JSON
 * into Runner objects.
 */
package com.tg.runbhopalrun.fragments;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.tg.runbhopalrun.model.Runner;

class RunnerListTypeToken extends TypeToken<List<Runner>> {
	final LoadRunnersTask task;

	RunnerListTypeToken(LoadRunnersTask loadRunnersTask) {
		task = loadRunnersTask;
	}
	
}
