/*
 * Loads the app's content data and hosts its fragments. In initOperations, when online, the
 * activity fetches an update date from the server and compares it, and the stored language, with
 * values in SharedPreferences. From that it decides whether to POST for the full data or to reuse
 * the JSON cached in the private "nm" file; when offline it can only reuse the cache. Parsed data
 * goes into the DataManager singleton, sorted category labels are derived from it, and the home
 * fragment is shown. A fragment switch requested while the activity is not resumed is held and
 * replayed in onResume. It also requests fine location permission, stores GPS fixes in DataManager
 * and sends a local broadcast for each one.
 */
package com.galnetia.cefalu;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galnetia.cefalu.constant.Constants;
import com.galnetia.cefalu.dialog.ExitDialogFragment;
import com.galnetia.cefalu.dialog.GenericDialogFragment;
import com.galnetia.cefalu.dialog.ProgressDialogFragment;
import com.galnetia.cefalu.fragment.BaseFragment;
import com.galnetia.cefalu.fragment.HomeFragment;
import com.galnetia.cefalu.fragment.SplashFragment;
import com.galnetia.cefalu.manager.DataManager;
import com.galnetia.cefalu.manager.JsonParserManager;
import com.galnetia.cefalu.manager.SharedPreferencesManager;
import com.galnetia.cefalu.net.model.request.GetCefaluRequest;
import com.galnetia.cefalu.net.model.response.GetCefaluResponse;
import com.galnetia.cefalu.net.model.response.GetUpdateDateResponse;
import com.galnetia.cefalu.util.LogUtils;
import com.galnetia.cefalu.util.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.codehaus.jackson.JsonProcessingException;

/**
 * The overridden methods that have no Activity counterpart (initOperations, switchTo, getQueue,
 * the back stack and progress helpers, showGeneriDialog) make up the Bridge side of this class.
 */
public class MainActivity extends Activity implements Bridge {

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the location permission
     * requests made in askPermission and getLocation.
     */
    private final int PERMISSION_REQUEST_CODE = 1001;

    /**
     * Non-null only while a wheel is on screen, so showProgressWheel and hideProgressWheel can
     * keep at most one wheel at a time.
     */
    private ProgressDialogFragment mProgressWheel;

    private RequestQueue mQueue;
    /**
     * Shown whenever no data could be loaded from the network, memory or cache; hidden again on
     * any successful load.
     */
    private TextView mRetryBtn;
    private String SENDER_ID = "YOUR_GCM_SENDER_ID";

    private String regid;
    /**
     * Starts true, so a switchTo made before the first onResume is deferred rather than committed;
     * onResume sets it false and onPause sets it true again.
     */
    private boolean mIsBackground = true;

    /**
     * Set by switchTo while backgrounded and cleared by onResume when it replays the switch.
     */
    private boolean mHasFailed;

    /**
     * Only the latest deferred switch is kept; a second switchTo while paused overwrites the
     * first.
     */
    private BaseFragment mLastFailedFrg;
    private String mLastFailedTag;

