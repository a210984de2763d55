/*
 * Shared constants: contact strings, the map's starting position, category keys, backend
 * endpoints, request and event tags, and a timeout.
 */
package com.galnetia.cefalu.constant;

public class Constants
{

	public static final String ADV_EMAIL = "info@adv-agency.example";
	public static final String EMAIL = "info@town-guide.example";

	public static final boolean LOG_ENABLED = true;
	public static final String DEVELOPER_NAME = "Android Developer: Mario Rossi";
	public static final String CITY_WEB_SITE = "www.town-guide.example";

	/**
	 * Latitude and longitude of the initial position, in decimal degrees.
	 */
	public static final double INITIAL_POSITION_LAT = 38.039884;
	public static final double INITIAL_POSITION_LNG = 14.023362;

	public static final String KEY_FREETIME_FOOD = "restaurantspizza";
	public static final String KEY_FREETIME_SEE = "artsattractions";

	/**
	 * The backend's address; the system property "cefalu.backend" points the app at another one.
	 */
	public static final String BACKEND = System.getProperty("cefalu.backend", "https://app.backend.example");
	/**
	 * BACKEND is set by a method call, so it is not a compile-time constant and is initialised in
	 * textual order. These URLs must stay declared below it, or the concatenation would see null.
	 */
	public static final String DATA_URL = BACKEND + "/cefalu/mobile/getCefalu.php";
	public static final String DATA_UPDATE_URL = BACKEND + "/cefalu/mobile/getUpdateDate.php";

	public static final String OS_REQUEST = "ANDROID";

	public static final String EVENTS_PROMOTIONS_NUMBER_EVENT = "events_promotions_number_event";
	public static final String LOCATION_RETRIEVED = "location_retrieved";
	public static final String GEO_LOCATION_RETRIEVED_EVENT = "geo_location_retrieved_event";

	/**
	 * Shared timeout, in seconds.
	 */
	public static final int GENERIC_TIMEOUT_SEC = 20;

}
