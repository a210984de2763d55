/*
 * Holds one equipment entry of a place, with quantity, unit and name all kept as strings as the
 * JSON gives them. It is Serializable because Content, which lists these, travels in fragment
 * arguments.
 */
package com.galnetia.cefalu.net.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Equipment implements Serializable {

    @JsonProperty
    private String quantity;
    @JsonProperty
    private String unity;
    @JsonProperty
    private String name;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnity() {
        return unity;
    }

    public void setUnity(String unity) {
        this.unity = unity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
