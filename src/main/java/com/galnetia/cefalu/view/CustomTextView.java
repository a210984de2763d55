/*
 * A TextView that, when USE_CUSTOM_FONT is set, applies the cached Helvetica Neue Light typeface
 * from Typefaces in every constructor. This holds whether the view is inflated from XML or built
 * in code.
 */
package com.galnetia.cefalu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView implements CustomizableFont {

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFont();
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFont();
	}

	public CustomTextView(Context context, String fontPath) {
		super(context);
		setFont();
	}

	private void setFont() {
		if (USE_CUSTOM_FONT) {
			setTypeface(Typefaces.get(getContext(), Typefaces.FONT_HELVETICA_NEUE_LIGHT));
		}
	}

}
