/*
 * Holds one page of member check entries: a pager that gives the total page count, and a list of
 * entries. Each entry carries member contact fields, a nested species record, pet fields, source
 * descriptions and an id. Every field is private and read through its getter. The one exception is
 * an entry's status, which setStatus can overwrite in place.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class MemberCheckListBean {
    /**
     * Only pageCount is exposed, so the current page has to be tracked by the caller.
     */
    private PagerBean pager;
    private List<ListBean> list;

    public PagerBean getPager() {
        return pager;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One check entry. Of all its fields, only status has a setter.
     */
    public static class ListBean {
        private String avatar;
        private int status;
        private String nickname;
        private String phone;
        private String created;
        /**
         * Nested species record with a name and a pid. It may be null when the entry has none set.
         */
        private ListBean.SpeciesInfoBean species_info;
        private String pet_name;
        private int pet_gender;
        private String from_source;
        private String from_u_desc;
        private String from_m_desc;
        private int from_m_id;
        private int id;

        public String getAvatar() {
            return avatar;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Lets the entry's status change in place after it is built. The other fields keep their
         * initial values.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getCreated() {
            return created;
        }

        public ListBean.SpeciesInfoBean getSpecies_info() {
            return species_info;
        }

        public String getPet_name() {
            return pet_name;
        }

        public int getPet_gender() {
            return pet_gender;
        }

        public String getFrom_source() {
            return from_source;
        }

        public String getFrom_u_desc() {
            return from_u_desc;
        }

        public String getFrom_m_desc() {
            return from_m_desc;
        }

        public int getFrom_m_id() {
            return from_m_id;
        }

        public int getId() {
            return id;
        }

        /**
         * Species name plus a pid, read-only.
         */
        public static class SpeciesInfoBean {
            private String name;
            private int pid;

            public String getName() {
                return name;
            }

            public int getPid() {
                return pid;
            }
        }
    }

    public static class PagerBean {
        private int pageCount;

        public int getPageCount() {
            return pageCount;
        }
    }
}
