/*
 * Checks that CameraPositionCreator reads a CameraPosition back from the SafeParcel format. The
 * three tests cover a full round trip, fields matched by id rather than by order, and an object
 * size that is too small.
 */
package com.google.android.gms.maps.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraPositionParcelTest {

	@Test
	public void roundTripThroughParcelAndCreator() {
		Parcel parcel = Parcel.obtain();
		CameraPositionCreator.writeToParcel(new CameraPosition(7, new LatLng(23.25, 77.4), 15f, 30f, 90f), parcel, 0);
		parcel.setDataPosition(0);
		CameraPosition read = new CameraPositionCreator().createFromParcel(parcel);
		assertEquals(7, read.getVersionCode());
		assertEquals(23.25, read.target.latitude, 0);
		assertEquals(77.4, read.target.longitude, 0);
		assertEquals(15f, read.zoom, 0);
		assertEquals(30f, read.tilt, 0);
		assertEquals(90f, read.bearing, 0);
		// The reader must stop exactly at the end of what was written.
		assertEquals(parcel.dataSize(), parcel.dataPosition());
	}

	@Test
	public void fieldsOutOfOrderAndUnknownFieldsAreReadRight() {
		Parcel parcel = Parcel.obtain();
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeFloat(parcel, 5, 3f);
		// The reader does not know id 99 and must skip it. From the assertions below, ids 1, 3, 4
		// and 5 are the version code, zoom, tilt and bearing.
		SafeParcelWriter.writeInt(parcel, 99, 1234);
		SafeParcelWriter.writeInt(parcel, 1, 2);
		SafeParcelWriter.writeFloat(parcel, 4, 2f);
		SafeParcelWriter.writeFloat(parcel, 3, 1f);
		SafeParcelWriter.finishObjectHeader(parcel, start);
		parcel.setDataPosition(0);
		CameraPosition read = new CameraPositionCreator().createFromParcel(parcel);
		assertEquals(2, read.getVersionCode());
		// No target field was written, so target stays null.
		assertNull(read.target);
		assertEquals(1f, read.zoom, 0);
		assertEquals(2f, read.tilt, 0);
		assertEquals(3f, read.bearing, 0);
	}

	@Test(expected = SafeParcelReader.ParseException.class)
	public void aSizeThatEndsInsideAFieldThrows() {
		Parcel parcel = Parcel.obtain();
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, 2);
		SafeParcelWriter.finishObjectHeader(parcel, start);
		// Overwrites the size word just before start with 4, so the object's declared end falls
		// inside the int field written above.
		parcel.setDataPosition(start - 4);
		parcel.writeInt(4);
		parcel.setDataPosition(0);
		new CameraPositionCreator().createFromParcel(parcel);
	}
}
