/*
 * Delivers BibResult lists grouped under string keys in a HashMap.
 */
package com.tg.runbhopalrun.callbacks;

import com.tg.runbhopalrun.model.BibResult;

import java.util.HashMap;
import java.util.List;

public interface MapListCallback {
	void onMapLoaded(HashMap<String, List<BibResult>> resultsByKey);
}
