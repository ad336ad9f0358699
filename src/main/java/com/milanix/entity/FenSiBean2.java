/*
 * Mutable holder for one user entry: id, nickname, introduction, avatar and experience, all
 * Strings. Its fields match FSBean.DataBean, but it has setters. FSBean2 subclasses it, and
 * WoDeFenSiAdapter hands FSBean2 lists to its parent typed as FenSiBean2.
 */
package com.milanix.entity;

public class FenSiBean2 {
    private String user_id;
    private String nickname;
    private String member_introduction;
    private String face;
    private String experience;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMember_introduction() {
        return member_introduction;
    }

    public void setMember_introduction(String member_introduction) {
        this.member_introduction = member_introduction;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }
}
