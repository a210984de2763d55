/*
 * Pages through the full-size images of a Gallery from the arguments. It opens at a 1-based
 * starting position and shows "current/total" as the action bar title. onActivityCreated builds a
 * FotogalleryAdapter from the gallery and the action bar, configures the ViewPager, then calls
 * setupListeners. The listeners make a tap on the container toggle the action bar and make a page
 * change update the counter. The total is always the size of the big image list.
 */
package com.galnetia.cefalu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galnetia.cefalu.R;
import com.galnetia.cefalu.adapter.FotogalleryAdapter;
import com.galnetia.cefalu.net.model.response.Gallery;
import com.galnetia.cefalu.view.CustomActionBar;
import com.galnetia.cefalu.view.LL;

public class FotogalleryFragment extends BaseFragment {

    public static final String TAG = FotogalleryFragment.class.getName();

    private static final String KEY_INITIAL_POSITION = "key_initial_position";
    private static final String KEY_BACK_LABEL = "key_back_label";
    private static final String KEY_GALLERY_DATA = "key_gallery_data";

    private TextView mBackTextView;
    private TextView mTitle;
    private LL mContainer;
    private ViewPager mViewPager;
    private CustomActionBar mActionBar;

    /**
     * initialPosition is 1-based, so 1 opens the first image.
     */
    public static FotogalleryFragment newInstance(int initialPosition, String actionBarLabel, Gallery gallery) {

        FotogalleryFragment fragment = new FotogalleryFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_INITIAL_POSITION, initialPosition);
        args.putString(KEY_BACK_LABEL, actionBarLabel);
        args.putSerializable(KEY_GALLERY_DATA, gallery);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fotogallery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mBackTextView = (TextView) view.findViewById(R.id.action_bar_back_btn);
        mTitle = (TextView) view.findViewById(R.id.action_bar_title);
        mContainer = (LL) view.findViewById(R.id.fotogallery_container);
        mActionBar = (CustomActionBar) view.findViewById(R.id.fotogallery_action_bar);
        mViewPager = (ViewPager) view.findViewById(R.id.fotogallery_pager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            int initialPosition = bundle.getInt(KEY_INITIAL_POSITION);
            mBackTextView.setText(bundle.getString(KEY_BACK_LABEL));
            Gallery gallery = (Gallery) bundle.getSerializable(KEY_GALLERY_DATA);
            FotogalleryAdapter adapter = new FotogalleryAdapter(getActivity(), gallery, mActionBar);
            mViewPager.setAdapter(adapter);
            // The gallery and its big image list must be non-null at this point.
            int imageSize = gallery.getBig().getImages().size();
            // Keeps up to 10 pages alive on each side of the current one; for example 4 images
            // give a limit of 4 and 25 images give 10.
            mViewPager.setOffscreenPageLimit(imageSize < 10 ? imageSize : 10);
            // Converts the position to 0-based, and a position past the end falls back to the
            // first page. With 5 images, position 3 opens item 2 and position 7 opens item 0.
            mViewPager.setCurrentItem(initialPosition > imageSize ? 0 : initialPosition - 1);
            // The title uses the same fallback, so position 7 with 5 images shows "1/5".
            mTitle.setText((initialPosition > imageSize ? 1 : initialPosition) + "/" + imageSize);
            setupListeners(gallery);
        }
    }

    private void setupListeners(final Gallery gallery) {
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action bar becomes VISIBLE only when it is GONE; from any other state a tap
                // hides it.
                mActionBar.setVisibility(mActionBar.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the first page shows "1/n".
                mTitle.setText((position + 1) + "/" + gallery.getBig().getImages().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
