/*
 * Mutable record of thirteen strings, each with a getter and a setter that store and return the
 * value unchanged, with no checks or conversion. Every field is a String, so a caller that needs a
 * number or a size from one must parse it and handle null or text that does not parse.
 */
package com.milanix.entity;

public class ShouYeEntity {
    private String id;
    private String title;
    private String name;
    private String img;
    private String kuan;
    private String gao;
    private String touxiang;
    private String zan;
    private String shoucang;
    private String pinglun;
    private String counttu;
    private String property;
    /**
     * The only field whose name has an underscore; its accessors keep it as getComment_number and
     * setComment_number.
     */
    private String comment_number;

    public String getId() {
        return id;
    }

    /**
     * Setters do not copy or validate, so a null passed in is stored and later returned by the
     * getter.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getKuan() {
        return kuan;
    }

    public void setKuan(String kuan) {
        this.kuan = kuan;
    }

    public String getGao() {
        return gao;
    }

    public void setGao(String gao) {
        this.gao = gao;
    }

    public String getTouxiang() {
        return touxiang;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public String getShoucang() {
        return shoucang;
    }

    public void setShoucang(String shoucang) {
        this.shoucang = shoucang;
    }

    public String getPinglun() {
        return pinglun;
    }

    public void setPinglun(String pinglun) {
        this.pinglun = pinglun;
    }

    public String getCounttu() {
        return counttu;
    }

    public void setCounttu(String counttu) {
        this.counttu = counttu;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getComment_number() {
        return comment_number;
    }

    public void setComment_number(String comment_number) {
        this.comment_number = comment_number;
    }
}
