/*
 * Mutable record of eight strings, each with a plain getter and setter that store and return
 * values as given, with no checks, so null is kept like any other value. Its field names match
 * ShouCangBean.DataBean one for one, so a record of that type can be copied into this one field by
 * field.
 */
package com.milanix.entity;

public class SCBean {
    private String id;
    private String contents;
    private String nickname;
    private String category;
    private String img;
    private String level;
    private String scan;
    private String title;

    public String getId() {
        return id;
    }

    /**
     * Setters assign without copying or validating; every field, id included, stays a String with
     * no conversion to another type here.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getScan() {
        return scan;
    }

    public void setScan(String scan) {
        this.scan = scan;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
