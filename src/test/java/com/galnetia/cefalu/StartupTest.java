/*
 * Tests how MainActivity gets the town data at start. It downloads when the stored update date or
 * language differs from the current one, reads the cached file "nm" otherwise, and shows the retry
 * button when neither source works. The helpers read the stored date from the activity's private
 * preferences and name the first free-time category in DataManager. Since some tests rename that
 * category in the cached copy, the name shows where the data came from. launchWithBackendDown
 * stops the shared server and can put a fixed-answer server on its port. It then launches and
 * waits for a condition, and always restarts the backend on that same port.
 */
package com.galnetia.cefalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.galnetia.cefalu.fragment.HomeFragment;
import com.galnetia.cefalu.manager.DataManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Loading the town's data at start.
 */
public class StartupTest extends AppTestBase {

    private static String storedDate(MainActivity activity) {
        // Null when no date has been stored yet.
        return activity.getPreferences(Context.MODE_PRIVATE).getString("key_pref_update_date", null);
    }

    private static void assertCacheHoldsTheServerBody(MainActivity activity) throws Exception {
        // Both sides have their newlines removed, so a difference in line breaks alone does not
        // fail the comparison.
        assertEquals(serverBody().replace("\n", ""), new String(java.nio.file.Files.readAllBytes(
                activity.getFileStreamPath("nm").toPath()), "UTF-8").replace("\n", ""));
    }

    private static String firstCategory() {
        return DataManager.getInstance().getCefaluResponse().getCategories().getFreetime().get(0).getName();
    }

    @Test
    public void firstRunDownloadsStoresAndShowsHome() throws Exception {
        MainActivity activity = startHome();

        // After a first run the served update date and the language "it" are both stored, and the
        // cache holds the served body.
        assertEquals("2026-12-01 10:00:00", storedDate(activity));
        assertEquals("it", activity.getPreferences(Context.MODE_PRIVATE).getString("key_pref_language", null));
        assertCacheHoldsTheServerBody(activity);
        assertEquals("Arte e monumenti", firstCategory());
        assertEquals(6, DataManager.getInstance().getCategoriesItems().size());
    }

    @Test
    public void sameDateReadsTheFileInsteadOfDownloading() throws Exception {
        startHome();
        // A changed file shows whether the second start read it or downloaded again.
        writeCache(serverBody().replace("Arte e monumenti", "Dal file"));
        resetApp();

        startHome();
        assertEquals("Dal file", firstCategory());
    }

    @Test
    public void newDateOrLanguageDownloadsAgain() throws Exception {
        MainActivity activity = startHome();
        writeCache(serverBody().replace("Arte e monumenti", "Dal file"));
        // An older stored date no longer matches the served one, so the next start must download
        // and replace "Dal file" by the served name.
        activity.getPreferences(Context.MODE_PRIVATE).edit().putString("key_pref_update_date", "2000-01-01 00:00:00").commit();
        resetApp();

        activity = startHome();
        assertEquals("Arte e monumenti", firstCategory());
        assertEquals("2026-12-01 10:00:00", storedDate(activity));

        resetApp();
        // Switching the default locale to English changes the requested language, which forces a
        // download and stores "en".
        Locale.setDefault(Locale.ENGLISH);
        activity = startHome();
        assertEquals("Arts and sights", firstCategory());
        assertEquals("en", activity.getPreferences(Context.MODE_PRIVATE).getString("key_pref_language", null));
    }

    @Test
    public void offlineWithoutCacheShowsRetry() {
        offline();
        MainActivity activity = launch();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.retry_btn).getVisibility());
        // With neither network nor cache, only the retry button shows and no fragment is on top.
        assertNull(top(activity));
    }

    @Test
    public void offlineUsesTheCachedFile() throws Exception {
        writeCache(serverBody());
        offline();
        MainActivity activity = launch();

        assertTrue(top(activity) instanceof HomeFragment);
        // A cache written before an offline start is enough to reach HomeFragment with retry
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.retry_btn).getVisibility());
    }

    /**
     * Launches the app with the backend down until the condition holds, then brings it back. With
     * an answer, a server on the backend's port gives that text to every request.
     */
    private static MainActivity launchWithBackendDown(Predicate<MainActivity> until, String answer) throws IOException {
        // The port is the text after the last colon of the address, e.g. "...:40123" gives 40123.
        int port = Integer.parseInt(sBackend.address().replaceAll(".*:", ""));
        sBackend.stop();
        // Without an answer nothing listens on the port, so every request fails to connect.
        HttpServer other = answer == null ? null : HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        if (other != null) {
            other.createContext("/", exchange -> {
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                // Any request gets status 200 with the fixed text, whatever its path or method.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            other.start();
        }
        try {
            MainActivity activity = launch();
            waitUntil(() -> until.test(activity));
            return activity;
        } finally {
            if (other != null) {
                other.stop(0);
            }
            // Runs in finally, so the backend is back on the same port even when waiting fails or
            // times out.
            sBackend = startBackend(port);
        }
    }

    @Test
    public void failedDownloadShowsRetryAndRetryLoads() throws Exception {
        MainActivity activity = launchWithBackendDown(a -> a.findViewById(R.id.retry_btn).getVisibility() == View.VISIBLE, null);

        // The backend is running again by now, so retry must load the data and hide the button.
        activity.findViewById(R.id.retry_btn).performClick();
        waitUntil(() -> top(activity) instanceof HomeFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.retry_btn).getVisibility());
    }

    @Test
    public void unknownDateWithDataInMemoryHidesTheWheel() throws Exception {
        startHome();
        // Data from the first start is still in memory while the date request fails. The launch
        // must still reach HomeFragment and leave no wheel behind.
        MainActivity activity = launchWithBackendDown(a -> top(a) instanceof HomeFragment, null);
        assertEquals(0L, countWheels(activity));
    }

    @Test
    public void unreadableDownloadKeepsTheCacheAndShowsRetry() throws Exception {
        startHome();
        resetApp();
        // Another language forces a download, which the server answers with an error page.
        Locale.setDefault(Locale.ENGLISH);
        MainActivity activity = launchWithBackendDown(a -> a.findViewById(R.id.retry_btn).getVisibility() == View.VISIBLE, "<html>Errore</html>");

        // The HTML answer cannot be read as data, so the file from the first start must stay
        // untouched and no wheel may be left.
        assertCacheHoldsTheServerBody(activity);
        assertEquals(0L, countWheels(activity));
    }
}
