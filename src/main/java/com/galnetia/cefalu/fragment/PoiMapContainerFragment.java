/*
 * Shows points of interest from DataManager's categories as markers on a Google map, with a side
 * panel of category filters. onActivityCreated builds the shared category list once and starts the
 * MapView, and the fragment passes each of its lifecycle steps on to the MapView. onMapReady
 * centres the camera from the arguments, builds the filter rows, wires the listeners and creates
 * one marker per Content. Toggling a filter row writes the selection into the shared CategoryItem
 * objects and shows or hides their markers, and the "select all" state is kept in DataManager as
 * well. mMapData links each marker back to its Content for the info window and for opening the
 * detail screen.
 */
package com.galnetia.cefalu.fragment;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.cefalu.Bean.CategoryItem;
import com.galnetia.cefalu.R;
import com.galnetia.cefalu.adapter.FilterAdapter;
import com.galnetia.cefalu.manager.DataManager;
import com.galnetia.cefalu.net.model.response.Content;
import com.galnetia.cefalu.util.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiMapContainerFragment extends BaseFragment implements OnMapReadyCallback {

    public static final String TAG = PoiMapContainerFragment.class.getSimpleName();

    /**
     * In this fragment's handler, index 0 is the "select all" row and index n stands for category
     * n-1 of DataManager's list.
     */
    public interface OnFilterSelectListener {
        void onFilterSelected(int index, boolean isSelected);
    }

    private final static String KEY_LAT = "key_lat";
    private final static String KEY_LNG = "key_lng";
    private final static String KEY_TITLE = "key_title";
    private final static String KEY_BACK_LABEL = "key_back_label";
    private TextView mActionBarBack;
    private TextView mTitleTextView;
    private MapView mapView;
    private GoogleMap mMap;
    private CheckBox mSideMenuBtn;
    private LinearLayout mLeftMenuConteinerList;
    private ListView mFilterList;
    private GestureDetector gestureDetector;
    /**
     * Maps each marker to the Content it shows. setUpMap refills it, and the info window adapter
     * and the info window click listener read it.
     */
    private Map<Marker, Content> mMapData = new HashMap<>();

    /**
     * The arguments are read back in onMapReady, which centres the map on lat/lng at zoom 17 and
     * sets the title and back texts.
     */
    public static PoiMapContainerFragment newInstance(double lat, double lng, String title, String backLabel) {
        PoiMapContainerFragment pmcf = new PoiMapContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble(KEY_LAT, lat);
        bundle.putDouble(KEY_LNG, lng);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_BACK_LABEL, backLabel);
        pmcf.setArguments(bundle);
        return pmcf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.pois_map_container_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mActionBarBack = (TextView) view.findViewById(R.id.action_bar_back_btn);
        mTitleTextView = (TextView) view.findViewById(R.id.action_bar_title);
        mapView = (MapView) view.findViewById(R.id.mapview);
        mSideMenuBtn = (CheckBox) view.findViewById(R.id.map_side_menu_btn);
        mLeftMenuConteinerList = (LinearLayout) view.findViewById(R.id.left_menu_conteiner_list);
        mFilterList = (ListView) view.findViewById(R.id.map_filter_list);
        // Flings on the filter list go through this detector, so a left-to-right swipe can uncheck
        // the menu button.
        gestureDetector = new GestureDetector(getActivity(), new MyGestureDetector());

        mFilterList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true here marks the event as consumed, which keeps it from the list's
                // own touch handling. The detector's return value decides which events that
                // applies to.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The three category groups are merged, sorted by CategoryItem's own ordering and stored
        // only when DataManager holds no list yet. Later visits therefore reuse the same objects,
        // with their selection state and their markers. Without a response or its categories
        // nothing is stored, and the filter shows only the "select all" row.
        if (DataManager.getInstance().getCefaluResponse() != null &&
                DataManager.getInstance().getCefaluResponse().getCategories() != null
                && DataManager.getInstance().getCategoriesItems() == null) {

            ArrayList<CategoryItem> categoriesItems = new ArrayList<>();
            Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getFreetime(), categoriesItems);
            Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getAccomodation(), categoriesItems);
            Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getUtils(), categoriesItems);

            Collections.sort(categoriesItems);

            DataManager.getInstance().setCategoriesItems(categoriesItems);
        }

        //*********  GoogleMap *******************************
        MapsInitializer.initialize(getActivity());
        // MapView must receive onCreate before getMapAsync. The map itself arrives later in
        // onMapReady, so everything that needs mMap is set up there.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

    }

    @Override
    public void onResume() {
        // The MapView resumes before the fragment's own onResume and pauses after its onPause.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fragment restored onto the back stack has no view yet.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    // The view goes when another screen replaces this one on the back stack, before the fragment
    // itself is destroyed, so each MapView is destroyed with its view.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        Bundle bundle = getArguments();
        if (bundle != null) {
            double lat = bundle.getDouble(KEY_LAT);
            double lng = bundle.getDouble(KEY_LNG);
            // Without arguments, the camera stays at the map's default position and both action
            // bar texts keep their inflated values.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17));
            mActionBarBack.setText(bundle.getString(KEY_BACK_LABEL));
            mTitleTextView.setText(bundle.getString(KEY_TITLE));
        }

        final List<CategoryItem> filters = new ArrayList<>();

        CategoryItem selectAll = new CategoryItem();
        // Row 0 takes its state from DataManager, so it is kept when the map is left and reopened.
        selectAll.setSelected(DataManager.getInstance().isSelectAllSelected());
        selectAll.setName(getString(R.string.map_select_all));
        filters.add(selectAll);

        // The rows after row 0 are the same CategoryItem objects as DataManager's list, so
        // selection state and markers are shared with it. Without that list only row 0 shows.
        if (DataManager.getInstance().getCategoriesItems() != null) {
            filters.addAll(DataManager.getInstance().getCategoriesItems());
        }

        final FilterAdapter filterAdapter = new FilterAdapter(getActivity(), filters, new OnFilterSelectListener() {
            @Override
            public void onFilterSelected(int index, boolean isSelected) {
                // Row 0 applies the same state to every category and updates each one's markers,
                // while any other row changes only its own category. Example with three
                // categories: unchecking row 2 unselects category 1 and hides its markers, and the
                // check below then turns "select all" off. Checking row 0 selects all three
                // categories and shows every marker.
                if (index == 0) {
                    filters.get(index).setSelected(isSelected);
                    for (int i = 1; i < filters.size(); i++) {
                        DataManager.getInstance().getCategoriesItems().get(i - 1).setSelected(isSelected);
                        filter(DataManager.getInstance().getCategoriesItems(), i - 1);
                    }

                } else {
                    filters.get(index).setSelected(isSelected);
                    DataManager.getInstance().getCategoriesItems().get(index - 1).setSelected(isSelected);
                    filter(DataManager.getInstance().getCategoriesItems(), index - 1);
                }

                // "Select all" is recomputed after every change, so it is on only when each
                // category row is selected. With no category rows the loop never runs and it stays
                // on.
                boolean selectAllBtnSelected = true;
                for (int i = 1; i < filters.size(); i++) {
                    if (!filters.get(i).isSelected()) {
                        selectAllBtnSelected = false;
                        break;
                    }
                }
                filters.get(0).setSelected(selectAllBtnSelected);
                DataManager.getInstance().setSelectAllSelected(selectAllBtnSelected);
            }
        });
        mFilterList.setAdapter(filterAdapter);

        // setupListeners and setUpMap both use mMap, so they can only run once the map is ready.
        setupListeners();

        //*************  MAP ****************
        setUpMap(filters);

        mMap.setInfoWindowAdapter(mWindowAdapter);

        // The progress wheel is hidden only after the markers and listeners are in place.
        mBridge.hideProgressWheel();

    }

    /**
     * Sets every marker of the category to that category's current selection. The index counts
     * from 0 in DataManager's list, one less than the filter row.
     */
    private void filter(List<CategoryItem> items, int index) {
        List<Marker> markers = items.get(index).getMarkers();
        boolean isSelected = items.get(index).isSelected();
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).setVisible(isSelected);
        }
    }

    private void setupListeners() {

        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The tapped marker's Content is passed to the detail screen, together with the
                // category colour that setUpMap copied onto it.
                mBridge.switchTo(DetailFragment.newInstance(mMapData.get(marker), getString(R.string.landingPage_section_7), mMapData.get(marker).getCategoryColor()), DetailFragment.TAG);
            }
        });

        mSideMenuBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked button runs the right-to-left slide and an unchecked one runs the
                // left-to-right slide.
                mSideMenuBtn.clearAnimation();
                if (isChecked) {
                    performRightToLeftAnimation();
                } else {
                    performLeftToRightAnimation();
                }
            }
        });

    }

    /**
     * Animates the panel's right margin from its current value to 0 over 300 ms. At the same time,
     * the button's right margin goes from 0 to the menu width, so the two move together. With a
     * menu width of 240 px, the panel's margin goes from -240 to 0 and the button's from 0 to 240.
     */
    private void performRightToLeftAnimation() {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLeftMenuConteinerList.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(params.rightMargin, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int marginRight = (Integer) animation.getAnimatedValue();
                params.rightMargin = marginRight;
                mLeftMenuConteinerList.requestLayout();
            }
        });
        animator.setDuration(300);
        animator.start();

        final RelativeLayout.LayoutParams checkBoxParams = (RelativeLayout.LayoutParams) mSideMenuBtn.getLayoutParams();
        ValueAnimator checkboxAnimator = ValueAnimator.ofInt(0, (int) getResources().getDimension(R.dimen.map_right_menu_width));
        checkboxAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int marginRight = (Integer) animation.getAnimatedValue();
                checkBoxParams.rightMargin = marginRight;
                mSideMenuBtn.requestLayout();
            }
        });
        checkboxAnimator.setDuration(300);
        checkboxAnimator.start();

    }

    private void performLeftToRightAnimation() {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLeftMenuConteinerList.getLayoutParams();
        // The panel's right margin goes from its current value to minus the menu width, for
        // example -240 for a 240 px width, and the button's margin goes from its current value
        // back to 0. Both animations start from the current margins, so a slide that was cut short
        // goes on from where it stopped.
        ValueAnimator animator = ValueAnimator.ofInt(params.rightMargin, (-1) * (int) getResources().getDimension(R.dimen.map_right_menu_width));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int marginRight = (Integer) animation.getAnimatedValue();
                params.rightMargin = marginRight;
                mLeftMenuConteinerList.requestLayout();
            }
        });
        animator.setDuration(300);
        animator.start();

        final RelativeLayout.LayoutParams checkboxParams = (RelativeLayout.LayoutParams) mSideMenuBtn.getLayoutParams();
        ValueAnimator checkboxAnimator = ValueAnimator.ofInt(checkboxParams.rightMargin, 0);
        checkboxAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int marginRight = (Integer) animation.getAnimatedValue();
                checkboxParams.rightMargin = marginRight;
                mSideMenuBtn.requestLayout();
            }
        });
        checkboxAnimator.setDuration(300);
        checkboxAnimator.start();
    }

    private GoogleMap.InfoWindowAdapter mWindowAdapter = new GoogleMap.InfoWindowAdapter() {
        // Toggles on each render of a window that has a thumbnail. The first render loads the
        // image with an InfoWindowRefresher, whose reopening renders the window again with the
        // flag set. That second render loads the image without a callback and clears the flag.
        // Without the flag, each reopening would start another load and reopen the window again.
        boolean not_first_time_showing_info_window;

        @Override
        public View getInfoWindow(Marker marker) {
            // Returning null keeps the map's default window frame and asks getInfoContents for the
            // inner view.
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {

            Content poi = mMapData.get(marker);

            // The returned view is drawn into a still image when the window opens, so an image
            // that arrives later shows only once the window is reopened.
            View infoWindow = getActivity().getLayoutInflater().inflate(R.layout.info_window_layout, null);

            final ImageView infoWindowIcon = (ImageView) infoWindow.findViewById(R.id.info_window_icon);
            final TextView infoWindowName = (TextView) infoWindow.findViewById(R.id.info_window_name);
            final TextView infoWindowCategory = (TextView) infoWindow.findViewById(R.id.info_window_category);

            // Only the first thumbnail is used, built as the thumb path followed by the image
            // name. Without a thumbnail the icon stays as inflated.
            if (poi.getGallery() != null && poi.getGallery().getThumb() != null && poi.getGallery().getThumb().getImages() != null
                    && poi.getGallery().getThumb().getImages().size() > 0) {

                if (not_first_time_showing_info_window) {
                    Picasso.with(getActivity()).load(poi.getGallery().getThumb().getPath() + poi.getGallery().getThumb().getImages().get(0)).into(infoWindowIcon);
                    not_first_time_showing_info_window = false;
                } else {
                    not_first_time_showing_info_window = true;
                    Picasso.with(getActivity()).load(poi.getGallery().getThumb().getPath() + poi.getGallery().getThumb().getImages().get(0)).into(infoWindowIcon, new InfoWindowRefresher(marker));
                }

            }

            infoWindowName.setText(poi.getName());
            // The category name was copied onto the Content by setUpMap.
            infoWindowCategory.setText(poi.getCategory());

            return infoWindow;
        }
    };

    /**
     * Re-opens the marker's info window once the image load ends. On error the window stays
     * without an icon, and the re-render still clears the flag for the next window.
     */
    private class InfoWindowRefresher implements Callback {
        private Marker markerToRefresh;

        private InfoWindowRefresher(Marker markerToRefresh) {
            this.markerToRefresh = markerToRefresh;
        }

        @Override
        public void onSuccess() {
            markerToRefresh.showInfoWindow();
        }

        @Override
        public void onError() {
            markerToRefresh.showInfoWindow();
        }
    }

    /**
     * Starts at 1 to skip the "select all" row. Each Content gets its own marker, and its
     * visibility follows the category's current selection. Markers of an earlier map are dropped.
     */
    private void setUpMap(List<CategoryItem> items) {

        mMapData.clear();
        for (int i = 1; i < items.size(); i++) {
            items.get(i).getMarkers().clear();
            final ArrayList<Content> infoItems = items.get(i).getContent();
            for (int j = 0; j < infoItems.size(); j++) {

                // A fresh marker view is inflated and styled for each Content and then rendered
                // into that marker's bitmap.
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                View customMarkerView = layoutInflater.inflate(R.layout.marker_map_view, null);

                TextView marker_category_symbol = (TextView) customMarkerView.findViewById(R.id.marker_category_symbol);
                ImageView marker_dot = (ImageView) customMarkerView.findViewById(R.id.marker_dot);
                // The first letter of the category name becomes the marker symbol, so an empty
                // name throws StringIndexOutOfBoundsException.
                marker_category_symbol.setText(items.get(i).getName().substring(0, 1));

                //change color dot
                GradientDrawable gradientDrawable = (GradientDrawable) marker_dot.getBackground();
                // The placeholder colour is stored without the '#', so "FF8800" becomes "#FF8800".
                // A value Color.parseColor cannot read throws IllegalArgumentException.
                gradientDrawable.setColor(Color.parseColor("#" + items.get(i).getPlaceHolderColor()));

                // Coordinates arrive as strings. A null or non-numeric value throws and stops the
                // remaining markers from being built.
                double latitued = Double.parseDouble(infoItems.get(j).getLat());
                double longitued = Double.parseDouble(infoItems.get(j).getLng());
                LatLng location = new LatLng(latitued, longitued);

                Marker marker = mMap.addMarker(new MarkerOptions()
                        .position(location)
                        .icon(BitmapDescriptorFactory.fromBitmap(Utils.createDrawableFromView(getActivity(), customMarkerView)))
                );

                marker.setVisible(items.get(i).isSelected());
                items.get(i).getMarkers().add(marker);

                // The category name and colour are copied onto the Content, so the info window and
                // the detail screen can show them without looking up the category.
                infoItems.get(j).setCategory(items.get(i).getName());
                infoItems.get(j).setCategoryColor(items.get(i).getPlaceHolderColor());

                mMapData.put(marker, infoItems.get(j));
            }
        }
    }

    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        /**
         * The minimum horizontal travel for a fling, in pixels from a dimension resource. It is
         * read when the detector is built in onViewCreated, while the fragment is attached.
         */
        private final float SWIPE_MIN_DISTANCE = getResources().getDimension(R.dimen.swipe_min_distance);

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // Only horizontal distance counts. A right-to-left fling longer than the threshold
                // does nothing, and a left-to-right one unchecks the button and runs
                // performLeftToRightAnimation. With a 100 px threshold, a fling from x=50 to x=200
                // covers 150 px and takes the second branch.
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE) {
                    // right to left swipe
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE) {
                    // left to right swipe
                    mSideMenuBtn.setChecked(false);
                    performLeftToRightAnimation();
                }
            } catch (Exception e) {
                // Any exception is only logged, and false is returned in every case.
                Log.d("test_", "exc " + e.getMessage());
            }

            return false;
        }
    }

}
