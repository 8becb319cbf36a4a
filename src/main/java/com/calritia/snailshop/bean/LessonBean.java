/*
 * Read-only description of one lesson: ids, two prices as doubles, several URL and text strings, a
 * lecturer object, a category name, a list of images, and purchase and time values. Two small
 * nested types each hold one string, an image URL and a lecturer name.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class LessonBean {
    private int type;
    private int lesson_id;
    private int category_id;
    private int lecturer_id;
    private double discount_price;
    private double original_price;
    private String video_url;
    private String out_url;
    private String img_url;
    private String desc;
    /**
     * Null if never assigned, in which case getLecturer().getName() throws a NullPointerException.
     */
    private LecturerBean lecturer;
    private String category_name;
    private List<ImagesBean> images;
    /**
     * An int, so callers compare it against numbers rather than testing a boolean.
     */
    private int is_buy;
    private String buy_time;
    /**
     * expiration_time and now_time are ints while buy_time is a String, so comparing them means
     * converting buy_time first.
     */
    private int expiration_time;
    private int now_time;

    public int getType() {
        return type;
    }

    public int getLesson_id() {
        return lesson_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getLecturer_id() {
        return lecturer_id;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getOut_url() {
        return out_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getDesc() {
        return desc;
    }

    public LecturerBean getLecturer() {
        return lecturer;
    }

    public String getCategory_name() {
        return category_name;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public int getExpiration_time() {
        return expiration_time;
    }

    public int getNow_time() {
        return now_time;
    }

    public static class ImagesBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }

    public static class LecturerBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
