/*
 * Holds one playback entry as a title and a link URL string, with plain accessors.
 */
package com.fenrevo.visualcelebration.model.tv;

public class TvPlayBackEntity {
    private String linkUrl;
    private String title;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
