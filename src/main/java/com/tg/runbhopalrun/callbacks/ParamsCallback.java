/*
 * Delivers a list of Apache HTTP name-value pairs to the implementer.
 */
package com.tg.runbhopalrun.callbacks;

import java.util.List;

import org.apache.http.NameValuePair;

public interface ParamsCallback {
	void onParamsReady(List<NameValuePair> params);
}
