package com.meltetec.chegaaqui.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * ConnectivityData.
 * This class is responsible for the verification.
 * Check for network access on device
 *
 */

public class ConnectivityData
{

	private static ConnectivityManager connectivityManager;
	private static NetworkInfo networkInfo;
	
	/**
	 * Is connected.
	 * Check's the network status
	 * @param context the activity context
	 * @return informs if connected to the network
	 */
	public static boolean isConnected(Context context)
	{		
		boolean result;
		connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager.getActiveNetworkInfo();
		// There is no active network info when no default network exists. A network that is still
		// connecting counts as connected.
		result = (networkInfo != null) && (networkInfo.isConnectedOrConnecting());
	return result;
	}
	
	
}
