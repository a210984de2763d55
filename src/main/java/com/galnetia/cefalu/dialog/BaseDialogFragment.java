package com.galnetia.cefalu.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnetia.cefalu.Bridge;

/**
 * This is a thin wrapper built over DialogFragment so
 * descending
 * classes don't have to implement common code every time.
 * Descending
 * classes should implement/override the following method:
 * <ol>
 * <li>getContentResourceId()</li>
 * <li>onDialogInflated(View)</li>
 * </ol>
 */
abstract public class BaseDialogFragment extends DialogFragment {
	/*
	 * The hosting activity, held while the fragment
	 * is attached to it
	 */
	protected Bridge mCallback;

	protected BaseDialogFragment() {
		super();
	}

	/*
	 * Instead of implementing the method
	 * inflating the Dialog view, descending classes
	 * should implement this method which returns the resource Id.
	 */
	protected abstract int getContentResourceId();

	/*
	 * After the Dialog view is inflated, this method
	 * is called to provide descending classes with the inflated Dialog view.
	 * Descending classes will implement this method containing common code
	 * for updating the view.
	 */
	protected abstract void onDialogInflated(View view);

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		// Throws ClassCastException if the hosting activity does not implement Bridge, so every
		// activity showing these dialogs must implement it.
		mCallback = (Bridge) act;
	}

	@Override
	public void onDetach() {
		// Cleared so the fragment does not hold the activity after detaching; mCallback is null
		// outside the attach window.
		mCallback = null;
		super.onDetach();
	}

	/**
	 * Final so subclasses only supply a layout id and adjust the view in onDialogInflated.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater,
	                               ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// attachToRoot is false because the fragment machinery adds the returned view itself.
		View view =
				inflater.inflate(getContentResourceId(), container, false);
		// Runs before the view is returned, so before onViewCreated.
		onDialogInflated(view);

		return view;
	}

}
