/*
 * Constants for font-customizing views; USE_CUSTOM_FONT turns the custom typeface on or off.
 */
package com.galnetia.cefalu.view;

interface CustomizableFont {
	
	boolean USE_CUSTOM_FONT = true;
	String PREFIX = "http://schemas.android.com/apk/res-auto";
	String FONT_ATTRIBUTE = "font";

}
