/*
 * Gson type token for List<Runner>, which RunnerTabsFragment uses to parse saved runners.
 * Subclassing keeps the generic argument available at runtime.
 */
package com.tg.runbhopalrun.fragments;

import com.google.gson.reflect.TypeToken;
import com.tg.runbhopalrun.model.Runner;

import java.util.List;

class SavedRunnersTypeToken extends TypeToken<List<Runner>> {

	final RunnerTabsFragment fragment;
	
	
	SavedRunnersTypeToken(RunnerTabsFragment runnertabsfragment) {
		
		fragment = runnertabsfragment;
	}

}
