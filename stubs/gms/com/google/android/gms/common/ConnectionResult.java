package com.google.android.gms.common;

/**
 * Stand-in for Google Play services (the device's service program), which no registry serves.
 * ConnectionResult: the result codes of the service check.
 */
public class ConnectionResult
{
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;
}
