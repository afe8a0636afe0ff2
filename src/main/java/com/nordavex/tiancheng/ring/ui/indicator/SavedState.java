/*
 * Carries the indicator's current tab position through view state saving and restoring by
 * appending one int after the superclass data in the parcel.
 */
package com.nordavex.tiancheng.ring.ui.indicator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SavedState
extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    int currentItem;

    SavedState(Parcel parcel) {
        // The superclass must read its fields before currentItem, matching the write order in
        // writeToParcel.
        super(parcel);
        this.currentItem = parcel.readInt();
    }

    /**
     * currentItem stays 0 until the caller sets it.
     */
    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.currentItem);
    }
}
