package com.tg.runbhopalrun.util;

/**
 * Toggle logger/development mode.
 */
public class Config {

	// If set to true then the app writes log output.

	public static final Boolean DEBUG = false;
}
