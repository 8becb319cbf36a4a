/*
 * Holds one page of messages plus paging data for a multi-type list. Each message entry wraps a
 * nested message record, fodder content, a sender user, a member, a receive time and a read flag.
 * Each entry reports page_type as its adapter view type. The pager's current page and page count
 * can be read and written. Its count, limit and offset can only be written.
 */
package com.calritia.snailshop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class MessageListBean {
    private List<MessagesBean> messages;
    private PagerBean pager;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public PagerBean getPager() {
        return pager;
    }

    /**
     * One row in the message list. The adapter reads its view type from getItemType.
     */
    public static class MessagesBean implements MultiItemEntity {
        private MessagesBean.MessageBean message;
        private MessagesBean.FodderBean fodder;
        private int message_id;
        private MessagesBean.UserBean user;
        private String receive_time;
        /**
         * Settable, so the member can be attached or replaced after the entry is created.
         */
        private MemberBean member;
        /**
         * Read flag kept as an int with a setter, so a message can be marked in place without
         * reloading.
         */
        private int is_read;
        /**
         * Drives the row layout through getItemType. An entry whose page_type was never set
         * reports type 0.
         */
        private int page_type;
        private int itemType;

        public MessagesBean.MessageBean getMessage() {
            return message;
        }

        public void setMessage(MessagesBean.MessageBean message) {
            this.message = message;
        }

        public MessagesBean.FodderBean getFodder() {
            return fodder;
        }

        public int getMessage_id() {
            return message_id;
        }

        public MessagesBean.UserBean getUser() {
            return user;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        /**
         * Must be called before the list is shown when rows should use a layout other than type 0.
         */
        public void setPage_type(int page_type) {
            this.page_type = page_type;
        }

        /**
         * Returns page_type rather than the itemType field, so only setPage_type changes the
         * layout chosen for this row.
         */
        @Override
        public int getItemType() {
            return page_type;
        }

        /**
         * Message body: image, url, title, content, kind, expiry flag and related ids.
         */
        public static class MessageBean {
            private String image;
            private String url;
            /**
             * Kept as an int, unlike the String receive_time on the outer entry.
             */
            private int created;
            private String content;
            private String title;
            private int out_id;
            private String page_name;
            private int id;
            /**
             * Expiry is an int flag with no setter, so it can only be read here.
             */
            private int is_expire;
            private String kind_name;
            private int fodder_kind;

            public String getKind_name() {
                return kind_name;
            }

            public int getFodder_kind() {
                return fodder_kind;
            }

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }

            public int getCreated() {
                return created;
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public int getOut_id() {
                return out_id;
            }

            public String getPage_name() {
                return page_name;
            }

            public int getId() {
                return id;
            }

            public int getIs_expire() {
                return is_expire;
            }
        }

        /**
         * Fodder content attached to a message: an id, content text and a picture.
         */
        public static class FodderBean {
            private int id;
            private String content;
            private String picture;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getPicture() {
                return picture;
            }
        }

        /**
         * Sender shown with the message: a nickname and a head image URL.
         */
        public static class UserBean {
            private String nickname;
            private String head_img_url;

            public String getNickname() {
                return nickname;
            }

            public String getHead_img_url() {
                return head_img_url;
            }
        }
    }

    /**
     * Unlike the other pager beans here, it is writable. currentPage and pageCount have both
     * getters and setters.
     */
    public static class PagerBean {
        private int currentPage;
        private int pageCount;
        /**
         * count, limit and offset have setters but no getters, so values written to them cannot be
         * read back through this class.
         */
        private int count;
        private String limit;
        private String offset;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }
    }
}
