/*
 * Checks the SafeParcel creators of PlaceReport, PlaceRequest and UserDataType under Robolectric.
 * A value written with writeToParcel must read back field for field. An object holding only a
 * version must read with defaults for the rest. An object whose size header is too short must fail
 * with a ParseException. roundTrip and versionOnly build the parcels, and both rewind to position
 * 0 so that the creator reads from the start.
 */
package com.google.android.gms.location.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceParcelTest {

    private static Object roundTrip(Parcelable value, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // writeToParcel leaves the position at the end; without the rewind, the creator would read
        // from there.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /**
     * An object holding only the version under versionId and an id that no creator knows.
     */
    private static Parcel versionOnly(int versionId) {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The field id is versionId and the value is 5, so each assertion of versionCode 5 proves
        // the creator recognised that id as its version.
        SafeParcelWriter.writeInt(parcel, versionId, 5);
        // An extra string under id 77, which every creator must skip without failing.
        SafeParcelWriter.writeString(parcel, 77, "unknown", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void placeReportRoundTrip() {
        PlaceReport read = (PlaceReport) roundTrip(new PlaceReport(1, "place", "tag", "source"), PlaceReport.CREATOR);
        assertEquals(1, read.versionCode);
        assertEquals("place", read.getPlaceId());
        assertEquals("tag", read.getTag());
        assertEquals("source", read.getSource());
    }

    @Test
    public void placeRequestRoundTrip() {
        PlaceRequest read = (PlaceRequest) roundTrip(new PlaceRequest(2, new PlaceFilter(true), 5000L, 104, 99L),
                PlaceRequest.CREATOR);
        assertEquals(2, read.versionCode);
        assertTrue(read.getFilter().requireOpenNow);
        assertEquals(5000L, read.getInterval());
        assertEquals(104, read.getPriority());
        assertEquals(99L, read.getExpirationTime());
    }

    @Test
    public void userDataTypeRoundTrip() {
        UserDataType read = (UserDataType) roundTrip(new UserDataType(3, "type", 7), UserDataType.CREATOR);
        assertEquals(3, read.versionCode);
        assertEquals("type", read.type);
        assertEquals(7, read.value);
    }

    @Test
    public void missingFieldsTakeDefaultsAndUnknownIdsAreSkipped() {
        // PlaceReport takes its version from id 1, the other two from id 1000; every field not
        // written keeps its default.
        PlaceReport report = (PlaceReport) PlaceReport.CREATOR.createFromParcel(versionOnly(1));
        assertEquals(5, report.versionCode);
        assertNull(report.getPlaceId());
        assertNull(report.getSource());

        PlaceRequest request = (PlaceRequest) PlaceRequest.CREATOR.createFromParcel(versionOnly(1000));
        assertEquals(5, request.versionCode);
        assertNull(request.getFilter());
        assertEquals(PlaceRequest.DEFAULT_INTERVAL, request.getInterval());
        assertEquals(102, request.getPriority());
        assertEquals(Long.MAX_VALUE, request.getExpirationTime());

        UserDataType type = (UserDataType) UserDataType.CREATOR.createFromParcel(versionOnly(1000));
        assertEquals(5, type.versionCode);
        assertNull(type.type);
        assertEquals(0, type.value);

        // newArray is checked here only for the length it returns.
        assertEquals(4, PlaceReport.CREATOR.newArray(4).length);
        assertEquals(2, PlaceRequest.CREATOR.newArray(2).length);
        assertEquals(3, UserDataType.CREATOR.newArray(3).length);
    }

    @Test
    public void sizeHeaderShorterThanTheFieldsIsRejected() {
        Parcelable.Creator[] creators = {PlaceReport.CREATOR, PlaceRequest.CREATOR, UserDataType.CREATOR};
        for (Parcelable.Creator creator : creators) {
            Parcel parcel = versionOnly(1000);
            // Overwrites the int after the object's header, the object's size, with 4. The
            // reader's allowed end becomes 12, and the fields that follow run past it.
            parcel.setDataPosition(4);
            parcel.writeInt(4);
            parcel.setDataPosition(0);
            try {
                creator.createFromParcel(parcel);
                fail("read past the object's end");
            } catch (SafeParcelReader.ParseException expected) {
                // The message prefix names the end position computed from the shortened size.
                assertTrue(expected.getMessage(), expected.getMessage().startsWith("Overread allowed size end=12"));
            }
        }
    }
}
