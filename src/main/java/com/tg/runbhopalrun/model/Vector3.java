/*
 * Holds float x and y offsets and a scale, set through setters, plus a final CurrentWeather
 * reference from the constructor. Only offsetX has a getter.
 */
package com.tg.runbhopalrun.model;

public class Vector3 {

	private float offsetX;
	private float offsetY;
	private float scale;

	final CurrentWeather model;

	public Vector3(CurrentWeather model) {
		this.model = model;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

}
