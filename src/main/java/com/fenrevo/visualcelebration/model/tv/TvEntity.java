/*
 * Holds one TV programme entry as strings: id, title, url, and start and end times.
 */
package com.fenrevo.visualcelebration.model.tv;

public class TvEntity {
    /**
     * Start and end times are strings that are never parsed here, so ordering or comparing them is
     * left to the caller, which must parse them first.
     */
    private String endtime;
    private String id;
    private String starttime;
    private String title;
    private String url;

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
