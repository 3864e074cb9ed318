// Stand-in for an outside library class, written for this project.
//
// Format: an object is the int OBJECT_HEADER, an int size, then size bytes of fields.
// A field is an int header (its field number), an int size, then size bytes of value.
// Since every field carries its size, fields may come in any order and unknown ones are skipped.
package com.google.android.gms.a.a.a;

import android.os.Parcel;
import android.os.Parcelable;

public class b_2
{
  /** Checks the object header; returns the position where the object's fields end. */
  public static int b(Parcel parcel)
  {
    int header = readInt(parcel);
    if (header != d.OBJECT_HEADER)
    {
      throw new c_2("Expected object header, got 0x" + Integer.toHexString(header), parcel);
    }
    int size = size(parcel);
    return parcel.dataPosition() + size;
  }

  /** Reads a field header. */
  public static int a(Parcel parcel)
  {
    return readInt(parcel);
  }

  /** The field number of a header. */
  public static int a(int header)
  {
    return header;
  }

  /** Skips the field whose header was just read. */
  public static void b(Parcel parcel, int header)
  {
    int size = size(parcel);
    parcel.setDataPosition(parcel.dataPosition() + size);
  }

  public static int e(Parcel parcel, int header)
  {
    expectSize(parcel, header, 4);
    return parcel.readInt();
  }

  public static float g(Parcel parcel, int header)
  {
    expectSize(parcel, header, 4);
    return parcel.readFloat();
  }

  /**
   * Reads a Parcelable field through creator; an empty field gives null. The creator may read
   * less than the field holds (the rest is skipped) but not more.
   */
  public static <T extends Parcelable> T a(Parcel parcel, int header, Parcelable.Creator<T> creator)
  {
    int size = size(parcel);
    if (size == 0)
    {
      return null;
    }
    int end = parcel.dataPosition() + size;
    T value = creator.createFromParcel(parcel);
    if (parcel.dataPosition() > end)
    {
      throw new c_2("Field " + header + " read past its size, end=" + end, parcel);
    }
    parcel.setDataPosition(end);
    return value;
  }

  /** Reads a size and checks that that many bytes are left in the parcel. */
  private static int size(Parcel parcel)
  {
    int size = readInt(parcel);
    if (size < 0 || size > parcel.dataAvail())
    {
      throw new c_2("Bad size " + size + " at " + parcel.dataPosition(), parcel);
    }
    return size;
  }

  private static void expectSize(Parcel parcel, int header, int expected)
  {
    int size = size(parcel);
    if (size != expected)
    {
      throw new c_2("Field " + header + " has size " + size + ", expected " + expected, parcel);
    }
  }

  private static int readInt(Parcel parcel)
  {
    if (parcel.dataAvail() < 4)
    {
      throw new c_2("No int left at " + parcel.dataPosition(), parcel);
    }
    return parcel.readInt();
  }
}
