/*
 * Holds one contact's id, name, photo uri, phone number, assigned ringtone uri, tone title and
 * path, and a selection flag. It can be sent as a Parcel through ContactModelCreator or by Java
 * serialization. Equality and hashing use only the phone number and the ringtone uri. Two entries
 * with the same number and ringtone therefore count as equal in sets and maps even when their ids,
 * names or selection differ.
 */
package com.nordavex.tiancheng.ring;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ContactModel implements Parcelable, Serializable{
	private String contactId;
	private String displayName;
	private String photoUri;
	private String ringtoneUri;
	private String phoneNumber;
	private String alertTitle;
	private String alertPath;
	private boolean selected;
	public ContactModel() {}
	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getPhotoUri() {
		return photoUri;
	}

	public void setPhotoUri(String photoUri) {
		this.photoUri = photoUri;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public int describeContents() {
		return 0;
	}
	public String getRingtoneUri() {
		return ringtoneUri;
	}

	public void setRingtoneUri(String ringtoneUri) {
		this.ringtoneUri = ringtoneUri;
	}
	/**
	 * Two null fields count as equal, and a null field never equals a non-null one. The getClass
	 * check means an object of a subclass never equals a ContactModel.
	 */
	@Override
	public boolean equals(Object obj) {
		if(this == obj)
			return true;
		if(obj == null)
			return false;
		if(getClass() != obj.getClass())
			return false;
		ContactModel other = (ContactModel) obj;
		if(phoneNumber == null) {
			if(other.phoneNumber != null)
				return false;
		}else if(!phoneNumber.equals(other.phoneNumber))
			return false;
		if(ringtoneUri == null) {
			if(other.ringtoneUri != null)
				return false;
		} else if(!ringtoneUri.equals(other.ringtoneUri))
			return false;
		return true;
	}
	public String getAlertTitle() {
		return alertTitle;
	}
	public void setAlertTitle(String alertTitle) {
		this.alertTitle = alertTitle;
	}
	public String getAlertPath() {
		return alertPath;
	}
	public void setAlertPath(String alertPath) {
		this.alertPath = alertPath;
	}
	public boolean isSelected() {
		return selected;
	}
	/**
	 * Uses the same two fields as equals, so objects that are equal get the same hash. For
	 * example, with both fields null the result is 31*(31*1+0)+0 = 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime*result+((phoneNumber == null)?0:phoneNumber.hashCode());
		result = prime*result+((ringtoneUri == null)?0:ringtoneUri.hashCode());
		return result;
	}
	/**
	 * The write order must match ContactModelCreator.createModel field for field. The selection
	 * flag is written as 1 or 0.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getContactId());
		dest.writeString(getDisplayName());
		dest.writeString(getPhotoUri());
		dest.writeString(getRingtoneUri());
		dest.writeString(getPhoneNumber());
		dest.writeString(getAlertTitle());
		dest.writeString(getAlertPath());
		dest.writeInt(isSelected()?1:0);
	}

	/**
	 * Android looks up this field by the name CREATOR to rebuild a ContactModel from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR
	= new ContactModelCreator();
}
