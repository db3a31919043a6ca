/*
 * Stand-in for the Places API's PlaceRequest: just the fields, getters and constructor that its
 * creator m uses.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

public class PlaceRequest implements Parcelable {

    public static final Parcelable.Creator CREATOR = new m();

    /**
     * The interval that a request keeps when the parcel has none.
     */
    static final long DEFAULT_INTERVAL = TimeUnit.HOURS.toMillis(1);

    final int versionCode;
    private final PlaceFilter filter;
    private final long interval;
    private final int priority;
    private final long expirationTime;

    PlaceRequest(int versionCode, PlaceFilter filter, long interval, int priority, long expirationTime) {
        this.versionCode = versionCode;
        this.filter = filter;
        this.interval = interval;
        this.priority = priority;
        this.expirationTime = expirationTime;
    }

    public PlaceFilter getFilter() {
        return filter;
    }

    public long getInterval() {
        return interval;
    }

    public int getPriority() {
        return priority;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        m.writeToParcel(this, parcel, flags);
    }
}
