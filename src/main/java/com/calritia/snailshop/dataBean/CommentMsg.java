package com.calritia.snailshop.dataBean;

/**
 * Read-only comment record with seven String fields and getters only, so each stays null unless
 * set from outside.
 */
public class CommentMsg {
    private String created;
    private String eating;
    private String bowel;
    private String mood;
    private String food_intake;
    private String images;
    private String mark;

    public String getCreated() {
        return created;
    }

    public String getEating() {
        return eating;
    }

    public String getBowel() {
        return bowel;
    }

    public String getMood() {
        return mood;
    }

    public String getFood_intake() {
        return food_intake;
    }

    /**
     * A single String, not a list.
     */
    public String getImages() {
        return images;
    }

    public String getMark() {
        return mark;
    }
}
