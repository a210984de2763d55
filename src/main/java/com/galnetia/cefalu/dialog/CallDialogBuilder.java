/*
 * Builds an AlertDialog from the call_dialog layout, with up to two phone rows and a cancel
 * button. The view is inflated in the constructor, and the setters change it directly, so they
 * work before or after create(). The cancel handler uses the dialog that create() stores.
 */
package com.galnetia.cefalu.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galnetia.cefalu.R;

public class CallDialogBuilder extends AlertDialog.Builder {

	private View mView;
	/**
	 * Assigned only in create(); the cancel button uses it, so the button works only on a dialog
	 * made through create().
	 */
	private AlertDialog alert;

	public CallDialogBuilder(Context context) {
		super(context);

		mView = LayoutInflater.from(context).inflate(
				R.layout.call_dialog, null);
		mView.findViewById(R.id.cancel_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alert.dismiss();
					}
				});
	}

	public void hideSecondRow() {
		// GONE removes the second row from the layout entirely, leaving no blank space, for
		// contacts with one number.
		mView.findViewById(R.id.call_dialog_second_row).setVisibility(
				View.GONE);
	}

	public void setFirstPhone(String phoneNumber) {
		TextView txt =
				((TextView) mView
						.findViewById(R.id.call_dialog_first_number));
		txt.setText(phoneNumber);
	}

	public void setSecondPhone(String phoneNumber) {
		TextView txt =
				((TextView) mView
						.findViewById(R.id.call_dialog_second_number));
		txt.setText(phoneNumber);
	}

	public void setFirstPhoneEvent(View.OnClickListener listener) {
		// The whole row gets the listener, so a tap anywhere on it triggers the action, not just a
		// tap on the number text.
		mView.findViewById(R.id.call_dialog_first_row).setOnClickListener(
				listener);
	}

	public void setSecondPhoneEvent(View.OnClickListener listener) {
		mView.findViewById(R.id.call_dialog_second_row).setOnClickListener(
				listener);
	}

	@Override
	public AlertDialog create() {
		alert = super.create();
		// The custom view replaces the standard dialog body, with zero padding so the layout
		// reaches the dialog's edges.
		alert.setView(mView, 0, 0, 0, 0);

		return alert;
	}
}
