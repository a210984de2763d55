package com.galnetia.cefalu;

import com.android.volley.RequestQueue;
import com.galnetia.cefalu.fragment.BaseFragment;

/**
 * What the screens, dialogs and adapters ask of the hosting activity.
 */
public interface Bridge {

    void initOperations(boolean canSwitch);

    void switchTo(BaseFragment fragment, String tag);

    RequestQueue getQueue();

    void popBackStack();

    void clearBackStackUntilLandingPage();

    void showProgressWheel();

    void hideProgressWheel();

    void showGeneriDialog(String msg, String title);
}
