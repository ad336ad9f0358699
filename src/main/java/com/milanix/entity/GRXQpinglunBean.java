/*
 * Mutable holder for one comment on a post: id, text, time, member level, avatar, name and
 * nickname, all Strings. GeRenXiangQingQingAdapter reads the avatar, name, level, time and text;
 * it never reads the id or member_nickname. The fields match GeRenQiangXingBean.CommentDataBean,
 * which has no setters, so items from that model must be copied here field by field.
 */
package com.milanix.entity;

public class GRXQpinglunBean {
    private String id;
    private String contents;
    private String add_time;
    private String member_level;
    private String member_face;
    private String member_name;
    private String member_nickname;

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

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getMember_level() {
        return member_level;
    }

    public void setMember_level(String member_level) {
        this.member_level = member_level;
    }

    public String getMember_face() {
        return member_face;
    }

    public void setMember_face(String member_face) {
        this.member_face = member_face;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }
}
