/*
 * Represents one page of brand material items: a list of ListBean entries plus a PagerBean with
 * the current page and page count. Each ListBean is Parcelable and nests category, URL, user,
 * brand and shop beans and a list of BrandMaterailCommentBean comments. All of these are
 * serialized in one fixed sequence by writeToParcel and read back in the same sequence by the
 * Parcel constructor. The outer class and PagerBean are not Parcelable, so only single items can
 * be parcelled.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class BrandMaterialBean {
    private List<ListBean> list;
    private PagerBean pager;

    public List<ListBean> getList() {
        return list;
    }

    public PagerBean getPager() {
        return pager;
    }

    /**
     * One material item. status, the ids, reason, content, brand_name and the nested info beans
     * are read-only; is_col, colletion_times, share_times, comment_times, comments, delete and
     * showAll have setters, so a loaded item can be changed in memory.
     */
    public static class ListBean implements Parcelable {
        private int status;
        private ListBean.CategoryInfoBean category_info;
        private int brand_product_id;
        private int source_type;
        /**
         * Read back with UrlListBean.CREATOR via createTypedArrayList, so element order in the
         * list is preserved across a Parcel.
         */
        private List<ListBean.UrlListBean> url_list;
        private int brand_id;
        private String reason;
        /**
         * delete and showAll are booleans parcelled as one byte each, 1 for true and 0 for false.
         */
        private boolean delete;
        private int id;
        /**
         * is_col and colletion_times have separate setters, so a caller changing one must update
         * the other itself; nothing here keeps them in step.
         */
        private int is_col;
        private int colletion_times;
        private String content;
        private String brand_name;
        private int share_times;
        /**
         * Holds full BrandMaterailCommentBean objects, parcelled with writeTypedList and rebuilt
         * with that class's CREATOR.
         */
        private List<BrandMaterailCommentBean> comments;
        private int comment_times;
        private int is_top;
        private String created;
        private boolean showAll;
        private ListBean.UserInfoBean user_info;
        private ListBean.BrandInfoBean brand_info;
        private ListBean.ShopInfoBean shop_info;

        public ListBean() {
        }


        public int getStatus() {
            return status;
        }

        public ListBean.CategoryInfoBean getCategory_info() {
            return category_info;
        }

        public int getBrand_product_id() {
            return brand_product_id;
        }

        public int getSource_type() {
            return source_type;
        }

        public List<ListBean.UrlListBean> getUrl_list() {
            return url_list;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public String getReason() {
            return reason;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        public int getId() {
            return id;
        }

        public int getIs_col() {
            return is_col;
        }

        public void setIs_col(int is_col) {
            this.is_col = is_col;
        }

        public int getColletion_times() {
            return colletion_times;
        }

        public void setColletion_times(int colletion_times) {
            this.colletion_times = colletion_times;
        }

        public String getContent() {
            return content;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public int getShare_times() {
            return share_times;
        }

        public void setShare_times(int share_times) {
            this.share_times = share_times;
        }

        public List<BrandMaterailCommentBean> getComments() {
            return comments;
        }

        /**
         * Replaces the list reference. Because writeToParcel serializes whatever list is held,
         * later parcelling carries the replacement.
         */
        public void setComments(List<BrandMaterailCommentBean> comments) {
            this.comments = comments;
        }

        public int getComment_times() {
            return comment_times;
        }

        public void setComment_times(int comment_times) {
            this.comment_times = comment_times;
        }

        public int getIs_top() {
            return is_top;
        }

        public String getCreated() {
            return created;
        }

        public boolean isShowAll() {
            return showAll;
        }

        /**
         * showAll is set only through this setter and is never derived from other fields. It is
         * parcelled, so its value survives a round trip.
         */
        public void setShowAll(boolean showAll) {
            this.showAll = showAll;
        }

        public ListBean.UserInfoBean getUser_info() {
            return user_info;
        }

        public ListBean.BrandInfoBean getBrand_info() {
            return brand_info;
        }

        public ListBean.ShopInfoBean getShop_info() {
            return shop_info;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The sequence is status, category_info, brand_product_id, source_type, url_list,
            // brand_id, reason, delete, id, is_col, colletion_times, content, brand_name,
            // share_times, comments, comment_times, is_top, created, showAll, user_info,
            // brand_info, shop_info; the constructor below reads the same 22 entries in the same
            // order.
            dest.writeInt(this.status);
            dest.writeParcelable(this.category_info, flags);
            dest.writeInt(this.brand_product_id);
            dest.writeInt(this.source_type);
            // writeTypedList writes the element count and then each element without a class name.
            // A null list is written as count -1, which createTypedArrayList reads back as null.
            dest.writeTypedList(this.url_list);
            dest.writeInt(this.brand_id);
            dest.writeString(this.reason);
            // true becomes byte 1 and false byte 0, and the reader maps any nonzero byte back to
            // true.
            dest.writeByte(this.delete ? (byte) 1 : (byte) 0);
            dest.writeInt(this.id);
            dest.writeInt(this.is_col);
            dest.writeInt(this.colletion_times);
            dest.writeString(this.content);
            dest.writeString(this.brand_name);
            dest.writeInt(this.share_times);
            // Each comment is written through BrandMaterailCommentBean.writeToParcel, which in
            // turn writes its nested user and brand beans.
            dest.writeTypedList(this.comments);
            dest.writeInt(this.comment_times);
            dest.writeInt(this.is_top);
            dest.writeString(this.created);
            dest.writeByte(this.showAll ? (byte) 1 : (byte) 0);
            // The three nested beans go last, each preceded by its class name, so null values come
            // back as null.
            dest.writeParcelable(this.user_info, flags);
            dest.writeParcelable(this.brand_info, flags);
            dest.writeParcelable(this.shop_info, flags);
        }

        protected ListBean(Parcel in) {
            this.status = in.readInt();
            this.category_info = in.readParcelable(ListBean.CategoryInfoBean.class.getClassLoader());
            this.brand_product_id = in.readInt();
            this.source_type = in.readInt();
            // createTypedArrayList needs the element CREATOR because writeTypedList stored no
            // class names. It returns a new ArrayList, or null if -1 was written.
            this.url_list = in.createTypedArrayList(ListBean.UrlListBean.CREATOR);
            this.brand_id = in.readInt();
            this.reason = in.readString();
            // Matches the byte written for delete: 0 reads as false and 1 as true.
            this.delete = in.readByte() != 0;
            this.id = in.readInt();
            this.is_col = in.readInt();
            this.colletion_times = in.readInt();
            this.content = in.readString();
            this.brand_name = in.readString();
            this.share_times = in.readInt();
            // Rebuilds each comment with BrandMaterailCommentBean.CREATOR at the position where
            // writeToParcel wrote comments, right after share_times.
            this.comments = in.createTypedArrayList(BrandMaterailCommentBean.CREATOR);
            this.comment_times = in.readInt();
            this.is_top = in.readInt();
            this.created = in.readString();
            this.showAll = in.readByte() != 0;
            // Each readParcelable is given the nested class's loader so the class name stored in
            // the parcel can be resolved.
            this.user_info = in.readParcelable(ListBean.UserInfoBean.class.getClassLoader());
            this.brand_info = in.readParcelable(ListBean.BrandInfoBean.class.getClassLoader());
            this.shop_info = in.readParcelable(ListBean.ShopInfoBean.class.getClassLoader());
        }

        /**
         * Rebuilds items through the protected Parcel constructor; newArray supplies typed arrays
         * of the requested size.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * One media entry of an item: a url and a cover string.
         */
        public static class UrlListBean implements Parcelable {
            private String url;
            private String cover;

            public UrlListBean() {
            }


            public String getUrl() {
                return url;
            }

            public String getCover() {
                return cover;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // url is written before cover and the constructor reads them in that same order,
                // so swapping either side swaps the two values.
                dest.writeString(this.url);
                dest.writeString(this.cover);
            }

            protected UrlListBean(Parcel in) {
                this.url = in.readString();
                this.cover = in.readString();
            }

            /**
             * UrlListBean.CREATOR is passed to createTypedArrayList in the ListBean Parcel
             * constructor.
             */
            public static final Creator<UrlListBean> CREATOR = new Creator<UrlListBean>() {
                @Override
                public UrlListBean createFromParcel(Parcel source) {
                    return new UrlListBean(source);
                }

                @Override
                public UrlListBean[] newArray(int size) {
                    return new UrlListBean[size];
                }
            };
        }

        /**
         * Category name for an item, parcelled as one string.
         */
        public static class CategoryInfoBean implements Parcelable {
            private String name;

            public CategoryInfoBean() {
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

            protected CategoryInfoBean(Parcel in) {
                this.name = in.readString();
            }

            public static final Creator<CategoryInfoBean> CREATOR = new Creator<CategoryInfoBean>() {
                @Override
                public CategoryInfoBean createFromParcel(Parcel source) {
                    return new CategoryInfoBean(source);
                }

                @Override
                public CategoryInfoBean[] newArray(int size) {
                    return new CategoryInfoBean[size];
                }
            };
        }

        /**
         * The item author carries only nickname and head_img_url. It differs from
         * BrandMaterailCommentBean.UserInfoBean, which adds user_id and truename, so the two
         * cannot stand in for each other in readParcelable.
         */
        public static class UserInfoBean implements Parcelable {
            private String nickname;
            private String head_img_url;

            public UserInfoBean() {
            }


            public String getNickname() {
                return nickname;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.nickname);
                dest.writeString(this.head_img_url);
            }

            protected UserInfoBean(Parcel in) {
                this.nickname = in.readString();
                this.head_img_url = in.readString();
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
         * Brand name and logo for an item, written and read as name then logo.
         */
        public static class BrandInfoBean implements Parcelable {
            private String name;
            private String logo;

            public BrandInfoBean() {
            }


            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.logo);
            }

            protected BrandInfoBean(Parcel in) {
                this.name = in.readString();
                this.logo = in.readString();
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

        /**
         * Shop store_name and store_logo, parcelled in that order.
         */
        public static class ShopInfoBean implements Parcelable {
            private String store_name;
            private String store_logo;

            public ShopInfoBean() {
            }


            public String getStore_name() {
                return store_name;
            }

            public String getStore_logo() {
                return store_logo;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.store_name);
                dest.writeString(this.store_logo);
            }

            protected ShopInfoBean(Parcel in) {
                this.store_name = in.readString();
                this.store_logo = in.readString();
            }

            public static final Creator<ShopInfoBean> CREATOR = new Creator<ShopInfoBean>() {
                @Override
                public ShopInfoBean createFromParcel(Parcel source) {
                    return new ShopInfoBean(source);
                }

                @Override
                public ShopInfoBean[] newArray(int size) {
                    return new ShopInfoBean[size];
                }
            };
        }
    }

    /**
     * Paging data for the list: page and page_count, read-only and not Parcelable.
     */
    public static class PagerBean {
        private int page;
        private int page_count;

        public int getPage() {
            return page;
        }

        public int getPage_count() {
            return page_count;
        }
    }
}
