package com.meltetec.chegaaqui.support;

import android.app.Activity;
import android.app.Dialog;
import android.location.Location;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationRequest;
import com.meltetec.chegaaqui.control.AddressView;

import java.util.concurrent.ExecutionException;

/**
 * GS.
 * This class is responsible for coordinating the operations.
 * Here we created the location requests and check the availability of Google Play Services
 */
public class GS 
{
	/***Constants Values***/
	private static final int TIME_INTERVAL = 2500;

	/***Location State***/
	private static boolean statusLocation;
	
	/***Objects Instances***/
	private static LocationClient locationClient;
	private static LocationRequest locationRequest;
	private static LocationRefresh locationRefresh;
	private static AddressView addressView;
	private static ConnectionListener connectionListener;
	private static Activity activity;
	/**
	 * -1 means the Play Services check has not run, 0 means available, and any other value is the
	 * error code returned by that check.
	 */
	private static int codeService;
	
	/***
	 * Initialize
	 * This method is responsible for initialize all variables and classes
	 */
	public static void initialize()
	{
		// Reset to -1 so the next isAvailable queries Play Services again.
		codeService = -1;
		activity = null;
		// The client of the last run is disconnected before its reference goes.
		if(locationClient != null)
			locationClient.disconnect();
		locationClient = null ;
		locationRequest = null;
		locationRefresh = null;
		connectionListener = null;
		addressView = null;
		statusLocation = false;
	}

	/***
	 * Set Activity
	 * @param act for save activity in static class
	 */
	public static void setActivity(Activity act)
	{	
		activity = act;
	}

	/***
	 * Get Activity
	 * @return the saved activity
	 */
	public static Activity getActivity()
	{
		return activity;
	}
	
	/***
	 * Is Working
	 * This Method checks to see if the application has started
	 * @return result
	 */
	public static boolean isWorking()
	{
		boolean result = false;
		if(codeService == ConnectionResult.SUCCESS)
			result = true;
	return result;
	}
	
	/***
	 * Is Available
	 * This method checks to see if the Google Services is available
	 * @return result the result of verification
	 */
	public static boolean isAvailable()
	{
		// The check runs at most once per initialize. Later calls return the cached code.
		if(codeService == -1)
			codeService = (GooglePlayServicesUtil
						.isGooglePlayServicesAvailable(activity));			
	return codeService == ConnectionResult.SUCCESS;
	}
	
	/**
	 * Get Error Information.
	 * This method retrieves a dialog with Correction Options error in which the corrections
	 * @return dialog the dialog with the service error status
	 * @throws IllegalAccessError if isAvailable() has not been called or the service is available
	 */
	public static Dialog getErrorInfo()
	{
		Dialog dialog;
		// Valid only for a cached error code. Both 0 (available) and -1 (unchecked) throw.
		if((codeService != ConnectionResult.SUCCESS) && !(codeService == -1))
			dialog = GooglePlayServicesUtil
			.getErrorDialog(codeService, activity, 1);
		else
			throw new IllegalAccessError("Method isAvailable() not called !");
	return dialog;
	}

	/***
	 * Load Localization
	 * This method starts the localization service
	 */
	private static void loadLocalization()
	{
			connectionListener = new ConnectionListener();		
			locationClient = 
					new LocationClient(activity ,connectionListener, connectionListener);
			// connect returns before the connection exists. Updates are requested from onConnected
			// through setStatusLocation.
			locationClient.connect();
			
	}
		
	/***
	 * Start Localizarion
	 * To load the services of localization
	 * @throws ExecutionException 
	 * @throws InterruptedException 
	 */
	public static void startLocalization() throws InterruptedException, ExecutionException, NullPointerException
	{
		loadLocalization();		
	}
	
	/**
	 * Get AddressView.
	 * This method returns an AddressView object
	 * @return addressView the object with the address in view
	 */
	public static AddressView getAddressView()
	{
		return addressView;
	}
	
	/**
	 * Set AddressView
	 * This method saves an AddressView object
	 * @param address object with the address in view
	 */
	public static void setAddressView(AddressView address)
	{
		addressView = address;
	}
	
	/**
	 * Get Location.
	 * This method returns a location of the device
	 * @return location the device's location
	 */
	public static Location getLocation()
	{
		Location location = null;
		if(locationClient != null)
			location = locationClient.getLastLocation();
	return location;
	}
	
	/***
	 * Update Location Refresh.
	 * This method is responsible for creating a updating the location request
	 */
	public static void requestLocationUpdates()
	{
		// Needs both a client and a completed connection. Called any earlier, it does nothing.
		if((locationClient != null) && statusLocation)
		{
			// Each call replaces the stored listener, and removeLocationUpdates later uses that
			// one.
			locationRefresh = new LocationRefresh();
			locationRequest = LocationRequest.create();
			locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			// 2500 ms, so high-accuracy updates arrive about every 2.5 seconds.
			locationRequest.setInterval(TIME_INTERVAL);
			locationClient.requestLocationUpdates(locationRequest, locationRefresh);
		}
	}
	
	/***
	 * Remove Location Update
	 * This method removes the location update
	 */
	public static void removeLocationUpdates()
	{
		// Updates exist only after the connection completed, as in requestLocationUpdates.
		if((locationClient != null) && statusLocation)
			locationClient.removeLocationUpdates(locationRefresh);
	}
	
	/***
	 * Set Status Location.
	 * This method set the status of the location service
	 * @param status status of the location service
	 */
	public static void setStatusLocation(boolean status)
	{
		statusLocation = status;
		// Setting false only records the status. It does not remove updates.
		if(statusLocation)
			requestLocationUpdates();
	}
	
	/**
	 * Get Status Location.
	 * This method returns the status of the location service
	 * @return statusLocation local service status
	 */
	public static boolean getStatusLocation()
	{
		return statusLocation;
	}

}
