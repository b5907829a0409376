/*
 * Drives the main screen through Robolectric: each test starts it with or without the services
 * package, sends GPS fixes or menu clicks, and checks the views, toasts, dialogs and started
 * intents. One Rio de Janeiro address is registered with the Geocoder shadow, and AsyncTask work
 * runs inline, so a fix and its lookup both finish inside one looper idle. The helpers own the
 * order: start() before any fix or click, and networkOff() before or after start() depending on
 * which check a test targets.
 */
package com.meltetec.chegaaqui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltetec.chegaaqui.R;
import com.meltetec.chegaaqui.support.GS;
import com.meltetec.chegaaqui.stubs.GeocodingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

/**
 * LocalizationTest.
 * The jobs of the main screen, with Robolectric playing the phone
 */
@RunWith(RobolectricTestRunner.class)
public class LocalizationTest
{
	/**
	 * Fixes sent at or near this point fall within the Geocoder shadow's 100 m radius of the
	 * place; far points find no address.
	 */
	private static final double LATITUDE = -22.9068;
	private static final double LONGITUDE = -43.1729;

	private Application phone;
	private ActivityController<Localization> controller;
	private Localization activity;

	@Before
	public void setUp()
	{
		this.phone = RuntimeEnvironment.getApplication();
		Address place = new Address(Locale.US);
		place.setLatitude(LATITUDE);
		place.setLongitude(LONGITUDE);
		place.setCountryName("Brazil");
		place.setAdminArea("RJ");
		place.setLocality("Rio de Janeiro");
		place.setSubLocality("Centro");
		place.setThoroughfare("Rua Primeiro de Marco");
		place.setSubThoroughfare("12");
		place.setPostalCode("20010-000");
		GeocodingService.addPlace(place);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Starts the screen, with or without Google Play services installed. */
	private void start(boolean services)
	{
		// Without the package, the service check fails and the screen shows its error dialog.
		if(services)
			this.installServices();
		// setup() runs the lifecycle through resume, so the client has started connecting before
		// the test goes on.
		this.controller = Robolectric.buildActivity(Localization.class).setup();
		this.activity = this.controller.get();
	}

	private void installServices()
	{
		PackageInfo info = new PackageInfo();
		info.packageName = "com.google.android.gms";
		shadowOf(this.phone.getPackageManager()).installPackage(info);
	}

	/** Sends a GPS fix, one interval after the last, and runs what it starts. */
	private void fix(double latitude, double longitude)
	{
		// Moving the clock 2.5 s first puts each fix's elapsed-realtime stamp that far past the
		// previous fix.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		shadowOf((LocationManager) this.phone.getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void networkOff()
	{
		// With no active network, the Geocoder shadow throws IOException, which AddressView turns
		// into a null result.
		shadowOf((ConnectivityManager) this.phone.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	private void click(int item)
	{
		shadowOf(this.activity).clickMenuItem(item);
	}

	private String text(int view)
	{
		return ((TextView) this.activity.findViewById(view)).getText().toString();
	}

	@Test
	public void startWithoutNetworkOpensWirelessSettings()
	{
		// The network goes off before start, so the screen's startup check already sees it.
		this.networkOff();
		this.start(true);
		assertEquals(this.phone.getString(R.string.network_off), ShadowToast.getTextOfLatestToast());
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
				shadowOf(this.activity).getNextStartedActivity().getAction());
		assertTrue(this.activity.isFinishing());
	}

	@Test
	public void startWithoutServicesShowsItsError()
	{
		this.start(false);
		Dialog error = ShadowDialog.getLatestDialog();
		assertTrue(error.isShowing());
		assertFalse(this.activity.isFinishing());
		// The screen only finishes after the error dialog is cancelled; idle() runs the cancel
		// handling that shows the toast.
		error.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(this.phone.getString(R.string.application_error), ShadowToast.getTextOfLatestToast());
		assertTrue(this.activity.isFinishing());
	}

	@Test
	public void fixShowsItsAddress()
	{
		this.start(true);
		assertEquals(View.INVISIBLE, this.activity.findViewById(R.id.layout).getVisibility());
		// Longitude 0.0005° east at this latitude is about 51 m, still inside the 100 m radius.
		this.fix(LATITUDE, LONGITUDE + 0.0005);
		assertEquals("Brazil", this.text(R.id.tvResultCountry));
		assertEquals("RJ", this.text(R.id.tvResultState));
		assertEquals("Rio de Janeiro", this.text(R.id.tvResultCity));
		assertEquals("Centro", this.text(R.id.tvResultNeighborhood));
		assertEquals("Rua Primeiro de Marco", this.text(R.id.tvResultStreet));
		assertEquals("12", this.text(R.id.tvResultNumber));
		assertEquals("20010-000", this.text(R.id.tvResultCode));
		assertEquals(View.VISIBLE, this.activity.findViewById(R.id.layout).getVisibility());
	}

	@Test
	public void fixWithoutAddressWaitsThenReportsLoss()
	{
		this.start(true);
		// The point (0, 0) has no place within 100 m, so the screen waits with a progress dialog;
		// cancelling it shows the not-found toast.
		this.fix(0, 0);
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertTrue(waiting instanceof ProgressDialog && waiting.isShowing());
		waiting.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(this.phone.getString(R.string.not_foud), ShadowToast.getTextOfLatestToast());
		this.fix(LATITUDE, LONGITUDE);
		assertEquals("Brazil", this.text(R.id.tvResultCountry));
		// About 1.1 km north, outside the radius; after the earlier loss, the test expects the
		// network-loss toast rather than a new waiting dialog.
		this.fix(LATITUDE + 0.01, LONGITUDE);
		assertEquals(this.phone.getString(R.string.network_disconnect), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheAddressOnceKnown()
	{
		this.start(true);
		this.click(R.id.action_shrare);
		// Before any address is known, share starts nothing.
		assertNull(shadowOf(this.activity).getNextStartedActivity());
		this.fix(LATITUDE, LONGITUDE);
		this.click(R.id.action_shrare);
		Intent share = shadowOf(this.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// AddressView.toString joins the non-null parts from street to country with ", ".
		assertEquals("Rua Primeiro de Marco, 12, Centro, Rio de Janeiro, RJ, 20010-000, Brazil",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void mapViewsTheLastFix()
	{
		this.start(true);
		// This point finds no address, yet the map still uses the raw fix at zoom 18.
		this.fix(-22.5, -43.25);
		this.click(R.id.item_maps);
		Intent map = shadowOf(this.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		assertEquals("geo:-22.5,-43.25?z=18", map.getDataString());
	}

	@Test
	public void refreshOfflineReportsLoss()
	{
		this.start(true);
		// The network goes off after start, so only the refresh meets it.
		this.networkOff();
		this.click(R.id.action_refresh);
		assertEquals(this.phone.getString(R.string.network_disconnect), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutOpensItsScreen()
	{
		this.start(true);
		this.click(R.id.item_about);
		Intent about = shadowOf(this.activity).getNextStartedActivity();
		assertEquals(About.class.getName(), about.getComponent().getClassName());
		About screen = Robolectric.buildActivity(About.class, about).setup().get();
		// The About layout's root view is expected to be the TextView holding the about text.
		ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
		assertEquals(this.phone.getString(R.string.about),
				((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void quitFinishesAndStopsUpdates()
	{
		this.start(true);
		this.click(R.id.item_quit);
		assertTrue(this.activity.isFinishing());
		this.controller.pause().stop().destroy();
		// A fix after destroy must not bring the shared state back: no address, no activity, not
		// working.
		this.fix(LATITUDE, LONGITUDE);
		assertNull(GS.getAddressView());
		assertNull(GS.getActivity());
		assertFalse(GS.isWorking());
	}

	@Test
	public void quitBeforeConnectingFinishes()
	{
		this.installServices();
		// Only onCreate runs, so the screen is quit before it resumes; idle() after destroy runs
		// any work still queued.
		this.controller = Robolectric.buildActivity(Localization.class).create();
		this.activity = this.controller.get();
		this.click(R.id.item_quit);
		this.controller.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(this.activity.isFinishing());
		assertFalse(GS.getStatusLocation());
	}

	@Test
	public void menuRefusedWhenServicesFailed()
	{
		// After the failed service check, menu items show the error toast and start nothing.
		this.start(false);
		this.click(R.id.item_about);
		assertEquals(this.phone.getString(R.string.application_error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(this.activity).getNextStartedActivity());
	}
}
