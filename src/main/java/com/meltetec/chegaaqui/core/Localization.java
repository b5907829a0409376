package com.meltetec.chegaaqui.core;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltetec.chegaaqui.R;
import com.meltetec.chegaaqui.control.AddressView;
import com.meltetec.chegaaqui.support.ConnectivityData;
import com.meltetec.chegaaqui.support.DialogCancelListener;
import com.meltetec.chegaaqui.support.GS;
import com.meltetec.chegaaqui.support.InformationDialog;
import com.meltetec.chegaaqui.support.Redirect;

import java.util.concurrent.ExecutionException;

/**
 * Screen showing the device's current address. GS keeps the shared location state and a static
 * reference back to this activity.
 */
public class Localization extends ActionBarActivity
{	
	/**
	 * Set once an address has been shown. It decides whether a later null address reports lost
	 * status or keeps the waiting dialog up.
	 */
	private boolean hadLocation;
	
	/***Instance Controllers Activity***/
	private LinearLayout layoutMain;

	/***Instance Dialog's***/
	private ProgressDialog progressDialog;
	private DialogFragment dialog;
	
	/***Instances Objects***/
	private Intent settings;

	/**
	 * Initialize global elements
	 */
	public Localization()
	{
		// Runs at construction, before onCreate, so GS is reset and already points at this
		// activity before any location work starts.
		initialize();		
	}
	
	/**
	 * Initialize. 
	 * This method initializes the instances of object
	 */
	private void initialize()
	{
		this.layoutMain = null;
		this.settings = null;
		this.dialog = new InformationDialog();
		this.settings = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		GS.initialize();
		GS.setActivity(this);
	}

	/***
	 * Close
	 * To clean the object references in the class and reset the application
	 */
	private void close()
	{
		this.dialog = null;
		this.layoutMain = null;
		if(this.progressDialog != null)
			this.progressDialog.dismiss();
		this.progressDialog = null;
		this.settings = null;
		GS.initialize();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_localization);
		this.layoutMain = (LinearLayout) findViewById(R.id.layout);
		this.layoutMain.setVisibility(View.INVISIBLE);
		// Order matters: connectivity is checked first, then Play Services. hasInformation calls
		// isAvailable, which caches the service code that isWorking and getErrorInfo read later.
		if(!ConnectivityData.isConnected(this))
			this.setNetworkOff();
		else if(((InformationDialog) dialog).hasInformation())
		{
			// The dialog builds its content from GS.getErrorInfo, which only succeeds when the
			// cached code is a non-zero error. The activity stays while the error shows, and
			// InformationDialog finishes it on cancel.
			this.dialog.show(this.getSupportFragmentManager(), this.getString(R.string.information));					
		}
		else
		{
			try
			{
				// This only starts connecting. Location updates are requested later, from
				// ConnectionListener.onConnected.
				GS.startLocalization();
			} 
			catch (InterruptedException e)
			{	
				e.printStackTrace();
			} 
			catch (ExecutionException e)
			{	
				e.printStackTrace();
			}
		}	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.localization, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;

		// isWorking is true only when isAvailable cached code 0, so the menu is refused when the
		// service check failed or never ran.
		if(!GS.isWorking())
		{
			Toast.makeText(this, R.string.application_error, Toast.LENGTH_LONG).show();
			this.finish();
			result = false;
		}
		else
		{
			switch (item.getItemId()) 
			{
			case R.id.action_shrare : 
				// Redirect.sendTo reads the stored address, so sharing is offered only after one
				// exists.
				if(GS.getAddressView() != null)
					this.startActivity(Redirect.sendTo());
				break;
			case R.id.item_maps :
				Location location = GS.getLocation();
				if(location != null)
					this.startActivity(Redirect.viewMap(location.getLatitude(),
							location.getLongitude()));	
				break;
			case R.id.action_refresh :
				// When connected, refresh does nothing, because the periodic request keeps
				// delivering updates.
				if(!ConnectivityData.isConnected(this))			
					this.showStatusOff();				
				break;
			case R.id.item_about :
				this.startActivity(Redirect.viewAbout());
				break;
			case R.id.item_quit :
				this.finish();
				break;
			}
		}
		return result;
	}

	@Override
	protected void onDestroy()
	{	
		super.onDestroy();
		// Updates are removed before close resets GS, since initialize clears the client reference
		// this call needs.
		GS.removeLocationUpdates();
		this.close();
	}
	
	/**
	 * Set values.
	 * Fullfill screen controls
	 * @param addressView the object loaded with screen information's
	 */
	public void setValues(final AddressView addressView)
	{
		// Called on the main thread from AsyncTaskUpdate.onPostExecute. A null address before any
		// success keeps the progress dialog up. After a success it reports loss and clears
		// hadLocation, so the next null shows the waiting dialog again.
		TextView textView;
		if(addressView != null)
		{
			this.hadLocation = true;
			textView = (TextView) findViewById(R.id.tvResultCountry);
			textView.setText(addressView.getCountry());
			textView = (TextView) findViewById(R.id.tvResultState);
			textView.setText(addressView.getState());		
			textView = (TextView) findViewById(R.id.tvResultCity);
			textView.setText(addressView.getCity());		
			textView = (TextView) findViewById(R.id.tvResultNeighborhood);
			textView.setText(addressView.getPlace());
			textView = (TextView) findViewById(R.id.tvResultStreet);
			textView.setText(addressView.getStreet());
			textView = (TextView) findViewById(R.id.tvResultNumber);
			textView.setText(addressView.getNumber());		
			textView = (TextView) findViewById(R.id.tvResultCode);
			textView.setText(addressView.getCode());		
			if(this.layoutMain != null)
				this.layoutMain.setVisibility(View.VISIBLE);
			this.waiting(false);
		}
		else
		{
			if(hadLocation)
				this.showStatusOff();
			else
				this.waiting(true);	
		}
	}

	/**
	 * Waiting. 
	 * This method is responsible for control information
	 * @param status localization status
	 */
	private void waiting(final boolean status)
	{
		// The progress dialog is created once and reused by later calls.
		if(this.progressDialog == null)
		{
			this.progressDialog = new ProgressDialog(this);
			this.progressDialog.setTitle(R.string.waiting);
			this.progressDialog.setMessage(this.getString(R.string.locating));		
			this.progressDialog.setCancelable(true);
			// Cancelling it shows the not-found message through DialogCancelListener.
			this.progressDialog.setOnCancelListener(new DialogCancelListener());
		}
		
	if(status)
	{
		if(!progressDialog.isShowing())
			progressDialog.show();
		}
		else
			this.progressDialog.dismiss();
	}	

/**
* Set Network Off. 
* Send toast notifying the absence of internet and send the user to sittings device
*/
private void setNetworkOff()
{
	Toast.makeText(this, R.string.network_off, Toast.LENGTH_LONG).show();
	this.startActivity(this.settings);
	this.finish();
}

/**
* Show Status Off. 
* Send toast notified the absantece of location on device
*/
private void showStatusOff()
{
	Toast.makeText(this, R.string.network_disconnect, Toast.LENGTH_LONG).show();
	this.hadLocation = false;
}

}
