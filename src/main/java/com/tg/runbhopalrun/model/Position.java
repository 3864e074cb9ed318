/*
 * Holds a float distance and time, each with a getter and setter, plus the CurrentWeather object
 * passed to the constructor in a final field.
 */
package com.tg.runbhopalrun.model;

public class Position {

	public float distance;
	private float time;

	final CurrentWeather model;

	public Position(CurrentWeather model) {
		this.model = model;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public float getTime() {
		return time;
	}

	public void setTime(float time) {
		this.time = time;
	}

}
