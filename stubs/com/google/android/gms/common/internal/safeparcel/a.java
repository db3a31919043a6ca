/*
 * Stand-in for the obfuscated safeparcel reader that the place creators l, m and n call: each
 * method hands on to play-services-basement's SafeParcelReader.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class a {

    private a() {
    }

    public static int a(Parcel parcel) {
        return SafeParcelReader.readHeader(parcel);
    }

    public static int a(int header) {
        return SafeParcelReader.getFieldId(header);
    }

    public static int b(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static void b(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static int f(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static long h(Parcel parcel, int header) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static String o(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static <T extends Parcelable> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }
}
