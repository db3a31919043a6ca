package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

public class n
  implements Parcelable.Creator
{
  static void a(UserDataType userDataType, Parcel parcel, int flags)
  {
    int start = com.google.android.gms.common.internal.safeparcel.c.a(parcel);
    // Writing id 1 before id 1000 is fine. The reader dispatches on id, so field order in the
    // parcel does not matter.
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 1, userDataType.f, false);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 1000, userDataType.e);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 2, userDataType.g);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, start);
  }

  /**
   * A missing field leaves the string null and both ints 0.
   */
  public UserDataType a(Parcel parcel)
  {
    int intValue = 0;
    int end = com.google.android.gms.common.internal.safeparcel.a.b(parcel);
    String stringValue = null;
    int versionCode = 0;
    while (parcel.dataPosition() < end)
    {
      int header = com.google.android.gms.common.internal.safeparcel.a.a(parcel);
      switch (com.google.android.gms.common.internal.safeparcel.a.a(header))
      {
      default:
        // Unknown ids are skipped rather than failing the read.
        com.google.android.gms.common.internal.safeparcel.a.b(parcel, header);
        break;
      case 1:
        stringValue = com.google.android.gms.common.internal.safeparcel.a.o(parcel, header);
        break;
      case 1000:
        versionCode = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
        break;
      case 2:
        intValue = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
      }
    }
    // Ending the loop anywhere but end throws b.
    if (parcel.dataPosition() != end)
      throw new com.google.android.gms.common.internal.safeparcel.b("Overread allowed size end=" + end, parcel);
    return new UserDataType(versionCode, stringValue, intValue);
  }

  public UserDataType[] a(int size)
  {
    return new UserDataType[size];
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
