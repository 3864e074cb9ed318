/*
 * Gson type token for List<Runner>, tied to TrackRunnerFragment. The stored fragment reference is
 * only kept, never read, by the token.
 */
package com.tg.runbhopalrun.fragments;

import com.google.gson.reflect.TypeToken;
import com.tg.runbhopalrun.model.Runner;

import java.util.List;

class SelectedRunnersTypeToken extends TypeToken<List<Runner>> {


	final TrackRunnerFragment fragment;
	
	SelectedRunnersTypeToken(TrackRunnerFragment trackrunner) {
		
		fragment = trackrunner;
	}

}
