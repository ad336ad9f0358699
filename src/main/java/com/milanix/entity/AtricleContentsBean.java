/*
 * Holds one article section's title, body text and image as Strings; XRXSXQAdapter reads all three
 * through the getters to fill each row.
 */
package com.milanix.entity;

public class AtricleContentsBean {
    private String title;
    private String contents;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
