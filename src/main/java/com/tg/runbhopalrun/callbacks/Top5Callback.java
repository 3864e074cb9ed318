/*
 * Delivers a list of BibResult items to the implementing class.
 */
package com.tg.runbhopalrun.callbacks;

import com.tg.runbhopalrun.model.BibResult;

import java.util.List;

public interface Top5Callback {
	void onTop5Loaded(List<BibResult> listItems);
}
