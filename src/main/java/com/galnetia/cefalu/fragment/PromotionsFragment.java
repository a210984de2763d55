/*
 * Lists the promotions from the shared response in a two-column list and records which promotion
 * ids exist. onViewCreated finds the views, then onActivityCreated sets the action bar texts,
 * groups the promotions into rows, saves their ids to shared preferences and hands the rows to
 * PromotionsAdapter. The adapter also gets the screen height and mBridge.
 */
package com.galnetia.cefalu.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galnetia.cefalu.Bean.PromotionsRow;
import com.galnetia.cefalu.R;
import com.galnetia.cefalu.adapter.PromotionsAdapter;
import com.galnetia.cefalu.manager.DataManager;
import com.galnetia.cefalu.manager.SharedPreferencesManager;
import com.galnetia.cefalu.net.model.response.Promotion;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PromotionsFragment extends BaseFragment {
    public static final String TAG = PromotionsFragment.class.getName();

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_BACK_LABEL = "key_back_label";

    private TextView mActionBarBack;
    private TextView mTitleTextView;

    private ListView mPromotionsList;

    /**
     * Title and back label go into the arguments so they survive re-creation; the list content
     * itself is read fresh from DataManager each time.
     */
    public static PromotionsFragment newInstance(String title, String backLabel) {
        PromotionsFragment fragment = new PromotionsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_BACK_LABEL, backLabel);
        fragment.setArguments(args);
        return fragment;
    }

    public PromotionsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_promotions, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mActionBarBack = (TextView) view.findViewById(R.id.action_bar_back_btn);
        mTitleTextView = (TextView) view.findViewById(R.id.action_bar_title);

        mPromotionsList = (ListView) view.findViewById(R.id.promotions_list);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mTitleTextView.setText(args.getString(KEY_TITLE));
            mActionBarBack.setText(args.getString(KEY_BACK_LABEL));
        }

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The full display height in pixels is passed to the adapter along with the rows.
        int screenHeight = size.y;

        // Two promotions per row; an odd last one fills only the left side
        List<PromotionsRow> promotionsList = new ArrayList<PromotionsRow>();
        List<Promotion> promotions = DataManager.getInstance().getCefaluResponse().getPromotions();
        // The index steps by two. With five promotions i takes 0, 2 and 4, giving rows (0,1),
        // (2,3) and (4 alone), so three rows; an empty list gives no rows.
        for (int i = 0; i < promotions.size(); i = i +2) {
            PromotionsRow row = new PromotionsRow();
            if ((i + 1) < promotions.size()) {
                row.setLeftPromotion(promotions.get(i));
                row.setRightPromotion(promotions.get(i + 1));
            } else {
                row.setLeftPromotion(promotions.get(i));
            }
            promotionsList.add(row);
        }

        // A set, so repeated ids collapse into one entry; with no promotions an empty set is
        // saved.
        Set<String> ids = new HashSet<String>();
        for (int i=0; i< promotions.size(); i = i+1){
            ids.add(promotions.get(i).getId());
        }
        // The instance is requested with the activity before the static save, and the returned
        // value is not kept.
        SharedPreferencesManager.getInstance(getActivity());
        SharedPreferencesManager.saveSharedPreferences(SharedPreferencesManager.KEY_PREF_IDS_PROMOTIONS, ids);

        PromotionsAdapter promotionsAdapter = new PromotionsAdapter(getActivity(), screenHeight, promotionsList, mBridge);
        mPromotionsList.setAdapter(promotionsAdapter);

        setupListeners();
    }

    private void setupListeners() {

    }
}
