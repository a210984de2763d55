package com.galnetia.cefalu.Bean;

import com.galnetia.cefalu.net.model.response.Content;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * A leaf category with its contents, as the map filters and the lists use it. Selected at first,
 * so every marker shows until a filter is switched off. Ordered by name.
 */
public class CategoryItem implements Comparable<CategoryItem> {

    private String name;
    private String placeHolderColor;
    private ArrayList<Content> content = new ArrayList<>();
    private boolean selected = true;
    private List<Marker> markers = new ArrayList<>();

    public String getName() {
        return name;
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

    public ArrayList<Content> getContent() {
        return content;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    @Override
    public int compareTo(CategoryItem another) {
        return name.compareTo(another.name);
    }
}
