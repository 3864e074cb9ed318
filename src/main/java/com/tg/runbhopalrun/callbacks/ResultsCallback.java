package com.tg.runbhopalrun.callbacks;

import com.tg.runbhopalrun.model.Category2;

import java.util.List;

/**
 * Called with the list of Category2 results once they have been loaded.
 */
public interface ResultsCallback {
	void onResultsLoaded(List<Category2> listItems);
}
