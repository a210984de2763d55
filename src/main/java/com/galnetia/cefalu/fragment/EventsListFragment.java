/*
 * Lists the events passed in the arguments through EventAdapter and saves their ids in shared
 * preferences. While the fragment is resumed, a local broadcast receiver listens for
 * Constants.GEO_LOCATION_RETRIEVED_EVENT and makes the list rebind its rows. Views are captured in
 * onViewCreated, and the adapter and saved ids are set up in onActivityCreated. The receiver is
 * registered in onResume and removed in onPause, so the two calls stay paired.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galnetia.cefalu.R;
import com.galnetia.cefalu.adapter.EventAdapter;
import com.galnetia.cefalu.constant.Constants;
import com.galnetia.cefalu.manager.SharedPreferencesManager;
import com.galnetia.cefalu.net.model.response.Event;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class EventsListFragment extends BaseFragment {

    public static final String TAG = EventsListFragment.class.getName();

    private static final String KEY_EVENTS_DATA = "key_events_data";

    private ListView mEventsList;
    private EventAdapter mAdapter;

    private TextView mTitleTextView;
    private TextView mBackTextView;

    /**
     * The list travels in the arguments as a Serializable, so its Event elements must be
     * serializable too.
     */
    public static EventsListFragment newInstance(ArrayList<Event> eventsList) {

        EventsListFragment fragment = new EventsListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_EVENTS_DATA, eventsList);
        fragment.setArguments(args);
        return fragment;
    }

    // Refreshes the list whenever a "geo_location_retrieved_event" broadcast arrives.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This only asks the rows to rebind; the events list itself is not changed here.
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_events_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTitleTextView = (TextView) view.findViewById(R.id.action_bar_title);
        mBackTextView = (TextView) view.findViewById(R.id.action_bar_back_btn);
        mEventsList = (ListView) view.findViewById(R.id.events_list);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title and back labels come from string resources, not from the arguments.
        mTitleTextView.setText(getString(R.string.landingPage_section_6));
        mBackTextView.setText(getString(R.string.app_name));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When the list is missing, the ListView gets no adapter and no ids are saved.
            ArrayList<Event> events = (ArrayList<Event>)bundle.getSerializable(KEY_EVENTS_DATA);
            if (events != null) {
                // mBridge is passed to the adapter so its rows can navigate.
                mAdapter = new EventAdapter(getActivity(), events, mBridge);
                mEventsList.setAdapter(mAdapter);
                // A set drops duplicate ids and keeps no order; for example ids "5", "7", "5" are
                // saved as {"5", "7"}.
                Set<String> ids = new HashSet<>();
                for(int i = 0; i < events.size(); i ++){
                    ids.add(events.get(i).getId());
                }
                // Called for its effect before the static save; the returned instance is not used.
                SharedPreferencesManager.getInstance(getActivity());
                // Saves, under KEY_PREF_IDS_EVENT, the ids of the events now shown.
                SharedPreferencesManager.saveSharedPreferences(SharedPreferencesManager.KEY_PREF_IDS_EVENT, ids);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register mMessageReceiver to receive messages.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter(Constants.GEO_LOCATION_RETRIEVED_EVENT));
    }

    @Override
    public void onPause() {
        // Unregister since the activity is not visible
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }
}