    /**
     * Registered in getLocation for GPS updates and removed in onDestroy.
     */
    private LocationListener mLocationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mRetryBtn = (TextView) findViewById(R.id.retry_btn);
        mRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.debug("RETRY AGAIN");
                // Reruns the whole load with canSwitch true, so the wheel is shown and home is
                // opened on success.
                initOperations(true);
            }
        });

        // Runs on every create, including recreation after a configuration change.
        setupLocationServices();

        //we have not restored our activity from an onSavedInstance. So an init the app
        if (savedInstanceState == null) {
            // After a restore the queue is left null and built lazily by getQueue, and
            // initOperations is not rerun, so the fragments restored by the fragment manager stay
            // in place.
            mQueue = Volley.newRequestQueue(this);
            initOperations(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPlayServices();
        mIsBackground = false;

        // a transaction have failed. Retry it
        if (mHasFailed) {
            mHasFailed = false;
            // Replays the switch that was deferred while backgrounded, once, now that a
            // transaction can be committed.
            switchTo(mLastFailedFrg, mLastFailedTag);
        }
    }

    /**
     * Decision table: a changed or never-saved language forces a download. Otherwise a null server
     * date (request failed or body unparsable) reuses memory or cache, a server date equal to the
     * stored one also reuses them, and any other date downloads. Example: stored "A", server "A"
     * gives no download; stored "A", server "B" gives a download; stored null (first run) gives a
     * download.
     */
    @Override
    public void initOperations(final boolean canSwitch) {

        // The returned instance is discarded; only the static accessors below are used.
        SharedPreferencesManager.getInstance(this);
        // Read once before the request, so the comparison in the callback uses the value stored at
        // call time.
        final String lastUpdate = (String) SharedPreferencesManager.getSharePreferences(SharedPreferencesManager.KEY_PREF_UPDATE_DATE);

        if (Utils.isConnected(this)) {

            getTimeData(canSwitch, new OnUpdateDateLoadedListener() {

                @Override
                public void onUpdateDateLoaded(final String serverLastUpdate) {

                    //if the language is different, we'll force the data downloading
                    if (!isTheSameLang()) {
                        // isTheSameLang also returns false when no language was ever saved, so a
                        // first run takes this path.
                        downloadData(canSwitch);

                    } else { //lang is the same

                        // heuston we have a problem
                        if (serverLastUpdate == null) {

                            // i need to check if we already do have in memory something
                            if (DataManager.getInstance().getCefaluResponse() == null) {

                                // loadData returns an empty string when the file cannot be read,
                                // so a missing cache ends in the null branch below and the retry
                                // button.
                                GetCefaluResponse response = JsonParserManager.getInstance().deserialize(loadData(), GetCefaluResponse.class);

                                hideProgressWheel();
                                if (response == null) {
                                    mRetryBtn.setVisibility(View.VISIBLE);
                                    LogUtils.debug("ERRORE RIPROVA 1");

                                } else {
                                    DataManager.getInstance().setCefaluResponse(response);
                                    //setup the category
                                    setCategoryItems();

                                    mRetryBtn.setVisibility(View.GONE);
                                    LogUtils.debug("Swithcing to home");

                                    if (canSwitch) {
                                        switchTo(HomeFragment.newInstance(), HomeFragment.TAG);
                                    }
                                }
                            } else if (canSwitch) {
                                // With canSwitch false, getTimeData showed no wheel, so this
                                // branch has nothing to hide.
                                hideProgressWheel();
                                switchTo(HomeFragment.newInstance(), HomeFragment.TAG);
                            }
                        } else {

                            // we have info regarding the update date
                            // is equal to the one we have downloaded
                            //notify the home fragment that the data is avaialble
                            if (lastUpdate != null && lastUpdate.equals(serverLastUpdate)) {
                                // Dates match, so the "nm" file holds the data of this server
                                // version; downloadData saved both together.
                                hideProgressWheel();

                                // if we do not have the data in memory, we have to provide it
                                if (DataManager.getInstance().getCefaluResponse() == null) {
                                    GetCefaluResponse response = JsonParserManager.getInstance().deserialize(loadData(), GetCefaluResponse.class);

                                    if (response == null) {
                                        LogUtils.debug("ERRORE RIPROVA 2");
                                        mRetryBtn.setVisibility(View.VISIBLE);

                                    } else {
                                        DataManager.getInstance().setCefaluResponse(response);
                                        //setup the category
                                        setCategoryItems();

                                        mRetryBtn.setVisibility(View.GONE);
                                        LogUtils.debug("Swithcing to home");

                                        if (canSwitch) {
                                            switchTo(HomeFragment.newInstance(), HomeFragment.TAG);
                                        }
                                    }
                                } else if (canSwitch) {
                                    switchTo(HomeFragment.newInstance(), HomeFragment.TAG);

                                }

                            } else { //lastUpdate == null || lastUpdate differs from the server one
                                // Reached on first run (no stored date) or when the server reports
                                // a newer date.
                                downloadData(canSwitch);
                            }
                        }
                    }
                }
            });

            //we do not have internet connection
        } else {


            // Offline path: getTimeData was not called, so no wheel is on screen and none is
            // hidden here.
            if (DataManager.getInstance().getCefaluResponse() == null) {
                GetCefaluResponse response = JsonParserManager.getInstance().deserialize(loadData(), GetCefaluResponse.class);
                if (response == null) {
                    LogUtils.debug("ERRORE RIPROVA 3");
                    mRetryBtn.setVisibility(View.VISIBLE);

                } else {
                    DataManager.getInstance().setCefaluResponse(response);
                    setCategoryItems();
                    mRetryBtn.setVisibility(View.GONE);
                    LogUtils.debug("Swithcing to home");

                    if (canSwitch) {
                        switchTo(HomeFragment.newInstance(), HomeFragment.TAG);
                    }
                }
            } else if (canSwitch) {
                switchTo(HomeFragment.newInstance(), HomeFragment.TAG);

            }
        }
    }

    /**
     * Receives the server's update date, or null when the request fails or its body does not
     * parse.
     */
    private interface OnUpdateDateLoadedListener {
        void onUpdateDateLoaded(final String updateDate);
    }

    /**
     * Volley delivers both listeners on the main thread, so the callback in initOperations can
     * touch views directly.
     */
    private void getTimeData(final boolean canSwitch, final OnUpdateDateLoadedListener listener) {
        if (canSwitch) {
            showProgressWheel();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Constants.DATA_UPDATE_URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        GetUpdateDateResponse dateResponse = JsonParserManager.getInstance().deserialize(response, GetUpdateDateResponse.class);
                        // A body that does not parse is reported as null, the same as a network
                        // error, so the caller falls back to memory or cache.
                        listener.onUpdateDateLoaded(dateResponse != null ? dateResponse.getUpdateDate() : null);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onUpdateDateLoaded(null);
            }
        });

        // The timeout is GENERIC_TIMEOUT_SEC seconds in milliseconds with one retry; Volley adds
        // timeout times multiplier on retry, so a value of 10 gives 10000 ms, then 20000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.GENERIC_TIMEOUT_SEC * 1000, 1, 1));
        getQueue().add(stringRequest);

    }

    /**
     * POSTs the request object and, on success, replaces both the in-memory data and the cache
     * file; the wheel is shown whatever canSwitch is.
     */
    private void downloadData(final boolean canSwitch) {
        LogUtils.debug("DOWNLOADING...");
        final GetCefaluRequest jsonRequestObj = new GetCefaluRequest();

        String jsonString = null;
        try {
            jsonString = JsonParserManager.getInstance().convertToJsonString(jsonRequestObj);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        // No-op if the wheel from getTimeData is still up, so only one wheel is shown.
        showProgressWheel();
        JsonRequest jsonObjectRequest = new JsonRequest(Request.Method.POST, Constants.DATA_URL, jsonString,
                new Response.Listener<GetCefaluResponse>() {

                    @Override
                    public void onResponse(GetCefaluResponse response) {

                        // save the language used
                        SharedPreferencesManager.getInstance(MainActivity.this);
                        // isTheSameLang later compares this value with the device locale's
                        // language to decide whether to download again.
                        SharedPreferencesManager.saveSharedPreferences(SharedPreferencesManager.KEY_PREF_LANGUAGE, jsonRequestObj.getLanguage());

                        // save the appuate date
                        SharedPreferencesManager.getInstance(MainActivity.this);
                        // The date is stored only after the body parsed and was written to "nm",
                        // so a later matching server date means the cache is current.
                        SharedPreferencesManager.saveSharedPreferences(SharedPreferencesManager.KEY_PREF_UPDATE_DATE, response.getUpdateDate());

                        // Must precede setCategoryItems, which reads categories from DataManager.
                        DataManager.getInstance().setCefaluResponse(response);
                        //setup the category
                        setCategoryItems();

                        hideProgressWheel();
                        mRetryBtn.setVisibility(View.GONE);
                        LogUtils.debug("Swithcing to home");

                        if (canSwitch) {
                            switchTo(HomeFragment.newInstance(), HomeFragment.TAG);
                        }

                        // broadcast the events number
                        sendEventsPromotionsNumbers(0, 0);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Also reached by the ParseError from parseNetworkResponse; existing memory data
                // and the cache file are left as they were.
                hideProgressWheel();
                LogUtils.debug("ERRORE DOWNLOAD RIPROVA");
                mRetryBtn.setVisibility(View.VISIBLE);
            }
        })

        {
            @Override
            protected Response<GetCefaluResponse> parseNetworkResponse(NetworkResponse response) {
                // Runs on a Volley worker thread before onResponse. A body that parses is written
                // to the "nm" file, so the cache holds exactly the server text that loadData later
                // parses again. One that does not is an error, and the file is left as it was.
                try {
                    // parseCharset takes the charset from the Content-Type header and falls back
                    // to ISO-8859-1 when none is given.
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

                    GetCefaluResponse cefaluResponse = JsonParserManager.getInstance().deserialize(jsonString, GetCefaluResponse.class);
                    if (cefaluResponse == null) {
                        return Response.error(new ParseError(response));
                    }
                    saveData(jsonString);

                    LogUtils.debug("data " + jsonString);

                    // The parsed object is handed to onResponse above on the main thread, with
                    // cache headers taken from the response.
                    return Response.success(cefaluResponse, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            }
        };

        // Add the request to the RequestQueue.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.GENERIC_TIMEOUT_SEC * 1000, 1, 1));
        getQueue().add(jsonObjectRequest);

    }

    /**
     * it sisten all the labels an mix them all together
     */
    private void setCategoryItems() {
        // Precondition: DataManager already holds a response with categories. Labels from the
        // three groups are gathered in one list and then sorted, so group order does not affect
        // the result; elements must be Comparable for the sort.
        ArrayList labels = new ArrayList<>();
        Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getFreetime(), labels);
        Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getAccomodation(), labels);
        Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getUtils(), labels);

        Collections.sort(labels);
        DataManager.getInstance().setCategoriesItems(labels);
    }


    @Override
    public void switchTo(BaseFragment fragment, String tag) {
        // FragmentTransaction.commit throws once state is saved, which follows onPause, so
        // switches in the background are stored instead of committed.
        if (mIsBackground) {
            mLastFailedTag = tag;
            mLastFailedFrg = fragment;
            mHasFailed = true;
        } else {
            performReplaceTransaction(fragment, tag);
        }
    }

    @Override
    public RequestQueue getQueue() {
        // Lazily built when onCreate skipped creation after a restore.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this);
        }
        return mQueue;
    }

    @Override
    public void popBackStack() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void clearBackStackUntilLandingPage() {
        // Pops size minus one entries, leaving the bottom one; with 3 entries, 2 pops leave only
        // the first fragment.
        int size = getFragmentManager().getBackStackEntryCount();
        for (int i = 1; i < size; i++) {
            getFragmentManager().popBackStack();

        }
    }

    /**
     * Animations are skipped for splash and home; every fragment, home included, is pushed on the
     * back stack under its tag.
     */
    private void performReplaceTransaction(BaseFragment fragment, String tag) {
        FragmentTransaction firstTransaction = getFragmentManager()
                .beginTransaction();
        if (!SplashFragment.TAG.equals(tag) && !HomeFragment.TAG.equals(tag)) {
            firstTransaction.setCustomAnimations(R.anim.enter_anim,
                    R.anim.exit_anim, R.anim.pop_enter, R.anim.pop_exit);
        }
        firstTransaction.replace(R.id.fragment_container, fragment, tag);
        firstTransaction.addToBackStack(tag);
        // Plain commit, which is why switchTo must not call this while backgrounded.
        firstTransaction.commit();
    }


    /**
     * Joins the lines of "nm" without line breaks; on a missing or unreadable file it returns what
     * was read so far, which is empty when the open fails.
     */
    private String loadData() {

        LogUtils.debug("reading data");

        StringBuffer data = new StringBuffer("");
        try {
            FileInputStream fIn = openFileInput("nm");
            InputStreamReader isr = new InputStreamReader(fIn);
            BufferedReader buffreader = new BufferedReader(isr);
            String readString = buffreader.readLine();
            while (readString != null) {
                data.append(readString);
                readString = buffreader.readLine();
            }

            isr.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }


        return data.toString();
    }


    /**
     * MODE_PRIVATE replaces any previous contents. Called from parseNetworkResponse on a Volley
     * worker thread, not the main thread.
     */
    private void saveData(String data) {

        LogUtils.debug("storing data");

        try {
            FileOutputStream fOut = openFileOutput("nm",
                    MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);

            osw.write(data);

            osw.flush();
            osw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Check if the last update language is the same of the current one
     *
     * @return true if so
     */
    private boolean isTheSameLang() {
        SharedPreferencesManager.getInstance(this);
        String lang = (String) SharedPreferencesManager.getSharePreferences(SharedPreferencesManager.KEY_PREF_LANGUAGE);

        // A null stored language counts as different, forcing a download.
        if (lang == null) {
            return false;

        } else if (lang.equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            return true;

        } else {
            return false;
        }

    }

    @Override
    public void showProgressWheel() {
        LogUtils.debug("loading showProgressWheel");


        // Guard keeps a second call from stacking another dialog.
        if (mProgressWheel == null) {
            mProgressWheel = ProgressDialogFragment.newInstance();
            mProgressWheel.show(getFragmentManager(), null);
        }
    }

    @Override
    public void hideProgressWheel() {
        LogUtils.debug("loading hideProgressWheel");


        if (mProgressWheel != null) {
            // Allowing state loss lets a network callback that arrives after state was saved still
            // dismiss the wheel without an exception.
            mProgressWheel.dismissAllowingStateLoss();
            mProgressWheel = null;
        }

    }


    private void sendEventsPromotionsNumbers(int eventsNumber, int promotionsNumber) {
        Intent intent = new Intent(Constants.EVENTS_PROMOTIONS_NUMBER_EVENT);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {

        // On an unrecoverable result the activity is finished; a recoverable one shows the Play
        // Services resolution dialog.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                LogUtils.debug("This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Gets the stored registration ID, if there is one.
     * <p>
     * If there is none, an empty string is returned.
     */
    private String getRegistrationId() {
        SharedPreferencesManager.getInstance(this);
        String registrationId = (String) SharedPreferencesManager.getSharePreferences(SharedPreferencesManager.KEY_PREF_REG_ID);

        LogUtils.debug("registrationId from prefs " + registrationId);

        if (registrationId != null && !registrationId.isEmpty()) {
            return registrationId;
        }

        return "";
    }

    @Override
    public void onBackPressed() {
        int size = getFragmentManager().getBackStackEntryCount();
        // One entry means only the first fragment is left, so back asks for confirmation instead
        // of emptying the container.
        if (size == 1) {
            ExitDialogFragment.newInstance().show(getFragmentManager(), ExitDialogFragment.TAG);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showGeneriDialog(String msg, String title) {
        GenericDialogFragment.newInstance(title, msg).show(getFragmentManager(), "showGeneriDialog");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsBackground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is set only once getLocation has run, so nothing is removed when permission
        // was never granted.
        if (mLocationListener != null) {
            ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(mLocationListener);
        }
    }


    private void setupLocationServices() {
        askPermission();
    }

    private void sendMessage() {
        // Tells local receivers a new fix is in DataManager; they read the location from there,
        // not from the intent.
        Intent intent = new Intent(Constants.GEO_LOCATION_RETRIEVED_EVENT);
        // You can also include some extra data.
        intent.putExtra(Constants.LOCATION_RETRIEVED, "data");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    private void askPermission() {

        // When a rationale should be shown, neither branch runs, and location stays off until the
        // next create or a later grant.
        if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getLocation();

        } else if (!shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
        }

    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

        // Define a listener that responds to location updates
        mLocationListener = new LocationListener() {
            // Each GPS fix overwrites the stored location before the broadcast, so receivers see
            // the new value.
            public void onLocationChanged(Location location) {
                // Called when a new location is found by the GPS provider.
                DataManager.getInstance().setLocation(location);
                sendMessage();
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };

        try {

            // Checked again because requestLocationUpdates needs a location permission; without
            // one, the code asks again and returns without registering.
            if ((checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    && (checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
                return;
            }

            // Register the listener with the Location Manager to receive location updates

            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 20000, 0, mLocationListener);

            //set the last known loaction
            Location l = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // The last known fix, which may be null, is used only when no location is stored yet,
            // so a fresher fix from the listener is not overwritten.
            if (DataManager.getInstance().getLocation() == null) {
                DataManager.getInstance().setLocation(l);

            }
        } catch (Exception ex) {
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // grantResults is empty when the request was interrupted, hence the length check
                // before reading the first result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, start the location updates
                    getLocation();
                }
                break;
        }
    }
}
