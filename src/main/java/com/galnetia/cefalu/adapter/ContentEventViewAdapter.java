/*
 * Shared row builders for content and event lists: getItemView fills an item_content row and
 * getEventView an item_event row. Each sets a thumbnail and text, a tap that opens a detail screen
 * through the context cast to Bridge, and a walk or car distance badge computed against the
 * location held by DataManager. Both keep their holder in the view tag and check its type, so one
 * list can mix both row kinds. Subclasses pick which builder to call from getView.
 */
package com.galnetia.cefalu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnetia.cefalu.Bridge;
import com.galnetia.cefalu.R;
import com.galnetia.cefalu.fragment.DetailFragment;
import com.galnetia.cefalu.fragment.EventDetailFragment;
import com.galnetia.cefalu.manager.DataManager;
import com.galnetia.cefalu.net.model.response.Content;
import com.galnetia.cefalu.net.model.response.Event;
import com.galnetia.cefalu.util.DateUtils;
import com.galnetia.cefalu.util.GraphicUtils;
import com.galnetia.cefalu.util.Utils;
import com.galnetia.cefalu.view.CircleImageView;

/**
 * Classe generica per gli adapters, consiglio di utilizzare queste classi su tutte quelle che andranno ad usare liste.
 */
public abstract class ContentEventViewAdapter<T> extends AbstractBaseAdapter<T> {


    protected ContentEventViewAdapter(Context pContext) {
        super(pContext);
    }

