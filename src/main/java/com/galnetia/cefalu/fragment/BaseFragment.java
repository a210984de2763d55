/*
 * Base for the app's fragments: on attach it casts the host activity to Bridge, so hosts must
 * implement it, and creates a Handler.
 */
package com.galnetia.cefalu.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Handler;

import com.galnetia.cefalu.Bridge;

public class BaseFragment extends Fragment {

    protected Bridge mBridge;

    protected Handler mHandler;

    @Override
    public void onAttach(Activity activity) {
        mBridge = (Bridge) activity;
        mHandler = new Handler();
        super.onAttach(activity);
    }
}
