/*
 * Serializable model that Jackson fills from JSON gallery data. It holds a big and a thumb
 * GenericContent, and each of those holds a path string plus a list of image strings. The
 * @JsonProperty marks on private fields let Jackson bind them directly.
 */
package com.galnetia.cefalu.net.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class Gallery implements Serializable {

    @JsonProperty
    private GenericContent big;
    @JsonProperty
    private GenericContent thumb;

    public GenericContent getBig() {
        return big;
    }

    public void setBig(GenericContent big) {
        this.big = big;
    }

    public GenericContent getThumb() {
        return thumb;
    }

    public void setThumb(GenericContent thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return "Gallery [big=" + big + ", thumb=" + thumb + "]";
    }

    /**
     * Static nested class, so Jackson can build it without an enclosing Gallery instance; Gallery
     * uses the same type for both its big and thumb entries.
     */
    public static class GenericContent implements Serializable {
        @JsonProperty
        private String path;
        @JsonProperty
        private List<String> images;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        @Override
        public String toString() {
            return "GenericContent{" +
                    "path='" + path + '\'' +
                    ", images=" + images +
                    '}';
        }
    }
}
