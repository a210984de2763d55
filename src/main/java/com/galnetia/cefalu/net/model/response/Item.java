/*
 * One node of the category tree that Jackson decodes from the server JSON. It is Serializable so
 * lists of nodes can go into fragment arguments.
 */
package com.galnetia.cefalu.net.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A category: either a branch with sub-categories or a leaf with its contents.
 */
public class Item implements Serializable {

    /**
     * HomeFragment.findFreetime matches this against the Constants keys to pick out a single
     * category.
     */
    @JsonProperty
    private String key;
    @JsonProperty
    private String name;
    @JsonProperty
    private String img;
    @JsonProperty
    private String placeHolderColor;
    /**
     * Null marks a leaf, and both HomeFragment.openCategory and Utils.retrieveCategoriesContents
     * branch on that. An empty list therefore counts as a branch with nothing under it.
     */
    @JsonProperty
    private ArrayList<Item> subCategories;
    @JsonProperty
    private ArrayList<Content> content;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPlaceHolderColor() {
        return placeHolderColor;
    }

    public void setPlaceHolderColor(String placeHolderColor) {
        this.placeHolderColor = placeHolderColor;
    }

    public ArrayList<Item> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(ArrayList<Item> subCategories) {
        this.subCategories = subCategories;
    }

    public ArrayList<Content> getContent() {
        return content;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }
}
