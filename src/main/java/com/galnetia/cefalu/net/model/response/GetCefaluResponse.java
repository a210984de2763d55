/*
 * Root model for the response that Jackson deserializes. It holds an update date string,
 * categorized item lists, a gallery, events and promotions, each bound to a private field through
 * @JsonProperty. All of it is Serializable, so the whole tree can be written as one object.
 * toString prints every part except updateDate.
 */
package com.galnetia.cefalu.net.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetCefaluResponse implements Serializable {

    /**
     * Fixed id, so the serialized form stays readable when the class changes in compatible ways.
     */
    private static final long serialVersionUID = 289039226923153313L;

    @JsonProperty
    private String updateDate;
    @JsonProperty
    private Category categories;
    @JsonProperty
    private Gallery gallery;
    /**
     * Declared as a concrete ArrayList, while promotions is a List, for which Jackson also builds
     * an ArrayList by default.
     */
    @JsonProperty
    private ArrayList<Event> events;
    @JsonProperty
    private List<Promotion> promotions;

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public Category getCategories() {
        return categories;
    }

    public void setCategories(Category categories) {
        this.categories = categories;
    }

    public Gallery getGallery() {
        return gallery;
    }

    public void setGallery(Gallery gallery) {
        this.gallery = gallery;
    }

    public ArrayList<Event> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<Event> events) {
        this.events = events;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    @Override
    public String toString() {
        return "GetCefaluResponse{" +
                "categories=" + categories +
                ", gallery=" + gallery +
                ", events=" + events +
                ", promotions=" + promotions +
                '}';
    }

    /**
     * Static nested class, so Jackson can create it directly; it groups three Item lists under the
     * JSON keys accomodation, freetime and utils.
     */
    public static class Category implements Serializable {
        @JsonProperty
        private ArrayList<Item> accomodation;
        @JsonProperty
        private ArrayList<Item> freetime;
        @JsonProperty
        private ArrayList<Item> utils;

        public ArrayList<Item> getAccomodation() {
            return accomodation;
        }

        public void setAccomodation(ArrayList<Item> accomodation) {
            this.accomodation = accomodation;
        }

        public ArrayList<Item> getFreetime() {
            return freetime;
        }

        public void setFreetime(ArrayList<Item> freetime) {
            this.freetime = freetime;
        }

        public ArrayList<Item> getUtils() {
            return utils;
        }

        public void setUtils(ArrayList<Item> utils) {
            this.utils = utils;
        }

        @Override
        public String toString() {
            return "GetCefaluResponse [accomodation=" + accomodation + ", freetime=" + freetime + ", utils=" + utils
                    + "]";
        }
    }
}
