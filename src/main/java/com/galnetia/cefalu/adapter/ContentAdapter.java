/*
 * List adapter for Content items that delegates each row to getItemView, passing the back label
 * and placeholder color fixed at construction; a null or empty color makes the detail screen use
 * the content's own category color.
 */
package com.galnetia.cefalu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galnetia.cefalu.Bridge;
import com.galnetia.cefalu.net.model.response.Content;

import java.util.List;

public class ContentAdapter extends ContentEventViewAdapter<Content>{

    private Bridge mBridge;
    private String mBackLabel;

    private final String mPlaceHolderColor;

    public ContentAdapter(Context pContext, List<Content> pItems, Bridge bridge, String backLabel, String placeHolderColor) {
        super(pContext);
        setItems(pItems);
        this.mBridge = bridge;
        this.mBackLabel = backLabel;

        this.mPlaceHolderColor = placeHolderColor;
    }

    @Override
    public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
        return getItemView(
            getItem(pPosition),
            pConvertView,
            pParent,
            mBackLabel,
            mPlaceHolderColor);
    }
}
