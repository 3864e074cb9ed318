/*
 * Converts CameraPosition to and from SafeParcel form. writeToParcel wraps the version code,
 * target, zoom, tilt and bearing as numbered fields inside one object header. createFromParcel
 * reads field headers up to that header's end and matches each field by its number rather than its
 * place, then builds the position from what it found.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class CameraPositionCreator
  implements Parcelable.Creator<CameraPosition>
{
  /**
   * Writes fields 1 to 5 under the same numbers that createFromParcel reads them by; headerStart is
   * taken before the fields and handed back after the last one.
   */
  static void writeToParcel(CameraPosition source, Parcel parcel, int flags)
  {
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, source.getVersionCode());
    SafeParcelWriter.writeParcelable(parcel, 2, source.target, flags, false);
    SafeParcelWriter.writeFloat(parcel, 3, source.zoom);
    SafeParcelWriter.writeFloat(parcel, 4, source.tilt);
    SafeParcelWriter.writeFloat(parcel, 5, source.bearing);
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }
  
  @Override
  public CameraPosition createFromParcel(Parcel parcel)
  {
    // These starting values stand for fields that never appear: a parcel with only fields 1 and 2
    // gives a zoom, tilt and bearing of 0.
    float bearing = 0.0F;
    // end is the position where this object's data stops; the loop below reads one field header at
    // a time until it reaches end.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int versionCode = 0;
    LatLng target = null;
    float tilt = 0.0F;
    float zoom = 0.0F;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default: 
        // Field numbers other than 1 to 5 are skipped instead of being stored.
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1: 
        versionCode = SafeParcelReader.readInt(parcel, header);
        break;
      case 2: 
        target = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
        break;
      case 3: 
        zoom = SafeParcelReader.readFloat(parcel, header);
        break;
      case 4: 
        tilt = SafeParcelReader.readFloat(parcel, header);
        break;
      case 5: 
        bearing = SafeParcelReader.readFloat(parcel, header);
      }
    }
    // If a field's length runs past end, the position ends up beyond it, so this check rejects the
    // parcel instead of building a position from data that was read too far.
    if (parcel.dataPosition() != end)
    {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }
    return new CameraPosition(versionCode, target, zoom, tilt, bearing);
  }
  
  @Override
  public CameraPosition[] newArray(int size)
  {
    return new CameraPosition[size];
  }
}
