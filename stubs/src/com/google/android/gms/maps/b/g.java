// Stand-in for an outside library class, written for this project.
// A position given by latitude and longitude.
package com.google.android.gms.maps.b;

import android.os.Parcel;
import android.os.Parcelable;

public class g implements Parcelable
{
  public static final Parcelable.Creator<g> a = new Parcelable.Creator<g>()
  {
    @Override
    public g createFromParcel(Parcel parcel)
    {
      double latitude = parcel.readDouble();
      double longitude = parcel.readDouble();
      return new g(latitude, longitude);
    }

    @Override
    public g[] newArray(int size)
    {
      return new g[size];
    }
  };

  public final double latitude;
  public final double longitude;

  public g(double latitude, double longitude)
  {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeDouble(latitude);
    parcel.writeDouble(longitude);
  }
}
