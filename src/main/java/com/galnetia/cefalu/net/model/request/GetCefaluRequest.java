package com.galnetia.cefalu.net.model.request;

import com.galnetia.cefalu.constant.Constants;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.Locale;

/**
 * Body of the data request: the device language, read when the request is built, and the OS.
 */
public class GetCefaluRequest {

    @JsonProperty
    private String language = Locale.getDefault().getLanguage();
    @JsonProperty
    private String os = Constants.OS_REQUEST;

    public String getLanguage() {
        return language;
    }

    public String getOs() {
        return os;
    }
}
