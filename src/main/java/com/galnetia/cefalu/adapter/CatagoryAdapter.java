/*
 * Renders each category as an icon and name row and, on tap, navigates through the Bridge. A
 * category with subcategories opens a nested category list; otherwise the item list of its content
 * opens. The back label given at construction is passed on to whichever screen opens.
 */
package com.galnetia.cefalu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnetia.cefalu.Bridge;
import com.galnetia.cefalu.R;
import com.galnetia.cefalu.fragment.CategoryListFragment;
import com.galnetia.cefalu.fragment.ItemListFragment;
import com.galnetia.cefalu.net.model.response.Item;
import com.galnetia.cefalu.util.GraphicUtils;
import com.galnetia.cefalu.view.CircleImageView;

import java.util.List;

public class CatagoryAdapter extends AbstractBaseAdapter<Item> {

    private Bridge mBridge;
    private String mBackLabel;

    public CatagoryAdapter(Context pContext, List<Item> pItems, Bridge bridge, String backLabel) {
        super(pContext);
        setItems(pItems);
        this.mBridge = bridge;
        this.mBackLabel = backLabel;
    }

    @Override
    public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
        ViewHolder holder;
        final Item category = getItem(pPosition);

        // Inflates the row and caches its two child views only for a fresh row; recycled rows
        // reuse the holder stored in the tag.
        if (pConvertView == null) {
            pConvertView = mInflater.inflate(R.layout.item_category, pParent, false);
            holder = new ViewHolder();
            pConvertView.setTag(holder);

            holder.icon = (CircleImageView) pConvertView.findViewById(R.id.category_icon);
            holder.name = (TextView) pConvertView.findViewById(R.id.category_name);
        }
        else {
            holder = (ViewHolder) pConvertView.getTag();
        }

        /* Load Thumbnail image */
        GraphicUtils.setImage(mContext, holder.icon, category.getImg());

        holder.name.setText(category.getName());

        // The listener is set on every bind, so a recycled row opens the category it now shows,
        // not the one it was built for.
        pConvertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only a null subcategory list leads to the item list; an empty list still opens a
                // nested CategoryListFragment.
                if(category.getSubCategories()==null){
                    mBridge.switchTo(ItemListFragment.newInstance(category.getContent(), category.getName(), mBackLabel, category.getPlaceHolderColor()), ItemListFragment.TAG);
                }
                else{
                    mBridge.switchTo(CategoryListFragment.newInstance(category.getSubCategories(), category.getName(), mBackLabel), CategoryListFragment.TAG);
                }
            }
        });

        return pConvertView;
    }


    class ViewHolder {
        CircleImageView icon;
        TextView name;
    }
}
