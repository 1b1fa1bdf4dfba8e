/*
 * Holds an image address and a target address as two independent strings.
 */
package com.fenrevo.visualcelebration.model.live;

public class ADBannerEntity {
    private String imageUrl;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
