/*
 * Parcelable creator that writes and reads PlaceReport in the SafeParcel format; the raw
 * createFromParcel and newArray delegate to the typed a overloads, which do the work.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class l
  implements Parcelable.Creator
{
  /**
   * Writes versionCode and the place id, tag and source as fields 1 to 4 inside one object header,
   * whose length finishObjectHeader fills in at start. With the last argument false, a null string
   * is omitted rather than written.
   */
  static void writeToParcel(PlaceReport placeReport, Parcel parcel, int flags)
  {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, placeReport.versionCode);
    SafeParcelWriter.writeString(parcel, 2, placeReport.getPlaceId(), false);
    SafeParcelWriter.writeString(parcel, 3, placeReport.getTag(), false);
    SafeParcelWriter.writeString(parcel, 4, placeReport.getSource(), false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  public PlaceReport a(Parcel parcel)
  {
    String source = null;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int versionCode = 0;
    String tag = null;
    String placeId = null;
    // Fields may arrive in any order, and ids outside 1 to 4 are skipped by their size; a parcel
    // holding only fields 1 and 2 yields a report with tag and source null.
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default:
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1:
        versionCode = SafeParcelReader.readInt(parcel, header);
        break;
      case 2:
        placeId = SafeParcelReader.createString(parcel, header);
        break;
      case 3:
        tag = SafeParcelReader.createString(parcel, header);
        break;
      case 4:
        source = SafeParcelReader.createString(parcel, header);
        break;
      }
    }
    // Stopping anywhere but end is rejected with a ParseException.
    if (parcel.dataPosition() != end)
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    return new PlaceReport(versionCode, placeId, tag, source);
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
