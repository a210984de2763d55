/*
 * Checks the places map, the single-place map, the around-me list and location handling by driving
 * screens from home and reading the map through reflection. Marker count and visibility come from
 * the GoogleMap held by the map screen and are compared with the filter rows. The marker lists are
 * kept on DataManager category items. Fixes are delivered through the shadow LocationManager after
 * the clock is moved past the update interval, and the lists are then checked for distances and
 * for which places count as near. Where a test needs updates, the location permission is granted
 * on the application before the activity starts.
 */
package com.galnetia.cefalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.cefalu.Bean.CategoryItem;
import com.galnetia.cefalu.fragment.AroundMeFragment;
import com.galnetia.cefalu.fragment.DetailFragment;
import com.galnetia.cefalu.fragment.DetailMapContainerFragment;
import com.galnetia.cefalu.fragment.HomeFragment;
import com.galnetia.cefalu.fragment.PoiMapContainerFragment;
import com.galnetia.cefalu.manager.DataManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * The maps, around me and the location.
 */
public class MapTest extends AppTestBase {

    /**
     * The GoogleMap is read from the screen's private mMap field. getDeclaredField searches only
     * the concrete class and not its superclasses, so the screen's own class must declare that
     * field.
     */
    private static GoogleMap map(Fragment screen) throws Exception {
        Field field = screen.getClass().getDeclaredField("mMap");
        field.setAccessible(true);
        return (GoogleMap) field.get(screen);
    }

