/*
 * Pages through a gallery's big images, one page per image name. Each page is inflated, filled by
 * Picasso from the big path plus that image name, added to the pager and returned as its own key,
 * which the base class matches by identity. Tapping a page toggles the action bar between visible
 * and gone.
 */
package com.galnetia.cefalu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnetia.cefalu.R;
import com.galnetia.cefalu.net.model.response.Gallery;
import com.galnetia.cefalu.view.CustomActionBar;
import com.squareup.picasso.Picasso;

public class FotogalleryAdapter extends PagerViewAdapter {

    private Context mContext;
    private Gallery mGallery;
    private LayoutInflater mLayoutInflater;

    CustomActionBar mActionBar;

    public FotogalleryAdapter(Context mContext, Gallery gallery, CustomActionBar actionBar) {
        this.mContext = mContext;
        this.mGallery = gallery;

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mActionBar = actionBar;
    }

    protected int getItemResourceId() {
        return R.layout.fotogallery_item;
    }

    @Override
    public int getCount() {
        // Needs a gallery whose big image set and its image list are non-null; the page count is
        // the number of image names.
        return mGallery.getBig().getImages().size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.fotogallery_item, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.photo);

        Picasso.with(mContext)
                .load(mGallery.getBig().getPath() + mGallery.getBig().getImages().get(position))
                .into(imageView);


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionBar.setVisibility(mActionBar.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });

        // The view must be added here; destroyItem in the base class removes it again when the
        // page leaves the pager.
        container.addView(itemView);
        return itemView;
    }

}
