/*
 * Progress dialog that cannot be cancelled, built on BaseDialogFragment. It supplies the layout
 * id, takes the indicator and its rotation once the view is inflated, and runs that rotation only
 * while the fragment is resumed.
 */
package com.galnetia.cefalu.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galnetia.cefalu.R;

public class ProgressWheelDialogFragment extends BaseDialogFragment {

	private View mProgressIndicator;
	private Animation mAnimation;

	@Override
	protected int getContentResourceId() {
		return R.layout.dialog_progress_wheel;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Taps outside and the back key cannot close it; it goes away only when code dismisses it.
		this.setCancelable(false);
		this.setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
	}

	@Override
	protected void onDialogInflated(View view) {
		// Runs during view creation, which comes before onResume, so both fields are set by the
		// time the animation starts.
		mProgressIndicator =
				view.findViewById(R.id.dialog_progress_indicator);
		mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Started on every resume, so the rotation comes back after the fragment returns to the
		// foreground.
		mProgressIndicator.startAnimation(mAnimation);
	}

	@Override
	public void onPause() {
		// Cleared before the superclass pause, so no animation runs while the fragment is not in
		// the foreground.
		mProgressIndicator.clearAnimation();
		super.onPause();
	}
}
