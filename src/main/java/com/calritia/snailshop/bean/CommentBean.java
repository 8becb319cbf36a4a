/*
 * Plain mutable record of one comment with int ids and String details, exposed through matching
 * getters and setters.
 */
package com.calritia.snailshop.bean;

public class CommentBean {

    private int comment_id;
    private int task_id;
    private int shop_id;
    private int opt_user_id;
    private String eating;
    private String bowel;
    private String mood;
    private String food_intake;
    /**
     * Kept as one String, not a list; this class does not split it into separate entries.
     */
    private String images;
    private String mark;
    /**
     * The int fields, this one included, read 0 until set and the String fields read null.
     */
    private int created;
    /**
     * Stored as a raw int; no getter here turns it into a boolean.
     */
    private int is_del;

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getOpt_user_id() {
        return opt_user_id;
    }

    public void setOpt_user_id(int opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public String getEating() {
        return eating;
    }

    public void setEating(String eating) {
        this.eating = eating;
    }

    public String getBowel() {
        return bowel;
    }

    public void setBowel(String bowel) {
        this.bowel = bowel;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public String getFood_intake() {
        return food_intake;
    }

    public void setFood_intake(String food_intake) {
        this.food_intake = food_intake;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }
}
