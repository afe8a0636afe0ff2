/*
 * Rebuilds SavedState objects from a Parcel and makes typed SavedState arrays for Android's
 * parcelling.
 */
package com.nordavex.tiancheng.ring.ui.indicator;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator
implements Parcelable.Creator {
    @Override
    public SavedState createFromParcel(Parcel parcel) {
        return new SavedState(parcel);
    }

    @Override
    public SavedState[] newArray(int size) {
        return new SavedState[size];
    }
}
