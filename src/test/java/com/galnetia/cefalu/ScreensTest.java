/*
 * Drives MainActivity through its gallery, search, credits and web-page screens. Each test starts
 * from the home screen and opens a screen with click(), which hands back the fragment it opened.
 * The test then looks up that fragment's views by id and checks adapter counts, titles, visibility
 * and started intents. The web-page test instead calls the page's WebViewClient callbacks itself,
 * to move the screen through its loading states.
 */
package com.galnetia.cefalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.galnetia.cefalu.Bean.SearchItem;
import com.galnetia.cefalu.fragment.DetailFragment;
import com.galnetia.cefalu.fragment.EventDetailFragment;
import com.galnetia.cefalu.fragment.WebSiteFragment;

import org.junit.Test;

/**
 * Photo gallery, search, credits and the web page screen.
 */
public class ScreensTest extends AppTestBase {

    @Test
    public void galleryPagesFollowTheTitleAndATapTogglesTheBar() {
        MainActivity activity = startHome();
        Fragment gallery = click(activity, R.id.fotogallery_btn);
        ViewPager pager = gallery.getView().findViewById(R.id.fotogallery_pager);
        // Three pages are expected, so selecting position 2 must show "3/3" in the title: the
        // zero-based position plus one, over the count.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertEquals("3/3", text(gallery, R.id.action_bar_title));

        View bar = gallery.getView().findViewById(R.id.fotogallery_action_bar);
        // instantiateItem hands back the page for position 0 so it can be clicked directly; the
        // cast holds only while the adapter returns the View itself.
        View page = (View) pager.getAdapter().instantiateItem(pager, 0);
        page.performClick();
        // One tap hides the bar and a second shows it again, so the same click toggles the bar.
        assertEquals(View.GONE, bar.getVisibility());
        page.performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void searchListsEventsFirstThenPlaces() {
        MainActivity activity = startHome();
        Fragment search = click(activity, R.id.search_btn);
        EditText field = search.getView().findViewById(R.id.find_str);
        ListView results = search.getView().findViewById(R.id.results_list);

        // Upper-case "DEL" must still find "Trattoria del Porto", so matching ignores case. The
        // event at index 0 and the place at index 1 fix the order: events first, then places.
        field.setText("DEL");
        assertEquals(3, results.getCount());
        assertEquals(SearchItem.searchTypes.EVENT, ((SearchItem) results.getAdapter().getItem(0)).getType());
        assertEquals("Trattoria del Porto", ((SearchItem) results.getAdapter().getItem(1)).getContent().getName());

        field.setText("");
        // An empty query must give no rows, not the whole list.
        assertEquals(0, results.getCount());

        field.setText("sagra");
        // Tapping an event row must open EventDetailFragment rather than the place detail.
        assertTrue(clickRow(activity, R.id.results_list, 0) instanceof EventDetailFragment);
    }

    @Test
    public void searchListsEachMatchOnceAfterComingBack() {
        MainActivity activity = startHome();
        click(activity, R.id.search_btn);
        ((EditText) top(activity).getView().findViewById(R.id.find_str)).setText("porto");
        assertTrue(clickRow(activity, R.id.results_list, 0) instanceof DetailFragment);
        // Opening a result and going back must not pile up old results: the same query afterwards
        // still counts a single row.
        click(activity, R.id.action_bar_back_btn);

        ((EditText) top(activity).getView().findViewById(R.id.find_str)).setText("porto");
        assertEquals(1, ((ListView) top(activity).getView().findViewById(R.id.results_list)).getCount());
    }

    @Test
    public void creditsOpenTheSiteAndTheMail() {
        MainActivity activity = startHome();
        click(activity, R.id.credits_btn);
        click(activity, R.id.credits_email);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // The mail tap is seen only as the next intent recorded by Robolectric's shadow; its data
        // must be a mailto URI.
        assertEquals("mailto:info@town-guide.example", mail.getDataString());

        Fragment site = click(activity, R.id.credits_web_site);
        assertTrue(site instanceof WebSiteFragment);
        WebView web = site.getView().findViewById(R.id.web_site_view);
        // The site fragment must load the page in its own WebView, read back through the shadow's
        // last loaded URL.
        assertEquals("http://www.town-guide.example", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webPageShowsTheWheelWhileLoading() {
        MainActivity activity = startHome();
        // Opens the web page directly with switchTo, skipping the credits screen.
        activity.switchTo(WebSiteFragment.newInstance("http://www.town-guide.example"), WebSiteFragment.TAG);
        WebView web = top(activity).getView().findViewById(R.id.web_site_view);
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.onPageStarted(web, "http://www.town-guide.example", null);
        idle();
        // Between onPageStarted and onPageFinished at least one wheel must be showing, and none
        // after the page finishes.
        assertTrue(countWheels(activity) > 0);
        client.onPageFinished(web, "http://www.town-guide.example");
        idle();
        assertEquals(0L, countWheels(activity));
    }
}
