/*
 * A page of brand comments: list holds the comments and pager the paging numbers. Each ListBean
 * pairs the comment text and its creation string with two nested records, the commenting user and
 * the brand the comment is about. Unlike the other beans here, ListBean has setters for most
 * fields, so a comment can be built or edited in code, though brand_info can only be read.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class BrandCommentBean {
    private List<ListBean> list;
    private PagerBean pager;

    public List<ListBean> getList() {
        return list;
    }

    public PagerBean getPager() {
        return pager;
    }

    public static class ListBean {
        private int user_id;
        private int id;
        private String content;
        private String created;
        /**
         * Qualified with ListBean because both nested types are declared inside it; each stays
         * null until set or filled.
         */
        private ListBean.UserInfoBean user_info;
        private ListBean.BrandInfoBean brand_info;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public ListBean.UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(ListBean.UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public ListBean.BrandInfoBean getBrand_info() {
            return brand_info;
        }

        /**
         * user_id and truename have setters but no getters, so this class gives no way to read
         * them back.
         */
        public static class UserInfoBean {
            private String head_img_url;
            private String nickname;
            private int user_id;
            private String truename;

            public String getHead_img_url() {
                return head_img_url;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setTruename(String truename) {
                this.truename = truename;
            }
        }

        /**
         * Read-only: name and logo have getters only.
         */
        public static class BrandInfoBean {
            private String name;
            private String logo;

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }
        }
    }

    /**
     * Same shape as BrandBean.PagerBean but a separate type, so the two cannot be used in place of
     * each other.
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
