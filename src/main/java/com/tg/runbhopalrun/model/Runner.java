package com.tg.runbhopalrun.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A runner found by the tracking search, or only a message. The bib is the runner's id; the
 * message is the exception text and the registrant info; Gson keeps runners in preferences.
 */
public class Runner implements Parcelable {

	/** Runners saved so far, one per id: saving a runner again replaces the earlier copy. */
	static final Map<String, Runner> saved = new HashMap<String, Runner>();

	private String bib;
	private String name;
	private String event;
	private String message;
	private boolean marked;
	private boolean selected;

	public Runner() {
	}

	Runner(Parcel in) {
		bib = in.readString();
		name = in.readString();
		event = in.readString();
		message = in.readString();
		marked = in.readInt() != 0;
		selected = in.readInt() != 0;
	}

	public String getId() {
		return bib;
	}

	public void setId(String id) {
		bib = id;
	}

	public String getBib() {
		return bib;
	}

	public String getBibNo() {
		return bib;
	}

	public String getBibNumber() {
		return bib;
	}

	public void setBib(String bib) {
		this.bib = bib;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getExceptionText() {
		return message;
	}

	public String getRegistrantInfo() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isChecked() {
		return marked;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean getSelectedValue() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void save() {
		saved.put(getId(), this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bib);
		dest.writeString(name);
		dest.writeString(event);
		dest.writeString(message);
		dest.writeInt(marked ? 1 : 0);
		dest.writeInt(selected ? 1 : 0);
	}

	public static final Parcelable.Creator<Runner> CREATOR = new Parcelable.Creator<Runner>() {
		public Runner createFromParcel(Parcel in) {
			return new Runner(in);
		}

		public Runner[] newArray(int size) {
			return new Runner[size];
		}
	};
}
