/*
 * Holds one promotion as Jackson decodes it from the server JSON, with every field a string. It is
 * Serializable so it can travel in fragment arguments.
 */
package com.galnetia.cefalu.net.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A promotion of a place (item_id). date_end is null or "0000-00-00 00:00:00" when it has no end.
 */
public class Promotion implements Serializable {

    /**
     * HomeFragment's unseen badge counts by this id: any id missing from the saved set counts as
     * new.
     */
    @JsonProperty
    private String id;
    @JsonProperty
    private String name;
    @JsonProperty
    private String description;
    @JsonProperty
    private String img;
    @JsonProperty
    private String pdf;
    /**
     * The dates stay plain strings, and nothing in this class parses or checks their format.
     */
    @JsonProperty
    private String date_start;
    @JsonProperty
    private String date_end;
    @JsonProperty
    private String item_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getDate_start() {
        return date_start;
    }

    public void setDate_start(String date_start) {
        this.date_start = date_start;
    }

    public String getDate_end() {
        return date_end;
    }

    public void setDate_end(String date_end) {
        this.date_end = date_end;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
}
