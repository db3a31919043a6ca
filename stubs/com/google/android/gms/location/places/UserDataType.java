/*
 * Stand-in for the Places API's UserDataType: just the fields and constructor that its creator n
 * uses.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDataType implements Parcelable {

    public static final Parcelable.Creator CREATOR = new n();

    final int versionCode;
    final String type;
    final int value;

    UserDataType(int versionCode, String type, int value) {
        this.versionCode = versionCode;
        this.type = type;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        n.writeToParcel(this, parcel, flags);
    }
}
