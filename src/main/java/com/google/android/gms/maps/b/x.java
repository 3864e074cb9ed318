package com.google.android.gms.maps.b;

import android.os.Parcel;
import android.os.Parcelable;

public class x
  implements Parcelable.Creator
{
  /**
   * Writes fields 1 to 5 under the same numbers that a(Parcel) reads them by; headerStart is taken
   * before the fields and handed back after the last one.
   */
  static void a(c_2 source, Parcel parcel, int flags)
  {
    int headerStart = com.google.android.gms.a.a.a.d.a(parcel);
    com.google.android.gms.a.a.a.d.a(parcel, 1, source.a());
    com.google.android.gms.a.a.a.d.a(parcel, 2, source.b, flags, false);
    com.google.android.gms.a.a.a.d.a(parcel, 3, source.c);
    com.google.android.gms.a.a.a.d.a(parcel, 4, source.d_3);
    com.google.android.gms.a.a.a.d.a(parcel, 5, source.e);
    com.google.android.gms.a.a.a.d.a(parcel, headerStart);
  }
  
  /**
   * Fields are matched by the number taken from each header, so their order in the parcel does not
   * matter; a field never seen keeps 0 or null.
   */
  public c_2 a(Parcel parcel)
  {
    float field5 = 0.0F;
    int end = com.google.android.gms.a.a.a.b_2.b(parcel);
    int versionCode = 0;
    g target = null;
    float field4 = 0.0F;
    float field3 = 0.0F;
    while (parcel.dataPosition() < end)
    {
      int header = com.google.android.gms.a.a.a.b_2.a(parcel);
      switch (com.google.android.gms.a.a.a.b_2.a(header))
      {
      default: 
        // Field numbers other than 1 to 5 go to b_2.b instead of being stored.
        com.google.android.gms.a.a.a.b_2.b(parcel, header);
        break;
      case 1: 
        versionCode = com.google.android.gms.a.a.a.b_2.e(parcel, header);
        break;
      case 2: 
        target = com.google.android.gms.a.a.a.b_2.a(parcel, header, g.a);
        break;
      case 3: 
        field3 = com.google.android.gms.a.a.a.b_2.g(parcel, header);
        break;
      case 4: 
        field4 = com.google.android.gms.a.a.a.b_2.g(parcel, header);
        break;
      case 5: 
        field5 = com.google.android.gms.a.a.a.b_2.g(parcel, header);
      }
    }
    // Reading has to stop exactly at end; any other position throws.
    if (parcel.dataPosition() != end)
    {
      throw new com.google.android.gms.a.a.a.c_2("Overread allowed size end=" + end, parcel);
    }
    return new c_2(versionCode, target, field3, field4, field5);
  }
  
  public c_2[] a(int size)
  {
    return new c_2[size];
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
