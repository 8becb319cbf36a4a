/*
 * Groups five optional feature entries, each a HighVersionBean reference with a plain getter and
 * setter. The class reads none of them, so each entry stays null until its setter runs, and its
 * getter returns the very object that was stored.
 */
package com.calritia.snailshop.dataBean;

public class PlusBean {

    /**
     * Check each entry for null before use, since any entry that was never set comes back as null.
     */
    private HighVersionBean vip_plus;
    private HighVersionBean chain_plus;
    private HighVersionBean poster_plus;
    private HighVersionBean family_plus;
    private HighVersionBean zhu_plus;

    public HighVersionBean getVip_plus() {
        return vip_plus;
    }

    public void setVip_plus(HighVersionBean vip_plus) {
        this.vip_plus = vip_plus;
    }

    public HighVersionBean getChain_plus() {
        return chain_plus;
    }

    public void setChain_plus(HighVersionBean chain_plus) {
        this.chain_plus = chain_plus;
    }

    public HighVersionBean getPoster_plus() {
        return poster_plus;
    }

    public void setPoster_plus(HighVersionBean poster_plus) {
        this.poster_plus = poster_plus;
    }

    public HighVersionBean getFamily_plus() {
        return family_plus;
    }

    public void setFamily_plus(HighVersionBean family_plus) {
        this.family_plus = family_plus;
    }

    public HighVersionBean getZhu_plus() {
        return zhu_plus;
    }

    public void setZhu_plus(HighVersionBean zhu_plus) {
        this.zhu_plus = zhu_plus;
    }


}
