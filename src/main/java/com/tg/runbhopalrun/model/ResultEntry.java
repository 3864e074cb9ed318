package com.tg.runbhopalrun.model;

/**
 * One edition of the event in the results list: its name and year, or only a status message.
 */
public class ResultEntry {

	private String name;
	private String year;
	private String message;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
