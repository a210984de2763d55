/*
 * A LinearLayout that exposes its horizontal position as a fraction of its own width.
 */
package com.galnetia.cefalu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LL extends LinearLayout {

    public LL(Context context) {
        super(context);
    }

    public LL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getXFraction() {
        final int width = getWidth();
        // With a width of 400 and an X of 200 this returns 0.5; with zero width it returns the raw
        // X.
        return width == 0 ? getX() : getX() / width;
    }

    public void setXFraction(final float xFraction) {
        final int width = getWidth();
        // Before the view has a width, it is placed at -9999 rather than scaled.
        setX((width > 0) ? (xFraction * width) : -9999);
    }

}
