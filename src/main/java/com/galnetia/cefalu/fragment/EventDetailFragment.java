/*
 * Shows the details of one Event taken from the arguments: its name, its date split into day,
 * month and time, its organizer, contact buttons, a main image with a thumbnail strip, and its
 * description. onViewCreated captures the views. onActivityCreated reads the event and calls
 * setupDetail, which fills the views and disables buttons that have no data, then setupListeners,
 * which wires the clicks. Clicks move through mBridge to the map, website or photo gallery
 * screens, or open an email or a call dialog. The organizer is found by matching the event's item
 * id against contents held in DataManager's loaded response.
 */
package com.galnetia.cefalu.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.cefalu.Bean.CategoryItem;
import com.galnetia.cefalu.R;
import com.galnetia.cefalu.dialog.CallDialogBuilder;
import com.galnetia.cefalu.manager.DataManager;
import com.galnetia.cefalu.net.model.response.Content;
import com.galnetia.cefalu.net.model.response.Event;
import com.galnetia.cefalu.net.model.response.Gallery;
import com.galnetia.cefalu.util.DateUtils;
import com.galnetia.cefalu.util.GraphicUtils;
import com.galnetia.cefalu.util.Utils;
import com.galnetia.cefalu.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventDetailFragment extends BaseFragment {

    public static final String TAG = EventDetailFragment.class.getName();

    private static final String KEY_CONTENT_DATA = "key_content_data";
    private static final String KEY_BACK_LABEL = "key_back_label";
    private static final String KEY_PLACE_HOLDER_COLOR = "key_place_holder_color";
    private TextView mActionBarBack;
    private TextView mActionBarTitle;
    private TextView mTitleTextView;
    private TextView mOrganizedByTextView;
    private CircleImageView mContentIcon;
    private TextView mDayTextView;
    private TextView mMonthTextView;
    private TextView mTimeTextView;
    private RelativeLayout mPositionBtn;
    private RelativeLayout mOpenEamilBtn;
    private RelativeLayout mCallBtn;
    private RelativeLayout mDetailSiteBtn;
    private ImageView mImageView;
    private LinearLayout mDetailGalleryContainer;
    private TextView mDescriptionTextView;

    /**
     * placeholderColor is handed unchanged to the map screen as the marker color, so it must be a
     * hex string without '#'.
     */
    public static EventDetailFragment newInstance(Event event, String actionBarLabel, String placeholderColor) {

        EventDetailFragment fragment = new EventDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CONTENT_DATA, event);
        args.putString(KEY_BACK_LABEL, actionBarLabel);
        args.putString(KEY_PLACE_HOLDER_COLOR, placeholderColor);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mActionBarBack = (TextView) view.findViewById(R.id.action_bar_back_btn);
        mActionBarTitle = (TextView) view.findViewById(R.id.action_bar_title);

        mTitleTextView = (TextView) view.findViewById(R.id.detail_title_tv);
        mOrganizedByTextView = (TextView) view.findViewById(R.id.event_detail_organized_by_tv);
        mContentIcon = (CircleImageView) view.findViewById(R.id.content_icon);
        mDayTextView = (TextView) view.findViewById(R.id.event_date_day);
        mMonthTextView = (TextView) view.findViewById(R.id.event_date_month);
        mTimeTextView = (TextView) view.findViewById(R.id.event_date_time);
        mPositionBtn = (RelativeLayout) view.findViewById(R.id.detail_position_btn);
        mOpenEamilBtn = (RelativeLayout) view.findViewById(R.id.detail_email_btn);
        mCallBtn = (RelativeLayout) view.findViewById(R.id.detail_phone_btn);
        mDetailSiteBtn = (RelativeLayout) view.findViewById(R.id.detail_site_btn);
        mImageView = (ImageView) view.findViewById(R.id.detail_image);
        mDetailGalleryContainer = (LinearLayout) view.findViewById(R.id.detail_gallery_container);
        mDescriptionTextView = (TextView) view.findViewById(R.id.detail_description_tv);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // event is used below without a null check, so the arguments must always carry an
            // event.
            Event event = (Event) bundle.getSerializable(KEY_CONTENT_DATA);
            setupDetail(event);
            mActionBarBack.setText(bundle.getString(KEY_BACK_LABEL));
            // The back label comes from the arguments; the title is whatever DateUtils derives
            // from the event date.
            mActionBarTitle.setText(DateUtils.getDaysFromEvent(event.getDate()));
            setupListeners(event, bundle.getString(KEY_PLACE_HOLDER_COLOR));
        }
    }

    private void setupDetail(Event event) {
        // The inflater is only used for the thumbnail views of the gallery strip.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mTitleTextView.setText(event.getName());
        mDayTextView.setText(DateUtils.getDayEvent(event.getDate()));
        mMonthTextView.setText(DateUtils.getMonthEvent(event.getDate()).toUpperCase());
        mTimeTextView.setText(DateUtils.getTimeEvent(event.getDate()));

        // An item id that is null, empty or "0" means there is no organizer, and the organized-by
        // line is hidden.
        if(event.getItem_id() != null && !"".equals(event.getItem_id()) && !event.getItem_id().equals("0")){

            List<CategoryItem> list = new ArrayList<>();
            // Gathers the category items of three groups into one list. The chained getters
            // require DataManager to already hold a response with categories.
            Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getFreetime(), list);
            Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getAccomodation(), list);
            Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getUtils(), list);

            // Sorting by CategoryItem's natural order sets the order in which the items are
            // scanned for the organizer.
            Collections.sort(list);

            // Look up the organizer among the category contents
            for(int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).getContent().size(); j++) {
                    Content organizer = list.get(i).getContent().get(j);
                    if(event.getItem_id().equals(organizer.getId())){
                        // The name is appended to the text already in the view, so it shows on a
                        // new line under the layout's own label.
                        mOrganizedByTextView.append("\n" + organizer.getName() + " >");
                        Gallery gallery = organizer.getGallery();
                        // The icon uses the first big image, built as path plus file name; for
                        // example path ".../big/" and "a.jpg" give ".../big/a.jpg".
                        if (gallery != null && gallery.getBig() != null && gallery.getBig().getImages() != null && gallery.getBig().getImages().size() > 0)
                            GraphicUtils.setImage(getActivity(), mContentIcon, gallery.getBig().getPath() + gallery.getBig().getImages().get(0));
                        break;
                    }
                }
            }
        }else{
            mOrganizedByTextView.setVisibility(View.GONE);
        }

        // Each contact button with no data is disabled and dimmed to 30% opacity. A disabled view
        // gets no clicks, so the listeners set in setupListeners never run for it.
        if (event.getLat() == null || "".equals(event.getLat()) || event.getLng() == null || "".equals(event.getLng())) {
            mPositionBtn.setEnabled(false);
            mPositionBtn.setAlpha(0.3f);
        }
        if(event.getEmail() == null || "".equals(event.getEmail())) {
            mOpenEamilBtn.setEnabled(false);
            mOpenEamilBtn.setAlpha(0.3f);
        }
        if(event.getPhone1() == null || "".equals(event.getPhone1())) {
            mCallBtn.setEnabled(false);
            mCallBtn.setAlpha(0.3f);
        }
        if(event.getWebsite() == null || "".equals(event.getWebsite())) {
            mDetailSiteBtn.setEnabled(false);
            mDetailSiteBtn.setAlpha(0.3f);
        }

        final Gallery gallery = event.getGallery();
        // The main image and the thumbnail strip appear only when the big gallery has at least one
        // image; otherwise neither is shown.
        if (gallery != null && gallery.getBig() != null && gallery.getBig().getImages() != null && gallery.getBig().getImages().size() > 0) {
            Picasso.with(getActivity()).load(gallery.getBig().getPath() + gallery.getBig().getImages().get(0)).into(mImageView);
            if (gallery != null && gallery.getThumb() != null && gallery.getThumb().getImages() != null) {
                List<String> imageList = gallery.getThumb().getImages();
                for (int i = 0; i < imageList.size(); i++) {
                    // Inflated without a parent and then added to the container, so the item
                    // layout's root must be an ImageView.
                    ImageView view = (ImageView) inflater.inflate(R.layout.detail_view_pager_item, null);
                    Picasso.with(getActivity()).load(gallery.getThumb().getPath() + imageList.get(i)).into(view);
                    // A final copy of i is needed for the anonymous listener. FotogalleryFragment
                    // takes a 1-based position, so the third thumbnail (i = 2) opens page 3.
                    final int finalI = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The thumbnail index is used as a position in the big image list, so
                            // the two lists must be in the same order.
                            mBridge.switchTo(FotogalleryFragment.newInstance(finalI + 1, "Back", gallery), FotogalleryFragment.TAG);
                        }
                    });
                    mDetailGalleryContainer.addView(view);
                }
            }
        }

        mDescriptionTextView.setText(event.getDescription());
    }

    /**
     * Every listener captures the event and color as finals. Buttons disabled in setupDetail still
     * get listeners but receive no clicks.
     */
    private void setupListeners(final Event event, final String placeHolderColor) {

        mPositionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Latitude and longitude are stored as strings. This parse relies on the button
                // being disabled when either one is null or empty; non-numeric text would throw
                // NumberFormatException.
                double lat = Double.parseDouble(event.getLat());
                double lng = Double.parseDouble(event.getLng());
                mBridge.switchTo(DetailMapContainerFragment.newInstance(placeHolderColor, lat, lng, event.getName(), "Back"), DetailMapContainerFragment.TAG);
            }
        });

        mOpenEamilBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.openEmail(getString(R.string.alert_mail_subject), getActivity(), event.getEmail());

            }
        });

        mDetailSiteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBridge.switchTo(WebSiteFragment.newInstance(event.getWebsite()), WebSiteFragment.TAG);
            }
        });

        if (event.getPhone1() == null || "".equals(event.getPhone1())) {
            mCallBtn.setEnabled(false);
            mCallBtn.setAlpha(0.3f);
        }

        mCallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click. The second row is filled only when phone2
                // is non-empty and is hidden otherwise.
                CallDialogBuilder dialog = new CallDialogBuilder(getActivity());
                dialog.setFirstPhone(event.getPhone1());
                dialog.setFirstPhoneEvent(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL places the call directly rather than opening the dialer,
                        // which requires the CALL_PHONE permission.
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + event.getPhone1()));
                        getActivity().startActivity(callIntent);
                    }
                });
                if(event.getPhone2() != null && !"".equals(event.getPhone2())){
                    dialog.setSecondPhone(event.getPhone2());
                    dialog.setSecondPhoneEvent(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + event.getPhone2()));
                            getActivity().startActivity(callIntent);
                        }
                    });
                }else{
                    dialog.hideSecondRow();
                }
                dialog.create().show();
            }
        });

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the main image opens the gallery at its first picture.
                mBridge.switchTo(FotogalleryFragment.newInstance(1, "Back", event.getGallery()), FotogalleryFragment.TAG);
            }
        });
    }
}
