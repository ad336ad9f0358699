/*
 * Mutable record of eight strings whose names match XiangZiXunBean.OrdinaryBean.DataBean, so a
 * parsed record can be copied in one field at a time. Setters assign the given value without
 * copying or checking, so a null is kept as is.
 */
package com.milanix.entity;

public class XiangZiXunEntity {
    /**
     * Every field is a plain String; add_time and browsing_times are not converted to any other
     * type here.
     */
    private String id;
    private String title;
    private String add_time;
    private String browsing_times;
    private String img_1;
    private String img_2;
    private String img_3;
    private String title_image;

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

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getBrowsing_times() {
        return browsing_times;
    }

    public void setBrowsing_times(String browsing_times) {
        this.browsing_times = browsing_times;
    }

    public String getImg_1() {
        return img_1;
    }

    public void setImg_1(String img_1) {
        this.img_1 = img_1;
    }

    public String getImg_2() {
        return img_2;
    }

    public void setImg_2(String img_2) {
        this.img_2 = img_2;
    }

    public String getImg_3() {
        return img_3;
    }

    public void setImg_3(String img_3) {
        this.img_3 = img_3;
    }

    public void setTitle_image(String title_image) {
        this.title_image = title_image;
    }
}
