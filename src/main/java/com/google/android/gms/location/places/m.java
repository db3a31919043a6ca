package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

public class m
  implements Parcelable.Creator
{
  /**
   * The version code goes under id 1000 and the other fields under 2 to 5. The reader below
   * switches on the same ids.
   */
  static void a(PlaceRequest placeRequest, Parcel parcel, int flags)
  {
    int start = com.google.android.gms.common.internal.safeparcel.c.a(parcel);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 1000, placeRequest.b);
    // The filter is written with flags as a nested object and read back through
    // PlaceFilter.CREATOR.
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 2, placeRequest.a(), flags, false);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 3, placeRequest.b());
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 4, placeRequest.c());
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 5, placeRequest.d());
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, start);
  }

  public PlaceRequest a(Parcel parcel)
  {
    int end = com.google.android.gms.common.internal.safeparcel.a.b(parcel);
    int versionCode = 0;
    PlaceFilter filter = null;
    // A request keeps these values for any field missing from the parcel. 9223372036854775807L is
    // Long.MAX_VALUE.
    long firstLong = PlaceRequest.a;
    int intValue = 102;
    long secondLong = 9223372036854775807L;
    while (parcel.dataPosition() < end)
    {
      int header = com.google.android.gms.common.internal.safeparcel.a.a(parcel);
      switch (com.google.android.gms.common.internal.safeparcel.a.a(header))
      {
      default:
        // Unknown ids are skipped, so extra fields do not fail the read.
        com.google.android.gms.common.internal.safeparcel.a.b(parcel, header);
        break;
      case 1000:
        versionCode = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
        break;
      case 2:
        filter = (PlaceFilter)com.google.android.gms.common.internal.safeparcel.a.a(parcel, header, PlaceFilter.CREATOR);
        break;
      case 3:
        firstLong = com.google.android.gms.common.internal.safeparcel.a.h(parcel, header);
        break;
      case 4:
        intValue = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
        break;
      case 5:
        secondLong = com.google.android.gms.common.internal.safeparcel.a.h(parcel, header);
      }
    }
    // Any position other than end after the loop throws b.
    if (parcel.dataPosition() != end)
      throw new com.google.android.gms.common.internal.safeparcel.b("Overread allowed size end=" + end, parcel);
    return new PlaceRequest(versionCode, filter, firstLong, intValue, secondLong);
  }

  public PlaceRequest[] a(int size)
  {
    return new PlaceRequest[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return a(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return a(size);
  }
}