    protected View getItemView(final Content content, View pConvertView, ViewGroup pParent, final String backLabel, final String placeHolderColor){
        ResultsAdapter.ItemViewHolder holder;

        // A recycled view is reused only if its tag holds an ItemViewHolder; an event row passed
        // in here is dropped and a fresh content row inflated.
        if (pConvertView == null || !(pConvertView.getTag() instanceof ResultsAdapter.ItemViewHolder)) {
            pConvertView = mInflater.inflate(R.layout.item_content, pParent, false);
            holder = new ResultsAdapter.ItemViewHolder();
            pConvertView.setTag(holder);

            holder.icon = (CircleImageView) pConvertView.findViewById(R.id.content_icon);
            holder.name = (TextView) pConvertView.findViewById(R.id.content_name);
            holder.description = (TextView) pConvertView.findViewById(R.id.content_desc);

            holder.carIcon = (ImageView) pConvertView.findViewById(R.id.car_icon);
            holder.distance = (TextView) pConvertView.findViewById(R.id.distance_text_view);
        }
        else {
            holder = (ResultsAdapter.ItemViewHolder) pConvertView.getTag();
        }

        /* Load Thumbnail image */
        if (content.getGallery() != null && content.getGallery().getThumb()!=null && content.getGallery().getThumb().getImages()!=null && content.getGallery().getThumb().getImages().size()>0) {
            // The thumbnail URL is the thumb path joined directly to the first image name, with no
            // separator added, so path "x/" and image "a.jpg" give "x/a.jpg"; any missing gallery
            // level falls to the else branch.
            String path = content.getGallery().getThumb().getPath() + content.getGallery().getThumb().getImages().get(0);
            GraphicUtils.setImage(mContext, holder.icon, path);
        } else {
            // A recycled row would keep the previous content's thumbnail.
            GraphicUtils.setImage(mContext, holder.icon, null);
        }

        holder.name.setText(content.getName());
        holder.description.setText(content.getDescription());

        pConvertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Picks the header color for DetailFragment: the adapter's placeholder color when
                // set, else the content's category color; mContext must implement Bridge or the
                // cast throws ClassCastException.
                if(placeHolderColor==null || "".equals(placeHolderColor)){
                    ((Bridge)mContext).switchTo(DetailFragment.newInstance(content, backLabel, content.getCategoryColor()), DetailFragment.TAG);
                }
                else{
                    ((Bridge)mContext).switchTo(DetailFragment.newInstance(content, backLabel, placeHolderColor), DetailFragment.TAG);
                }
            }
        });

        // With no known location the badge icon is hidden; with one, lat and lng must parse as
        // doubles or parseDouble throws, NumberFormatException on bad text and
        // NullPointerException on null.
        if (DataManager.getInstance().getLocation()==null){
            holder.carIcon.setVisibility(View.GONE);
        }   else {
            double distance = Utils.distance(Double.parseDouble(content.getLat()), Double.parseDouble(content.getLng()));
            // The distance is treated as kilometres: 0.4567 shows as 456 m because the int cast
            // truncates, while 2.37 goes through Utils.round with one decimal and gets a Km
            // suffix.
            if (distance < 1){
                holder.carIcon.setImageResource(R.drawable.walk);
                holder.distance.setText( (int)(distance * 1000) + " m" );
            } else {
                holder.carIcon.setImageResource(R.drawable.car);
                holder.distance.setText( Utils.round(distance, 1) + " Km" );
            }
            // Visibility is set back explicitly because a recycled row may have had the icon
            // hidden.
            holder.carIcon.setVisibility(View.VISIBLE);
        }
        return pConvertView;
    }


    protected View getEventView(final Event event, View pConvertView, ViewGroup pParent){
        ResultsAdapter.EventViewHolder holder;

        // Same tag type check as getItemView, so a recycled content row is never bound as an event
        // row.
        if (pConvertView == null || !(pConvertView.getTag() instanceof ResultsAdapter.EventViewHolder)) {
            pConvertView = mInflater.inflate(R.layout.item_event, pParent, false);
            holder = new ResultsAdapter.EventViewHolder();
            pConvertView.setTag(holder);

            holder.icon = (CircleImageView) pConvertView.findViewById(R.id.content_icon);
            holder.name = (TextView) pConvertView.findViewById(R.id.content_name);

            holder.day = (TextView) pConvertView.findViewById(R.id.event_date_day);
            holder.month = (TextView) pConvertView.findViewById(R.id.event_date_month);
            holder.time = (TextView) pConvertView.findViewById(R.id.event_date_time);

            holder.carIcon = (ImageView) pConvertView.findViewById(R.id.car_icon);
            holder.distance = (TextView) pConvertView.findViewById(R.id.distance_text_view);
        }
        else {
            holder = (ResultsAdapter.EventViewHolder) pConvertView.getTag();
        }

        /* Load Thumbnail image */
        if (event.getGallery() != null && event.getGallery().getThumb()!=null && event.getGallery().getThumb().getImages()!=null && event.getGallery().getThumb().getImages().size()>0) {
            // Built like the content thumbnail: thumb path plus first image name, otherwise the
            // icon is cleared.
            String path = event.getGallery().getThumb().getPath() + event.getGallery().getThumb().getImages().get(0);
            GraphicUtils.setImage(mContext, holder.icon, path);
        } else {
            // A recycled row would keep the previous event's thumbnail.
            GraphicUtils.setImage(mContext, holder.icon, null);
        }

        // Day, month and time all come from the single event date through DateUtils; the month
        // text is upper-cased.
        holder.day.setText(DateUtils.getDayEvent(event.getDate()));
        holder.month.setText(DateUtils.getMonthEvent(event.getDate()).toUpperCase());
        holder.time.setText(DateUtils.getTimeEvent(event.getDate()));
        holder.name.setText(event.getName());

        // Event taps always open EventDetailFragment with the events section label as back label
        // and a fixed color string, whichever list hosts the row.
        pConvertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ((Bridge)mContext).switchTo(EventDetailFragment.newInstance(event, mContext.getString(R.string.landingPage_section_6), "189AD5"), DetailFragment.TAG);
            }
        });

        // The distance badge follows the same rules as in getItemView: hidden without a location,
        // metres below 1, rounded kilometres from 1 up.
        if (DataManager.getInstance().getLocation()==null){
            holder.carIcon.setVisibility(View.GONE);
        }   else {
            double distance = Utils.distance(Double.parseDouble(event.getLat()), Double.parseDouble(event.getLng()));
            if (distance < 1){
                holder.carIcon.setImageResource(R.drawable.walk);
                holder.distance.setText( (int)(distance * 1000) + " m" );
            } else {
                holder.carIcon.setImageResource(R.drawable.car);
                holder.distance.setText( Utils.round(distance, 1) + " Km" );
            }
            holder.carIcon.setVisibility(View.VISIBLE);
        }
        return pConvertView;
    }
}
