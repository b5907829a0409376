package com.google.android.gms.location;

/**
 * Stand-in for Google Play services (the device's service program), which no registry serves.
 * LocationRequest: the accuracy and interval of the wanted updates.
 */
public class LocationRequest
{
	public static final int PRIORITY_HIGH_ACCURACY = 100;

	int priority;
	long interval;

	public static LocationRequest create()
	{
		return new LocationRequest();
	}

	public LocationRequest setPriority(int priority)
	{
		this.priority = priority;
		return this;
	}

	public LocationRequest setInterval(long millis)
	{
		this.interval = millis;
		return this;
	}
}
