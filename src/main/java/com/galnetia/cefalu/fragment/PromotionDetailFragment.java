/*
 * Shows one promotion passed in the arguments: its date or date range, title, image and
 * description, plus a card for the Content the promotion points to. The card's Content is found by
 * scanning every category for the id that equals the promotion's item id. Tapping the card opens
 * DetailFragment, and tapping the image opens the promotion's PDF in a web view when it has one.
 * All of this runs in onActivityCreated, after onViewCreated has looked up the views.
 */
package com.galnetia.cefalu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnetia.cefalu.Bean.CategoryItem;
import com.galnetia.cefalu.R;
import com.galnetia.cefalu.manager.DataManager;
import com.galnetia.cefalu.net.model.response.Content;
import com.galnetia.cefalu.net.model.response.Promotion;
import com.galnetia.cefalu.util.DateUtils;
import com.galnetia.cefalu.util.GraphicUtils;
import com.galnetia.cefalu.util.Utils;
import com.galnetia.cefalu.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PromotionDetailFragment extends BaseFragment {

    public static final String TAG = PromotionDetailFragment.class.getName();
    private final static String KEY_PROMOTION_DATA = "key_promotion_data";
    private final static String KEY_BACK_LABEL = "key_back_label";
    private TextView mActionBarBack;
    private TextView mDateTextView;
    private TextView mTitleTextView;
    private TextView mPromotionDescTextView;
    private ImageView mPdfBtn;
    private LinearLayout mContentContainer;
    private CircleImageView mIcon;
    private TextView mNameTextView;
    private TextView mDescriptionTextView;
    private ImageView mArrowRight;

    /**
     * The promotion and back label are read back in onActivityCreated, where the label becomes the
     * action bar's back text.
     */
    public static PromotionDetailFragment newInstance(Promotion promotion, String backLabel) {
        PromotionDetailFragment promotionDetailFragment = new PromotionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PROMOTION_DATA, promotion);
        bundle.putString(KEY_BACK_LABEL, backLabel);
        promotionDetailFragment.setArguments(bundle);
        return promotionDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotion_detail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mActionBarBack = (TextView) view.findViewById(R.id.action_bar_back_btn);
        mPdfBtn = (ImageView) view.findViewById(R.id.pdf_btn);

        mDateTextView = (TextView) view.findViewById(R.id.promotion_detail_date);

        mTitleTextView = (TextView) view.findViewById(R.id.promotion_detail_title);

        mPromotionDescTextView = (TextView) view.findViewById(R.id.promotion_detail_desc);

        mContentContainer = (LinearLayout) view.findViewById(R.id.content_container);
        mIcon = (CircleImageView) view.findViewById(R.id.content_icon);
        mNameTextView = (TextView) view.findViewById(R.id.content_name);
        mDescriptionTextView = (TextView) view.findViewById(R.id.content_desc);
        mArrowRight = (ImageView) view.findViewById(R.id.promotion_detail_arrow_right);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {

            mActionBarBack.setText(bundle.getString(KEY_BACK_LABEL));
            final Promotion promotion = (Promotion) bundle.getSerializable(KEY_PROMOTION_DATA);

            // With an end date, the text joins prom_dal, the start date, prom_al and the end date
            // with spaces. A null end date or the all-zero date shows the start date alone.
            String dateStart = DateUtils.formatPromotionDateStr(promotion.getDate_start());

            if (promotion.getDate_end() != null && !"0000-00-00 00:00:00".equals(promotion.getDate_end())) {
                String dateEnd = DateUtils.formatPromotionDateStr(promotion.getDate_end());
                mDateTextView.setText(getString(R.string.prom_dal) + " " + dateStart + " " + getString(R.string.prom_al) + " " + dateEnd);
            } else {
                mDateTextView.setText(dateStart);
            }

            mTitleTextView.setText(promotion.getName());
            Picasso.with(getActivity()).load(promotion.getImg()).into(mPdfBtn);
            mPromotionDescTextView.setText(promotion.getDescription());

            setupListeners(promotion);

            // Unlike the map screen, this builds its own category list on each call and stores
            // nothing. It needs DataManager's response and its categories to be loaded.
            List<CategoryItem> categories = new ArrayList<CategoryItem>();
            Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getFreetime(), categories);
            Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getAccomodation(), categories);
            Utils.retrieveCategoriesContents(DataManager.getInstance().getCefaluResponse().getCategories().getUtils(), categories);

            Collections.sort(categories);

            // The break leaves only the inner loop, so the scan goes on through later categories,
            // and a later match calls setupContent again and wins. With no match, the card keeps
            // its inflated contents and has no click listener.
            for (int i = 0; i < categories.size(); i++) {
                for (int j = 0; j < categories.get(i).getContent().size(); j++) {
                    Content content = categories.get(i).getContent().get(j);
                    // The promotion's item id must be non-null, because equals is called on it.
                    if (promotion.getItem_id().equals(content.getId())) {
                        setupContent(content, categories.get(i).getPlaceHolderColor());
                        break;
                    }
                }
            }

        }

    }

    /**
     * Fills the card with the content's thumbnail, name and description, and makes the whole card
     * open DetailFragment with the category's placeholder colour.
     */
    private void setupContent(final Content content, final String placeHolderColor) {

        if (content.getGallery() != null && content.getGallery().getThumb() != null && content.getGallery().getThumb().getImages() != null
                && content.getGallery().getThumb().getImages().size() > 0) {
            // The URL is the thumb path followed by the first image name, so "thumbs/" and "a.jpg"
            // give "thumbs/a.jpg". Without images the icon stays as inflated.
            String thumb = content.getGallery().getThumb().getPath() + content.getGallery().getThumb().getImages().get(0);
            GraphicUtils.setImage(getActivity(), mIcon, thumb);
        }

        mNameTextView.setText(content.getName());
        mDescriptionTextView.setText(content.getDescription());

        mContentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBridge.switchTo(DetailFragment.newInstance(content, "Back", placeHolderColor), DetailFragment.TAG);
            }
        });

    }

    private void setupListeners(final Promotion promotion) {

        // A null or empty PDF leaves the image without a click listener and hides the arrow.
        // Otherwise the web view gets an empty Promotion, the promotion's name as its title,
        // "Back" as the back label, and the PDF address.
        if (promotion.getPdf() != null && !"".equals(promotion.getPdf())) {
            mPdfBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBridge.switchTo(PromotionDetailWebViewFragment.newInstance(new Promotion(), promotion.getName(), "Back", promotion.getPdf()), PromotionDetailWebViewFragment.TAG);
                }
            });
        } else {
            mArrowRight.setVisibility(View.GONE);
        }

    }

}
