/*
 * Shows one Content: its title, the first big gallery image, a row of thumbnails, the description
 * and equipment lines, plus map, email, call and website buttons. A button whose data is missing
 * is disabled and dimmed. The others switch screens through Bridge or start mail and phone
 * actions. onActivityCreated fills the views and posts to the Handler a search of the DataManager
 * category cache for the content's category name. It then wires the listeners. Calling goes
 * through dialNumber, which checks the CALL_PHONE permission before dialing.
 */
package com.galnetia.cefalu.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.galnetia.cefalu.dialog.GenericDialogFragment;
import com.galnetia.cefalu.manager.DataManager;
import com.galnetia.cefalu.net.model.response.Content;
import com.galnetia.cefalu.net.model.response.Equipment;
import com.galnetia.cefalu.net.model.response.Gallery;
import com.galnetia.cefalu.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DetailFragment extends BaseFragment {

    public static final String TAG = DetailFragment.class.getName();

    private static final String KEY_CONTENT_DATA = "key_content_data";
    private static final String KEY_BACK_LABEL = "key_back_label";
    private static final String KEY_PLACE_HOLDER_COLOR = "key_place_holder_color";

    /**
     * Request code that marks the CALL_PHONE permission request made in dialNumber.
     */
    private final int PERMISSION_REQUEST_CODE = 1002;
    
    private TextView mTitleTextView;
    private RelativeLayout mPositionBtn;
    private RelativeLayout mOpenEamilBtn;
    private RelativeLayout mCallBtn;
    private RelativeLayout mDetailSiteBtn;

    private ImageView mImageView;
    private TextView mDescriptionTextView;
    private LinearLayout mDetailEquipment;
    private LinearLayout mDetailGalleryContainer;

    /*  Layout views    */
    private TextView mActionBarBack;
    private TextView mActionBarTitle;

    /**
     * The placeholder color is not shown here; it is forwarded to the map screen when the position
     * button is tapped.
     */
    public static DetailFragment newInstance(Content data, String backLabel, String placeHolderColor) {
        DetailFragment fragment = new DetailFragment();

        Bundle args = new Bundle();
        args.putSerializable(KEY_CONTENT_DATA, data);
        args.putString(KEY_BACK_LABEL, backLabel);
        args.putString(KEY_PLACE_HOLDER_COLOR, placeHolderColor);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_detail, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mActionBarBack = (TextView) view.findViewById(R.id.action_bar_back_btn);
        mActionBarTitle = (TextView) view.findViewById(R.id.action_bar_title);
        mTitleTextView = (TextView) view.findViewById(R.id.detail_title_tv);
        mPositionBtn = (RelativeLayout) view.findViewById(R.id.detail_position_btn);
        mOpenEamilBtn = (RelativeLayout) view.findViewById(R.id.detail_email_btn);
        mCallBtn = (RelativeLayout) view.findViewById(R.id.detail_phone_btn);
        mDetailSiteBtn = (RelativeLayout) view.findViewById(R.id.detail_site_btn);
        mImageView = (ImageView) view.findViewById(R.id.detail_image);
        mDetailGalleryContainer = (LinearLayout) view.findViewById(R.id.detail_gallery_container);
        mDescriptionTextView = (TextView) view.findViewById(R.id.detail_description_tv);
        mDetailEquipment = (LinearLayout) view.findViewById(R.id.detail_equipment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Declared final so the posted runnable and the listeners can capture it.
            final Content content = (Content) arguments.getSerializable(KEY_CONTENT_DATA);
            setupDetail(content);
            mActionBarBack.setText(arguments.getString(KEY_BACK_LABEL));

            // Runs after the current main-thread work. Without a category cache the action bar
            // title stays unset. The loops never break, so if the id appears in several
            // categories, the last match in cache order wins.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<CategoryItem> data = DataManager.getInstance().getCategoriesItems();
                    if(data != null){
                        for(int i = 0; i<data.size(); i++){
                            for(int j = 0; j< data.get(i).getContent().size(); j++) {
                                if(data.get(i).getContent().get(j).getId().equals(content.getId())){
                                    mActionBarTitle.setText(data.get(i).getName());
                                }
                            }
                        }

                    }
                }
            });

            // Listeners are attached even to disabled buttons; a disabled view does not fire click
            // events, so these handlers run only for buttons setupDetail left enabled.
            setupListeners(content, arguments.getString(KEY_PLACE_HOLDER_COLOR));
        }
    }

    private void setupDetail(final Content content) {
        // One inflater serves both the thumbnail views and the equipment rows below.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mTitleTextView.setText(content.getName());

        // Disabilitazione location btn se non sono state inserite i paramentri per l'osservazione della mappa.
        if(content.getLat() == null || "".equals(content.getLat()) || content.getLng() == null || "".equals(content.getLng())){
            mPositionBtn.setEnabled(false);
            mPositionBtn.setAlpha(0.3f);
        }

        // Disabilitazione btn se non sono stati inseriti i parametri per l'invio mail.
        if(content.getEmail() == null || "".equals(content.getEmail())){
            mOpenEamilBtn.setEnabled(false);
            mOpenEamilBtn.setAlpha(0.3f);
        }

        if(content.getPhone1() == null || "".equals(content.getPhone1())) {
            mCallBtn.setEnabled(false);
            mCallBtn.setAlpha(0.3f);
        }

        if(content.getWebsite() == null || "".equals(content.getWebsite())){
            mDetailSiteBtn.setEnabled(false);
            mDetailSiteBtn.setAlpha(0.3f);
        }

        final Gallery gallery = content.getGallery();
        // The main image needs at least one big image. Thumbnails are added only inside this
        // branch, so a gallery with thumbnails but no big images shows neither.
        if(gallery != null && gallery.getBig() != null && gallery.getBig().getImages() != null && gallery.getBig().getImages().size()>0) {

            // The URL is the path joined directly to the file name with no separator added, so the
            // path must already end with one.
            Picasso.with(getActivity()).load(gallery.getBig().getPath() + gallery.getBig().getImages().get(0)).into(mImageView);

            if (gallery != null && gallery.getThumb() != null && gallery.getThumb().getImages() != null) {
                List<String> images = gallery.getThumb().getImages();
                for(int i = 0; i< images.size(); i++) {
                    // Copied into a final local for the click handler, which sends finalI + 1. The
                    // first thumbnail sends 1, the same value the main image sends.
                    final int finalI = i;
                    // Inflated without a parent, so layout params on the item's root are not
                    // applied when it is added to the container.
                    ImageView imageView = (ImageView) inflater.inflate(R.layout.detail_view_pager_item, null);
                    String imgPath = gallery.getThumb().getPath()+ images.get(i);
                    Picasso.with(getActivity()).load(imgPath).into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBridge.switchTo(FotogalleryFragment.newInstance(finalI +1, "Back", gallery), FotogalleryFragment.TAG);
                        }
                    });

                    // Thumbnails are appended in list order to the gallery container.
                    mDetailGalleryContainer.addView(imageView);
                }

            }
        }



        mDescriptionTextView.setText(content.getDescription());
        List<Equipment> equipments = content.getEquipments();

        // The content must carry a non-null equipment list, since its size is read directly.
        for(int i=0; i< equipments.size(); i++){
            LinearLayout equipmentItem = (LinearLayout) inflater.inflate(R.layout.item_equipment, null);
            Equipment item = equipments.get(i);
            TextView equipmentText = (TextView) equipmentItem.findViewById(R.id.equipmen_item_text);

            // Each line is built from quantity, unit and name, each part present only when
            // non-empty. For example, quantity "12" with no unit and name "Rooms" gives "12
            // Rooms". When quantity is empty, setText is skipped and the appends add to the
            // layout's initial text.
            if(item.getQuantity() != null && !"".equals(item.getQuantity())){
                equipmentText.setText(item.getQuantity() + " ");
            }
            if(item.getUnity() != null && !"".equals(item.getUnity())){
                equipmentText.append(item.getUnity() + " ");
            }
            if(item.getName() != null && !"".equals(item.getName())){
                equipmentText.append(item.getName());
            }
            mDetailEquipment.addView(equipmentItem);
        }

    }

    /**
     * placeHolderColor is used only by the map button.
     */
    private void setupListeners(final Content content, final String placeHolderColor) {
        mPositionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached only when the button was enabled, so both coordinates are non-empty at
                // this point.
                double lat = Double.parseDouble(content.getLat());
                double lng = Double.parseDouble(content.getLng());
                mBridge.switchTo(DetailMapContainerFragment.newInstance(placeHolderColor,lat, lng, content.getName(), "Back"), DetailMapContainerFragment.TAG);
            }
        });

        mOpenEamilBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = content.getEmail();
                Utils.openEmail(getString(R.string.alert_mail_subject), getActivity(), email);
            }
        });

        mDetailSiteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBridge.switchTo(WebSiteFragment.newInstance(content.getWebsite()), WebSiteFragment.TAG);
            }
        });

        mCallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A call dialog is built on each tap; the first row always dials phone1, and the
                // second row is used or hidden depending on phone2.
                CallDialogBuilder builder = new CallDialogBuilder(getActivity());
                builder.setFirstPhone(content.getPhone1());
                builder.setFirstPhoneEvent(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialNumber(content.getPhone1());
                    }
                });

                // An empty or null second number hides the second row instead of leaving it blank.
                if(content.getPhone2() != null && !"".equals(content.getPhone2())) {
                    builder.setSecondPhone(content.getPhone2());
                    builder.setSecondPhoneEvent(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialNumber(content.getPhone2());
                        }
                    });
                } else {
                    builder.hideSecondRow();
                }

                builder.create().show();
            }
        });

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery at position 1, the same position the first thumbnail sends.
                mBridge.switchTo(FotogalleryFragment.newInstance(1, "Back", content.getGallery()), FotogalleryFragment.TAG);
            }
        });

    }

    private void dialNumber(String number) {

        // With CALL_PHONE granted, the call starts at once through ACTION_CALL with a tel: URI.
        if(getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:"+number));
            getActivity().startActivity(intent);
        } else {
            // After an earlier denial, an explanation dialog is shown instead of a new request;
            // otherwise the permission is requested. The request is asynchronous, and this method
            // returns without dialing.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                GenericDialogFragment dialog = GenericDialogFragment.newInstance("",  getString(R.string.phone_permission_settings));
                // Dialog with an empty title and the permission settings message.
                dialog.show(getFragmentManager(), "showGeneriDialog");
            } else {
                requestPermissions(new String[] {Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE);
            }
        }

    }

}
