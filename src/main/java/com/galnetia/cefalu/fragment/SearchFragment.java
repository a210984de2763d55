/*
 * Searches events and category contents from the shared response by name as the user types.
 * onActivityCreated flattens all events and all contents of the free time, accommodation and
 * utility categories into mSearchItems. Each text change then runs filter, which builds a fresh
 * ResultsAdapter over the matches. While the fragment is resumed, a local geo location broadcast
 * makes the current adapter redraw its rows. onPause also hides the keyboard.
 */
package com.galnetia.cefalu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galnetia.cefalu.Bean.CategoryItem;
import com.galnetia.cefalu.Bean.SearchItem;
import com.galnetia.cefalu.R;
import com.galnetia.cefalu.adapter.ResultsAdapter;
import com.galnetia.cefalu.constant.Constants;
import com.galnetia.cefalu.manager.DataManager;
import com.galnetia.cefalu.net.model.response.Event;
import com.galnetia.cefalu.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {
    public static final String TAG = SearchFragment.class.getName();

    /**
     * Every searchable item. Only onActivityCreated fills it; filter reads it but never changes
     * it.
     */
    private ArrayList<SearchItem> mSearchItems = new ArrayList<SearchItem>();

    private TextView mTitleTextView;
    private TextView mBackTextView;

    private ListView mResultsList;
    private EditText mFindStrEditText;
    /**
     * Null until the first text change; each filter call replaces it rather than updating it,
     * which is why the receiver checks for null.
     */
    private ResultsAdapter mAdapter;

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }

    public SearchFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTitleTextView = (TextView) view.findViewById(R.id.action_bar_title);
        mBackTextView = (TextView) view.findViewById(R.id.action_bar_back_btn);
        mFindStrEditText = (EditText) view.findViewById(R.id.find_str);
        mResultsList = (ListView) view.findViewById(R.id.results_list);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTitleTextView.setText(getString(R.string.landingPage_section_10));
        mBackTextView.setText(getString(R.string.app_name));

        ArrayList<Event> events = DataManager.getInstance().getCefaluResponse().getEvents();
        List<CategoryItem> content = new ArrayList<CategoryItem>();

        // The same content list is passed to all three calls, one per category group.
        Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getFreetime(), content);
        Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getAccomodation(), content);
        Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getUtils(), content);

        // The view, and this method, are made again on coming back: the list is filled anew.
        mSearchItems.clear();
        // Events are added before contents, and filter keeps this order, so matching events always
        // list above matching contents.
        for (int i = 0; i< events.size(); i = i + 1) {
            SearchItem item = new SearchItem();
            item.setEvent(events.get(i));
            item.setType(SearchItem.searchTypes.EVENT);
            mSearchItems.add(item);
        }

        // Each content item is copied out with its category's name and placeholder colour, so a
        // result row knows where it came from. For example, categories holding 3 and 1 items give
        // 4 CONTENT entries.
        for (int i = 0; i< content.size(); i = i + 1) {
            for (int j = 0; j< content.get(i).getContent().size(); j = j + 1) {
                SearchItem item = new SearchItem();
                item.setContent(content.get(i).getContent().get(j));
                item.setType(SearchItem.searchTypes.CONTENT);
                item.setName(content.get(i).getName());
                item.setPlaceHolderColor(content.get(i).getPlaceHolderColor());
                mSearchItems.add(item);
            }
        }
        setupListeners();
    }

    private void setupListeners() {
        // Only afterTextChanged does any work, so each keystroke rescans the whole item list.
        mFindStrEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Call the filter method with the text present in the EditText
                filter(mFindStrEditText.getText().toString());
            }

        });
    }

    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so broadcasts are only received while the
        // fragment is in the foreground.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter(Constants.GEO_LOCATION_RETRIEVED_EVENT));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the search field's window token to close the keyboard so it does not stay open over
        // the next screen.
        imm.hideSoftInputFromWindow(mFindStrEditText.getWindowToken(), 0);
        super.onPause();
    }

    /**
     * Only redraws the rows already shown; the matched items stay the same.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Matching is a case-insensitive substring test: typing "bea" matches an event named "Beach
     * Party", because "BEACH PARTY" contains "BEA". Any item that is not an EVENT is treated as
     * CONTENT and matched on its content's name.
     */
    private void filter(String text){
        ArrayList<SearchItem> temp = new ArrayList<SearchItem>();
        // An empty field shows an empty list rather than every item.
        if ("".equals(text)) {
            mAdapter =  new ResultsAdapter(getActivity(), new ArrayList<SearchItem>(), mBridge);
            mResultsList.setAdapter(mAdapter);
            return;
        }
        for(int i = 0; i < mSearchItems.size(); i = i +1){
            SearchItem item = mSearchItems.get(i);
            if (item.getType() == SearchItem.searchTypes.EVENT) {
                //if name contains the typed string put in the temp list
                if (item.getEvent().getName().toUpperCase().contains(text.toUpperCase())) {
                    temp.add(item);
                }
            } else {
                //if name contains the typed string put in the temp list
                if (item.getContent().getName().toUpperCase().contains(text.toUpperCase())) {
                    temp.add(item);
                }
            }
        }

        //update the adapter list
        mAdapter =  new ResultsAdapter(getActivity(), temp, mBridge);
        mResultsList.setAdapter(mAdapter);
    }
}
