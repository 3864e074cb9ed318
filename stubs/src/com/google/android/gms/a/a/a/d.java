// Stand-in for an outside library class, written for this project.
// Writes field-numbered objects into a Parcel (format described in b_2).
package com.google.android.gms.a.a.a;

import android.os.Parcel;
import android.os.Parcelable;

public class d
{
  /** Header number that marks the start of an object (never used as a field number). */
  static final int OBJECT_HEADER = 0x4F424A31;

  /** Begins an object; returns its start, to be handed to a(parcel, start). */
  public static int a(Parcel parcel)
  {
    return begin(parcel, OBJECT_HEADER);
  }

  /** Closes the object begun at start, filling in its size. */
  public static void a(Parcel parcel, int start)
  {
    finish(parcel, start);
  }

  public static void a(Parcel parcel, int field, int value)
  {
    parcel.writeInt(field);
    parcel.writeInt(4);
    parcel.writeInt(value);
  }

  public static void a(Parcel parcel, int field, float value)
  {
    parcel.writeInt(field);
    parcel.writeInt(4);
    parcel.writeFloat(value);
  }

  /**
   * Writes value through its own writeToParcel. A null value is left out, unless writeNull is
   * true: then an empty field is written, which b_2 reads back as null.
   */
  public static void a(Parcel parcel, int field, Parcelable value, int flags, boolean writeNull)
  {
    if (value == null)
    {
      if (writeNull)
      {
        parcel.writeInt(field);
        parcel.writeInt(0);
      }
      return;
    }
    int start = begin(parcel, field);
    value.writeToParcel(parcel, flags);
    finish(parcel, start);
  }

  /** Writes a header with a size of 0 for now; returns where the header starts. */
  private static int begin(Parcel parcel, int number)
  {
    int start = parcel.dataPosition();
    parcel.writeInt(number);
    parcel.writeInt(0);
    return start;
  }

  /** Puts the number of bytes written since the header into its size slot. */
  private static void finish(Parcel parcel, int start)
  {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start + 4);
    parcel.writeInt(end - (start + 8));
    parcel.setDataPosition(end);
  }
}
