/*
 * Holds nine string values and offers two ways to build them: one constructor sets all nine at
 * once, the other leaves them null for the setters to fill. Each field has a getter and setter
 * that pass the reference through unchanged. Unlike MilaNixEntity, this class does not implement
 * Serializable.
 */
package com.milanix.entity;

public class SJXiangQingEntity {

    private String name;
    private String dengji;
    /**
     * Five numbered strings declared together; the full constructor takes them as its third to
     * seventh arguments, in order from 1 to 5.
     */
    private String xingji1,xingji2,xingji3,xingji4,xingji5;
    private String neirong;
    private String tupian;

    /**
     * All nine parameters are String, so the compiler cannot catch arguments passed in the wrong
     * order; each one is stored as given, null included.
     */
    public SJXiangQingEntity(String name, String dengji, String xingji1, String xingji2, String xingji3, String xingji4, String xingji5, String neirong, String tupian) {
        this.name = name;
        this.dengji = dengji;
        this.xingji1 = xingji1;
        this.xingji2 = xingji2;
        this.xingji3 = xingji3;
        this.xingji4 = xingji4;
        this.xingji5 = xingji5;
        this.neirong = neirong;
        this.tupian = tupian;
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public SJXiangQingEntity() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDengji() {
        return dengji;
    }

    public void setDengji(String dengji) {
        this.dengji = dengji;
    }

    public String getXingji1() {
        return xingji1;
    }

    public void setXingji1(String xingji1) {
        this.xingji1 = xingji1;
    }

    public String getXingji2() {
        return xingji2;
    }

    public void setXingji2(String xingji2) {
        this.xingji2 = xingji2;
    }

    public String getXingji3() {
        return xingji3;
    }

    public void setXingji3(String xingji3) {
        this.xingji3 = xingji3;
    }

    public String getXingji4() {
        return xingji4;
    }

    public void setXingji4(String xingji4) {
        this.xingji4 = xingji4;
    }

    public String getXingji5() {
        return xingji5;
    }

    public void setXingji5(String xingji5) {
        this.xingji5 = xingji5;
    }

    public String getNeirong() {
        return neirong;
    }

    public void setNeirong(String neirong) {
        this.neirong = neirong;
    }

    public String getTupian() {
        return tupian;
    }

    public void setTupian(String tupian) {
        this.tupian = tupian;
    }
}
