// Stand-in for an outside library class, written for this project.
// Thrown when a field-numbered object in a Parcel is malformed or read past its end.
package com.google.android.gms.a.a.a;

import android.os.Parcel;

public class c_2 extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  private final transient Parcel parcel;

  public c_2(String message, Parcel parcel)
  {
    super(message + " (position " + parcel.dataPosition() + ", size " + parcel.dataSize() + ")");
    this.parcel = parcel;
  }

  public Parcel getParcel()
  {
    return parcel;
  }
}
