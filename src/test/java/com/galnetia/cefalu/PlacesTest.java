/*
 * Walks the place screens: category lists drill down into subcategories and place lists, and a
 * place's detail offers a gallery, equipment and contact buttons. Tests start at home, move by
 * clicking buttons and list rows, and read the top fragment's views after idling. Distance labels
 * come from a location put straight into DataManager. Contact actions are checked through the
 * intents the activity starts and through the call dialog, including the permission request that
 * comes before a call.
 */
package com.galnetia.cefalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galnetia.cefalu.fragment.CategoryListFragment;
import com.galnetia.cefalu.fragment.DetailFragment;
import com.galnetia.cefalu.fragment.DetailMapContainerFragment;
import com.galnetia.cefalu.fragment.FotogalleryFragment;
import com.galnetia.cefalu.fragment.ItemListFragment;
import com.galnetia.cefalu.fragment.WebSiteFragment;
import com.galnetia.cefalu.manager.DataManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Browsing the places by category and a place's detail.
 */
public class PlacesTest extends AppTestBase {

    @Test
    public void categoriesDrillDownToThePlacesWithTheirDistance() {
        MainActivity activity = startHome();
        // A location set directly on DataManager, with no fix delivered, is enough for rows to
        // show a distance and the car icon.
        Location here = new Location("gps");
        here.setLatitude(38.039884);
        here.setLongitude(14.023362);
        DataManager.getInstance().setLocation(here);

        click(activity, R.id.place_free_time_btn);
        // Leisure has three categories. Row 2 opens a subcategory list whose back button carries
        // the parent title.
        assertEquals(3, ((ListView) top(activity).getView().findViewById(R.id.category_list)).getCount());
        Fragment beaches = clickRow(activity, R.id.category_list, 2);
        assertTrue(beaches instanceof CategoryListFragment);
        assertEquals("Tempo libero", text(beaches, R.id.action_bar_back_btn));

        // Row 1 there opens the Lidi places list, whose first place is 899 m from the set
        // location.
        Fragment places = clickRow(activity, R.id.category_list, 1);
        assertTrue(places instanceof ItemListFragment);
        assertEquals("Lidi", text(places, R.id.action_bar_title));
        ListView list = places.getView().findViewById(R.id.item_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lido Azzurro", ((TextView) row.findViewById(R.id.content_name)).getText().toString());
        assertEquals("899 m", ((TextView) row.findViewById(R.id.distance_text_view)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.car_icon).getVisibility());
    }

    @Test
    public void aPlaceWithoutThumbnailDoesNotShowTheRecycledRowsOne() {
        MainActivity activity = startHome();
        click(activity, R.id.place_see_btn);
        // The Duomo has a thumbnail, the wash-house none.
        assertRecycledRowDropsTheThumbnail(top(activity).getView().findViewById(R.id.item_list), 0, 1);
    }

    /**
     * Opens a home section and then the place at the given row, idling once more so the detail is
     * complete before callers read it.
     */
    private static DetailFragment openPlace(MainActivity activity, int homeButton, int position) {
        click(activity, homeButton);
        DetailFragment detail = (DetailFragment) clickRow(activity, R.id.item_list, position);
        idle();
        return detail;
    }

    @Test
    public void detailShowsThePlaceAndDisablesButtonsWithoutData() {
        MainActivity activity = startHome();
        DetailFragment detail = openPlace(activity, R.id.place_see_btn, 0);
        assertEquals("Duomo", text(detail, R.id.detail_title_tv));
        assertEquals("Arte e monumenti", text(detail, R.id.action_bar_title));
        // The Duomo's gallery container holds two images.
        assertEquals(2, ((ViewGroup) detail.getView().findViewById(R.id.detail_gallery_container)).getChildCount());
        // Every contact button, together with position, is enabled for the Duomo.
        for (int id : new int[]{R.id.detail_position_btn, R.id.detail_email_btn, R.id.detail_phone_btn, R.id.detail_site_btn}) {
            assertTrue(detail.getView().findViewById(id).isEnabled());
        }

        activity.popBackStack();
        // The second place has email, phone and site disabled, while position stays enabled.
        detail = (DetailFragment) clickRow(activity, R.id.item_list, 1);
        for (int id : new int[]{R.id.detail_email_btn, R.id.detail_phone_btn, R.id.detail_site_btn}) {
            assertFalse(detail.getView().findViewById(id).isEnabled());
        }
        assertTrue(detail.getView().findViewById(R.id.detail_position_btn).isEnabled());
    }

    @Test
    public void detailButtonsOpenMapMailSiteGalleryAndCall() {
        MainActivity activity = startHome();
        openPlace(activity, R.id.place_see_btn, 0);

        // Map, site and image each push a screen, which is popped before the next button is tried.
        assertTrue(click(activity, R.id.detail_position_btn) instanceof DetailMapContainerFragment);
        activity.popBackStack();
        assertTrue(click(activity, R.id.detail_site_btn) instanceof WebSiteFragment);
        activity.popBackStack();
        assertTrue(click(activity, R.id.detail_image) instanceof FotogalleryFragment);
        activity.popBackStack();

        // Email hands off with an ACTION_SENDTO intent whose data is a mailto URI.
        click(activity, R.id.detail_email_btn);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:duomo@town-guide.example", mail.getDataString());

        // Phone opens a dialog with one row per number. Tapping the first row without CALL_PHONE
        // starts the permission request instead of a call.
        click(activity, R.id.detail_phone_btn);
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("0921000002", ((TextView) call.findViewById(R.id.call_dialog_second_number)).getText().toString());
        call.findViewById(R.id.call_dialog_first_row).performClick();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        assertEquals(Manifest.permission.CALL_PHONE, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);

        // Once the permission is granted, tapping the second row starts ACTION_CALL with a tel URI
        // for that number.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call.findViewById(R.id.call_dialog_second_row).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0921000002", dial.getDataString());
    }

    @Test
    public void oneNumberHidesTheSecondRowAndEquipmentIsListed() {
        MainActivity activity = startHome();
        click(activity, R.id.place_sleep_btn);
        // Row 0 of the sleep categories opens its places. The first place's detail shows one child
        // view per equipment entry.
        clickRow(activity, R.id.category_list, 0);
        DetailFragment detail = (DetailFragment) clickRow(activity, R.id.item_list, 0);

        ViewGroup equipment = detail.getView().findViewById(R.id.detail_equipment);
        assertEquals(2, equipment.getChildCount());
        assertEquals("40 posti letto", ((TextView) equipment.getChildAt(0).findViewById(R.id.equipmen_item_text)).getText().toString());
        assertEquals("piscina", ((TextView) equipment.getChildAt(1).findViewById(R.id.equipmen_item_text)).getText().toString());

        click(activity, R.id.detail_phone_btn);
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        // With a single phone number, the dialog hides the second row.
        assertEquals(View.GONE, call.findViewById(R.id.call_dialog_second_row).getVisibility());
    }
}
