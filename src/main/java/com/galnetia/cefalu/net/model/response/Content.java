/*
 * Holds one place as Jackson decodes it from the server JSON, plus three fields the app fills in
 * after decoding. It is Serializable so lists of places can go into fragment arguments, as
 * ItemListFragment does. It is Comparable so a place list can be sorted by the distance the app
 * has set.
 */
package com.galnetia.cefalu.net.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A place. category, categoryColor and distaceFromMe are not sent by the server: the app sets
 * them. The natural order is by distaceFromMe, nearest first.
 */
public class Content implements Serializable, Comparable<Content> {

    @JsonProperty
    private String id;
    @JsonProperty
    private String name;
    @JsonProperty
    private String description;
    /**
     * Coordinates are kept as strings; Utils.distance takes doubles, so they must be parsed first.
     */
    @JsonProperty
    private String lat;
    @JsonProperty
    private String lng;
    @JsonProperty
    private String email;
    @JsonProperty
    private String phone1;
    @JsonProperty
    private String phone2;
    @JsonProperty
    private String website;
    @JsonProperty
    private Gallery gallery;
    /**
     * Starts as an empty list, so a place whose JSON has no equipments field still returns a
     * non-null list.
     */
    @JsonProperty
    private List<Equipment> equipments = new ArrayList<>();

    /**
     * These stay null after decoding until the app sets them.
     */
    private String category;
    private String categoryColor;
    /**
     * Boxed, so null means no distance has been computed yet.
     */
    private Double distaceFromMe;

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

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public Gallery getGallery() {
        return gallery;
    }

    public void setGallery(Gallery gallery) {
        this.gallery = gallery;
    }

    public List<Equipment> getEquipments() {
        return equipments;
    }

    public void setEquipments(List<Equipment> equipments) {
        this.equipments = equipments;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryColor() {
        return categoryColor;
    }

    public void setCategoryColor(String categoryColor) {
        this.categoryColor = categoryColor;
    }

    public Double getDistaceFromMe() {
        return distaceFromMe;
    }

    public void setDistaceFromMe(Double distaceFromMe) {
        this.distaceFromMe = distaceFromMe;
    }

    /**
     * Double.compare unboxes both values, so every element being compared must have a distance
     * set, or a NullPointerException is thrown. For example, 0.4 against 1.2 gives a negative
     * result, so the 0.4 km place sorts first, and equal distances give 0.
     */
    @Override
    public int compareTo(Content another) {
        return Double.compare(distaceFromMe, another.distaceFromMe);
    }
}
