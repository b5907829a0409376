package com.meltetec.chegaaqui.support;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * InformationDialog. The class that extends the DialogFragment
 * This class is responsible for creating the dialog with errors and response for the calling Activity
 *
 */
public class InformationDialog extends DialogFragment
{
	private Dialog dialog;
	
	public InformationDialog()
	{
		this.dialog = null;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// getErrorInfo throws when the service is available or unchecked, so this dialog should be
		// shown only after hasInformation returned true.
		this.dialog = GS.getErrorInfo();
		this.dialog.setOnCancelListener(new DialogCancelListener());
	return this.dialog;
	}
	
	/**
	 * On Cancel.
	 * DialogFragment takes the dialog's cancel listener over, so it is called from here
	 */
	@Override
	public void onCancel(DialogInterface dialog)
	{
		new DialogCancelListener().onCancel(dialog);
		this.getActivity().finish();
	}
	
	/**
	 * Has Information.
	 * This Method returns the status of the availability of the service
	 * @return result the status of service
	 */
		public boolean hasInformation()
		{
				// The first call performs the Play Services check and caches the result in GS.
				return !GS.isAvailable();
		}

}
