/*
 * Fragment that shows the exit dialog and finishes the hosting activity when OK is pressed. Cancel
 * only dismisses the dialog.
 */
package com.galnetia.cefalu.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

public class ExitDialogFragment extends DialogFragment {

	public final static String TAG = "ExitDialogFragment";

	private String mText;

	public static ExitDialogFragment newInstance() {
		return new ExitDialogFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		ExitDialogBuilder adb = new ExitDialogBuilder(getActivity());

		adb.setOkEvent(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing the activity also removes this dialog with it, so the listener does
				// not dismiss it separately.
				getActivity().finish();
			}
		});

		return adb.create();
	}

}
