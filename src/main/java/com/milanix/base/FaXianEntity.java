/*
 * Mutable holder for one entry's id, title, title image and browsing times, each a String with a
 * plain getter and setter. Nothing is validated or converted, so callers must parse browsing_times
 * before any arithmetic.
 */
package com.milanix.base;

public class FaXianEntity {
    private String id;
    private String title;
    private String title_image;
    private String browsing_times;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_image() {
        return title_image;
    }

    public void setTitle_image(String title_image) {
        this.title_image = title_image;
    }

    public String getBrowsing_times() {
        return browsing_times;
    }

    public void setBrowsing_times(String browsing_times) {
        this.browsing_times = browsing_times;
    }
}
