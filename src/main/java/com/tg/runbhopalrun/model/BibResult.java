/*
 * Holds one runner's result row as strings and carries it between screens through a Parcel. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, so a field
 * added, removed or moved must change in both places the same way. Several getters share one
 * field: the bib has three, the net time two and the overall rank two. Top5ResultsFragmentActivity
 * reads a list whose only entry has a non-null message as a status, and sorts all other entries
 * into men and women by comparing getGender with "Male" and "Female".
 */
package com.tg.runbhopalrun.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One runner's result in an event table, or only a status message. The split distances are set
 * as SplitNDistance and read as SplitNKm; the net time is the chip time.
 */
public class BibResult implements Parcelable {
	private String bib;
	private String name;
	private String gender;
	private String category;
	private String netTime;
	private String grossTime;
	private String rank;
	private String categoryRank;
	private String genderRank;
	private String certificateUrl;
	private String shareUrl;
	private String message;
	/**
	 * Split N is kept at index N-1 of splits and its distance at the same index of splitDistances.
	 * Both arrays are created with length 9 and only their elements are ever replaced, so their
	 * length stays 9.
	 */
	private String[] splits = new String[9];
	private String[] splitDistances = new String[9];

	public BibResult() {
	}

	/**
	 * Used by CREATOR. readStringArray fills the existing array and throws when the length in the
	 * parcel differs from the array's own length. Both sides keep the length at 9, so the read
	 * matches the write.
	 */
	BibResult(Parcel in) {
		bib = in.readString();
		name = in.readString();
		gender = in.readString();
		category = in.readString();
		netTime = in.readString();
		grossTime = in.readString();
		rank = in.readString();
		categoryRank = in.readString();
		genderRank = in.readString();
		certificateUrl = in.readString();
		shareUrl = in.readString();
		message = in.readString();
		in.readStringArray(splits);
		in.readStringArray(splitDistances);
	}

	public String getBib() {
		return bib;
	}

	/**
	 * getBib, getBibNo and getBibNumber all return the same field, so setBib changes what all
	 * three return.
	 */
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

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getNetTime() {
		return netTime;
	}

	/**
	 * Same value as getNetTime.
	 */
	public String getChipTime() {
		return netTime;
	}

	public void setNetTime(String netTime) {
		this.netTime = netTime;
	}

	public String getGrossTime() {
		return grossTime;
	}

	public void setGrossTime(String grossTime) {
		this.grossTime = grossTime;
	}

	public String getRank() {
		return rank;
	}

	/**
	 * Same value as getRank.
	 */
	public String getOverallRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getCategoryRank() {
		return categoryRank;
	}

	public void setCategoryRank(String categoryRank) {
		this.categoryRank = categoryRank;
	}

	public String getGenderRank() {
		return genderRank;
	}

	public void setGenderRank(String genderRank) {
		this.genderRank = genderRank;
	}

	public String getCertificateUrl() {
		return certificateUrl;
	}

	public void setCertificateUrl(String certificateUrl) {
		this.certificateUrl = certificateUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * A non-null value marks this entry as a status rather than a result, as the check in
	 * onTop5Loaded reads it.
	 */
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSplit1() {
		return splits[0];
	}

	public void setSplit1(String split) {
		splits[0] = split;
	}

	/**
	 * Returns what setSplit1Distance stored at index 0 of splitDistances; the other splits follow
	 * the same pattern at index N-1.
	 */
	public String getSplit1Km() {
		return splitDistances[0];
	}

	public void setSplit1Distance(String distance) {
		splitDistances[0] = distance;
	}

	public String getSplit2() {
		return splits[1];
	}

	public void setSplit2(String split) {
		splits[1] = split;
	}

	public String getSplit2Km() {
		return splitDistances[1];
	}

	public void setSplit2Distance(String distance) {
		splitDistances[1] = distance;
	}

	public String getSplit3() {
		return splits[2];
	}

	public void setSplit3(String split) {
		splits[2] = split;
	}

	public String getSplit3Km() {
		return splitDistances[2];
	}

	public void setSplit3Distance(String distance) {
		splitDistances[2] = distance;
	}

	public String getSplit4() {
		return splits[3];
	}

	public void setSplit4(String split) {
		splits[3] = split;
	}

	public String getSplit4Km() {
		return splitDistances[3];
	}

	public void setSplit4Distance(String distance) {
		splitDistances[3] = distance;
	}

	public String getSplit5() {
		return splits[4];
	}

	public void setSplit5(String split) {
		splits[4] = split;
	}

	public String getSplit5Km() {
		return splitDistances[4];
	}

	public void setSplit5Distance(String distance) {
		splitDistances[4] = distance;
	}

	public String getSplit6() {
		return splits[5];
	}

	public void setSplit6(String split) {
		splits[5] = split;
	}

	public String getSplit6Km() {
		return splitDistances[5];
	}

	public void setSplit6Distance(String distance) {
		splitDistances[5] = distance;
	}

	public String getSplit7() {
		return splits[6];
	}

	public void setSplit7(String split) {
		splits[6] = split;
	}

	public String getSplit7Km() {
		return splitDistances[6];
	}

	public void setSplit7Distance(String distance) {
		splitDistances[6] = distance;
	}

	public String getSplit8() {
		return splits[7];
	}

	public void setSplit8(String split) {
		splits[7] = split;
	}

	public String getSplit8Km() {
		return splitDistances[7];
	}

	public void setSplit8Distance(String distance) {
		splitDistances[7] = distance;
	}

	public String getSplit9() {
		return splits[8];
	}

	public void setSplit9(String split) {
		splits[8] = split;
	}

	public String getSplit9Km() {
		return splitDistances[8];
	}

	public void setSplit9Distance(String distance) {
		splitDistances[8] = distance;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bib);
		dest.writeString(name);
		dest.writeString(gender);
		dest.writeString(category);
		dest.writeString(netTime);
		dest.writeString(grossTime);
		dest.writeString(rank);
		dest.writeString(categoryRank);
		dest.writeString(genderRank);
		dest.writeString(certificateUrl);
		dest.writeString(shareUrl);
		dest.writeString(message);
		// writeStringArray writes the length first, 9 here, and then each element with nulls
		// included, which is what readStringArray in the constructor expects.
		dest.writeStringArray(splits);
		dest.writeStringArray(splitDistances);
	}

	/**
	 * Android looks this field up by name to rebuild BibResult objects from a Parcel; newArray
	 * supplies typed arrays.
	 */
	public static final Parcelable.Creator<BibResult> CREATOR = new Parcelable.Creator<BibResult>() {
		public BibResult createFromParcel(Parcel in) {
			return new BibResult(in);
		}

		public BibResult[] newArray(int size) {
			return new BibResult[size];
		}
	};
}
