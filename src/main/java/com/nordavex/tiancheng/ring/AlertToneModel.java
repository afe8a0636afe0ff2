/*
 * Holds one audio tone's media-store details (id, title, uri, display name, file path, duration in
 * milliseconds and an internal-storage flag) and carries it between Android components as a
 * Parcel. AlertToneModelCreator rebuilds it by reading the fields back in exactly the order
 * writeToParcel writes them.
 */
package com.nordavex.tiancheng.ring;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertToneModel implements Parcelable{
	private String id;
	private String title;
	private String alertUri;
	private String displayName;
	private String path;
	private int duration;
	private boolean internal;
	public AlertToneModel() {}

	public String getId() {
		return id;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInternal(boolean internal) {
		this.internal = internal;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAlertUri() {
		return alertUri;
	}

	public void setAlertUri(String alertUri) {
		this.alertUri = alertUri;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int describeContents() {
		return 0;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean isInternal() {
		return internal;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getDuration() {
		return duration;
	}

	/**
	 * The write order here must match the read order in AlertToneModelCreator.createModel, or
	 * every later field is read into the wrong slot; the flag goes out as 1 or 0 because it is
	 * written with writeInt.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getId());
		dest.writeString(getTitle());
		dest.writeString(getAlertUri());
		dest.writeString(getDisplayName());
		dest.writeString(getPath());
		dest.writeInt(getDuration());
		dest.writeInt(isInternal()?1:0);
	}

	/**
	 * Android finds this static field by the name CREATOR when it turns a Parcel back into an
	 * AlertToneModel.
	 */
	public static final Parcelable.Creator CREATOR
	= new AlertToneModelCreator();
}
