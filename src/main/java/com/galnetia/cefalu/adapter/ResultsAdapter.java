/*
 * Lists search results in which each row is either an event or a content item, and builds each row
 * through the parent adapter's view helpers. The two holder classes hold the widgets of the event
 * rows and the content rows.
 */
package com.galnetia.cefalu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnetia.cefalu.Bean.SearchItem;
import com.galnetia.cefalu.Bridge;
import com.galnetia.cefalu.R;
import com.galnetia.cefalu.view.CircleImageView;

import java.util.List;

public class ResultsAdapter extends ContentEventViewAdapter<SearchItem>
{

	/**
	 * Callback handed in through the constructor and kept for the adapter's lifetime.
	 */
	private Bridge mBridge;

	public ResultsAdapter( Context context, List<SearchItem> list, Bridge callback )
	{
		super( context );
		setItems( list );
		mBridge = callback;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		// Events go to the event layout; every other type is drawn as a content item with a fixed
		// section label and the item's own placeholder colour.
		SearchItem item = getItem( position );
		if ( item.getType() == SearchItem.searchTypes.EVENT )
		{
			return getEventView( item.getEvent(), convertView, parent );
		}
		else
		{
			return getItemView( item.getContent(), convertView, parent, mContext.getString( R.string.landingPage_section_10 ),
					item.getPlaceHolderColor() );
		}
	}

	/**
	 * Widgets of a content row.
	 */
	protected static class ItemViewHolder
	{
		TextView name;
		TextView distance;
		TextView description;
		CircleImageView icon;
		ImageView carIcon;
	}

	/**
	 * Widgets of an event row, with the date split into day, month and time.
	 */
	protected static class EventViewHolder
	{
		TextView name;
		TextView day;
		TextView month;
		TextView time;
		TextView distance;
		CircleImageView icon;
		ImageView carIcon;
	}
}
