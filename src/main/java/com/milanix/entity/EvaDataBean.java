/*
 * Settable version of the review item nested in Ceshi: member name, time, content, evaluate, user
 * level and four image fields, all Strings. Unlike Ceshi's EvaItemBean it has setters, so code can
 * build or change instances directly.
 */
package com.milanix.entity;

public class EvaDataBean {
    private String member_name;
    private String add_time;
    private String content;
    /**
     * evaluate is a String; nothing here converts it.
     */
    private String evaluate;
    private String user_level;
    /**
     * Images are four separate fields rather than a list; a review with fewer images leaves the
     * later fields unset, and those read back as null.
     */
    private String img_1;
    private String img_2;
    private String img_3;
    private String img_4;

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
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

    public String getImg_4() {
        return img_4;
    }

    public void setImg_4(String img_4) {
        this.img_4 = img_4;
    }
}
