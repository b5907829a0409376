/*
 * Turns a device location into an AddressView off the UI thread, saves it in GS, then passes it to
 * the Localization activity stored in GS so that its screen fields are filled.
 */
package com.meltetec.chegaaqui.support;

import android.app.Activity;
import android.location.Location;
import android.os.AsyncTask;

import com.meltetec.chegaaqui.control.AddressView;
import com.meltetec.chegaaqui.core.Localization;

/**
 * AsyncTaskUpdate. The class extends AsyncTask
 * This class is responsible for retrieving and updating the values from the screen
 *
 */
public class AsyncTaskUpdate extends AsyncTask<Location, Void, AddressView>
{
	/***Object Instances***/
	private Activity activity;
	private AddressView addressView;
	
	@Override
	protected AddressView doInBackground(Location... locations)
	{
		AddressView result = null;		
		if(locations != null)
		{
			// Only the first location is read, so an empty array would throw here.
			this.addressView = AddressView.getAddressView(locations[0]);
			GS.setAddressView(this.addressView);	
			result = this.addressView;
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(AddressView result)
	{
		// The activity is read when the result arrives, because GS.initialize clears it when the
		// screen closes; if it is null, the update is skipped.
		this.activity = GS.getActivity(); 
		try
		{	
			if(this.activity != null)
				((Localization) this.activity).setValues(result);
			this.finalize();
		}
		catch (Throwable exception)
		{	
			exception.printStackTrace();
		}	
	}
	
	@Override
	protected void finalize() throws Throwable 
	{
		this.addressView = null;
	}
	
}
