package com.tg.runbhopalrun.callbacks;

import com.tg.runbhopalrun.models.MarathonEvent;

import java.util.List;

/**
 * Called with the list of MarathonEvent results once they have been loaded.
 */
public interface ResultsCallback {
	void onResultsLoaded(List<MarathonEvent> listItems);
}
