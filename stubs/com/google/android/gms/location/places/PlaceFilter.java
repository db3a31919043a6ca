/*
 * Stand-in for the Places API's PlaceFilter: the creator m only passes it through, so it holds one
 * flag, enough for a nested object that is not empty, and has a small CREATOR of its own.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceFilter implements Parcelable {

    public static final Parcelable.Creator<PlaceFilter> CREATOR = new Parcelable.Creator<PlaceFilter>() {
        @Override
        public PlaceFilter createFromParcel(Parcel parcel) {
            return new PlaceFilter(parcel.readInt() != 0);
        }

        @Override
        public PlaceFilter[] newArray(int size) {
            return new PlaceFilter[size];
        }
    };

    final boolean requireOpenNow;

    PlaceFilter(boolean requireOpenNow) {
        this.requireOpenNow = requireOpenNow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(requireOpenNow ? 1 : 0);
    }
}
