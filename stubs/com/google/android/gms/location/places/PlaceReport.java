/*
 * Stand-in for the Places API's PlaceReport: just the fields, getters and constructor that its
 * creator l uses.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceReport implements Parcelable {

    public static final Parcelable.Creator CREATOR = new l();

    final int versionCode;
    private final String placeId;
    private final String tag;
    private final String source;

    PlaceReport(int versionCode, String placeId, String tag, String source) {
        this.versionCode = versionCode;
        this.placeId = placeId;
        this.tag = tag;
        this.source = source;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getTag() {
        return tag;
    }

    public String getSource() {
        return source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        l.writeToParcel(this, parcel, flags);
    }
}
