/*
 * Only keeps the CurrentWeather object it is constructed with, in a final field.
 */
package com.tg.runbhopalrun.model;

public class RunnerHolder {

	final CurrentWeather model;

	public RunnerHolder(CurrentWeather model) {
		this.model = model;
	}

}
