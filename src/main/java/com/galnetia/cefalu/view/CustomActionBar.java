/*
 * A LinearLayout that inflates the custom_action_bar layout into itself. It wires a back button to
 * popBackStack and a home button to clearBackStackUntilLandingPage on the hosting context. Every
 * constructor calls init, so the wiring happens however the view is created. The context must
 * implement Bridge, or a click throws ClassCastException.
 */
package com.galnetia.cefalu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galnetia.cefalu.Bridge;
import com.galnetia.cefalu.R;

public class CustomActionBar extends LinearLayout {

    public CustomActionBar(Context context) {
        super(context);
        init();
    }

    public CustomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as the root, inflate attaches the children to this view and returns this view
        // itself.
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.custom_action_bar, this);
        layout.findViewById(R.id.action_bar_back_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Bridge) getContext()).popBackStack();
            }
        });
        layout.findViewById(R.id.action_bar_home_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Bridge) getContext()).clearBackStackUntilLandingPage();
            }
        });
    }

}
