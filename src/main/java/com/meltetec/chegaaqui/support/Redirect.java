package com.meltetec.chegaaqui.support;

import android.content.Intent;
import android.net.Uri;

import com.meltetec.chegaaqui.core.About;

/**
 * Builds the intents for sharing, maps and the about screen. The last built intent and uri stay in
 * static fields.
 */
public class Redirect 
{
	private static Intent intent; 
	private static Uri uri;

	/**
	 * Send To.
	 * This Method is responsible for redirecting the sharing of the application
	 * @return intent the action of the application share
	 */
	public static Intent sendTo()
	{	
		intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The shared text is the stored address's toString, so an address must already be set.
		intent.putExtra(Intent.EXTRA_TEXT, GS.getAddressView().toString());
		return intent;
	}
	
	/**
	 * View Map. 
	 * This Method is responsible for handling the issue of the application Maps 
	 * @param latitude of the location
	 * @param longitude of the location
	 * @return intent the action of the windows Maps application
	 */
	public static Intent viewMap(double latitude, double longitude) 
	{
		// For example, latitude -23.5 and longitude -46.6 give "geo:-23.5,-46.6?z=18", where z is
		// the requested zoom level.
		uri = Uri.parse("geo:" +latitude+","+longitude+"?z=18");
		intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(uri);
		return intent;
	}
	
	/**
	 * View About.
	 * Th method chose the action in the calling activity
	 * @return intent the action of the about windows
	 */
	public static Intent viewAbout()
	{
		// The activity stored in GS serves as the context for the explicit intent.
		intent = new Intent(GS.getActivity(),About.class);
		return intent;
	}
}
