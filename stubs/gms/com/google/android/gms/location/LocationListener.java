package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Google Play services (the device's service program), which no registry serves.
 * LocationListener: receives the fixes of a LocationClient.
 */
public interface LocationListener
{
	void onLocationChanged(Location location);
}
