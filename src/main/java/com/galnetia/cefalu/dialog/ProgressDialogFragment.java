/*
 * Full-screen progress indicator: a dialog fragment that cannot be cancelled, whose layout holds a
 * semicircle image spun by a rotation animation.
 */
package com.galnetia.cefalu.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.galnetia.cefalu.R;

public class ProgressDialogFragment extends DialogFragment {

	private int theme;

	public static ProgressDialogFragment newInstance() {
		return new ProgressDialogFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Back presses and taps outside do not close it, so only code can dismiss it.
		setCancelable(false);
		// Removes the dialog frame and applies the light Holo theme, so the inflated layout is
		// drawn without the standard window decoration.
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		// The view is inflated here rather than through onCreateDialog, so the fragment supplies
		// its own content.
		View view =
				inflater.inflate(R.layout.progress_dialog, container, false);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ImageView semiCircle =
				(ImageView) view.findViewById(R.id.progress_semi_circle);
		Animation rotate =
				AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
		// The animation starts once, when the view is created, and runs as long as the rotate_anim
		// resource keeps it going.
		semiCircle.startAnimation(rotate);

	}
}
