/*
 * Builds a list of nearby Content items from the category data cached in DataManager and shows it
 * in a ListView. The list first comes from the arguments packed by newInstance. While the fragment
 * is resumed, a local broadcast for Constants.GEO_LOCATION_RETRIEVED_EVENT makes the receiver call
 * getContentItems and swap in a new adapter. getContentItems fills and sorts the category cache on
 * first use. It then keeps each content whose Utils.distance value falls under a threshold, and
 * the threshold is picked by the value computed for the initial position constants.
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

import com.galnetia.cefalu.Bean.CategoryItem;
import com.galnetia.cefalu.R;
import com.galnetia.cefalu.adapter.ContentAdapter;
import com.galnetia.cefalu.constant.Constants;
import com.galnetia.cefalu.manager.DataManager;
import com.galnetia.cefalu.net.model.response.Content;
import com.galnetia.cefalu.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AroundMeFragment extends BaseFragment {

    public static final String TAG = AroundMeFragment.class.getName();

    /**
     * Bundle keys shared by newInstance and the readers in onActivityCreated and the receiver, so
     * the two sides must use the same constants.
     */
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_BACK_LABEL = "key_back_label";
    private static final String KEY_CONTENT_DATA = "key_content_data";
    private static final String KEY_PLACE_HOLDER_COLOR = "key_place_holder_color";

    /**
     * Bound in onViewCreated; its adapter is set in onActivityCreated and may later be replaced by
     * the broadcast receiver.
     */
    private ListView mItemList;

    /**
     * Holds only the adapter built from the arguments; the receiver's replacement adapter is not
     * stored here.
     */
    private ContentAdapter mAdapter;

    /*  Layout views    */
    private TextView mActionBarBack;
    private TextView mTitleTextView;

    /*  Data */
    private List<Content> mContentList;

    public AroundMeFragment() {
        // Requires empty public constructor
    }

    /**
     * Everything is carried in the arguments Bundle; the data must be an ArrayList because
     * putSerializable needs a Serializable list.
     */
    public static AroundMeFragment newInstance(ArrayList<Content> data, String title,
                                               String backLabel, String placeHolderColor) {
        AroundMeFragment fragment = new AroundMeFragment();

        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_BACK_LABEL, backLabel);
        args.putSerializable(KEY_CONTENT_DATA, data);
        args.putString(KEY_PLACE_HOLDER_COLOR, placeHolderColor);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_around_me, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound here, before onActivityCreated runs, so the adapter setup there can rely
        // on these fields.
        mActionBarBack = (TextView) view.findViewById(R.id.action_bar_back_btn);
        mTitleTextView = (TextView) view.findViewById(R.id.action_bar_title);
        mItemList = (ListView) view.findViewById(R.id.item_list);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        // Without arguments, no title, back label or adapter is set and the list stays empty.
        if (arguments != null) {
            mTitleTextView.setText(arguments.getString(KEY_TITLE));
            mContentList = (List<Content>) arguments.getSerializable(KEY_CONTENT_DATA);
            // mBridge comes from BaseFragment.onAttach, which runs before this callback.
            mAdapter = new ContentAdapter(getActivity(), mContentList, mBridge, arguments.getString(KEY_TITLE), arguments.getString(KEY_PLACE_HOLDER_COLOR));
            mItemList.setAdapter(mAdapter);
            mActionBarBack.setText(arguments.getString(KEY_BACK_LABEL));
        }
    }

    @Override
    public void onResume() {
        // Registration is paired with the unregister in onPause, so broadcasts sent while the
        // fragment is paused are not delivered here.
        super.onResume();
        // Registro per ricezione broadcast messages.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter(Constants.GEO_LOCATION_RETRIEVED_EVENT));
    }

    @Override
    public void onPause() {
        // Unregister since the activity is not visible
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }

    // Gestione della compilazione della lista per la ricezione del segnale di avvenuto retrieval della geolocation.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            ArrayList<Content> listItem = getContentItems();
            // Unlike the first adapter, this one gets a null placeholder color; each content's
            // color is set on the content itself by getContentItems.
            ContentAdapter adp = new ContentAdapter(getActivity(), listItem, mBridge, getArguments().getString(KEY_TITLE), null);
            mItemList.setAdapter(adp);
        }
    };

    /**
     *
     * #### ATTENZIONE #######
     *
     * Lista contenuti around_me modificabile tramite rimozione della condizione: "if(contentLatLng < 0.\d+)".
     *
     * per eliminare condizioni di compilazione a distanza
     */
    public static ArrayList<Content> getContentItems(){
        // Static, so it reads only DataManager state and needs no fragment instance.
        ArrayList<Content> listItem = new ArrayList<>();

        // Reference value compared against the bands below; it is computed from the fixed initial
        // position constants, not from the contents.
        Double currentLatLng = Utils.distance(Constants.INITIAL_POSITION_LAT, Constants.INITIAL_POSITION_LNG);

        // Lazy fill: the category cache is built and stored only when absent, so later calls and
        // other screens reuse the same CategoryItem objects.
        if(DataManager.getInstance().getCategoriesItems() == null) {
            //compilo lista categorie.
            ArrayList<CategoryItem> categories = new ArrayList<>();
            // Freetime, accommodation and utils groups are appended in that order into one list
            // before sorting.
            Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getFreetime(), categories);
            Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getAccomodation(), categories);
            Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getUtils(), categories);

            // The ordering comes from CategoryItem's own Comparable implementation.
            Collections.sort(categories);

            DataManager.getInstance().setCategoriesItems(categories);
        }
        //recupero la lista contenuti , quindi tutti i contenuti compilati precedentemente
        List<CategoryItem> contentsWithDistance = DataManager.getInstance().getCategoriesItems();
        for(int i =0; i< contentsWithDistance.size(); i++){

            for(int j = 0; j<contentsWithDistance.get(i).getContent().size(); j++){

                // Each content must have numeric lat and lng strings, since both are passed
                // straight to Double.parseDouble.
                Content content = contentsWithDistance.get(i).getContent().get(j);
                //distanza singolo contenuto rispetto a posizione corrente.
                Double contentLatLng = Utils.distance(Double.parseDouble(content.getLat()), Double.parseDouble(content.getLng()));

                // Four bands: a reference above 5.0 keeps contents below 3.0, (2.0, 5.0] keeps
                // below 0.8, (0.4, 2.0] keeps below 0.15, and up to 0.4 keeps below 0.06. For
                // example, a reference of 3.5 keeps a content at 0.5 and drops one at 1.0.
                if(currentLatLng > 5.0 && contentLatLng < 3.0) {
                    // These setters change the Content objects held in the DataManager cache, so
                    // the distance and color persist across calls.
                    content.setDistaceFromMe(contentLatLng);
                    content.setCategoryColor(contentsWithDistance.get(i).getPlaceHolderColor());
                    listItem.add(content);
                } else if(currentLatLng > 2.0 && currentLatLng<=5.0 && contentLatLng < 0.8){
                    content.setDistaceFromMe(contentLatLng);
                    content.setCategoryColor(contentsWithDistance.get(i).getPlaceHolderColor());
                    listItem.add(content);
                } else if(currentLatLng <= 2.0 && currentLatLng>0.4 && contentLatLng < 0.15){
                    content.setDistaceFromMe(contentLatLng);
                    content.setCategoryColor(contentsWithDistance.get(i).getPlaceHolderColor());
                    listItem.add(content);
                } else if(currentLatLng <= 0.4 && contentLatLng < 0.06){
                    content.setDistaceFromMe(contentLatLng);
                    content.setCategoryColor(contentsWithDistance.get(i).getPlaceHolderColor());
                    listItem.add(content);
                }

            }
        }

        // The final order comes from Content's Comparable implementation.
        Collections.sort(listItem);

        return listItem;
    }


}
