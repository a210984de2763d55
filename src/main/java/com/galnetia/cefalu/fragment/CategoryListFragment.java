/*
 * Shows a list of Item objects with CatagoryAdapter and puts the title and back label in the
 * action bar. newInstance packs the items, title and label into the arguments Bundle.
 * onViewCreated binds the views, and onActivityCreated, which runs after it, reads the arguments
 * and attaches the adapter.
 */
package com.galnetia.cefalu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galnetia.cefalu.R;
import com.galnetia.cefalu.adapter.CatagoryAdapter;
import com.galnetia.cefalu.net.model.response.Item;

import java.util.ArrayList;
import java.util.List;

public class CategoryListFragment extends BaseFragment {

    public static final String TAG = CategoryListFragment.class.getName();

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_BACK_LABEL = "key_back_label";
    /**
     * Key for the serialized item list; newInstance and onActivityCreated must agree on it.
     */
    private static final String KEY_ITEM_DATA = "key_item_data";

    private ListView mCategoryList;

    /*  Layout views    */
    private TextView mActionBarBack;
    private TextView mTitleTextView;

    /**
     * The items go through the Bundle as a Serializable, which is why an ArrayList is required.
     */
    public static CategoryListFragment newInstance(ArrayList<Item> data, String title, String backLabel) {
        CategoryListFragment fragment = new CategoryListFragment();

        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_BACK_LABEL, backLabel);
        args.putSerializable(KEY_ITEM_DATA, data);
        fragment.setArguments(args);

        return fragment;
    }

    public CategoryListFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_category_list, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mActionBarBack = (TextView) view.findViewById(R.id.action_bar_back_btn);
        mTitleTextView = (TextView) view.findViewById(R.id.action_bar_title);
        // The list view uses the category_list id, unlike the item_list id in the content list
        // screen.
        mCategoryList = (ListView) view.findViewById(R.id.category_list);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        // With no arguments, the title, back label and adapter are left unset.
        if (arguments != null) {
            mTitleTextView.setText(arguments.getString(KEY_TITLE));
            // Unchecked cast of whatever newInstance stored under KEY_ITEM_DATA.
            List<Item> data = (List<Item>) arguments.getSerializable(KEY_ITEM_DATA);
            // The adapter receives mBridge, set in BaseFragment.onAttach, and the title, so it can
            // navigate on its own.
            CatagoryAdapter adapter = new CatagoryAdapter(getActivity(), data, mBridge, arguments.getString(KEY_TITLE));
            mCategoryList.setAdapter(adapter);
            mActionBarBack.setText(arguments.getString(KEY_BACK_LABEL));
        }

        setupListeners();
    }


    private void setupListeners() {

    }


}
