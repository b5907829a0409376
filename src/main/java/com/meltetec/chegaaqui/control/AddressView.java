package com.meltetec.chegaaqui.control;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.meltetec.chegaaqui.support.GS;

import java.io.IOException;
import java.util.List;

/**
 * AddressView.
 * The address of a location, as the screen shows it
 */
public class AddressView
{
	private Address address;

	private AddressView(Address address)
	{
		this.address = address;
	}

	/**
	 * Get AddressView.
	 * Looks the location's address up with the Geocoder; call it off the main thread
	 * @param location the device's location
	 * @return the first address found, or null when none is found or the lookup fails
	 */
	public static AddressView getAddressView(Location location)
	{
		AddressView result = null;
		try
		{
			if(Geocoder.isPresent())
			{
				List<Address> addresses = new Geocoder(GS.getActivity())
						.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if((addresses != null) && !addresses.isEmpty())
					result = new AddressView(addresses.get(0));
			}
		}
		catch (IOException exception)
		{
			exception.printStackTrace();
		}
	return result;
	}

	/**
	 * Get Country.
	 * @return the country's name
	 */
	public String getCountry()
	{
		return this.address.getCountryName();
	}

	/**
	 * Get State.
	 * @return the state (admin area)
	 */
	public String getState()
	{
		return this.address.getAdminArea();
	}

	/**
	 * Get City.
	 * @return the city (locality)
	 */
	public String getCity()
	{
		return this.address.getLocality();
	}

	/**
	 * Get Place.
	 * @return the neighbourhood (sub-locality)
	 */
	public String getPlace()
	{
		return this.address.getSubLocality();
	}

	/**
	 * Get Street.
	 * @return the street (thoroughfare)
	 */
	public String getStreet()
	{
		return this.address.getThoroughfare();
	}

	/**
	 * Get Number.
	 * @return the street's number
	 */
	public String getNumber()
	{
		return this.address.getSubThoroughfare();
	}

	/**
	 * Get Code.
	 * @return the postal code
	 */
	public String getCode()
	{
		return this.address.getPostalCode();
	}

	/**
	 * To String.
	 * The address in one line, from the street to the country
	 * @return the address's line
	 */
	@Override
	public String toString()
	{
		StringBuilder line = new StringBuilder();
		for(String part : new String[] {this.getStreet(), this.getNumber(), this.getPlace(),
				this.getCity(), this.getState(), this.getCode(), this.getCountry()})
			if(part != null)
				line.append(line.length() > 0 ? ", " : "").append(part);
	return line.toString();
	}
}
