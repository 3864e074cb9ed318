// Stand-in for an outside library class, written for this project.
// A camera position: version code, target, and three float settings.
package com.google.android.gms.maps.b;

public class c_2
{
  private final int versionCode;
  public final g b;
  public final float c;
  public final float d_3;
  public final float e;

  public c_2(int versionCode, g target, float c, float d_3, float e)
  {
    this.versionCode = versionCode;
    this.b = target;
    this.c = c;
    this.d_3 = d_3;
    this.e = e;
  }

  /** The version code. */
  public int a()
  {
    return versionCode;
  }
}
