/*
 * List adapter for Event rows that hands each position to getEventView; the date block, thumbnail,
 * distance badge and tap behaviour all come from that shared builder rather than from this class.
 */
package com.galnetia.cefalu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnetia.cefalu.Bridge;
import com.galnetia.cefalu.net.model.response.Event;
import com.galnetia.cefalu.view.CircleImageView;

import java.util.List;

public class EventAdapter extends ContentEventViewAdapter<Event> {

    private Bridge mBridge;

    public EventAdapter(Context pContext, List<Event> pItems, Bridge bridge) {
        super(pContext);
        setItems(pItems);
        this.mBridge = bridge;
    }

    @Override
    public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
        return getEventView(
            getItem(pPosition),
            pConvertView,
            pParent);
    }


    class ViewHolder {
        CircleImageView icon;
        TextView name;
        TextView description;
    }
}
