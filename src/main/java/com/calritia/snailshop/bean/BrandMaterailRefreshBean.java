/*
 * Holds a refreshed snapshot of one item's counters for collections, comments and transfers, its
 * collection status and a list of comment beans, through plain getters and setters with no checks.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class BrandMaterailRefreshBean {
    /**
     * The counters are boxed Integer, so they stay null until set, and unboxing a null one into an
     * int throws.
     */
    private Integer collec_num;
    private Integer collec_status;
    private int id;
    /**
     * The list is stored and returned as the same reference, so changing it after a set or get
     * also changes this bean.
     */
    private List<BrandMaterailCommentBean> commentBeanList;
    private Integer comment_num;
    private Integer trans_num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getCollec_num() {
        return collec_num;
    }

    public void setCollec_num(Integer collec_num) {
        this.collec_num = collec_num;
    }

    public Integer getCollec_status() {
        return collec_status;
    }

    public void setCollec_status(Integer collec_status) {
        this.collec_status = collec_status;
    }

    public Integer getComment_num() {
        return comment_num;
    }

    public void setComment_num(Integer comment_num) {
        this.comment_num = comment_num;
    }

    public Integer getTrans_num() {
        return trans_num;
    }

    public void setTrans_num(Integer trans_num) {
        this.trans_num = trans_num;
    }

    public List<BrandMaterailCommentBean> getCommentBeanList() {
        return commentBeanList;
    }

    public void setCommentBeanList(List<BrandMaterailCommentBean> commentBeanList) {
        this.commentBeanList = commentBeanList;
    }
}
