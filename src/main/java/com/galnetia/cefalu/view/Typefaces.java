/*
 * Loads fonts from assets/fonts by file name and caches each Typeface in a static map, so a font
 * file that loads is read only once per process. The lock on the map serializes loading and lookup
 * across threads. A failed load is logged and nothing is cached, so get returns null and the next
 * call tries again.
 */
package com.galnetia.cefalu.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Typefaces {

    public static final String FONT_FRUTIGER_ROMAN = "FrutigerLTStd-Roman.otf";
    public static final String FONT_FRUTIGER_LIGHT = "FrutigerLTStd-Light.otf";
    public static final String FONT_FRUTIGER_BOLD = "FrutigerLTStd-Bold.otf";
    public static final String FONT_HELVETICA_NEUE_LIGHT = "HelveticaNeue-Light.ttf";
    private static final Map<String, Typeface> cache = new HashMap<String, Typeface>();

    public static Typeface get(Context context, String fontName) {
        synchronized (cache) {
            if (!cache.containsKey(fontName)) {
                try {
                    Typeface t = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
                    cache.put(fontName, t);
                } catch (Exception e) {
                    Log.e("getTypeface failed", e.getMessage());
                }
            }
            return cache.get(fontName);
        }
    }
}
