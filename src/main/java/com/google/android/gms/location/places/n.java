/*
 * Parcelable creator that writes and reads UserDataType in the SafeParcel format, with the raw
 * interface methods forwarding to the typed a overloads.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class n
  implements Parcelable.Creator
{
  static void writeToParcel(UserDataType userDataType, Parcel parcel, int flags)
  {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // Fields are written in the order 1, 1000, 2; the reader switches on the id, so the read side
    // does not depend on this order.
    SafeParcelWriter.writeString(parcel, 1, userDataType.type, false);
    SafeParcelWriter.writeInt(parcel, 1000, userDataType.versionCode);
    SafeParcelWriter.writeInt(parcel, 2, userDataType.value);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  public UserDataType a(Parcel parcel)
  {
    int intValue = 0;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String stringValue = null;
    int versionCode = 0;
    // Unknown ids are skipped; a parcel with only field 1 set yields that string with value 0 and
    // versionCode 0.
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default:
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1:
        stringValue = SafeParcelReader.createString(parcel, header);
        break;
      case 1000:
        versionCode = SafeParcelReader.readInt(parcel, header);
        break;
      case 2:
        intValue = SafeParcelReader.readInt(parcel, header);
      }
    }
    // Ending the loop anywhere but end throws a ParseException.
    if (parcel.dataPosition() != end)
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    // The constructor takes versionCode first even though field 1 is the string.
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
