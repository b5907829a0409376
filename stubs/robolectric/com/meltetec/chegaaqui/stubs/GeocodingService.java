package com.meltetec.chegaaqui.stubs;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the platform's geocoding service, which a phone asks through Geocoder: a Robolectric
 * shadow of Geocoder that answers from the places given to it, on every Geocoder instance.
 */
@Implements(Geocoder.class)
public class GeocodingService
{
	private static final float RADIUS = 100;
	private static final List<Address> places = new ArrayList<>();

	/**
	 * Add Place.
	 * @param place an address that carries its latitude and longitude
	 */
	public static void addPlace(Address place)
	{
		places.add(place);
	}

	@Resetter
	public static void reset()
	{
		places.clear();
	}

	@Implementation
	protected static boolean isPresent()
	{
		return true;
	}

	/**
	 * Get From Location.
	 * @return the places within 100 m of the point, nearest first, at most maxResults
	 * @throws IOException with no active network, as a network service does
	 */
	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults)
			throws IOException
	{
		NetworkInfo network = ((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if((network == null) || !network.isConnected())
			throw new IOException("No network for the geocoding service");
		List<Address> result = new ArrayList<>();
		for(Address place : places)
			if(distance(place, latitude, longitude) <= RADIUS)
				result.add(place);
		result.sort(Comparator.comparingDouble(place -> distance(place, latitude, longitude)));
	return result.subList(0, Math.min(maxResults, result.size()));
	}

	private static float distance(Address place, double latitude, double longitude)
	{
		float[] meters = new float[1];
		Location.distanceBetween(place.getLatitude(), place.getLongitude(), latitude, longitude, meters);
	return meters[0];
	}
}
