/*
 * Base list adapter that keeps the rows in mItems and answers count, item and id from that list.
 * Subclasses only build views in getView, using the context and inflater created once in the
 * constructor.
 */
package com.galnetia.cefalu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Classe generica per gli adapters, consiglio di utilizzare queste classi su tutte quelle che andranno ad usare liste.
 */
abstract class AbstractBaseAdapter<I> extends BaseAdapter {

    protected List<I> mItems = new LinkedList<>();

    protected final Context mContext;
    protected final LayoutInflater mInflater;

    protected AbstractBaseAdapter(Context pContext) {
        mContext = pContext;
        mInflater = LayoutInflater.from(pContext);
    }

    /**
     * Swaps the list reference without calling notifyDataSetChanged; every subclass in this
     * package calls it from its constructor, before the first draw.
     */
    public final void setItems(List<I> pItems) {
        mItems = pItems;
    }

    @Override
    public final int getCount() {
        return mItems.size();
    }

    @Override
    public I getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
}
