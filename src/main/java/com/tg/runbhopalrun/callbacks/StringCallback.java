/*
 * Delivers a single String result to the implementing class.
 */
package com.tg.runbhopalrun.callbacks;

public interface StringCallback {
	void onStringReceived(String result);
}
