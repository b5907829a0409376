package com.meltetec.chegaaqui.support;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

/**
 * ConnectionListener. The class that implements the access to the connection with Google Api
 * This class is responsible for listening for access and failure to connection
 *
 */
public class ConnectionListener implements 
GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener

{	
	@Override
	public void onConnectionFailed(ConnectionResult resultFailed)
	{
	
	}
	
	@Override
	public void onConnected(Bundle arg) 
	{	
		// Marking the status true also starts periodic location updates through GS. A request made
		// before this point is skipped.
		GS.setStatusLocation(true);
	}
	
	@Override
	public void onDisconnected()
	{
	
	}
}
