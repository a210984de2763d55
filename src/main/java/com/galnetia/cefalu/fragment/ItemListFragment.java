/*
 * Shows the places of one category in order. newInstance packs the list, title, back label and
 * placeholder colour into the arguments; onViewCreated then binds the views, and onActivityCreated
 * builds the ContentAdapter from those arguments. While the screen is resumed, a
 * GEO_LOCATION_RETRIEVED_EVENT local broadcast makes the adapter rebind its rows.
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
import com.galnetia.cefalu.adapter.ContentAdapter;
import com.galnetia.cefalu.constant.Constants;
import com.galnetia.cefalu.net.model.response.Content;

import java.util.ArrayList;

/**
 * Lists the places of one category through ContentAdapter. The rows redraw when a new location
 * arrives, so their distances show.
 */
public class ItemListFragment extends BaseFragment {

    public static final String TAG = ItemListFragment.class.getName();

    /**
     * Argument keys: newInstance writes each of them and onActivityCreated reads each of them
     * back.
     */
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_BACK_LABEL = "key_back_label";
    private static final String KEY_CONTENT_DATA = "key_content_data";
    private static final String KEY_PLACE_HOLDER_COLOR = "key_place_holder_color";

    private ListView mItemList;
    private ContentAdapter mAdapter;

    /*  Layout views    */
    private TextView mActionBarBack;
    private TextView mTitleTextView;

    /**
     * The list is stored as a Serializable, which works because ArrayList and Content both
     * implement Serializable.
     */
    public static ItemListFragment newInstance(ArrayList<Content> data, String title, String backLabel, String placeHolderColor) {
        ItemListFragment fragment = new ItemListFragment();

        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_BACK_LABEL, backLabel);
        args.putSerializable(KEY_CONTENT_DATA, data);
        args.putString(KEY_PLACE_HOLDER_COLOR, placeHolderColor);
        fragment.setArguments(args);

        return fragment;
    }

    public ItemListFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mActionBarBack = (TextView) view.findViewById(R.id.action_bar_back_btn);
        mTitleTextView = (TextView) view.findViewById(R.id.action_bar_title);
        mItemList = (ListView) view.findViewById(R.id.item_list);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views already exist here because onViewCreated ran first. Without arguments the
        // title stays empty and no adapter is made.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTitleTextView.setText(arguments.getString(KEY_TITLE));
            mActionBarBack.setText(arguments.getString(KEY_BACK_LABEL));
            ArrayList<Content> data = (ArrayList<Content>) arguments.getSerializable(KEY_CONTENT_DATA);
            // The adapter also gets the title and the category's placeholder colour along with the
            // data.
            mAdapter = new ContentAdapter(getActivity(), data, mBridge, arguments.getString(KEY_TITLE), arguments.getString(KEY_PLACE_HOLDER_COLOR));
            mItemList.setAdapter(mAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so location updates reach the list only
        // while it is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter(Constants.GEO_LOCATION_RETRIEVED_EVENT));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // mAdapter is only created when arguments exist, and this call relies on that having
            // happened.
            mAdapter.notifyDataSetChanged();
        }
    };
}
