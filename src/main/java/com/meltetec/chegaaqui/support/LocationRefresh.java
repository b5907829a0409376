package com.meltetec.chegaaqui.support;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

/**
 * LocationRefresh. The class that implements the LocationListener
 * This class is responsible for updating the object in Location service.
 *
 */
public class LocationRefresh implements LocationListener
{
	
	@Override
	public void onLocationChanged(Location location)
	{
		try
		{
			// Each update gets a new task, since an AsyncTask instance runs only once. This keeps
			// the address lookup off the main thread.
			new AsyncTaskUpdate().execute(location);
		}	
		catch(IllegalAccessError error)
		{			
			
		}
	}
}
