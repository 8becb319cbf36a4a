/*
 * Holds one product's details as mostly string fields (identity, category, stock, prices,
 * specification, quantity, supplier, commission, note and images), together with discount,
 * actual-price, balance and once-card fields and two boolean flags. Each field has a plain getter
 * and setter, so nothing is validated, parsed or derived.
 */
package com.calritia.snailshop.dataBean;

import java.util.List;

public class ProductsMsg {
    private String image_url;
    private String name;
    private String product_id;
    /**
     * Stock, both prices, quantity and commission are all strings; callers doing arithmetic must
     * parse them and handle null or malformed text.
     */
    private String stocks;
    private String category_name;
    private String out_price;
    /**
     * is_server is a string flag, not a boolean, so its meaning rests on the text stored.
     */
    private String is_server;
    private String specifications;
    private String number;
    private String in_price;
    private String mark;
    private String supplier;
    private String category_id;
    private String commissions;
    /**
     * imageList holds many links as plain strings, while images holds a single ProductsImageMsg;
     * the two are set separately and nothing here keeps them in agreement with image_url.
     */
    private List<String> imageList;
    private ProductsImageMsg images;
    /**
     * Discount and actual price are stored as given; actul_price is not computed from out_price
     * and dis_count, so whoever sets one must update the others.
     */
    private String dis_count;
    private String actul_price;
    /**
     * Defaults to false and changes only through setUsedOncrCard, independently of the balance and
     * card-name strings below.
     */
    private boolean usedOncrCard;
    /**
     * The two balance strings and the card name are kept as text with no link to one another, so
     * any arithmetic between them happens outside this class.
     */
    private String used_balance;
    private String onceCardMsg_balance;
    private String onceCard_name;
    /**
     * Also false by default, changed only through setFrist.
     */
    private boolean frist;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getStocks() {
        return stocks;
    }

    public void setStocks(String stocks) {
        this.stocks = stocks;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getOut_price() {
        return out_price;
    }

    public void setOut_price(String out_price) {
        this.out_price = out_price;
    }

    public String getIs_server() {
        return is_server;
    }

    public void setIs_server(String is_server) {
        this.is_server = is_server;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIn_price() {
        return in_price;
    }

    public void setIn_price(String in_price) {
        this.in_price = in_price;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCommissions() {
        return commissions;
    }

    public void setCommissions(String commissions) {
        this.commissions = commissions;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Stores the caller's list reference, so later edits to that list are seen through
     * getImageList.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public ProductsImageMsg getImages() {
        return images;
    }

    public void setImages(ProductsImageMsg images) {
        this.images = images;
    }

    public String getDis_count() {
        return dis_count;
    }

    public void setDis_count(String dis_count) {
        this.dis_count = dis_count;
    }

    public String getActul_price() {
        return actul_price;
    }

    public void setActul_price(String actul_price) {
        this.actul_price = actul_price;
    }

    public boolean isUsedOncrCard() {
        return usedOncrCard;
    }

    public void setUsedOncrCard(boolean usedOncrCard) {
        this.usedOncrCard = usedOncrCard;
    }

    public String getUsed_balance() {
        return used_balance;
    }

    public void setUsed_balance(String used_balance) {
        this.used_balance = used_balance;
    }

    public String getOnceCardMsg_balance() {
        return onceCardMsg_balance;
    }

    public void setOnceCardMsg_balance(String onceCardMsg_balance) {
        this.onceCardMsg_balance = onceCardMsg_balance;
    }

    public String getOnceCard_name() {
        return onceCard_name;
    }

    public void setOnceCard_name(String onceCard_name) {
        this.onceCard_name = onceCard_name;
    }

    public boolean isFrist() {
        return frist;
    }

    public void setFrist(boolean frist) {
        this.frist = frist;
    }
}
