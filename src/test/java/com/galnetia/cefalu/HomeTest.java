/*
 * Covers the home screen: where each button leads and the title it shows, the unseen-item badges,
 * the dialog for an empty section, action-bar and back navigation with the exit dialog, and the
 * progress wheel. Every navigation check clicks from home, inspects the fragment on top, then pops
 * back so the next step starts from HomeFragment again. Dialog fragments are looked up by tag in
 * the fragment manager after the action that shows them.
 */
package com.galnetia.cefalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.galnetia.cefalu.dialog.ExitDialogFragment;
import com.galnetia.cefalu.dialog.ProgressWheelDialogFragment;
import com.galnetia.cefalu.fragment.CategoryListFragment;
import com.galnetia.cefalu.fragment.CreditsFragment;
import com.galnetia.cefalu.fragment.EventsListFragment;
import com.galnetia.cefalu.fragment.FotogalleryFragment;
import com.galnetia.cefalu.fragment.HomeFragment;
import com.galnetia.cefalu.fragment.ItemListFragment;
import com.galnetia.cefalu.fragment.PoiMapContainerFragment;
import com.galnetia.cefalu.fragment.PromotionsFragment;
import com.galnetia.cefalu.fragment.SearchFragment;
import com.galnetia.cefalu.manager.DataManager;

import org.junit.Test;

/**
 * The landing page, navigation and the dialogs.
 */
public class HomeTest extends AppTestBase {

    private static String title(Fragment fragment) {
        return ((TextView) fragment.getView().findViewById(R.id.action_bar_title)).getText().toString();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity activity = startHome();
        // Each entry pairs a home button id with the screen class it opens and the action-bar
        // title that screen shows. The gallery title is a position counter such as 1/3, and
        // credits show an empty title.
        Object[][] buttons = {
                {R.id.place_see_btn, ItemListFragment.class, "Da vedere"},
                {R.id.place_food_btn, ItemListFragment.class, "Mangiare"},
                {R.id.place_free_time_btn, CategoryListFragment.class, "Tempo libero"},
                {R.id.place_sleep_btn, CategoryListFragment.class, "Dormire"},
                {R.id.info_btn, CategoryListFragment.class, "Info utili"},
                {R.id.events_btn, EventsListFragment.class, "Eventi"},
                {R.id.promotions_btn, PromotionsFragment.class, "Promozioni"},
                {R.id.fotogallery_btn, FotogalleryFragment.class, "1/3"},
                {R.id.home_map_btn, PoiMapContainerFragment.class, "Mappa"},
                {R.id.search_btn, SearchFragment.class, "Cerca"},
                {R.id.credits_btn, CreditsFragment.class, ""},
        };
        // The cast to Integer unboxes the id stored in the Object array. After each screen the pop
        // must bring HomeFragment back, so a leftover transaction would make the next button's
        // check fail.
        for (Object[] button : buttons) {
            Fragment screen = click(activity, (Integer) button[0]);
            assertEquals(button[1], screen.getClass());
            assertEquals(button[2], title(screen));
            activity.popBackStack();
            assertTrue(top(activity) instanceof HomeFragment);
        }
    }

    @Test
    public void badgesCountWhatIsNotSeenYet() {
        MainActivity activity = startHome();
        TextView events = activity.findViewById(R.id.event_notification_tv);
        // Before any list is opened, the badges show 2 unseen events and 3 unseen promotions.
        assertEquals("2", events.getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.promotions_notification_tv)).getText().toString());

        click(activity, R.id.events_btn);
        activity.popBackStack();
        // The badge is looked up again in the home fragment now on top. Once the events list has
        // been opened, its events badge is GONE.
        events = top(activity).getView().findViewById(R.id.event_notification_tv);
        assertEquals(View.GONE, events.getVisibility());
    }

    @Test
    public void emptySectionsShowADialog() {
        MainActivity activity = startHome();
        // Emptying the events list held by the DataManager singleton makes the events button show
        // the dialog tagged showGeneriDialog instead of opening a screen.
        DataManager.getInstance().getCefaluResponse().getEvents().clear();
        click(activity, R.id.events_btn);

        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("showGeneriDialog");
        assertEquals("Ops!", ((TextView) dialog.getDialog().findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(activity.getString(R.string.alert_noevents_desc),
                ((TextView) dialog.getDialog().findViewById(R.id.dialog_message)).getText().toString());
        // Cancel dismisses the dialog, and home stays on top.
        dialog.getDialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(top(activity) instanceof HomeFragment);
    }

    @Test
    public void actionBarAndBackNavigate() {
        MainActivity activity = startHome();
        click(activity, R.id.place_free_time_btn);
        click(activity, R.id.action_bar_back_btn);
        assertTrue(top(activity) instanceof HomeFragment);

        click(activity, R.id.place_free_time_btn);
        Fragment list = top(activity);
        ((android.widget.ListView) list.getView().findViewById(R.id.category_list)).getAdapter()
                .getView(2, null, null).performClick();
        // The row click only schedules the transaction, and idle runs it so the Spiagge category
        // screen is on top.
        idle();
        assertEquals("Spiagge", title(top(activity)));
        // The action-bar home button returns straight to HomeFragment from two screens deep.
        click(activity, R.id.action_bar_home_btn);
        assertTrue(top(activity) instanceof HomeFragment);

        // Back on home shows ExitDialogFragment. Cancel keeps the activity running, while ok
        // finishes it.
        activity.onBackPressed();
        idle();
        DialogFragment exit = (DialogFragment) activity.getFragmentManager().findFragmentByTag(ExitDialogFragment.TAG);
        exit.getDialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        idle();
        exit = (DialogFragment) activity.getFragmentManager().findFragmentByTag(ExitDialogFragment.TAG);
        exit.getDialog().findViewById(R.id.ok_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressWheelShowsOnceAndHides() {
        MainActivity activity = startHome();
        // Two show calls still leave a single wheel, and one hide removes it.
        activity.showProgressWheel();
        activity.showProgressWheel();
        idle();
        assertEquals(1L, countWheels(activity));
        activity.hideProgressWheel();
        idle();
        assertEquals(0L, countWheels(activity));

        // A wheel shown directly through the fragment manager has an animation set on its progress
        // indicator once its dialog is up.
        ProgressWheelDialogFragment wheel = new ProgressWheelDialogFragment();
        wheel.show(activity.getFragmentManager(), null);
        idle();
        assertNotNull(wheel.getDialog().findViewById(R.id.dialog_progress_indicator).getAnimation());
    }
}
