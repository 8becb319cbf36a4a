/*
 * Models one comment with its author (UserInfoBean), text, brand (BrandInfoBean), user id,
 * creation string and id, all Parcelable so the whole tree can travel in a Parcel. writeToParcel
 * and the Parcel constructor must stay in step field by field. The nested beans are written with
 * writeParcelable and read back using their own class loaders. Content, created and the author can
 * be changed through setters, while within this class the ids and brand are assigned only by the
 * Parcel constructor.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandMaterailCommentBean implements Parcelable {
    /**
     * This is the nested UserInfoBean declared below, distinct from ListBean.UserInfoBean in
     * BrandMaterialBean, which carries fewer fields.
     */
    private UserInfoBean user_info;
    private String content;
    /**
     * This nested BrandInfoBean holds only a name, unlike the two-field
     * BrandMaterialBean.ListBean.BrandInfoBean.
     */
    private BrandInfoBean brand_info;
    private int user_id;
    private String created;
    private int id;

    public BrandMaterailCommentBean() {
    }


    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public BrandInfoBean getBrand_info() {
        return brand_info;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested object's class name before its data. A null user_info
        // or brand_info is written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.user_info, flags);
        dest.writeString(this.content);
        dest.writeParcelable(this.brand_info, flags);
        dest.writeInt(this.user_id);
        dest.writeString(this.created);
        dest.writeInt(this.id);
    }

    protected BrandMaterailCommentBean(Parcel in) {
        // Reads must mirror writeToParcel's order exactly; the class loader lets readParcelable
        // resolve the nested class named in the parcel.
        this.user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
        this.content = in.readString();
        this.brand_info = in.readParcelable(BrandInfoBean.class.getClassLoader());
        this.user_id = in.readInt();
        this.created = in.readString();
        this.id = in.readInt();
    }

    /**
     * This CREATOR is what createTypedArrayList in BrandMaterialBean.ListBean uses to rebuild each
     * entry of its comments list.
     */
    public static final Creator<BrandMaterailCommentBean> CREATOR = new Creator<BrandMaterailCommentBean>() {
        @Override
        public BrandMaterailCommentBean createFromParcel(Parcel source) {
            return new BrandMaterailCommentBean(source);
        }

        @Override
        public BrandMaterailCommentBean[] newArray(int size) {
            return new BrandMaterailCommentBean[size];
        }
    };

    /**
     * The comment author carries nickname, head_img_url, user_id and truename; only nickname and
     * head_img_url have setters.
     */
    public static class UserInfoBean implements Parcelable {
        private String nickname;
        private String head_img_url;
        private int user_id;
        private String truename;

        public UserInfoBean() {
        }


        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getTruename() {
            return truename;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is nickname, head_img_url, user_id, truename, and it must match the
            // Parcel constructor below.
            dest.writeString(this.nickname);
            dest.writeString(this.head_img_url);
            dest.writeInt(this.user_id);
            dest.writeString(this.truename);
        }

        protected UserInfoBean(Parcel in) {
            this.nickname = in.readString();
            this.head_img_url = in.readString();
            this.user_id = in.readInt();
            this.truename = in.readString();
        }

        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel source) {
                return new UserInfoBean(source);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };
    }

    /**
     * Brand reference inside a comment, parcelled as a single string.
     */
    public static class BrandInfoBean implements Parcelable {
        private String name;

        public BrandInfoBean() {
        }


        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
        }

        protected BrandInfoBean(Parcel in) {
            this.name = in.readString();
        }

        public static final Creator<BrandInfoBean> CREATOR = new Creator<BrandInfoBean>() {
            @Override
            public BrandInfoBean createFromParcel(Parcel source) {
                return new BrandInfoBean(source);
            }

            @Override
            public BrandInfoBean[] newArray(int size) {
                return new BrandInfoBean[size];
            }
        };
    }
}
