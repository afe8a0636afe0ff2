/*
 * Turns a Parcel back into an AlertToneModel by reading the five strings, the duration and the
 * flag in the order AlertToneModel.writeToParcel wrote them. createFromParcel and newArray are the
 * Parcelable.Creator entry points, and they hand off to createModel and createArray.
 */
package com.nordavex.tiancheng.ring;

import android.os.Parcel;
import android.os.Parcelable;

class AlertToneModelCreator implements Parcelable.Creator {
	public AlertToneModel createModel(Parcel in) {
		String id = in.readString();
		String title = in.readString();
		String alertUri = in.readString();
		String displayName = in.readString();
		String path=in.readString();
		int duration = in.readInt();
		int internal = in.readInt();
		// Only the exact value 1 reads as internal, so any other int, including 0, gives false.
		boolean isInternal = false;
		if(internal == 1)
			isInternal = true;
		AlertToneModel model = new AlertToneModel();
		model.setId(id);
		model.setTitle(title);
		model.setAlertUri(alertUri);
		model.setDisplayName(displayName);
		model.setPath(path);
		model.setDuration(duration);
		model.setInternal(isInternal);
		return model;

	}

	public AlertToneModel[] createArray(int size) {
		return new AlertToneModel[size];
	}
	
	public AlertToneModel createFromParcel(Parcel in) {
		return createModel(in);
	}
	
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
}
