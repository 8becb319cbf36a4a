/*
 * Describes a poster layout: an overall width and height plus lists of word boxes and image boxes,
 * each with its own position and size values. Geometry fields are doubles, while psize,
 * plineHeight, pletterSpacing, borderWidth and ZIndex are ints. Setters exist for the overall
 * size, the image box list, a word box's word and most image box fields. Text, images and box
 * geometry can therefore be changed after parsing while fonts, colors and alignment keep their
 * parsed values.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class PosterPositionBean {
    /**
     * Width and height are settable, so the layout size can differ from what was parsed.
     */
    private double width;
    private double height;
    private List<WordBoxListBean> wordBoxList;
    private List<ImgBoxListBean> imgBoxList;
    private String name;

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public List<WordBoxListBean> getWordBoxList() {
        return wordBoxList;
    }

    public List<ImgBoxListBean> getImgBoxList() {
        return imgBoxList;
    }

    public void setImgBoxList(List<ImgBoxListBean> imgBoxList) {
        this.imgBoxList = imgBoxList;
    }

    public String getName() {
        return name;
    }

    /**
     * One text box; word is its only settable field, so font, color, alignment and geometry stay
     * as parsed.
     */
    public static class WordBoxListBean {
        private String nurseKey;
        private String word;
        private String fontName;
        private String font;
        private double pwordWidth;
        private double pwordHeight;
        private double px;
        private double py;
        private int psize;
        /**
         * color and borderColor are kept as raw strings; nothing here parses or checks their
         * format.
         */
        private String color;
        private int plineHeight;
        private int pletterSpacing;
        private String textAlign;
        private String borderColor;
        private int borderWidth;
        /**
         * weight is a string, not a number, so it keeps whatever form the input gives.
         */
        private String weight;
        private String contentKey;

        public String getNurseKey() {
            return nurseKey;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getFontName() {
            return fontName;
        }

        public String getFont() {
            return font;
        }

        public double getPwordWidth() {
            return pwordWidth;
        }

        public double getPwordHeight() {
            return pwordHeight;
        }

        public double getPx() {
            return px;
        }

        public double getPy() {
            return py;
        }

        public int getPsize() {
            return psize;
        }

        public String getColor() {
            return color;
        }

        public int getPlineHeight() {
            return plineHeight;
        }

        public int getPletterSpacing() {
            return pletterSpacing;
        }

        public String getTextAlign() {
            return textAlign;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public int getBorderWidth() {
            return borderWidth;
        }

        public String getWeight() {
            return weight;
        }

        public String getContentKey() {
            return contentKey;
        }
    }

    /**
     * One image box; geometry, image_url, ZIndex and url have setters, while type and name stay as
     * parsed.
     */
    public static class ImgBoxListBean {
        private double pwidth;
        private double pheight;
        private double px;
        private double py;
        private String image_url;
        /**
         * The capitalized name is kept as it stands. Under field-name matching, it decides which
         * input key fills the field, so renaming it changes that key.
         */
        private int ZIndex;
        private String url;
        private int type;
        private String name;

        public double getPwidth() {
            return pwidth;
        }

        public void setPwidth(double pwidth) {
            this.pwidth = pwidth;
        }

        public double getPheight() {
            return pheight;
        }

        public void setPheight(double pheight) {
            this.pheight = pheight;
        }

        public double getPx() {
            return px;
        }

        public void setPx(double px) {
            this.px = px;
        }

        public double getPy() {
            return py;
        }

        public void setPy(double py) {
            this.py = py;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public int getZIndex() {
            return ZIndex;
        }

        public void setZIndex(int ZIndex) {
            this.ZIndex = ZIndex;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
