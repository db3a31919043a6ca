/*
 * Parcelable creator that writes and reads PlaceRequest in the SafeParcel format; createFromParcel
 * and newArray forward to the typed a overloads.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class m
  implements Parcelable.Creator
{
  static void writeToParcel(PlaceRequest placeRequest, Parcel parcel, int flags)
  {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // versionCode goes under field id 1000, not 1, and the reader's case 1000 must match it; the
    // nested filter is written with the same flags.
    SafeParcelWriter.writeInt(parcel, 1000, placeRequest.versionCode);
    SafeParcelWriter.writeParcelable(parcel, 2, placeRequest.getFilter(), flags, false);
    // Interval and expiration time are longs written with writeLong, matching the readLong calls
    // in a.
    SafeParcelWriter.writeLong(parcel, 3, placeRequest.getInterval());
    SafeParcelWriter.writeInt(parcel, 4, placeRequest.getPriority());
    SafeParcelWriter.writeLong(parcel, 5, placeRequest.getExpirationTime());
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  public PlaceRequest a(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int versionCode = 0;
    PlaceFilter filter = null;
    // A request keeps these values for any field missing from the parcel.
    long interval = PlaceRequest.DEFAULT_INTERVAL;
    int priority = 102;
    long expirationTime = Long.MAX_VALUE;
    // Reads fields in any order until end and skips unknown ids. A parcel carrying only field 3
    // with 5000 gives interval 5000, priority 102, expirationTime Long.MAX_VALUE and a null
    // filter.
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default:
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1000:
        versionCode = SafeParcelReader.readInt(parcel, header);
        break;
      case 2:
        // The filter is built by PlaceFilter.CREATOR; if field 2 is absent it stays null.
        filter = SafeParcelReader.createParcelable(parcel, header, PlaceFilter.CREATOR);
        break;
      case 3:
        interval = SafeParcelReader.readLong(parcel, header);
        break;
      case 4:
        priority = SafeParcelReader.readInt(parcel, header);
        break;
      case 5:
        expirationTime = SafeParcelReader.readLong(parcel, header);
      }
    }
    // Any position other than end after the loop throws a ParseException.
    if (parcel.dataPosition() != end)
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    return new PlaceRequest(versionCode, filter, interval, priority, expirationTime);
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
