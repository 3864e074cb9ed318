/*
 * Delivers a list of ResultEntry items to the implementing class.
 */
package com.tg.runbhopalrun.callbacks;

import com.tg.runbhopalrun.model.ResultEntry;

import java.util.List;

public interface EntriesCallback {
	void onEntriesLoaded(List<ResultEntry> listItems);
}
