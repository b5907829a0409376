package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services (the device's service program), which no registry serves.
 * LocationClient: hands the location requests on to Android's own LocationManager.
 */
public class LocationClient
{
	private final LocationManager locationManager;
	private final ConnectionCallbacks callbacks;
	private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable connection = this::onConnected;
	private boolean connected;

	public LocationClient(Context context, ConnectionCallbacks callbacks,
			OnConnectionFailedListener failedListener)
	{
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.callbacks = callbacks;
	}

	/**
	 * Connect.
	 * Reports onConnected later, on the main thread, as the real client does
	 */
	public void connect()
	{
		this.handler.post(this.connection);
	}

	private void onConnected()
	{
		this.connected = true;
		this.callbacks.onConnected(null);
	}

	/**
	 * Disconnect.
	 * Drops a pending connection and every location request of this client
	 */
	public void disconnect()
	{
		this.handler.removeCallbacks(this.connection);
		for(android.location.LocationListener forward : this.listeners.values())
			this.locationManager.removeUpdates(forward);
		this.listeners.clear();
		this.connected = false;
	}

	/**
	 * Request Location Updates.
	 * High accuracy asks the GPS provider, any other priority the network provider
	 */
	public void requestLocationUpdates(LocationRequest request, LocationListener listener)
	{
		this.checkConnected();
		android.location.LocationListener forward = listener::onLocationChanged;
		this.removeLocationUpdates(listener);
		this.listeners.put(listener, forward);
		this.locationManager.requestLocationUpdates(
				request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
						? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER,
				request.interval, 0, forward, Looper.getMainLooper());
	}

	/**
	 * Remove Location Updates.
	 * Needs the connection, as requests do; does nothing for a listener that was never registered
	 */
	public void removeLocationUpdates(LocationListener listener)
	{
		this.checkConnected();
		android.location.LocationListener forward = this.listeners.remove(listener);
		if(forward != null)
			this.locationManager.removeUpdates(forward);
	}

	private void checkConnected()
	{
		if(!this.connected)
			throw new IllegalStateException("The client is not connected: wait for onConnected");
	}

	public Location getLastLocation()
	{
		return this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	}
}
