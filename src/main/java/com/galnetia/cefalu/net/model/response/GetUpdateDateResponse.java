/*
 * Holds the one updateDate string that Jackson reads from a response's JSON field of the same
 * name.
 */
package com.galnetia.cefalu.net.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetUpdateDateResponse {

    @JsonProperty
    private String updateDate;

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
