package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

/**
 * Stand-in for Google Play services (the device's service program), which no registry serves.
 * GooglePlayServicesUtil: checks that the service's package is installed on the device.
 */
public final class GooglePlayServicesUtil
{
	private static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

	/**
	 * Is Google Play Services Available.
	 * @return SUCCESS when the service's package is installed, else SERVICE_MISSING
	 */
	public static int isGooglePlayServicesAvailable(android.content.Context context)
	{
		int result = ConnectionResult.SUCCESS;
		try
		{
			context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
		}
		catch (PackageManager.NameNotFoundException exception)
		{
			result = ConnectionResult.SERVICE_MISSING;
		}
	return result;
	}

	/**
	 * Get Error Dialog.
	 * @return a dialog that tells the service's error
	 */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode)
	{
		return new AlertDialog.Builder(activity)
				.setTitle("Google Play services")
				.setMessage(errorCode == ConnectionResult.SERVICE_MISSING
						? "Google Play services is missing on this device."
						: "Google Play services error " + errorCode + ".")
				.create();
	}
}
