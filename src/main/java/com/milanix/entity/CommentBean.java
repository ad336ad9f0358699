/*
 * Mutable holder for one comment: id, text, avatar, time, level and member name, all Strings.
 * XRXSXiangQingAdapter reads every field except id and shows level after an "Lv" prefix without
 * parsing it.
 */
package com.milanix.entity;

public class CommentBean {
    private String id;
    private String contents;
    private String face;
    private String comment_time;
    /**
     * Kept as text, so the value shows exactly as given; "5" and "05" would display differently.
     */
    private String level;
    private String member_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }
}
