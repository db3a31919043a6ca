package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for PlaceReport. The writer and reader below must use the same field ids, 1
 * to 4.
 */
public class l
  implements Parcelable.Creator
{
  /**
   * Ids 1 to 4 here must match the cases in the reader. Renumbering one side alone makes that
   * field arrive empty.
   */
  static void a(PlaceReport placeReport, Parcel parcel, int flags)
  {
    int start = com.google.android.gms.common.internal.safeparcel.c.a(parcel);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 1, placeReport.a);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 2, placeReport.a(), false);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 3, placeReport.b(), false);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 4, placeReport.c(), false);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, start);
  }

  /**
   * Fields are matched by id, not by position, so a field missing from the parcel stays null, or 0
   * for the version code.
   */
  public PlaceReport a(Parcel parcel)
  {
    String thirdValue = null;
    int end = com.google.android.gms.common.internal.safeparcel.a.b(parcel);
    int versionCode = 0;
    String secondValue = null;
    String firstValue = null;
    while (parcel.dataPosition() < end)
    {
      int header = com.google.android.gms.common.internal.safeparcel.a.a(parcel);
      switch (com.google.android.gms.common.internal.safeparcel.a.a(header))
      {
      default:
        // Ids this reader does not know are skipped instead of failing the read.
        com.google.android.gms.common.internal.safeparcel.a.b(parcel, header);
        break;
      case 1:
        versionCode = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
        break;
      case 2:
        firstValue = com.google.android.gms.common.internal.safeparcel.a.o(parcel, header);
        break;
      case 3:
        secondValue = com.google.android.gms.common.internal.safeparcel.a.o(parcel, header);
        break;
      case 4:
        thirdValue = com.google.android.gms.common.internal.safeparcel.a.o(parcel, header);
        break;
      }
    }
    // Stopping anywhere but end is rejected with b.
    if (parcel.dataPosition() != end)
      throw new com.google.android.gms.common.internal.safeparcel.b("Overread allowed size end=" + end, parcel);
    return new PlaceReport(versionCode, firstValue, secondValue, thirdValue);
  }

  public PlaceReport[] a(int size)
  {
    return new PlaceReport[size];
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
