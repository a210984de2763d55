package com.galnetia.cefalu.net.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * An event: a place's details plus its date ("yyyy-MM-dd kk:mm:ss", UTC) and the id of the
 * place that organises it (item_id; null, "" or "0" for none).
 */
public class Event extends Content {

    @JsonProperty
    private String date;
    @JsonProperty
    private String item_id;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
}
