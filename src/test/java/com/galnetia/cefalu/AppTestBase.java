package com.galnetia.cefalu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnetia.cefalu.dialog.ProgressDialogFragment;
import com.galnetia.cefalu.fragment.HomeFragment;
import com.galnetia.cefalu.manager.DataManager;
import com.galnetia.cefalu.manager.SharedPreferencesManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stub.Backend;

/**
 * Starts MainActivity as the Android host does, against the backend stand-in, with the app's
 * process-wide singletons emptied before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** One backend for the run: Constants reads its address once. */
    protected static Backend sBackend = startBackend(0);

    protected static Backend startBackend(int port) {
        try {
            Backend backend = new Backend(port);
            System.setProperty("cefalu.backend", backend.address());
            return backend;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void resetApp() throws Exception {
        setStatic(DataManager.class, "ourInstance", null);
        setStatic(DataManager.class, "categoriesItems", null);
        setStatic(DataManager.class, "selectAllSelected", true);
        setStatic(SharedPreferencesManager.class, "_instance", null);
        Locale.setDefault(Locale.ITALIAN);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Launches the app online and waits for the landing page. */
    protected static MainActivity startHome() {
        MainActivity activity = launch();
        waitUntil(() -> top(activity) instanceof HomeFragment);
        return activity;
    }

    protected static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The backend's Italian data as the app would have stored it. */
    protected static String serverBody() throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/backend/data/data_it.json")), StandardCharsets.UTF_8)
                .replace("${host}", sBackend.address());
    }

    protected static void writeCache(String body) throws Exception {
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("nm", Context.MODE_PRIVATE)) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs the main looper, letting network callbacks arrive, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    protected static Fragment top(MainActivity activity) {
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** How many progress wheels (ProgressDialogFragment) are showing. */
    protected static long countWheels(MainActivity activity) {
        return activity.getFragmentManager().getFragments().stream().filter(f -> f instanceof ProgressDialogFragment).count();
    }

    /** Clicks row position of a list on the screen on top. */
    protected static Fragment clickRow(MainActivity activity, int listId, int position) {
        ListView list = top(activity).getView().findViewById(listId);
        list.getAdapter().getView(position, null, list).performClick();
        idle();
        return top(activity);
    }

    /**
     * Binds row without into the view of row with once that row's thumbnail has loaded, as a
     * scrolling list does, and checks that the thumbnail is gone.
     */
    protected static void assertRecycledRowDropsTheThumbnail(ListView list, int with, int without) {
        View row = list.getAdapter().getView(with, null, list);
        ImageView icon = row.findViewById(R.id.content_icon);
        waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.icon_placeholder);
        list.getAdapter().getView(without, row, list);
        assertEquals(R.drawable.icon_placeholder, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    protected static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /** Clicks a view of the screen on top and lets the switch it asks for happen. */
    protected static Fragment click(MainActivity activity, int id) {
        View view = top(activity).getView().findViewById(id);
        view.performClick();
        idle();
        return top(activity);
    }
}
