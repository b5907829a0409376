package com.meltetec.chegaaqui.support;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.meltetec.chegaaqui.R;

/**
 * DialogCanceListener. The class that implements the listener canceling dialog
 * This class is responsible for listening for errors in dialog.
 *
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener
{
	@Override
	public void onCancel(DialogInterface dialog)
	{
		// The message depends on the dialog type. Cancelling the locating progress dialog gives
		// the short not-found message, any other (the service's error) the application error. The
		// toast uses the activity stored in GS.
		if(!(dialog instanceof ProgressDialog))		
			Toast.makeText(GS.getActivity(), R.string.application_error, Toast.LENGTH_LONG).show();
		else
			Toast.makeText(GS.getActivity(), R.string.not_foud, Toast.LENGTH_SHORT).show();
	}
}
