/*
 * Delivers a list of Runner items to the implementing class.
 */
package com.tg.runbhopalrun.callbacks;

import com.tg.runbhopalrun.model.Runner;

import java.util.List;

public interface RunnersCallback {
	void onRunnersLoaded(List<Runner> listItems);
}
