/*
 * Rebuilds a ContactModel from a Parcel by reading seven strings and one int in the same order
 * ContactModel.writeToParcel wrote them. createFromParcel and newArray are the Parcelable.Creator
 * entry points and pass the work to createModel and createArray.
 */
package com.nordavex.tiancheng.ring;

import android.os.Parcel;
import android.os.Parcelable;

class ContactModelCreator implements Parcelable.Creator {
	public ContactModel createModel(Parcel in) {
		String contactId = in.readString();
		String displayName = in.readString();
		String photoUri = in.readString();
		String ringtoneUri = in.readString();
		String phoneNumber = in.readString();
		String alertTitle = in.readString();
		String alertPath = in.readString();
		int si = in.readInt();
		// Only the exact value 1 marks the contact as selected, and any other int leaves it
		// unselected.
		boolean selected = false;
		if(si == 1)
			selected = true;
		ContactModel model = new ContactModel();
		model.setContactId(contactId);
		model.setDisplayName(displayName);
		model.setPhotoUri(photoUri);
		model.setRingtoneUri(ringtoneUri);
		model.setPhoneNumber(phoneNumber);
		model.setAlertTitle(alertTitle);
		model.setAlertPath(alertPath);
		model.setSelected(selected);
		return model;

	}

	public ContactModel[] createArray(int size) {
		return new ContactModel[size];
	}
	
	public ContactModel createFromParcel(Parcel in) {
		return createModel(in);
	}
	
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
}
