/*
 * One search result, where type says which of the event or content fields is filled. For a content
 * result, name and placeHolderColor carry its category, so the row can show the category and its
 * colour.
 */
package com.galnetia.cefalu.Bean;

import com.galnetia.cefalu.net.model.response.Content;
import com.galnetia.cefalu.net.model.response.Event;

/**
 * One search result: an event, or a place with its category's name and colour.
 */
public class SearchItem {

    /**
     * EVENT pairs with the event field; CONTENT pairs with the content field and the category
     * fields.
     */
    public enum searchTypes {
        EVENT, CONTENT
    }

    private searchTypes type;
    private Event event;
    private Content content;
    private String name;
    private String placeHolderColor;

    public searchTypes getType() {
        return type;
    }

    public void setType(searchTypes type) {
        this.type = type;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlaceHolderColor() {
        return placeHolderColor;
    }

    public void setPlaceHolderColor(String placeHolderColor) {
        this.placeHolderColor = placeHolderColor;
    }
}
