/*
 * Holds 22 values for one record: twenty strings plus the Double pair lng and lat. It is filled
 * either by the no-argument constructor followed by setters or by the all-argument constructor.
 * Every field has a getter and a setter that return or store the reference unchanged. It
 * implements Serializable, and every field type is String or Double, both of which are
 * serializable too.
 */
package com.milanix.entity;

import java.io.Serializable;

public class MilaNixEntity implements Serializable {
    private String touxiang;
    private String name;
    /**
     * Five numbered strings declared together; each has its own getter and setter, and the full
     * constructor takes them in order 1 to 5 as its third to seventh arguments.
     */
    private String dengji1, dengji2, dengji3, dengji4, dengji5;
    private String dizhi;
    private String shang, lv, shi, huo, jiang, jvli;
    /**
     * Boxed Double rather than double, so both start null; a caller that unboxes getLng or getLat
     * into a double before they are set gets a NullPointerException.
     */
    private Double lng,lat;
    private String keyid;
    private String shopid;
    /**
     * Four strings ending in _img, filled by the last four constructor parameters in this order.
     */
    private String shang_img, type_img, shi_img, huo_img;

    /**
     * Leaves all 22 fields null; the setters then store whatever they are given, null included,
     * without checks.
     */
    public MilaNixEntity() {
    }

    public String getTouxiang() {
        return touxiang;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDengji1() {
        return dengji1;
    }

    public void setDengji1(String dengji1) {
        this.dengji1 = dengji1;
    }

    public String getDengji2() {
        return dengji2;
    }

    public void setDengji2(String dengji2) {
        this.dengji2 = dengji2;
    }

    public String getDengji3() {
        return dengji3;
    }

    public void setDengji3(String dengji3) {
        this.dengji3 = dengji3;
    }

    public String getDengji4() {
        return dengji4;
    }

    public void setDengji4(String dengji4) {
        this.dengji4 = dengji4;
    }

    public String getDengji5() {
        return dengji5;
    }

    public void setDengji5(String dengji5) {
        this.dengji5 = dengji5;
    }

    public String getDizhi() {
        return dizhi;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }

    public String getShang() {
        return shang;
    }

    public void setShang(String shang) {
        this.shang = shang;
    }

    public String getLv() {
        return lv;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getHuo() {
        return huo;
    }

    public void setHuo(String huo) {
        this.huo = huo;
    }

    public String getJiang() {
        return jiang;
    }

    public void setJiang(String jiang) {
        this.jiang = jiang;
    }

    public String getJvli() {
        return jvli;
    }

    public void setJvli(String jvli) {
        this.jvli = jvli;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public String getKeyid() {
        return keyid;
    }

    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShang_img() {
        return shang_img;
    }

    public void setShang_img(String shang_img) {
        this.shang_img = shang_img;
    }

    public String getType_img() {
        return type_img;
    }

    public void setType_img(String type_img) {
        this.type_img = type_img;
    }

    public String getShi_img() {
        return shi_img;
    }

    public void setShi_img(String shi_img) {
        this.shi_img = shi_img;
    }

    public String getHuo_img() {
        return huo_img;
    }

    public void setHuo_img(String huo_img) {
        this.huo_img = huo_img;
    }

    /**
     * Copies each argument into the field of the same name, in declaration order. The first
     * fourteen parameters are all String, so swapping two of them still compiles and silently
     * stores values in the wrong fields; lng and lat can be swapped the same way.
     */
    public MilaNixEntity(String touxiang, String name, String dengji1, String dengji2, String dengji3, String dengji4, String dengji5, String dizhi, String shang, String lv, String shi, String huo, String jiang, String jvli, Double lng, Double lat, String keyid, String shopid, String shang_img, String type_img, String shi_img, String huo_img) {
        this.touxiang = touxiang;
        this.name = name;
        this.dengji1 = dengji1;
        this.dengji2 = dengji2;
        this.dengji3 = dengji3;
        this.dengji4 = dengji4;
        this.dengji5 = dengji5;
        this.dizhi = dizhi;
        this.shang = shang;
        this.lv = lv;
        this.shi = shi;
        this.huo = huo;
        this.jiang = jiang;
        this.jvli = jvli;
        this.lng = lng;
        this.lat = lat;
        this.keyid = keyid;
        this.shopid = shopid;
        this.shang_img = shang_img;
        this.type_img = type_img;
        this.shi_img = shi_img;
        this.huo_img = huo_img;
    }
}
