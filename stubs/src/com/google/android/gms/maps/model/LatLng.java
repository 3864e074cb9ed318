// Stand-in for an outside library class, written for this project.
// A position given by latitude and longitude.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps latitude and longitude as given; the library class clamps latitude and wraps longitude
 * into range.
 */
public class LatLng implements Parcelable
{
  public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>()
  {
    @Override
    public LatLng createFromParcel(Parcel parcel)
    {
      double latitude = parcel.readDouble();
      double longitude = parcel.readDouble();
      return new LatLng(latitude, longitude);
    }

    @Override
    public LatLng[] newArray(int size)
    {
      return new LatLng[size];
    }
  };

  public final double latitude;
  public final double longitude;

  public LatLng(double latitude, double longitude)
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
