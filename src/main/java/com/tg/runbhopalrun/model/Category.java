/*
 * Holds one category name, or a status message in its place, and carries it between screens
 * through a Parcel.
 */
package com.tg.runbhopalrun.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A result category of an event, or only a status message.
 */
public class Category implements Parcelable {

	private String name;
	private String message;

	public Category() {
	}

	/**
	 * Reads name and then message, the order writeToParcel writes them, so the two methods must
	 * change together.
	 */
	Category(Parcel in) {
		name = in.readString();
		message = in.readString();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The status message, null for a real category. */
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(message);
	}

	/**
	 * Android looks this field up by name to rebuild Category objects from a Parcel.
	 */
	public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
		public Category createFromParcel(Parcel in) {
			return new Category(in);
		}

		public Category[] newArray(int size) {
			return new Category[size];
		}
	};
}
