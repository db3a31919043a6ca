/*
 * Stand-in for the obfuscated safeparcel parse exception: play-services-basement's
 * SafeParcelReader.ParseException under the name that l, m and n throw.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public class b extends SafeParcelReader.ParseException {

    public b(String message, Parcel parcel) {
        super(message, parcel);
    }
}
