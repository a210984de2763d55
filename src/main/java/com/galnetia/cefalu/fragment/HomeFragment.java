/*
 * Builds the landing page and sends each of its buttons to a screen through mBridge, reading the
 * cached server response from DataManager only when a button is clicked. The badges count events
 * and promotions whose ids are missing from the id sets stored in SharedPreferencesManager. They
 * are recomputed on every resume and whenever an EVENTS_PROMOTIONS_NUMBER_EVENT local broadcast
 * arrives while the page is resumed. The receiver is registered in onResume and unregistered in
 * onPause, so that pair has to stay balanced.
 */
package com.galnetia.cefalu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galnetia.cefalu.R;
import com.galnetia.cefalu.constant.Constants;
import com.galnetia.cefalu.manager.DataManager;
import com.galnetia.cefalu.manager.SharedPreferencesManager;
import com.galnetia.cefalu.net.model.response.Content;
import com.galnetia.cefalu.net.model.response.Event;
import com.galnetia.cefalu.net.model.response.GetCefaluResponse;
import com.galnetia.cefalu.net.model.response.Item;
import com.galnetia.cefalu.net.model.response.Promotion;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The landing page: one button per section, and badges with the number of events and promotions
 * whose ids the lists have not saved yet.
 */
public class HomeFragment extends BaseFragment {

    public static final String TAG = HomeFragment.class.getName();

    /**
     * Badge views, bound in onViewCreated and read by updateNotifications, so they are set before
     * the first onResume uses them.
     */
    private TextView mEventNotification;
    private TextView mPromotionsNotification;

    /**
     * Takes no arguments, since everything the page shows is read from DataManager when it is
     * needed.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    public HomeFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mEventNotification = (TextView) view.findViewById(R.id.event_notification_tv);
        mPromotionsNotification = (TextView) view.findViewById(R.id.promotions_notification_tv);

        // All twelve buttons share mClickListener, which tells them apart by view id.
        view.findViewById(R.id.place_see_btn).setOnClickListener(mClickListener);
        view.findViewById(R.id.place_food_btn).setOnClickListener(mClickListener);
        view.findViewById(R.id.place_free_time_btn).setOnClickListener(mClickListener);
        view.findViewById(R.id.place_sleep_btn).setOnClickListener(mClickListener);
        view.findViewById(R.id.info_btn).setOnClickListener(mClickListener);
        view.findViewById(R.id.events_btn).setOnClickListener(mClickListener);
        view.findViewById(R.id.promotions_btn).setOnClickListener(mClickListener);
        view.findViewById(R.id.fotogallery_btn).setOnClickListener(mClickListener);
        view.findViewById(R.id.home_map_btn).setOnClickListener(mClickListener);
        view.findViewById(R.id.home_around_me_btn).setOnClickListener(mClickListener);
        view.findViewById(R.id.search_btn).setOnClickListener(mClickListener);
        view.findViewById(R.id.credits_btn).setOnClickListener(mClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering and then refreshing at once covers both the ids saved while another screen
        // was on top and any later broadcast.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter(Constants.EVENTS_PROMOTIONS_NUMBER_EVENT));
        updateNotifications();
    }

    @Override
    public void onPause() {
        // Unregistering before super stops the receiver from calling updateNotifications on a
        // paused page.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateNotifications();
        }
    };

    /**
     * Collects the id of every event and every promotion in the cached response, then passes each
     * list to showUnseen with its matching preference key.
     */
    private void updateNotifications() {
        GetCefaluResponse response = DataManager.getInstance().getCefaluResponse();
        List<String> eventIds = new ArrayList<>();
        for (Event event : response.getEvents()) {
            eventIds.add(event.getId());
        }
        List<String> promotionIds = new ArrayList<>();
        for (Promotion promotion : response.getPromotions()) {
            promotionIds.add(promotion.getId());
        }
        showUnseen(mEventNotification, eventIds, SharedPreferencesManager.KEY_PREF_IDS_EVENT);
        showUnseen(mPromotionsNotification, promotionIds, SharedPreferencesManager.KEY_PREF_IDS_PROMOTIONS);
    }

