package com.google.android.gms.common;

import android.os.Bundle;

/**
 * Stand-in for Google Play services (the device's service program), which no registry serves.
 * GooglePlayServicesClient: the listeners of a client's connection.
 */
public interface GooglePlayServicesClient
{
	interface ConnectionCallbacks
	{
		void onConnected(Bundle connectionHint);

		void onDisconnected();
	}

	interface OnConnectionFailedListener
	{
		void onConnectionFailed(ConnectionResult result);
	}
}
