/*
 * Holds four string values, image, h5, tm and yqrz, with plain getters and setters and no
 * defaults, so each stays null until set.
 */
package com.calritia.snailshop.bean;

public class BasicDomainBean {

    private String image;
    private String h5;
    private String tm;
    private String yqrz;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getYqrz() {
        return yqrz;
    }

    public void setYqrz(String yqrz) {
        this.yqrz = yqrz;
    }
}
