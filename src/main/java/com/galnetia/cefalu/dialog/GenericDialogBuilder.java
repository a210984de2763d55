/*
 * Builds an AlertDialog from the generic_dialog layout, with a settable title, a message and a
 * cancel button that dismisses the dialog made by create().
 */
package com.galnetia.cefalu.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galnetia.cefalu.R;

public class GenericDialogBuilder extends AlertDialog.Builder {

	private View mView;
	private AlertDialog alert;

	public GenericDialogBuilder(Context context) {
		super(context);

		mView = LayoutInflater.from(context).inflate(R.layout.generic_dialog,
				null);
		mView.findViewById(R.id.cancel_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alert.dismiss();
					}
				});
	}

	public void setTitle(String title) {
		// Sets the layout's own title view, not the standard AlertDialog title.
		TextView txt = ((TextView) mView.findViewById(R.id.dialog_title));
		txt.setText(title);
	}

	public void setMessage(String message) {
		TextView txt = ((TextView) mView.findViewById(R.id.dialog_message));
		txt.setText(message);
	}

	@Override
	public AlertDialog create() {
		alert = super.create();
		// The stored dialog is the one the cancel button dismisses, and zero padding lets the
		// layout fill the dialog.
		alert.setView(mView, 0, 0, 0, 0);

		return alert;
	}
}
