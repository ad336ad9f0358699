/*
 * Plain holder for a list entry: a name, the sortLetters used to order or group it, and face,
 * experience and member_introduction strings. Every field starts as null and changes only through
 * its setter. Nothing here validates or derives a value, so callers must fill sortLetters
 * themselves before sorting.
 */
package com.milanix.activity.DiQu;

public class ASortModel {
    private String name;
    private String sortLetters;
    private String face;
    private String experience;
    private String member_introduction;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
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

    public String getMember_introduction() {
        return member_introduction;
    }

    public void setMember_introduction(String member_introduction) {
        this.member_introduction = member_introduction;
    }
}
