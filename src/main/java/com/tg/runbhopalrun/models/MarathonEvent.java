package com.tg.runbhopalrun.models;

/**
 * One event of a year's results: its name and the table that holds its results, or only a status
 * message.
 */
public class MarathonEvent {

	private String message;
	private String eventTable;
	private String name;

	/** The status message, null for a real event. */
	public String getMessage() {
		return message;
	}

	/** The event table. */
	public String getEventTable() {
		return eventTable;
	}

	/** The event name. */
	public String getName() {
		return name;
	}

	public String getLabel() {
		return name;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setEventTable(String eventTable) {
		this.eventTable = eventTable;
	}

	public void setName(String name) {
		this.name = name;
	}
}
