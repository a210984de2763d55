/*
 * Shows one location on a Google map as a colored dot marker, with a title and a back label in the
 * action bar, all read from the arguments built by newInstance. onViewCreated captures the views.
 * onActivityCreated initializes Maps, creates the MapView and asks for the map asynchronously.
 * onMapReady then places the marker, centers the camera and fills the labels. The fragment
 * forwards its own lifecycle callbacks to the MapView, so mapView must be found before any of them
 * run.
 */
package com.galnetia.cefalu.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnetia.cefalu.R;
import com.galnetia.cefalu.util.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class DetailMapContainerFragment extends BaseFragment implements OnMapReadyCallback {

    public static final String TAG = DetailMapContainerFragment.class.getSimpleName();

    /**
     * Argument keys shared by newInstance, which writes them, and onMapReady, which reads them
     * back; both must use the same constants.
     */
    private static final String KEY_COLOR = "key_color";
    private static final String KEY_LAT = "key_lat";
    private static final String KEY_LNG = "key_lng";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_BACK_LABEL = "key_back_label";
    private MapView mapView;
    private GoogleMap mMap;
    private TextView mActionBarBack;
    private TextView mTitleTextView;

    /**
     * color is a hex string without the leading '#', because setUpMap prepends it; for example
     * "E53935" becomes "#E53935".
     */
    public static DetailMapContainerFragment newInstance(String color, double lat, double lng, String title, String backLabel){
        DetailMapContainerFragment fragment = new DetailMapContainerFragment();
        Bundle args = new Bundle();
        args.putString(KEY_COLOR, color);
        args.putDouble(KEY_LAT, lat);
        args.putDouble(KEY_LNG, lng);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_BACK_LABEL, backLabel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.map_container_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        mActionBarBack = (TextView) view.findViewById(R.id.action_bar_back_btn);
        mTitleTextView = (TextView) view.findViewById(R.id.action_bar_title);
        mapView = (MapView) view.findViewById(R.id.mapview);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Maps must be initialized before BitmapDescriptorFactory or CameraUpdateFactory are used,
        // and both are used in onMapReady.
        MapsInitializer.initialize(getActivity());
        // The MapView needs onCreate with the saved state before it can deliver a map. This lets
        // it restore the state written in onSaveInstanceState.
        mapView.onCreate(savedInstanceState);
        // The map arrives later through onMapReady; until then mMap stays null.
        mapView.getMapAsync(this);
    }

    @Override
    public void onResume(){
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // A fragment restored onto the back stack has no view yet.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    // The view goes when another screen replaces this one on the back stack, before the fragment
    // itself is destroyed, so each MapView is destroyed with its view.
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory(){
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Builds the marker icon by inflating marker_view, tinting the dot's background shape and
     * drawing the whole view into a bitmap with Utils.createDrawableFromView. It needs mMap, so it
     * is only called from onMapReady. The dot's background must be a GradientDrawable or the cast
     * throws. Color.parseColor throws IllegalArgumentException on text that is not a valid color.
     */
    private void setUpMap(LatLng position, String color){
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is given because the view is only rendered to a bitmap and never attached to
        // the screen.
        View dotMarker = inflater.inflate(R.layout.marker_view, null);
        ImageView dot = (ImageView) dotMarker.findViewById(R.id.marker_dot);
        GradientDrawable bgShape = (GradientDrawable)dot.getBackground();
        bgShape.setColor(Color.parseColor("#" + color));
        mMap.addMarker(new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromBitmap(Utils.createDrawableFromView(getActivity(), dotMarker))));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept in a field for setUpMap, which adds the marker to it.
        mMap = googleMap;
        Bundle bundle = getArguments();
        // Without arguments the map keeps its default camera, shows no marker, and the labels keep
        // their layout text.
        if(bundle != null){
            double lat = bundle.getDouble(KEY_LAT);
            double lng = bundle.getDouble(KEY_LNG);
            setUpMap(new LatLng(lat, lng), bundle.getString(KEY_COLOR));
            // The camera is centered on the same point as the marker, at zoom level 16.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16));
            mActionBarBack.setText(bundle.getString(KEY_BACK_LABEL));
            mTitleTextView.setText(bundle.getString(KEY_TITLE));
        }
    }
}
