/*
 * An EditText that, when USE_CUSTOM_FONT is set, applies the cached Helvetica Neue Light typeface
 * from Typefaces in both of its inflation constructors.
 */
package com.galnetia.cefalu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditText extends EditText implements CustomizableFont {

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFont();
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFont();
	}

	private void setFont() {
		if (USE_CUSTOM_FONT) {
			setTypeface(Typefaces.get(getContext(), Typefaces.FONT_HELVETICA_NEUE_LIGHT));
		}
	}

}