    /**
     * Shows how many ids are not in the set saved under key; the badge hides at 0.
     */
    private void showUnseen(TextView badge, List<String> ids, String key) {
        // getInstance runs first, and the read itself goes through the static getSharePreferences.
        SharedPreferencesManager.getInstance(getActivity());
        Set<String> seen = (Set<String>) SharedPreferencesManager.getSharePreferences(key);
        // A null set means nothing was saved, so every id counts. For example, ids a, b and c
        // against a saved {a} give 2 and the badge shows "2"; against null they give 3.
        int unseen = 0;
        for (String id : ids) {
            if (seen == null || !seen.contains(id)) {
                unseen++;
            }
        }
        badge.setText(String.valueOf(unseen));
        // GONE rather than INVISIBLE, so a hidden badge takes no room in the layout.
        badge.setVisibility(unseen == 0 ? View.GONE : View.VISIBLE);
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Read on each click, so the screens get whatever response DataManager holds at that
            // moment.
            GetCefaluResponse response = DataManager.getInstance().getCefaluResponse();
            // Every screen opened from here labels its back button with the app name.
            String backLabel = getString(R.string.app_name);

            int id = view.getId();
            // See and food each open one freetime category found by its key, while free time,
            // sleep and info open a whole category list.
            if (id == R.id.place_see_btn) {
                openCategory(findFreetime(Constants.KEY_FREETIME_SEE), getString(R.string.landingPage_section_1));
            } else if (id == R.id.place_food_btn) {
                openCategory(findFreetime(Constants.KEY_FREETIME_FOOD), getString(R.string.landingPage_section_2));
            } else if (id == R.id.place_free_time_btn) {
                mBridge.switchTo(CategoryListFragment.newInstance(response.getCategories().getFreetime(), getString(R.string.landingPage_section_3), backLabel), CategoryListFragment.TAG);
            } else if (id == R.id.place_sleep_btn) {
                mBridge.switchTo(CategoryListFragment.newInstance(response.getCategories().getAccomodation(), getString(R.string.landingPage_section_4), backLabel), CategoryListFragment.TAG);
            } else if (id == R.id.info_btn) {
                mBridge.switchTo(CategoryListFragment.newInstance(response.getCategories().getUtils(), getString(R.string.landingPage_section_5), backLabel), CategoryListFragment.TAG);
            } else if (id == R.id.events_btn) {
                // A null or empty list shows a dialog instead of opening the screen; the
                // promotions button makes the same check.
                if (response.getEvents() == null || response.getEvents().isEmpty()) {
                    mBridge.showGeneriDialog(getString(R.string.alert_noevents_desc), getString(R.string.alert_mail_oops_title));
                } else {
                    mBridge.switchTo(EventsListFragment.newInstance(response.getEvents()), EventsListFragment.TAG);
                }
            } else if (id == R.id.promotions_btn) {
                if (response.getPromotions() == null || response.getPromotions().isEmpty()) {
                    mBridge.showGeneriDialog(getString(R.string.alert_nopromotions_desc), getString(R.string.alert_mail_oops_title));
                } else {
                    // PromotionsFragment gets no list here; the response is only used for the
                    // emptiness check.
                    mBridge.switchTo(PromotionsFragment.newInstance(getString(R.string.landingPage_section_9), backLabel), PromotionsFragment.TAG);
                }
            } else if (id == R.id.fotogallery_btn) {
                mBridge.switchTo(FotogalleryFragment.newInstance(1, backLabel, response.getGallery()), FotogalleryFragment.TAG);
            } else if (id == R.id.home_map_btn) {
                // The map hides the wheel once it is ready.
                mBridge.showProgressWheel();
                // Starts at the fixed INITIAL_POSITION coordinates from Constants, not at the
                // device location.
                mBridge.switchTo(PoiMapContainerFragment.newInstance(Constants.INITIAL_POSITION_LAT, Constants.INITIAL_POSITION_LNG, getString(R.string.landingPage_section_7), backLabel), PoiMapContainerFragment.TAG);
            } else if (id == R.id.home_around_me_btn) {
                // Utils.distance reads this same DataManager location, so without one the no-GPS
                // dialog shows and AroundMeFragment is never asked for items.
                if (DataManager.getInstance().getLocation() == null) {
                    mBridge.showGeneriDialog(getString(R.string.alert_mail_nogps_descr), getString(R.string.alert_mail_nogps_title));
                } else {
                    ArrayList<Content> nearest = AroundMeFragment.getContentItems();
                    // An empty list from AroundMeFragment.getContentItems shows the no-nearest
                    // dialog. Otherwise that same list goes to the screen, with null as its last
                    // argument.
                    if (nearest.isEmpty()) {
                        mBridge.showGeneriDialog(getString(R.string.alert_mail_nonearest_desc), getString(R.string.alert_mail_oops_title));
                    } else {
                        mBridge.switchTo(AroundMeFragment.newInstance(nearest, getString(R.string.landingPage_section_8), backLabel, null), AroundMeFragment.TAG);
                    }
                }
            } else if (id == R.id.search_btn) {
                mBridge.switchTo(SearchFragment.newInstance(), SearchFragment.TAG);
            } else if (id == R.id.credits_btn) {
                mBridge.switchTo(CreditsFragment.newInstance(), CreditsFragment.TAG);
            }
        }
    };

    /**
     * Searches the freetime categories in order for the first one whose key matches, and returns
     * null when none does. Calling key.equals also handles items whose key is null.
     */
    private Item findFreetime(String key) {
        for (Item item : DataManager.getInstance().getCefaluResponse().getCategories().getFreetime()) {
            if (key.equals(item.getKey())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Opens a category as the category list does: its sub-categories, or its places when it has
     * none.
     */
    private void openCategory(Item category, String title) {
        String backLabel = getString(R.string.app_name);
        // A null subCategories marks a leaf, the same test Utils.retrieveCategoriesContents uses.
        // A leaf opens its places with its placeholder colour, and a branch opens another category
        // list.
        if (category.getSubCategories() == null) {
            mBridge.switchTo(ItemListFragment.newInstance(category.getContent(), title, backLabel, category.getPlaceHolderColor()), ItemListFragment.TAG);
        } else {
            mBridge.switchTo(CategoryListFragment.newInstance(category.getSubCategories(), title, backLabel), CategoryListFragment.TAG);
        }
    }
}
