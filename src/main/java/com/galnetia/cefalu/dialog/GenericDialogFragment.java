/*
 * Shows a title and a message in a GenericDialogBuilder dialog. The text travels in the fragment's
 * arguments bundle, so newInstance must be used to create it. Because the values sit in the
 * arguments, the framework restores them when it recreates the fragment.
 */
package com.galnetia.cefalu.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

public class GenericDialogFragment extends DialogFragment {

	public final static String TAG = "GenericDialogFragment";

	private String mText;

	/**
	 * Bundle keys written by newInstance and read back in onCreateDialog; the two places must use
	 * the same keys.
	 */
	private static final String KEY_DIALOG_TITLE = "key_dialog_title";
	private static final String KEY_DIALOG_MESSAGE = "key_dialog_message";

	public static GenericDialogFragment newInstance(String title, String message) {
		GenericDialogFragment genericDialogFragment =
				new GenericDialogFragment();
		Bundle args = new Bundle();
		args.putString(KEY_DIALOG_TITLE, title);
		args.putString(KEY_DIALOG_MESSAGE, message);
		// Setting the arguments before the fragment is added lets the framework keep them across
		// recreation.
		genericDialogFragment.setArguments(args);

		return genericDialogFragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		GenericDialogBuilder adb = new GenericDialogBuilder(getActivity());
		// getArguments() is null on an instance not built by newInstance, so these reads rely on
		// that factory.
		adb.setTitle(getArguments().getString(KEY_DIALOG_TITLE));
		adb.setMessage(getArguments().getString(KEY_DIALOG_MESSAGE));

		return adb.create();
	}

}
