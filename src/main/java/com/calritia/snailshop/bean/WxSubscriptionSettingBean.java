/*
 * Holds one subscription-message setting record and carries it between Android components as a
 * Parcelable. Plain getters and setters expose the snake_case fields, while getJumpType derives a
 * label from page_url each time it is called. writeToParcel and the Parcel constructor are a
 * matched pair that walk the same twelve fields in the same order, and CREATOR hands each incoming
 * parcel to that constructor.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class WxSubscriptionSettingBean implements Parcelable {

    private int id;
    private int shop_id;
    private String key;
    private String template_id;
    private int is_open;
    private String content;
    private String title;
    private int is_diy;
    private String page_url;
    private int created;
    private int updated;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_diy() {
        return is_diy;
    }

    public void setIs_diy(int is_diy) {
        this.is_diy = is_diy;
    }

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    /**
     * Stored label, filled by setJumpType, by unparcelling, or by getJumpType itself whenever
     * page_url is non-empty.
     */
    private String jumpType;

    /**
     * When page_url is non-empty the label is recomputed and stored, overwriting anything passed
     * to setJumpType: "pages/home" starts with "pages/" and yields 小程序, while any other non-empty
     * value yields 外部链接. With a null or empty page_url the stored value is returned unchanged, and
     * that value may be null.
     */
    public String getJumpType() {
        if (!TextUtils.isEmpty(getPage_url())) {
            jumpType = getPage_url().startsWith("pages/") ? "小程序" : "外部链接";
        }
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public WxSubscriptionSettingBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must mirror the read order in the Parcel constructor exactly,
        // because adding or swapping a field on one side only shifts every later read. jumpType is
        // written from the field and not through getJumpType, so a label that was never computed
        // travels as null.
        dest.writeInt(this.id);
        dest.writeInt(this.shop_id);
        dest.writeString(this.key);
        dest.writeString(this.template_id);
        dest.writeInt(this.is_open);
        dest.writeString(this.content);
        dest.writeString(this.title);
        dest.writeInt(this.is_diy);
        dest.writeString(this.page_url);
        dest.writeInt(this.created);
        dest.writeInt(this.updated);
        dest.writeString(this.jumpType);
    }

    /**
     * Reads the fields back in the sequence writeToParcel wrote them, using readInt for ints and
     * readString for strings.
     */
    protected WxSubscriptionSettingBean(Parcel in) {
        this.id = in.readInt();
        this.shop_id = in.readInt();
        this.key = in.readString();
        this.template_id = in.readString();
        this.is_open = in.readInt();
        this.content = in.readString();
        this.title = in.readString();
        this.is_diy = in.readInt();
        this.page_url = in.readString();
        this.created = in.readInt();
        this.updated = in.readInt();
        this.jumpType = in.readString();
    }

    public static final Creator<WxSubscriptionSettingBean> CREATOR = new Creator<WxSubscriptionSettingBean>() {
        @Override
        public WxSubscriptionSettingBean createFromParcel(Parcel source) {
            return new WxSubscriptionSettingBean(source);
        }

        @Override
        public WxSubscriptionSettingBean[] newArray(int size) {
            return new WxSubscriptionSettingBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }
}
