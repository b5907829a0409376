/*
 * Checks the shared state in GS against a bare Activity that runs no lifecycle. setUp calls
 * initialize before setActivity, and the second test repeats that order to start a fresh check.
 * Location requests register nothing until the main looper runs the client's queued connection,
 * and getErrorInfo throws IllegalAccessError until a service check has failed.
 */
package com.meltetec.chegaaqui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * GSTest.
 * The rules of the shared state that the jobs rest on
 */
@RunWith(RobolectricTestRunner.class)
public class GSTest
{
	private Activity activity;

	@Before
	public void setUp()
	{
		this.activity = Robolectric.buildActivity(Activity.class).get();
		GS.initialize();
		GS.setActivity(this.activity);
	}

	@Test
	public void updatesWaitForTheConnection() throws Exception
	{
		ShadowLocationManager gps = shadowOf(
				(LocationManager) this.activity.getSystemService(Context.LOCATION_SERVICE));
		GS.requestLocationUpdates();
		GS.startLocalization();
		GS.requestLocationUpdates();
		// The request before startLocalization and the one after it, still before the looper runs,
		// both leave no listener registered.
		assertEquals(0, gps.getLocationUpdateListeners().size());
		shadowOf(Looper.getMainLooper()).idle();
		// idle() runs the queued connection; even after two requests, exactly one listener is
		// registered.
		assertEquals(1, gps.getLocationUpdateListeners().size());
		GS.removeLocationUpdates();
		assertEquals(0, gps.getLocationUpdateListeners().size());
	}

	@Test
	public void errorInfoNeedsAFailedCheck()
	{
		this.assertNoErrorInfo();
		PackageInfo services = new PackageInfo();
		services.packageName = "com.google.android.gms";
		shadowOf(this.activity.getPackageManager()).installPackage(services);
		// A successful check leaves no error info, so getErrorInfo still throws.
		GS.isAvailable();
		this.assertNoErrorInfo();
		GS.initialize();
		GS.setActivity(this.activity);
		// Deleting the package after a reset makes the next check fail, which sets the error info.
		shadowOf(this.activity.getPackageManager()).deletePackage(services.packageName);
		GS.isAvailable();
		assertNotNull(GS.getErrorInfo());
	}

	private void assertNoErrorInfo()
	{
		// Passes only when getErrorInfo throws IllegalAccessError; fail() throws AssertionError,
		// which this catch does not stop.
		try
		{
			GS.getErrorInfo();
			fail("getErrorInfo without a failed check");
		}
		catch (IllegalAccessError expected)
		{
		}
	}
}
