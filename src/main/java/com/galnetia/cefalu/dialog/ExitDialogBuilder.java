/*
 * Builds a confirm-exit AlertDialog from the exit_dialog layout. Cancel dismisses the dialog that
 * create() returned, and the OK action is supplied by the caller.
 */
package com.galnetia.cefalu.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.galnetia.cefalu.R;

public class ExitDialogBuilder extends AlertDialog.Builder {

	private View mView;
	private AlertDialog alert;

	public ExitDialogBuilder(Context context) {
		super(context);

		mView = LayoutInflater.from(context).inflate(
				R.layout.exit_dialog, null);
		mView.findViewById(R.id.cancel_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alert.dismiss();
					}
				});
	}

	public void setOkEvent(View.OnClickListener listener) {
		// The caller's listener decides what OK does; the builder does not dismiss the dialog on
		// OK.
		mView.findViewById(R.id.ok_btn).setOnClickListener(listener);
	}

	@Override
	public AlertDialog create() {
		// Kept so the cancel listener set in the constructor can dismiss this exact dialog.
		alert = super.create();
		alert.setView(mView, 0, 0, 0, 0);

		return alert;
	}
}