    /**
     * Builds a GPS fix stamped with the current wall time. Its elapsed-realtime stamp is set later
     * in fix, just before delivery.
     */
    private static Location at(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Delivers a fix once the 20 s the app asks between updates have passed. */
    private static void fix(MainActivity activity, Location location) {
        // Idling 21 s on the main looper moves the clock past that interval. The elapsed-realtime
        // stamp is taken afterwards, so the fix carries the advanced time.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(21));
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        idle();
    }

    @Test
    public void placesMapHasAMarkerPerPlaceFollowingTheFilters() throws Exception {
        MainActivity activity = startHome();
        Fragment screen = click(activity, R.id.home_map_btn);
        // No progress wheel is left once the map screen is shown.
        assertEquals(0L, countWheels(activity));
        List<Marker> markers = map(screen).getMarkers();
        // Seven places give seven markers. The seven filter rows are the select-all row 0 plus the
        // categories.
        assertEquals(7, markers.size());

        ListView filters = screen.getView().findViewById(R.id.map_filter_list);
        assertEquals(7, filters.getCount());
        // Clicking row 0 turns select-all off and hides every marker.
        filters.getAdapter().getView(0, null, filters).performClick();
        assertTrue(markers.stream().noneMatch(Marker::isVisible));

        // Row 1 is "Arte e monumenti", the first category by name: the Duomo and the wash-house.
        filters.getAdapter().getView(1, null, filters).performClick();
        // Only that category's two markers are visible, and the select-all item is no longer
        // selected.
        assertEquals(2, markers.stream().filter(Marker::isVisible).count());
        assertFalse(((CategoryItem) filters.getAdapter().getItem(0)).isSelected());
        // Selecting the remaining categories one by one turns select-all back on, both in adapter
        // item 0 and in DataManager, and every marker becomes visible.
        for (int row = 2; row < filters.getCount(); row++) {
            filters.getAdapter().getView(row, null, filters).performClick();
        }
        assertTrue(((CategoryItem) filters.getAdapter().getItem(0)).isSelected());
        assertTrue(DataManager.isSelectAllSelected());
        assertTrue(markers.stream().allMatch(Marker::isVisible));
    }

    @Test
    public void infoWindowShowsThePlaceAndOpensIt() throws Exception {
        MainActivity activity = startHome();
        Fragment screen = click(activity, R.id.home_map_btn);
        // Marker 0 is the Duomo. Its info window is drawn as the first child of the MapView, and
        // clicking it opens that place's detail.
        Marker duomo = map(screen).getMarkers().get(0);
        duomo.showInfoWindow();

        MapView mapView = screen.getView().findViewById(R.id.mapview);
        View window = mapView.getChildAt(0);
        assertEquals("Duomo", ((TextView) window.findViewById(R.id.info_window_name)).getText().toString());
        assertEquals("Arte e monumenti", ((TextView) window.findViewById(R.id.info_window_category)).getText().toString());
        window.performClick();
        idle();
        assertTrue(top(activity) instanceof DetailFragment);
        assertEquals("Duomo", text(top(activity), R.id.detail_title_tv));
    }

    @Test
    public void mapOpenedAgainKeepsOneMarkerPerPlace() throws Exception {
        MainActivity activity = startHome();
        click(activity, R.id.home_map_btn);
        activity.popBackStack();
        idle();
        click(activity, R.id.home_map_btn);

        // Markers are kept on the shared category items, so a total still of 7 after reopening
        // shows the second build added no duplicate set.
        assertEquals(7, DataManager.getInstance().getCategoriesItems().stream().mapToInt(c -> c.getMarkers().size()).sum());
    }

    @Test
    public void mapRestoredWithNothingInMemoryOpensWithoutMarkers() throws Exception {
        // The activity gets its own controller so it can be recreated later, and waitUntil holds
        // until home is on top.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> top(controller.get()) instanceof HomeFragment);
        click(controller.get(), R.id.home_map_btn);
        // The process is gone and the system brings the map back: nothing is in memory.
        resetApp();
        // After recreation the map screen comes back, but with no places loaded it has no markers
        // and a single filter row.
        controller.recreate();
        idle();

        Fragment screen = top(controller.get());
        assertTrue(screen instanceof PoiMapContainerFragment);
        assertEquals(0, map(screen).getMarkers().size());
        assertEquals(1, ((ListView) screen.getView().findViewById(R.id.map_filter_list)).getCount());
    }

    @Test
    public void sideMenuSlidesInAndASwipeClosesIt() {
        MainActivity activity = startHome();
        Fragment screen = click(activity, R.id.home_map_btn);
        CheckBox menuButton = screen.getView().findViewById(R.id.map_side_menu_btn);
        View menu = screen.getView().findViewById(R.id.left_menu_conteiner_list);
        // Checking the menu button slides the menu in by setting its right margin to 0.
        menuButton.setChecked(true);
        idle();
        assertEquals(0, ((RelativeLayout.LayoutParams) menu.getLayoutParams()).rightMargin);

        ListView filters = screen.getView().findViewById(R.id.map_filter_list);
        // A left-to-right drag, with x going from 10 to 300 over 20 ms, is fed straight to the
        // filter list's touch listener. It unchecks the button and moves the menu out to a
        // negative margin equal to its width.
        View.OnTouchListener touch = shadowOf(filters).getOnTouchListener();
        long start = SystemClock.uptimeMillis();
        touch.onTouch(filters, MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 10, 100, 0));
        touch.onTouch(filters, MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_MOVE, 150, 100, 0));
        touch.onTouch(filters, MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_UP, 300, 100, 0));
        idle();
        assertFalse(menuButton.isChecked());
        assertEquals(-(int) activity.getResources().getDimension(R.dimen.map_right_menu_width),
                ((RelativeLayout.LayoutParams) menu.getLayoutParams()).rightMargin);
    }

    @Test
    public void placeMapShowsOneMarkerOnThePlace() throws Exception {
        MainActivity activity = startHome();
        click(activity, R.id.place_see_btn);
        clickRow(activity, R.id.item_list, 0);
        // From a place's detail, the position button opens a map with a single marker on the
        // place. The camera is at zoom 16, and the place's name is the title.
        Fragment screen = click(activity, R.id.detail_position_btn);
        assertTrue(screen instanceof DetailMapContainerFragment);

        List<Marker> markers = map(screen).getMarkers();
        assertEquals(1, markers.size());
        assertEquals(38.04, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(16f, map(screen).getCamera().zoom, 0f);
        assertEquals("Duomo", text(screen, R.id.action_bar_title));
    }

    @Test
    public void locationIsAskedForAndEachFixRedrawsTheLists() throws Exception {
        MainActivity activity = launch();
        // With the permission not yet granted, the first request made after launch is for fine
        // location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Granting the permission, then resetting and starting again, makes the new start run with
        // the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        resetApp();
        activity = startHome();
        click(activity, R.id.place_see_btn);
        ListView list = top(activity).getView().findViewById(R.id.item_list);
        // Without a fix, the row shows no car icon.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.car_icon).getVisibility());

        // After a fix, DataManager holds it and the first row shows the car icon and a distance,
        // here 17 m.
        fix(activity, at(38.039884, 14.023362));
        assertEquals(38.039884, DataManager.getInstance().getLocation().getLatitude(), 1e-9);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.car_icon).getVisibility());
        assertEquals("17 m", ((TextView) row.findViewById(R.id.distance_text_view)).getText().toString());
    }

    @Test
    public void locationUpdatesStopWhenTheAppIsDestroyed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> top(controller.get()) instanceof HomeFragment);
        LocationManager manager = (LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE);
        // With the permission held, the started activity registers exactly one location listener,
        // and pause, stop and destroy take it off again.
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());

        controller.pause().stop().destroy();
        assertEquals(0, shadowOf(manager).getLocationUpdateListeners().size());
    }

    @Test
    public void aroundMeListsTheNearestAndFollowsNewFixes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = startHome();
        // Around me with no fix yet shows the no-GPS dialog.
        click(activity, R.id.home_around_me_btn);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("showGeneriDialog");
        assertEquals(activity.getString(R.string.alert_mail_nogps_title), ((TextView) dialog.getDialog().findViewById(R.id.dialog_title)).getText().toString());
        dialog.dismiss();

        // A fix with no place close enough shows the no-nearest message instead.
        fix(activity, at(38.0650, 14.0500));
        click(activity, R.id.home_around_me_btn);
        dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("showGeneriDialog");
        assertEquals(activity.getString(R.string.alert_mail_nonearest_desc), ((TextView) dialog.getDialog().findViewById(R.id.dialog_message)).getText().toString());
        dialog.dismiss();

        // At these coordinates only the Duomo is listed.
        fix(activity, at(38.039884, 14.023362));
        Fragment around = click(activity, R.id.home_around_me_btn);
        assertTrue(around instanceof AroundMeFragment);
        ListView list = around.getView().findViewById(R.id.item_list);
        assertEquals(1, list.getCount());
        assertEquals("Duomo", name(list, 0));

        // Near the pharmacy the band stays the narrowest one: only what is within 60 m.
        fix(activity, at(38.0390, 14.0228));
        // The open around-me screen's list is read again after the new fix and now holds only the
        // pharmacy.
        list = around.getView().findViewById(R.id.item_list);
        assertEquals(1, list.getCount());
        assertEquals("Farmacia Centrale", name(list, 0));
    }

    private static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.content_name)).getText().toString();
    }
}
