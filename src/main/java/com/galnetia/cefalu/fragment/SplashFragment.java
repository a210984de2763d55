/*
 * Shows the splash layout and nothing else: it takes no arguments, binds no views and loads no
 * data, so each lifecycle method only inflates the layout or passes through to the base class.
 */
package com.galnetia.cefalu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnetia.cefalu.R;

public class SplashFragment extends BaseFragment {
	public static final String TAG = SplashFragment.class.getName();

	public static SplashFragment newInstance() {
		SplashFragment fragment = new SplashFragment();
		return fragment;
	}

	public SplashFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_splash, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
