/*
 * A page of WxSendLogBean records with its own nested pager and an int left_num.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class WxSendLogListBean {
    private List<WxSendLogBean> list;
    private PagerBean pager;
    private int left_num;

    public List<WxSendLogBean> getList() {
        return list;
    }

    public PagerBean getPager() {
        return pager;
    }

    public int getLeft_num() {
        return left_num;
    }

    /**
     * Nested pager: count arrives as a String, and haveMorePage tells whether another page can be
     * requested.
     */
    public static class PagerBean {
        private String count;
        private boolean haveMorePage;

        public String getCount() {
            return count;
        }

        public boolean isHaveMorePage() {
            return haveMorePage;
        }
    }
}
