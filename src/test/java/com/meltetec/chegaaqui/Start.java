/*
 * Boots the launcher screen under Robolectric with the network on, the Google Play services
 * package installed and one address registered with the Geocoder shadow. It then delivers one GPS
 * fix and prints each result field, any showing dialog's title and the latest toast. It asserts
 * nothing, so it fails only if setup or a view lookup throws.
 */
package com.meltetec.chegaaqui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.meltetec.chegaaqui.stubs.GeocodingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * Start.
 * Starts the app in Robolectric, which plays the phone: network on, Google Play services installed,
 * one place known to the geocoding service and one GPS fix there; prints what the screen shows.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start() throws Exception
	{
		Application phone = RuntimeEnvironment.getApplication();
		PackageInfo services = new PackageInfo();
		services.packageName = "com.google.android.gms";
		// With this package installed, the service check reports SUCCESS, so the screen connects
		// instead of showing its error dialog.
		shadowOf(phone.getPackageManager()).installPackage(services);
		GeocodingService.addPlace(Start.place(-23.5614, -46.6559));
		// AsyncTask work now runs inline, so the address lookup finishes inside the idle() call
		// below.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(phone.getPackageName());
		// Resolving the MAIN/LAUNCHER intent takes the start screen's class name from the
		// manifest.
		String name = phone.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
				launcher).setup().get();

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		// The fix is 0.0001° off the place on each axis, about 15 m, well inside the 100 m radius,
		// so the lookup returns the place.
		fix.setLatitude(-23.5615);
		fix.setLongitude(-46.6560);
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) phone.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// The location listener runs on the main looper, so the fix arrives as queued work that
		// idle() runs before the views are read.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Screen of " + name + ":");
		for(String field : new String[] {"Country", "State", "City", "Neighborhood", "Street", "Number", "Code"})
			System.out.println("  " + field + ": " + ((TextView) activity.findViewById(
					R.id.class.getField("tvResult" + field).getInt(null))).getText());
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("Dialog: " + (dialog != null && dialog.isShowing() ? shadowOf(dialog).getTitle() : "none"));
		String toast = ShadowToast.getTextOfLatestToast();
		System.out.println("Toast: " + (toast != null ? toast : "none"));
	}

	/** A place of the geocoding service, with its address. */
	private static Address place(double latitude, double longitude)
	{
		Address place = new Address(new Locale("pt", "BR"));
		place.setLatitude(latitude);
		place.setLongitude(longitude);
		place.setCountryName("Brasil");
		place.setAdminArea("São Paulo");
		place.setLocality("São Paulo");
		place.setSubLocality("Bela Vista");
		place.setThoroughfare("Avenida Paulista");
		place.setSubThoroughfare("1578");
		place.setPostalCode("01310-200");
		return place;
	}
}
