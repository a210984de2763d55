/*
 * Lays out promotions two per row from PromotionsRow items, each half showing image, name and a
 * date range, and opens PromotionDetailFragment through the Bridge when a half is tapped. Row
 * height is set on every bind from the height given at construction. The start and end labels and
 * the back label for the next screen are read from resources once, in the constructor. The left
 * promotion is always drawn; the right half is hidden when absent.
 */
package com.galnetia.cefalu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnetia.cefalu.Bean.PromotionsRow;
import com.galnetia.cefalu.Bridge;
import com.galnetia.cefalu.R;
import com.galnetia.cefalu.fragment.PromotionDetailFragment;
import com.galnetia.cefalu.util.DateUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PromotionsAdapter extends AbstractBaseAdapter<PromotionsRow> {

    private Bridge mBridge;

    /**
     * Reference height used to size each row; every row gets it divided by 2.5.
     */
    private final int mHeight;

    private String mStartLabel;
    private String mEndLabel;
    private String mNextScreenBackLabel;

    public PromotionsAdapter(Context pContext, int height, List<PromotionsRow> pItems, Bridge bridge) {
        super(pContext);
        setItems(pItems);
        this.mHeight = height;
        this.mBridge = bridge;

        this.mStartLabel = mContext.getString(R.string.prom_dal);
        this.mEndLabel = mContext.getString(R.string.prom_al);

        this.mNextScreenBackLabel = pContext.getString(R.string.landingPage_section_9);
    }

    @Override
    public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
        ViewHolder holder;
        final PromotionsRow promotions = getItem(pPosition);

        // The holder is filled before setTag, so a recycled row always carries a complete holder.
        if (pConvertView == null) {
            pConvertView = mInflater.inflate(R.layout.item_promotions, pParent, false);
            holder = new ViewHolder();
            holder.leftPromotionContainer = (LinearLayout)pConvertView.findViewById(R.id.left_promotion);
            holder.leftImage = (ImageView) pConvertView.findViewById(R.id.left_promotion_item_image);
            holder.leftTitle = (TextView) pConvertView.findViewById(R.id.left_promotion_item_title);
            holder.leftDateStart = (TextView) pConvertView.findViewById(R.id.left_promotion_item_date_start);
            holder.leftDateEnd = (TextView) pConvertView.findViewById(R.id.left_promotion_item_date_end);
            holder.rightPromotionContainer = (LinearLayout)pConvertView.findViewById(R.id.right_promotion);
            holder.rightImage = (ImageView) pConvertView.findViewById(R.id.right_promotion_item_image);
            holder.rightTitle = (TextView) pConvertView.findViewById(R.id.right_promotion_item_title);
            holder.rightDateStart = (TextView) pConvertView.findViewById(R.id.right_promotion_item_date_start);
            holder.rightDateEnd = (TextView) pConvertView.findViewById(R.id.right_promotion_item_date_end);
            pConvertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) pConvertView.getTag();
        }

        // Reuses the layout params set when inflating against the parent; a height of 1000 gives
        // each row (int)(1000 / 2.5) = 400 pixels.
        ViewGroup.LayoutParams params = pConvertView.getLayoutParams();
        params.height = (int) (mHeight/2.5);
        pConvertView.setLayoutParams(params);

        /* Left Promotion */
        Picasso.with(mContext)
                .load(promotions.getLeftPromotion().getImg())
                .into(holder.leftImage);
        // The left promotion is dereferenced without a null check here and above, so every row
        // must carry one; only the right slot may be empty.
        holder.leftTitle.setText(promotions.getLeftPromotion().getName());
        holder.leftDateStart.setText(mStartLabel + " " + DateUtils.formatPromotionDateStr(promotions.getLeftPromotion().getDate_start()));
        // A null end date or that exact zero date string counts as open-ended: the end view is
        // hidden and the start view shows only the formatted start date, with no label.
        if (promotions.getLeftPromotion().getDate_end() == null || "0000-00-00 00:00:00".equals(promotions.getLeftPromotion().getDate_end())) {
            holder.leftDateEnd.setVisibility(View.INVISIBLE);
            holder.leftDateStart.setText(DateUtils.formatPromotionDateStr(promotions.getLeftPromotion().getDate_start()));
        } else {
            // For a bounded promotion both views are filled and the end view made visible again,
            // since a recycled row may have hidden it.
            holder.leftDateEnd.setText(mStartLabel + " " + DateUtils.formatPromotionDateStr(promotions.getLeftPromotion().getDate_start()));
            holder.leftDateEnd.setVisibility(View.VISIBLE);
            holder.leftDateStart.setText(mEndLabel + " " + DateUtils.formatPromotionDateStr(promotions.getLeftPromotion().getDate_end()));
        }

        // Set on each bind so a recycled row opens the promotion it now shows.
        holder.leftPromotionContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mBridge.switchTo(PromotionDetailFragment.newInstance(promotions.getLeftPromotion(), mNextScreenBackLabel), PromotionDetailFragment.TAG);
            }
        });

        /* Right Promotion */
        if( promotions.getRightPromotion() != null ){
            // A recycled row may have had its right slot hidden
            holder.rightPromotionContainer.setVisibility(View.VISIBLE);
            Picasso.with(mContext)
                    .load(promotions.getRightPromotion().getImg())
                    .into(holder.rightImage);
            holder.rightTitle.setText(promotions.getRightPromotion().getName());

            // Same open-ended rule as the left half.
            if (promotions.getRightPromotion().getDate_end() == null || "0000-00-00 00:00:00".equals(promotions.getRightPromotion().getDate_end())) {
                holder.rightDateEnd.setVisibility(View.INVISIBLE);
                holder.rightDateStart.setText(DateUtils.formatPromotionDateStr(promotions.getRightPromotion().getDate_start()));
            } else {
                holder.rightDateEnd.setText(mStartLabel + " " + DateUtils.formatPromotionDateStr(promotions.getRightPromotion().getDate_start()));
                holder.rightDateEnd.setVisibility(View.VISIBLE);
                holder.rightDateStart.setText(mEndLabel + " " + DateUtils.formatPromotionDateStr(promotions.getRightPromotion().getDate_end()));
            }

            // Rebound each time for the same recycling reason as the left half.
            holder.rightPromotionContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mBridge.switchTo(PromotionDetailFragment.newInstance(promotions.getRightPromotion(), mNextScreenBackLabel), PromotionDetailFragment.TAG);

                }
            });
        } else {
            // INVISIBLE rather than GONE, so the empty half still takes its space in the row.
            holder.rightPromotionContainer.setVisibility(View.INVISIBLE);
        }

        return pConvertView;
    }


    /**
     * Holds the ten child views of one two-slot row so later binds skip findViewById.
     */
    class ViewHolder {
        LinearLayout leftPromotionContainer;
        ImageView leftImage;
        TextView leftTitle;
        TextView leftDateStart;
        TextView leftDateEnd;

        LinearLayout rightPromotionContainer;
        ImageView rightImage;
        TextView rightTitle;
        TextView rightDateStart;
        TextView rightDateEnd;
    }
}
