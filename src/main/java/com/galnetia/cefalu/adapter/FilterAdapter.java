/*
 * Shows filter categories as rows with a selection dot, a colored ball holding the first letter of
 * the name, and the name. Row 0 is drawn apart, with a transparent ball and no letter. A tap
 * reports the row and its toggled selection to the listener and then redraws the list. This
 * adapter never changes the selection flags itself, so the dots only move if the listener updates
 * the items.
 */
package com.galnetia.cefalu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnetia.cefalu.Bean.CategoryItem;
import com.galnetia.cefalu.R;
import com.galnetia.cefalu.fragment.PoiMapContainerFragment;

import java.util.List;

public class FilterAdapter extends AbstractBaseAdapter<CategoryItem>{

    private final List<CategoryItem> mCategoryItems;
    private final PoiMapContainerFragment.OnFilterSelectListener mOnFilterSelectListener;

    public FilterAdapter(Context pContext, List<CategoryItem> pItems, PoiMapContainerFragment.OnFilterSelectListener onFilterSelectListener) {
        super(pContext);
        setItems(pItems);
        this.mCategoryItems = pItems;
        this.mOnFilterSelectListener = onFilterSelectListener;
    }

    @Override
    public View getView(final int pPosition, View pConvertView, ViewGroup pParent) {
        ViewHolder holder;
        final CategoryItem item = getItem(pPosition);

        if (pConvertView == null) {
            pConvertView = mInflater.inflate(R.layout.item_category_filter, pParent, false);
            holder = new ViewHolder();
            pConvertView.setTag(holder);

            holder.selectionDot = (ImageView) pConvertView.findViewById(R.id.map_filter_selection_dot);
            holder.categoryBall = (ImageView) pConvertView.findViewById(R.id.map_filter_category_ball);
            holder.categorySymbol = (TextView) pConvertView.findViewById(R.id.map_filter_category_symbol);
            holder.category = (TextView) pConvertView.findViewById(R.id.map_filter_category);
        }
        else {
            holder = (ViewHolder) pConvertView.getTag();
        }

        // INVISIBLE rather than GONE keeps the dot's space, so names stay aligned whether or not a
        // row is selected.
        holder.selectionDot.setVisibility( item.isSelected() ? View.VISIBLE : View.INVISIBLE );

        holder.category.setText(item.getName());

        // The cast to GradientDrawable holds only while filter_category_ball_item is a shape
        // drawable; any other drawable makes it throw ClassCastException.
        holder.categoryBall.setBackgroundResource(R.drawable.filter_category_ball_item);
        GradientDrawable shapeDrawable = (GradientDrawable) holder.categoryBall.getBackground();

        if(pPosition != 0) {
            // The stored color is expected without a hash, so "1A2B3C" becomes "#1A2B3C";
            // parseColor throws IllegalArgumentException on a malformed value, and substring
            // throws on an empty name.
            shapeDrawable.setColor(Color.parseColor("#" + item.getPlaceHolderColor()));

            holder.categorySymbol.setText(item.getName().substring(0, 1));

        } else{
            shapeDrawable.setColor(Color.TRANSPARENT);

            holder.categorySymbol.setText("");
        }

        pConvertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Both branches send the tapped position with the negation of its current flag, so
                // a selected row 3 sends (3, false); with no listener the tap only redraws.
                if (mOnFilterSelectListener != null) {
                    if(pPosition==0){
                        mOnFilterSelectListener.onFilterSelected(0, !getItem(pPosition).isSelected());
                    }
                    else{
                        mOnFilterSelectListener.onFilterSelected(pPosition, !getItem(pPosition).isSelected());
                    }
                }
                notifyDataSetChanged();
            }
        });
        return pConvertView;
    }


    class ViewHolder {
        ImageView selectionDot;
        ImageView categoryBall;
        TextView categorySymbol;
        TextView category;
    }
}
