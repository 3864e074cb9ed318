package com.google.android.gms.maps.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.a.a.a.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraPositionParcelTest {

	@Test
	public void roundTripThroughParcelAndCreator() {
		Parcel parcel = Parcel.obtain();
		x.a(new c_2(7, new g(23.25, 77.4), 15f, 30f, 90f), parcel, 0);
		parcel.setDataPosition(0);
		c_2 read = (c_2) ((Parcelable.Creator<?>) new x()).createFromParcel(parcel);
		assertEquals(7, read.a());
		assertEquals(23.25, read.b.latitude, 0);
		assertEquals(77.4, read.b.longitude, 0);
		assertEquals(15f, read.c, 0);
		assertEquals(30f, read.d_3, 0);
		assertEquals(90f, read.e, 0);
		assertEquals(parcel.dataSize(), parcel.dataPosition());
	}

	@Test
	public void fieldsOutOfOrderAndUnknownFieldsAreReadRight() {
		Parcel parcel = Parcel.obtain();
		int start = d.a(parcel);
		d.a(parcel, 5, 3f);
		d.a(parcel, 99, 1234);
		d.a(parcel, 1, 2);
		d.a(parcel, 4, 2f);
		d.a(parcel, 3, 1f);
		d.a(parcel, start);
		parcel.setDataPosition(0);
		c_2 read = new x().a(parcel);
		assertEquals(2, read.a());
		assertNull(read.b);
		assertEquals(1f, read.c, 0);
		assertEquals(2f, read.d_3, 0);
		assertEquals(3f, read.e, 0);
	}

	@Test(expected = com.google.android.gms.a.a.a.c_2.class)
	public void aSizeThatEndsInsideAFieldThrows() {
		Parcel parcel = Parcel.obtain();
		int start = d.a(parcel);
		d.a(parcel, 1, 2);
		d.a(parcel, start);
		parcel.setDataPosition(start + 4);
		parcel.writeInt(4);
		parcel.setDataPosition(0);
		new x().a(parcel);
	}
}
