/*
 * Drives the events and promotions screens from home and checks how list rows, detail screens and
 * the PDF viewer show the served data. Each test starts at home and opens a section with click. It
 * reads rows built straight from the list adapter, opens details through a row or a half-row, then
 * idles so the fragment transaction completes before the top fragment is read. The default zone is
 * set to UTC before each test so printed times stay stable. Opening a list is also checked to
 * store the shown ids in the activity's private preferences.
 */
package com.galnetia.cefalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnetia.cefalu.fragment.DetailFragment;
import com.galnetia.cefalu.fragment.EventDetailFragment;
import com.galnetia.cefalu.fragment.PromotionDetailFragment;
import com.galnetia.cefalu.fragment.PromotionDetailWebViewFragment;

import org.junit.Before;
import org.junit.Test;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.TimeZone;

/**
 * Events and promotions.
 */
public class EventsPromotionsTest extends AppTestBase {

    /**
     * Pins the default zone to UTC so the day, month and time printed on rows match the expected
     * values whatever zone the test machine uses.
     */
    @Before
    public void utc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eventsListRecordsIdsAndOpensTheDetail() {
        MainActivity activity = startHome();
        Fragment events = click(activity, R.id.events_btn);
        ListView list = events.getView().findViewById(R.id.events_list);
        // Passing no convertView makes the adapter build a fresh row, so the assertions see only
        // what getView binds for this position.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Concerto in piazza", rowText(row, R.id.content_name));
        assertEquals("20", rowText(row, R.id.event_date_day));
        assertEquals("LUGLIO", rowText(row, R.id.event_date_month));
        assertEquals("21:00", rowText(row, R.id.event_date_time));
        // Once the events list is shown, the ids of the listed events are stored as a string set
        // in the activity's private preferences.
        assertEquals(new HashSet<>(Arrays.asList("101", "102")),
                activity.getPreferences(Context.MODE_PRIVATE).getStringSet("key_pref_ids_event", null));

        EventDetailFragment detail = (EventDetailFragment) clickRow(activity, R.id.events_list, 0);
        // Only the form of the relative title is checked, because the day count depends on the
        // current date.
        assertTrue(text(detail, R.id.action_bar_title).matches("fra \\d+ giorni"));
        assertEquals("Organizzato da\nDuomo >", text(detail, R.id.event_detail_organized_by_tv));
        assertTrue(detail.getView().findViewById(R.id.detail_email_btn).isEnabled());
        // Contact buttons are enabled per event: for the first one email is enabled and phone is
        // not.
        assertTrue(!detail.getView().findViewById(R.id.detail_phone_btn).isEnabled());

        // Back on the list, the second event's organizer line is GONE, so it takes no space
        // instead of showing empty text.
        activity.popBackStack();
        detail = (EventDetailFragment) clickRow(activity, R.id.events_list, 1);
        assertEquals(View.GONE, detail.getView().findViewById(R.id.event_detail_organized_by_tv).getVisibility());
    }

    @Test
    public void anEventWithoutThumbnailDoesNotShowTheRecycledRowsOne() {
        MainActivity activity = startHome();
        Fragment events = click(activity, R.id.events_btn);
        // The concert has a thumbnail, the fish festival none.
        assertRecycledRowDropsTheThumbnail(events.getView().findViewById(R.id.events_list), 0, 1);
    }

    @Test
    public void promotionsComeTwoPerRowAndRecordTheirIds() {
        MainActivity activity = startHome();
        Fragment promotions = click(activity, R.id.promotions_btn);
        ListView list = promotions.getView().findViewById(R.id.promotions_list);
        // Three promotions fill two rows, two in the first and one in the second, whose right half
        // is left INVISIBLE.
        assertEquals(2, list.getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Cena per due", rowText(first, R.id.left_promotion_item_title));
        assertEquals("Weekend al mare", rowText(first, R.id.right_promotion_item_title));
        // The left item's date_end view carries the dal line and date_start the al line. The right
        // item has a single date, which it shows in date_start while date_end is hidden but keeps
        // its space.
        assertEquals("dal 01 dicembre", rowText(first, R.id.left_promotion_item_date_end));
        assertEquals("al 31 gennaio", rowText(first, R.id.left_promotion_item_date_start));
        assertEquals("10 dicembre", rowText(first, R.id.right_promotion_item_date_start));
        assertEquals(View.INVISIBLE, first.findViewById(R.id.right_promotion_item_date_end).getVisibility());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Sconto farmacia", rowText(second, R.id.left_promotion_item_title));
        assertEquals(View.INVISIBLE, second.findViewById(R.id.right_promotion).getVisibility());
        assertEquals(new HashSet<>(Arrays.asList("201", "202", "203")),
                activity.getPreferences(Context.MODE_PRIVATE).getStringSet("key_pref_ids_promotions", null));
    }

    @Test
    public void promotionDetailShowsDatesPlaceAndPdf() {
        MainActivity activity = startHome();
        click(activity, R.id.promotions_btn);
        ListView list = top(activity).getView().findViewById(R.id.promotions_list);

        // A row holds two promotions, so the click goes on the left or right half view rather than
        // on the list row. Idle then lets the detail transaction finish before top reads it.
        list.getAdapter().getView(0, null, list).findViewById(R.id.left_promotion).performClick();
        idle();
        Fragment detail = top(activity);
        assertEquals("dal 01 dicembre al 31 gennaio", text(detail, R.id.promotion_detail_date));
        assertEquals("Trattoria del Porto", text(detail, R.id.content_name));
        // This promotion's place row shows no arrow, yet tapping the place container still opens a
        // DetailFragment.
        assertEquals(View.GONE, detail.getView().findViewById(R.id.promotion_detail_arrow_right).getVisibility());
        assertTrue(click(activity, R.id.content_container) instanceof DetailFragment);
        // Two pops are needed, one for the place detail and one for the promotion detail. The list
        // view is then fetched again from the fragment now on top.
        activity.popBackStack();
        activity.popBackStack();

        list = top(activity).getView().findViewById(R.id.promotions_list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.right_promotion).performClick();
        idle();
        assertTrue(top(activity) instanceof PromotionDetailFragment);
        assertEquals("10 dicembre", text(top(activity), R.id.promotion_detail_date));
        Fragment pdf = click(activity, R.id.pdf_btn);
        assertTrue(pdf instanceof PromotionDetailWebViewFragment);
        assertEquals("Weekend al mare", text(pdf, R.id.action_bar_title));
        WebView web = pdf.getView().findViewById(R.id.promotion_web_view);
        // The PDF is loaded through a URL whose url parameter is the backend file address,
        // URL-encoded as UTF-8. Only that ending is checked.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("url=" + URLEncoder.encode(sBackend.address() + "/images/offerta.pdf", StandardCharsets.UTF_8)));
    }

    @Test
    public void promotionWithoutEndDateShowsItsStartDate() {
        MainActivity activity = startHome();
        ListView list = click(activity, R.id.promotions_btn).getView().findViewById(R.id.promotions_list);
        // The left half of the second row is the third promotion, and its detail shows only its
        // start date.
        list.getAdapter().getView(1, null, list).findViewById(R.id.left_promotion).performClick();
        idle();
        assertEquals("15 dicembre", text(top(activity), R.id.promotion_detail_date));
    }
}
