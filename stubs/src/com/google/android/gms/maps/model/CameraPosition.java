// Stand-in for an outside library class, written for this project.
// A camera position: version code, target, zoom, tilt and bearing.
package com.google.android.gms.maps.model;

public class CameraPosition
{
  private final int versionCode;
  public final LatLng target;
  public final float zoom;
  public final float tilt;
  public final float bearing;

  public CameraPosition(int versionCode, LatLng target, float zoom, float tilt, float bearing)
  {
    this.versionCode = versionCode;
    this.target = target;
    this.zoom = zoom;
    this.tilt = tilt;
    this.bearing = bearing;
  }

  /** The version code. */
  public int getVersionCode()
  {
    return versionCode;
  }
}
