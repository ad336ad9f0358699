/*
 * Holds one tag's id, image, caption text and tag name as Strings with getters and setters.
 * BiaoQianAdapter reads the image, caption and name; it never reads the id.
 */
package com.milanix.entity;

public class BiaoQianBean {
    private String id;
    private String img;
    private String img_text;
    private String tag_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_text() {
        return img_text;
    }

    public void setImg_text(String img_text) {
        this.img_text = img_text;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
