/*
 * Holds one page of content entries plus header tabs and paging. Each ListBean entry carries text,
 * pictures, article and url sub-lists, counters such as comments_num, col_times, zan_times and
 * share_times, a comment list and two client-side flags. An entry can be passed between Android
 * components as a Parcelable together with its nested types. writeToParcel writes every field in a
 * fixed order, the protected Parcel constructor reads them back in that same order, and each
 * nested list is handed to its element type's CREATOR.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class CofMaterialBean {
    private List<ListBean> list;
    /**
     * PagerBean is this class's own nested paging type with currentPage and pageCount, not the
     * Pager used by the other beans.
     */
    private PagerBean pager;
    /**
     * head holds HeaderBean tabs, each with an id and a name; HeaderBean is not Parcelable.
     */
    private List<HeaderBean> head;

    public List<ListBean> getList() {
        return list;
    }

    public PagerBean getPager() {
        return pager;
    }

    public List<HeaderBean> getHead() {
        return head;
    }

    /**
     * Only this entry and its nested list types are Parcelable. The outer CofMaterialBean,
     * PagerBean and HeaderBean are not, so only single entries or lists of them go through a
     * Parcel.
     */
    public static class ListBean implements Parcelable {
        private List<String> pictures;
        private int id;
        private String content;
        private List<ListBean.ArticleListBean> article_list;
        private int type;
        private List<ListBean.UrlListBean> url_list;
        private int status;
        private int comments_num;
        /**
         * is_col, is_zan and is_vip are ints, not booleans, so they are parcelled as ints and keep
         * whatever number is set.
         */
        private int is_col;
        private int col_times;
        private int is_zan;
        private List<ListBean.ZanListBean> zan_list;
        private int zan_times;
        private String name;
        private int sort_id;
        private String sort_name;
        private String logo;
        private long created;
        /**
         * showAll and delete are booleans that default to false; they have setters and each
         * travels through the Parcel as one byte.
         */
        private boolean showAll;
        private int is_vip;
        /**
         * comments holds CofCommentBean.ListBean items, and the Parcel constructor relies on that
         * type's own CREATOR, so it must stay Parcelable.
         */
        private List<CofCommentBean.ListBean> comments;
        private int share_times;
        private boolean delete;
        private String reason;

        /**
         * The no-arg constructor leaves every list null, every number 0 and both flags false.
         */
        public ListBean() {
        }


        public List<String> getPictures() {
            return pictures;
        }

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public List<ListBean.ArticleListBean> getArticle_list() {
            return article_list;
        }

        public int getType() {
            return type;
        }

        public List<ListBean.UrlListBean> getUrl_list() {
            return url_list;
        }

        public int getStatus() {
            return status;
        }

        public int getComments_num() {
            return comments_num;
        }

        /**
         * comments_num, is_col, col_times, is_zan, zan_list, zan_times, comments, share_times,
         * showAll and delete have setters so a caller can update an entry in place. Their values
         * are not checked or kept in step; for example, setting is_zan does not change zan_times.
         */
        public void setComments_num(int comments_num) {
            this.comments_num = comments_num;
        }

        public int getIs_col() {
            return is_col;
        }

        public void setIs_col(int is_col) {
            this.is_col = is_col;
        }

        public int getCol_times() {
            return col_times;
        }

        public void setCol_times(int col_times) {
            this.col_times = col_times;
        }

        public int getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
        }

        public List<ListBean.ZanListBean> getZan_list() {
            return zan_list;
        }

        public void setZan_list(List<ListBean.ZanListBean> zan_list) {
            this.zan_list = zan_list;
        }

        public int getZan_times() {
            return zan_times;
        }

        public void setZan_times(int zan_times) {
            this.zan_times = zan_times;
        }

        public String getName() {
            return name;
        }

        public int getSort_id() {
            return sort_id;
        }

        public String getSort_name() {
            return sort_name;
        }

        public String getLogo() {
            return logo;
        }

        /**
         * created is a long and crosses the Parcel through writeLong and readLong; its unit is not
         * fixed here.
         */
        public long getCreated() {
            return created;
        }

        public boolean isShowAll() {
            return showAll;
        }

        public void setShowAll(boolean showAll) {
            this.showAll = showAll;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public List<CofCommentBean.ListBean> getComments() {
            return comments;
        }

        public void setComments(List<CofCommentBean.ListBean> comments) {
            this.comments = comments;
        }

        public int getShare_times() {
            return share_times;
        }

        public void setShare_times(int share_times) {
            this.share_times = share_times;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        public String getReason() {
            return reason;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here is the wire format: 24 values, read back one for one by the
            // Parcel constructor. Lists go through writeStringList or writeTypedList, which record
            // a null list with a marker so that it comes back as null rather than as empty.
            dest.writeStringList(this.pictures);
            dest.writeInt(this.id);
            dest.writeString(this.content);
            dest.writeTypedList(this.article_list);
            dest.writeInt(this.type);
            dest.writeTypedList(this.url_list);
            dest.writeInt(this.status);
            dest.writeInt(this.comments_num);
            dest.writeInt(this.is_col);
            dest.writeInt(this.col_times);
            dest.writeInt(this.is_zan);
            dest.writeTypedList(this.zan_list);
            dest.writeInt(this.zan_times);
            dest.writeString(this.name);
            dest.writeInt(this.sort_id);
            dest.writeString(this.sort_name);
            dest.writeString(this.logo);
            dest.writeLong(this.created);
            // A boolean becomes byte 1 for true or 0 for false, and the reader treats any non-zero
            // byte as true. With showAll true and delete false, the stream holds 1 after created
            // and 0 after share_times, which read back as true and false.
            dest.writeByte(this.showAll ? (byte) 1 : (byte) 0);
            dest.writeInt(this.is_vip);
            dest.writeTypedList(this.comments);
            dest.writeInt(this.share_times);
            dest.writeByte(this.delete ? (byte) 1 : (byte) 0);
            dest.writeString(this.reason);
        }

        /**
         * Reads the 24 values in writeToParcel's order. Adding a field means inserting its write
         * and its read at the same position in both methods; otherwise every later field is read
         * from the wrong bytes.
         */
        protected ListBean(Parcel in) {
            // createStringArrayList rebuilds pictures as an ArrayList, or as null if null was
            // written.
            this.pictures = in.createStringArrayList();
            this.id = in.readInt();
            this.content = in.readString();
            // Each typed list is built with its element type's CREATOR, which calls that type's
            // own Parcel constructor for each element.
            this.article_list = in.createTypedArrayList(ListBean.ArticleListBean.CREATOR);
            this.type = in.readInt();
            this.url_list = in.createTypedArrayList(ListBean.UrlListBean.CREATOR);
            this.status = in.readInt();
            this.comments_num = in.readInt();
            this.is_col = in.readInt();
            this.col_times = in.readInt();
            this.is_zan = in.readInt();
            this.zan_list = in.createTypedArrayList(ListBean.ZanListBean.CREATOR);
            this.zan_times = in.readInt();
            this.name = in.readString();
            this.sort_id = in.readInt();
            this.sort_name = in.readString();
            this.logo = in.readString();
            this.created = in.readLong();
            this.showAll = in.readByte() != 0;
            this.is_vip = in.readInt();
            this.comments = in.createTypedArrayList(CofCommentBean.ListBean.CREATOR);
            this.share_times = in.readInt();
            this.delete = in.readByte() != 0;
            this.reason = in.readString();
        }

        /**
         * Android calls CREATOR to rebuild an entry from a Parcel and to allocate arrays of
         * entries.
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
         * One user in zan_list, with user_id, user_logo and user_name parcelled in that order.
         */
        public static class ZanListBean implements Parcelable {
            private int user_id;
            private String user_logo;
            private String user_name;

            public ZanListBean() {
            }


            public int getUser_id() {
                return user_id;
            }

            public String getUser_logo() {
                return user_logo;
            }

            public String getUser_name() {
                return user_name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order user_id, user_logo, user_name must match the Parcel constructor below.
                dest.writeInt(this.user_id);
                dest.writeString(this.user_logo);
                dest.writeString(this.user_name);
            }

            protected ZanListBean(Parcel in) {
                this.user_id = in.readInt();
                this.user_logo = in.readString();
                this.user_name = in.readString();
            }

            public static final Creator<ZanListBean> CREATOR = new Creator<ZanListBean>() {
                @Override
                public ZanListBean createFromParcel(Parcel source) {
                    return new ZanListBean(source);
                }

                @Override
                public ZanListBean[] newArray(int size) {
                    return new ZanListBean[size];
                }
            };
        }

        /**
         * A url with its cover string, parcelled as url then cover.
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
                dest.writeString(this.url);
                dest.writeString(this.cover);
            }

            /**
             * Reads url then cover, matching writeToParcel.
             */
            protected UrlListBean(Parcel in) {
                this.url = in.readString();
                this.cover = in.readString();
            }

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
         * An article reference with an int kind plus title, content and url strings, parcelled in
         * that order.
         */
        public static class ArticleListBean implements Parcelable {
            private int kind;
            private String title;
            private String content;
            private String url;

            public ArticleListBean() {
            }


            public int getKind() {
                return kind;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getUrl() {
                return url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.kind);
                dest.writeString(this.title);
                dest.writeString(this.content);
                dest.writeString(this.url);
            }

            /**
             * Reads kind, title, content and url in the same order writeToParcel wrote them.
             */
            protected ArticleListBean(Parcel in) {
                this.kind = in.readInt();
                this.title = in.readString();
                this.content = in.readString();
                this.url = in.readString();
            }

            public static final Creator<ArticleListBean> CREATOR = new Creator<ArticleListBean>() {
                @Override
                public ArticleListBean createFromParcel(Parcel source) {
                    return new ArticleListBean(source);
                }

                @Override
                public ArticleListBean[] newArray(int size) {
                    return new ArticleListBean[size];
                }
            };
        }
    }

    /**
     * A plain paging holder whose currentPage and pageCount default to 0; it is not Parcelable.
     */
    public static class PagerBean {
        private int currentPage;
        private int pageCount;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }
    }

    /**
     * One header tab: an id and a name.
     */
    public static class HeaderBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
